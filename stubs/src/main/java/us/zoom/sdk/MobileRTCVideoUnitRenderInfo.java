// Plain stand-in for the meeting SDK (not the real SDK), written from the app's callers.
package us.zoom.sdk;

/** Position and size of one video unit inside a MobileRTCVideoView. */
public class MobileRTCVideoUnitRenderInfo {
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public MobileRTCVideoUnitRenderInfo(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
