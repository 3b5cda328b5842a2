package us.zoom.zapp

import us.zoom.module.api.zapp.IZmZappService
import us.zoom.proguard.v0

abstract class AbsZappServiceImpl : IZmZappService {

    // Forwards the login event to the account manager
    override fun onLoginSuccess() {
        getAccountManager().c()
    }

    // Forwards the logout event to the account manager
    override fun onLogout() {
        getAccountManager().d()
    }

    /**
     * Looked up again on every login and logout; this class never caches it.
     */
    abstract fun getAccountManager(): v0
}
