/*
 * Carries a failure's readable text, numeric code and source tag.
 */
package com.cb.ganeshtv.data.local;

/**
 * The error ErrorUtils hands to callers.
 */
public class CricLiveError {
    public String error_description;
    public int error_code;
    public String error;
}
