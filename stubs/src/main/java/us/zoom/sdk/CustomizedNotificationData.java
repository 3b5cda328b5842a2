// Plain stand-in for the meeting SDK (not the real SDK), written from the app's callers.
package us.zoom.sdk;

/** String resource ids for the title and text of the in-meeting notification. */
public class CustomizedNotificationData {
    private int contentTitleId;
    private int contentTextId;

    public int getContentTitleId() {
        return contentTitleId;
    }

    public void setContentTitleId(int contentTitleId) {
        this.contentTitleId = contentTitleId;
    }

    public int getContentTextId() {
        return contentTextId;
    }

    public void setContentTextId(int contentTextId) {
        this.contentTextId = contentTextId;
    }
}
