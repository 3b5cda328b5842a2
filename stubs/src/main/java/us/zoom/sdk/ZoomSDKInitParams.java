// Plain stand-in for the meeting SDK (not the real SDK), written from the app's callers.
package us.zoom.sdk;

/** Parameters passed to ZoomSDK.initialize. */
public class ZoomSDKInitParams {
    /**
     * Only two of the SDK's init fields exist here.
     */
    public String jwtToken;
    public ZoomSDKRawDataMemoryMode videoRawDataMemoryMode;
}
