package com.cb.ganeshtv.utils;

/**
 * Holds shared string constants; implementers inherit them unqualified.
 */
public interface Constants {
    String USER_ID = "Your user ID from REST API"; // Insert your user ID from REST API
    String ZOOM_TOKEN = "Your token from REST API"; // Insert your token from REST API
    String WEB_DOMAIN = "zoom.us"; // Add your web domain
}
