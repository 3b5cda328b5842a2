package com.cb.ganeshtv.data

/**
 * Every field but validity and validityStartDate is nullable; those two are "" when the reply
 * lacks them. The val fields have no setter.
 */
class User {
    var id: String? = null
    var name: String? = null
    var username: String? = null
    var blocked: Boolean? = false
    var confirmed: Boolean? = false
    val validity: String = ""
    val validityStartDate: String = ""
    val deviceId: String? = ""
    val zoomName: String? = ""
    val lastLogin: String? = ""
    var isLineAccess: Boolean? = false
    var isDemoAccount: Boolean? = false

}
