// Plain stand-in for the meeting SDK (not the real SDK), written from the app's callers.
package us.zoom.sdk;

/** Meeting audio; here only the loudspeaker switch, which starts on. */
public class InMeetingAudioController {
    private boolean loudSpeakerOn = true;

    InMeetingAudioController() {
    }

    public boolean getLoudSpeakerStatus() {
        return loudSpeakerOn;
    }

    public void setLoudSpeakerStatus(boolean on) {
        loudSpeakerOn = on;
    }
}
