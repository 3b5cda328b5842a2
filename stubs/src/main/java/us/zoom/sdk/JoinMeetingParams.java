// Plain stand-in for the meeting SDK (not the real SDK), written from the app's callers.
package us.zoom.sdk;

/** Which meeting to join and under what name. */
public class JoinMeetingParams {
    public String meetingNo;
    public String displayName;
    public String password;
}
