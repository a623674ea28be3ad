/*
 * Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves.
 */
package com.igexin.sdk.message;

/** A notification that the SDK itself showed. */
public class GTNotificationMessage extends GTPushMessage {
    private final String taskId;
    private final String messageId;
    private final String title;
    private final String content;

    public GTNotificationMessage(String taskId, String messageId, String title, String content) {
        this.taskId = taskId;
        this.messageId = messageId;
        this.title = title;
        this.content = content;
    }

    @Override
    public String toString() {
        return "GTNotificationMessage{taskId=" + taskId + ", messageId=" + messageId
                + ", title=" + title + ", content=" + content + "}";
    }
}
