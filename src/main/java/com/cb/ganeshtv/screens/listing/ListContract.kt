/*
 * Defines both sides of the listing screen's presenter pattern. The view callbacks report
 * progress, matches and notifications, and the presenter requests fetches and detaches.
 */
package com.cb.ganeshtv.screens.listing

import com.cb.criclive.data.Match
import com.cb.ganeshtv.data.CustomNotification

interface ListContract {
    interface ListView {
        fun showProgress(message: String)
        fun hideProgress()
        fun onListFetchSuccess(matches: ArrayList<Match>)
        fun onListFetchFailure(message: String)
        fun onFetchNotifications(notifications: ArrayList<CustomNotification>)
    }

    interface ListPresenter {
        fun getMatches()
        fun getNotifications()
        /**
         * ListActivity calls this from onDestroy.
         */
        fun detach()
    }
}
