/*
 * Holds one notice, a title over schedule text, as the server sends it.
 */
package com.cb.ganeshtv.data

/**
 * A notice: its description holds one schedule line per "\n". Both fields stay null until set.
 */
class CustomNotification {
    var title: String? = null
    var description: String? = null
}
