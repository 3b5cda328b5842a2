// Plain stand-in for the meeting SDK (not the real SDK), written from the app's callers.
package us.zoom.sdk;

/** One user in the meeting, as created by InMeetingService.addUser. */
public class InMeetingUserInfo {
    /** Whether the user's video is being sent. */
    public static class UserVideoStatus {
        private final boolean sending;

        UserVideoStatus(boolean sending) {
            this.sending = sending;
        }

        public boolean isSending() {
            return sending;
        }
    }

    private final long userId;
    private final String userName;
    private final UserVideoStatus videoStatus;

    InMeetingUserInfo(long userId, String userName, boolean sendingVideo) {
        this.userId = userId;
        this.userName = userName;
        this.videoStatus = new UserVideoStatus(sendingVideo);
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public UserVideoStatus getVideoStatus() {
        return videoStatus;
    }
}
