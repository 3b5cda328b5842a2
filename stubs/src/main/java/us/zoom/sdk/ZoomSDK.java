// Plain stand-in for the meeting SDK (not the real SDK), written from the app's callers.
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Entry point: initialization and the meeting services. */
public class ZoomSDK {
    /** The error code reported when initialize gets no JWT token. */
    public static final int ERROR_NO_TOKEN = 1;

    private static final ZoomSDK INSTANCE = new ZoomSDK();

    private final MeetingSettingsHelper settingsHelper = new MeetingSettingsHelper();
    private final InMeetingService inMeetingService = new InMeetingService();
    private final MeetingService meetingService = new MeetingService(inMeetingService);
    private ZoomSDKInitParams initParams;
    private boolean initialized;

    private ZoomSDK() {
    }

    public static ZoomSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps params and succeeds when its jwtToken is non-empty. The result is posted to the main
     * looper: 0, 0 on success, ERROR_NO_TOKEN, 0 otherwise.
     */
    public void initialize(Context context, ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        initParams = params;
        // Only checks that the token is non-empty and ignores context; the SDK authenticates the
        // JWT, so an invalid token still succeeds here.
        initialized = params != null && params.jwtToken != null && !params.jwtToken.isEmpty();
        int errorCode = initialized ? 0 : ERROR_NO_TOKEN;
        new Handler(Looper.getMainLooper()).post(() -> listener.onZoomSDKInitializeResult(errorCode, 0));
    }

    /** The params of the last initialize (their jwtToken included), or null before any. */
    public ZoomSDKInitParams getInitParams() {
        return initParams;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public MeetingSettingsHelper getMeetingSettingsHelper() {
        return settingsHelper;
    }

    /** Null unless the last initialize succeeded. */
    public MeetingService getMeetingService() {
        return initialized ? meetingService : null;
    }

    /** Null unless the last initialize succeeded. */
    public InMeetingService getInMeetingService() {
        return initialized ? inMeetingService : null;
    }
}
