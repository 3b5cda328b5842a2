// Plain stand-in for the meeting SDK (not the real SDK), written from the app's callers.
package us.zoom.sdk;

/** Meeting settings the app sets: the notification texts and the customized meeting UI switch. */
public class MeetingSettingsHelper {
    private CustomizedNotificationData notificationData;
    private boolean customizedMeetingUIEnabled;

    MeetingSettingsHelper() {
    }

    /** Keeps data; the second argument (null in the app) is ignored. */
    public void setCustomizedNotificationData(CustomizedNotificationData data, Object notificationHandle) {
        notificationData = data;
    }

    public CustomizedNotificationData getCustomizedNotificationData() {
        return notificationData;
    }

    public boolean isCustomizedMeetingUIEnabled() {
        return customizedMeetingUIEnabled;
    }

    public void setCustomizedMeetingUIEnabled(boolean enabled) {
        customizedMeetingUIEnabled = enabled;
    }
}
