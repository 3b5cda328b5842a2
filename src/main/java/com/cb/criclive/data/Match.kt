/*
 * Holds one match or line parsed from the server's JSON, including the meeting details that
 * watching it passes on.
 */
package com.cb.criclive.data

/**
 * A match or a line; Gson reads the JSON keys named like these fields. The nullable fields stay
 * null until sent. isLine is not sent by the server: MainService sets it on the lines it merges in.
 */
class Match {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var active: Boolean? = null
    var isLive: Boolean? = null
    var meetingId: String? = null
    var meetingPassword: String? = null
    var participantName: String? = null
    var appId: String? = null
    var appSecret: String? = null
    /**
     * Non-null with false defaults, so a match whose JSON leaves these out reads as false.
     */
    var isAllInOne: Boolean = false
    var useZoomName: Boolean = false
    var isLine: Boolean = false
}
