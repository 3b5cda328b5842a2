// Plain stand-in for the meeting SDK (not the real SDK), written from the app's callers.
package us.zoom.sdk;

/** Join-time switches; the no_* flags turn off the named feature or piece of UI. */
public class JoinMeetingOptions {
    public boolean no_video;
    public boolean no_invite;
    public boolean no_titlebar;
    public boolean no_bottom_toolbar;
    public boolean no_dial_in_via_phone;
    public boolean no_dial_out_to_phone;
    public boolean no_disconnect_audio;
    public boolean no_share;
    public boolean no_meeting_error_message;
    public boolean no_driving_mode;
    public int meeting_views_options;
}
