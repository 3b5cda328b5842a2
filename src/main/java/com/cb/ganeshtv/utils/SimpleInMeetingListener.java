package com.cb.ganeshtv.utils;

import us.zoom.sdk.InMeetingServiceListener;

/** Base for the app's in-meeting listener objects, which override every callback themselves. */
public abstract class SimpleInMeetingListener implements InMeetingServiceListener {
}
