// Plain stand-in for the meeting SDK (not the real SDK), written from the app's callers.
package us.zoom.sdk;

/**
 * Breakout rooms. A test or run puts the local user in a room with enterBO; leaving through either
 * helper takes the user out of the room and sets hasLeftBO.
 */
public class InMeetingBOController {
    /** Leave helper given to a breakout-room assistant. */
    public class AssistantHelper {
        public void leaveBO() {
            leftBO();
        }
    }

    /** Leave helper given to a breakout-room attendee. */
    public class AttendeeHelper {
        public void leaveBo() {
            leftBO();
        }
    }

    private boolean inBO;
    private boolean leftBO;
    private AssistantHelper assistantHelper;
    private AttendeeHelper attendeeHelper;

    InMeetingBOController() {
    }

    public boolean isInBOMeeting() {
        return inBO;
    }

    /** Null unless enterBO gave the local user an assistant helper. */
    public AssistantHelper getBoAssistantHelper() {
        return assistantHelper;
    }

    /** Null unless enterBO gave the local user an attendee helper. */
    public AttendeeHelper getBoAttendeeHelper() {
        return attendeeHelper;
    }

    /** Puts the local user in a breakout room with the chosen helpers (both false: none). */
    public void enterBO(boolean withAssistantHelper, boolean withAttendeeHelper) {
        inBO = true;
        leftBO = false;
        assistantHelper = withAssistantHelper ? new AssistantHelper() : null;
        attendeeHelper = withAttendeeHelper ? new AttendeeHelper() : null;
    }

    /** True once the local user left a breakout room through a helper. */
    public boolean hasLeftBO() {
        return leftBO;
    }

    private void leftBO() {
        reset();
        leftBO = true;
    }

    void reset() {
        inBO = false;
        leftBO = false;
        assistantHelper = null;
        attendeeHelper = null;
    }
}
