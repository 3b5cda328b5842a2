// Plain stand-in for the meeting SDK (not the real SDK), written from the app's callers.
package us.zoom.sdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The joined meeting: its users, listeners and the local user's state. Each join starts it clean
 * (no users, listeners, host, breakout room or leave record), so set these after the join.
 */
public class InMeetingService {
    private final List<InMeetingServiceListener> listeners = new ArrayList<>();
    private final Map<Long, InMeetingUserInfo> users = new LinkedHashMap<>();
    private final InMeetingShareController shareController = new InMeetingShareController();
    private final InMeetingAudioController audioController = new InMeetingAudioController();
    private final InMeetingBOController boController = new InMeetingBOController();
    private boolean connected;
    private boolean host;
    private Boolean leftWithEnd;

    InMeetingService() {
    }

    /** Called by MeetingService on join. */
    void connect() {
        listeners.clear();
        users.clear();
        shareController.listeners.clear();
        audioController.setLoudSpeakerStatus(true);
        boController.reset();
        host = false;
        leftWithEnd = null;
        connected = true;
    }

    public void addListener(InMeetingServiceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(InMeetingServiceListener listener) {
        listeners.remove(listener);
    }

    /** A copy of the registered listeners, so a test can send them events such as onMeetingActiveVideo. */
    public List<InMeetingServiceListener> getListeners() {
        return new ArrayList<>(listeners);
    }

    /** Adds a remote user, or replaces the one with the same id. */
    public InMeetingUserInfo addUser(long userId, String userName, boolean sendingVideo) {
        InMeetingUserInfo user = new InMeetingUserInfo(userId, userName, sendingVideo);
        users.put(userId, user);
        return user;
    }

    /** The ids of the meeting's users, in the order they were added. */
    public List<Long> getInMeetingUserList() {
        return new ArrayList<>(users.keySet());
    }

    public InMeetingUserInfo getUserInfoById(long userId) {
        return users.get(userId);
    }

    public boolean isMeetingConnected() {
        return connected;
    }

    public boolean isMeetingHost() {
        return host;
    }

    public void setMeetingHost(boolean host) {
        this.host = host;
    }

    /**
     * Leaves the meeting, ending it for everyone when end is true. Only the first leave after a
     * join is recorded; a leave while not connected does nothing. No status is reported.
     */
    public void leaveCurrentMeeting(boolean end) {
        if (!connected) {
            return;
        }
        // The SDK moves MeetingService listeners through leaving states here; this only changes
        // the local flags.
        connected = false;
        leftWithEnd = end;
    }

    /** Null until the local user leaves; then whether the leave also ended the meeting. */
    public Boolean getLeftWithEnd() {
        return leftWithEnd;
    }

    public InMeetingShareController getInMeetingShareController() {
        return shareController;
    }

    public InMeetingAudioController getInMeetingAudioController() {
        return audioController;
    }

    public InMeetingBOController getInMeetingBOController() {
        return boController;
    }
}
