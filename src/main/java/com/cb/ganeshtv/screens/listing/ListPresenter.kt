/*
 * Fetches matches and notifications from the service on an IO thread and delivers each result to
 * the view on the Android main thread. Any error becomes a generic failure message on the view
 * plus a debug log. Every subscription goes into one CompositeDisposable, so detach cancels all
 * pending fetches at once.
 */
package com.cb.ganeshtv.screens.listing

import android.util.Log
import com.cb.ganeshtv.service.MainService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ListPresenter(
    val view: ListContract.ListView,
    private val service: MainService
) : ListContract.ListPresenter {

    private var disposable: CompositeDisposable = CompositeDisposable()

    override fun getMatches() {
        disposable.add(service.getMatches()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Progress is shown as soon as the subscription starts, and both outcomes below
                // hide it again.
                view.showProgress("Please wait..Fetching available matches...")
            }
            .subscribe(
                { list ->
                    view.hideProgress()
                    view.onListFetchSuccess(list)
                }, {
                    view.hideProgress()
                    view.onListFetchFailure("Something went wrong. Please try again later.")
                    // Only the error's stack trace carries detail, because the view gets a fixed
                    // message.
                    Log.d("getMatches", "", it)
                }
            )
        )
    }

    override fun getNotifications() {
        disposable.add(service.getNotifications().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                view.hideProgress()
                // Both paths call hideProgress, even though this fetch never shows progress itself.
                view.onFetchNotifications(list)
            }, {
                view.hideProgress()
                view.onListFetchFailure("Something went wrong. Please try again later.")
                Log.d("getNotifications", "", it)
            }))
    }

    override fun detach() {
        // The container is never recreated, and a disposed CompositeDisposable disposes anything
        // added later at once, so fetches requested after detach deliver nothing.
        disposable.dispose()
    }
}
