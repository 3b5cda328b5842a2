// Plain stand-in for the meeting SDK (not the real SDK), written from the app's callers.
package us.zoom.sdk;

import java.util.ArrayList;
import java.util.List;

/** Screen sharing in the meeting; here it only keeps its listeners. */
public class InMeetingShareController {
    public interface InMeetingShareListener {
        void onShareContentChanged(ZoomSDKSharingSourceInfo sharingSourceInfo);

        void onShareSettingTypeChanged(ShareSettingType type);

        void onSharingStatus(ZoomSDKSharingSourceInfo sharingSourceInfo);

        void onShareUserReceivingStatus(long userId);
    }

    final List<InMeetingShareListener> listeners = new ArrayList<>();

    InMeetingShareController() {
    }

    public void addListener(InMeetingShareListener listener) {
        listeners.add(listener);
    }

    public void removeListener(InMeetingShareListener listener) {
        listeners.remove(listener);
    }

    /** A copy of the registered listeners, so a test can send them share events. */
    public List<InMeetingShareListener> getListeners() {
        return new ArrayList<>(listeners);
    }
}
