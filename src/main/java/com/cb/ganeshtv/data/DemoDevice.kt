/*
 * Holds one demo-device record, which login checks for age against the current time.
 */
package com.cb.ganeshtv.data

/**
 * A device registered for a demo account. createdAt is the server's registration time, shaped
 * "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'". Both fields stay null until set.
 */
class DemoDevice {
    var device_id: String? = null
    var createdAt: String? = null
}
