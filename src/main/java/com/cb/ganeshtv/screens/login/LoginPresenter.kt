/*
 * Runs the login network calls on the io scheduler and reports their results to the view on the
 * main thread. login stores the returned token and hands the user to the view, which then calls
 * setDevice or setDemoDevice. All subscriptions go into one CompositeDisposable, so detach cancels
 * any that are still pending.
 */
package com.cb.ganeshtv.screens.login

import com.cb.ganeshtv.service.MainService
import com.cb.ganeshtv.utils.ErrorUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class LoginPresenter(
    val view: LoginContract.LoginView,
    private val service: MainService
) : LoginContract.LoginPresenter {

    /**
     * Once detach disposes it, anything added later is disposed at once, so the presenter cannot
     * be reused after detach.
     */
    private var disposable = CompositeDisposable()
    override fun setDevice(deviceId: String, deviceName: String) {
        val devObservable = service.setDevice(deviceId, deviceName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        disposable.add(devObservable.subscribe({ dev ->
            view.hideProgress()
            // This is the only path that lets the view leave the login screen.
            view.onDeviceSetSuccess()
        },
            { error ->
                view.hideProgress()
                view.onAuthFailure("Not able to register device. Please try again.")
            }
        ))
    }

    override fun detach() {
        disposable.dispose()
    }


    override fun login(username: String, password: String) {
        val authObservable = service.login(username, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // doOnSubscribe fires when subscribe is called, so the progress dialog is up
                // before the request starts.
                view.showProgress("Please wait.. Verifying your credentials")
            }

        disposable.add(authObservable.subscribe({ response ->
            service.prefManager.saveToken(response.jwt)
            // The token is saved before the view sees the user, so it is already stored when the
            // view goes on with the flow.
            view.onAuthSuccess(response.user!!)


        },
            { error ->
                val errorUtil = ErrorUtils(error, service.retrofit)
                view.hideProgress()
                val errorDescription =
                    errorUtil.error.error_description
                // The message shown is the error_description that ErrorUtils parses from the
                // failure, using the service's retrofit instance.
                view.onAuthFailure(errorDescription)
            }
        ))
    }

    override fun setDemoDevice(accountId: String, deviceId: String, deviceName: String) {
        val devObservable = service.setDemoDevice(accountId, deviceId, deviceName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Success only hides progress; navigation comes from the setDevice call that the view
        // makes alongside this one.
        disposable.add(devObservable.subscribe({ dev ->
            view.hideProgress()
        },
            { error ->
                val errorUtil = ErrorUtils(error, service.retrofit)
                view.hideProgress()
                view.onAuthFailure("Not able to register device. Please try again.")
            }
        ))
    }

}
