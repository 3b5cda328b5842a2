// Plain stand-in for the meeting SDK (not the real SDK), written from the app's callers.
package us.zoom.sdk;

/** Meeting states reported to MeetingServiceListener.onMeetingStatusChanged. */
public enum MeetingStatus {
    /**
     * The SDK enum has many more states; only these three exist here.
     */
    MEETING_STATUS_INMEETING,
    MEETING_STATUS_ENDED,
    MEETING_STATUS_FAILED
}
