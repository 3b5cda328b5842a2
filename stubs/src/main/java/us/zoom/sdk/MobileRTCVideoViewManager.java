// Plain stand-in for the meeting SDK (not the real SDK), written from the app's callers.
package us.zoom.sdk;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The attendee video units shown in one MobileRTCVideoView. */
public class MobileRTCVideoViewManager {
    private final Map<Long, MobileRTCVideoUnitRenderInfo> units = new LinkedHashMap<>();

    MobileRTCVideoViewManager() {
    }

    /** Shows userId's video at renderInfo; a second unit for the same user replaces the first. */
    public void addAttendeeVideoUnit(long userId, MobileRTCVideoUnitRenderInfo renderInfo) {
        units.put(userId, renderInfo);
    }

    public void removeAllAttendeeVideoUnit() {
        units.clear();
    }

    /** The units shown now, keyed by user id in the order they were added. */
    public Map<Long, MobileRTCVideoUnitRenderInfo> getAttendeeVideoUnits() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(units));
    }
}
