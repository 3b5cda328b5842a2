// Plain stand-in for the meeting SDK (not the real SDK), written from the app's callers.
package us.zoom.sdk;

/** Only holds the panelist chat privilege type used by a listener callback. */
public interface InMeetingChatController {
    enum MobileRTCWebinarPanelistChatPrivilege {
        ;
    }
}
