/*
 * What a chat hands its share listener (ChatController's share action, the file and folder repos'
 * share callbacks): the two texts of the share, such as a name or link and the download address.
 */
package com.belrazo.sdk.chat.model;

public class ShareData {
    private final String subject;
    private final String text;

    public ShareData(String subject, String text) {
        this.subject = subject;
        this.text = text;
    }

    public String getSubject() {
        return subject;
    }

    public String getText() {
        return text;
    }
}
