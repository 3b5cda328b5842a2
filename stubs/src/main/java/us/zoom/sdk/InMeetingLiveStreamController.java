// Plain stand-in for the meeting SDK (not the real SDK), written from the app's callers.
package us.zoom.sdk;

import java.util.List;

/** Only holds the live-stream status type and listener the app implements. */
public interface InMeetingLiveStreamController {
    enum MobileRTCLiveStreamStatus { ; }

    interface InMeetingLiveStreamListener {
        void onLiveStreamStatusChange(MobileRTCLiveStreamStatus status);

        void onLiveStreamReminderStatusChanged(boolean enabled);

        void onLiveStreamReminderStatusChangeFailed();

        void onUserRawLiveStreamingStatusChanged(List<? extends RawLiveStreamInfo> infoList);

        void onUserRawLiveStreamPrivilegeChanged(long userId, boolean requestAllowed);

        void onRequestRawLiveStreamPrivilegeRequested(RequestRawLiveStreamPrivilegeHandler handler);

        void onRawLiveStreamPrivilegeChanged(boolean privilegeAllowed);

        void onRawLiveStreamPrivilegeRequestTimeout();

        void onUserThresholdReachedForLiveStream(int userThres);
    }
}
