/*
 * Holds a login reply's jwt and User; either may be null.
 */
package com.cb.ganeshtv.data

class LoginResponse {
    var jwt: String? = null
    var user: User? = null
}
