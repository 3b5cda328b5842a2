/*
 * Defines the two sides of the login flow: the presenter runs login and device registration, and
 * reports back to the view through progress, authentication and device-registration callbacks.
 */
package com.cb.ganeshtv.screens.login

import com.cb.ganeshtv.data.User

interface LoginContract {
    interface LoginView {
        fun showProgress(message: String)
        fun onAuthSuccess(user: User)
        fun hideProgress()
        fun onAuthFailure(message: String)
        fun onDeviceSetSuccess()
    }
    interface LoginPresenter{
        fun login(username:String, password:String)
        fun detach()
        fun setDevice(deviceId: String,deviceName:String)
        fun setDemoDevice(accountId:String,deviceId: String,deviceName:String)
    }
}
