/*
 * Models the server's nested error body, from which ErrorUtils takes the innermost message as the
 * error description.
 */
package com.cb.ganeshtv.data.local;

/**
 * The server's nested error body: {"message":[{"messages":[{"id":"...","message":"text"}]}]}.
 */
public class APIError {

    private Message[] message;

    public Message[] getMessage() {
        return message;
    }

    public static class Message {
        private Messages[] messages;

        public Messages[] getMessages() {
            return messages;
        }
    }

    public static class Messages {
        /**
         * Has no getter, so only the message text leaves this class.
         */
        private String id;
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
