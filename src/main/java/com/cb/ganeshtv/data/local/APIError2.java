/*
 * Models the flat error body, whose text becomes the error description.
 */
package com.cb.ganeshtv.data.local;

/**
 * The server's flat error body: {"message":"text"}.
 */
public class APIError2 {
    public String message;
}
