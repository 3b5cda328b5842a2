// Plain stand-in for the SDK's internals, written from its callers.
package com.zipow.videobox.service;

import us.zoom.proguard.rn2;

/** Opens a page described by an rn2 request. */
public interface SimpleActivityService {
    void show(rn2 request);
}
