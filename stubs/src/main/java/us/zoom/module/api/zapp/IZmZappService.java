// Plain stand-in for the SDK's internals, written from its callers.
package us.zoom.module.api.zapp;

public interface IZmZappService {
    void onLoginSuccess();

    void onLogout();
}
