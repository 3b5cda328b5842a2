// Plain stand-in for the meeting SDK (not the real SDK), written from the app's callers.
package us.zoom.sdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/** Joins meetings and reports meeting status to its listeners. */
public class MeetingService {
    private final List<MeetingServiceListener> listeners = new ArrayList<>();
    private final InMeetingService inMeetingService;
    private JoinMeetingParams joinParams;
    private JoinMeetingOptions joinOptions;

    MeetingService(InMeetingService inMeetingService) {
        this.inMeetingService = inMeetingService;
    }

    /** Keeps the params and options, connects the in-meeting service and reports INMEETING. */
    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        joinParams = params;
        joinOptions = options;
        inMeetingService.connect();
        // Reports INMEETING at once, inside this call, and the join always returns 0; the SDK
        // reports status later, starting with connecting, and can return an error code.
        for (MeetingServiceListener listener : getListeners()) {
            listener.onMeetingStatusChanged(MeetingStatus.MEETING_STATUS_INMEETING, 0, 0);
        }
        return 0;
    }

    /** The params of the last join, or null before any join. */
    public JoinMeetingParams getJoinParams() {
        return joinParams;
    }

    /** The options of the last join, or null before any join. */
    public JoinMeetingOptions getJoinOptions() {
        return joinOptions;
    }

    public void addListener(MeetingServiceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }

    /** A copy of the registered listeners, so a test can send them a status such as MEETING_STATUS_ENDED. */
    public List<MeetingServiceListener> getListeners() {
        return new ArrayList<>(listeners);
    }
}
