// Plain stand-in for the meeting SDK (not the real SDK), written from the app's callers.
package us.zoom.sdk;

/** Where raw video data is kept; the app picks the stack. */
public enum ZoomSDKRawDataMemoryMode {
    /**
     * Only the stack mode exists here; the SDK also has a heap mode.
     */
    ZoomSDKRawDataMemoryModeStack
}
