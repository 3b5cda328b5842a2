// Plain stand-in for the meeting SDK (not the real SDK), written from the app's callers.
package us.zoom.sdk;

/** Only a parameter type of listener callbacks; the app calls nothing on it. */
public interface ZoomSDKFileTransferInfo {
}
