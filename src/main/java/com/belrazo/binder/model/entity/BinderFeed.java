/*
 * One activity of a binder's timeline (a message, a file, a to-do, a meeting ...), a handle into
 * the binder's feeds list.
 */
package com.belrazo.binder.model.entity;

public class BinderFeed extends EntityBase {

    /** The conversion state of the feed's file, set locally while the file is being converted. */
    private int convertStatus;

    public int getConvertStatus() {
        return convertStatus;
    }

    public void setConvertStatus(int convertStatus) {
        this.convertStatus = convertStatus;
    }

    public BinderComment getBinderComment() {
        String commentId = super.getProperty("comment");
        if (commentId == null || commentId.isEmpty()) {
            return null;
        }
        BinderComment comment = new BinderComment();
        comment.setObjectId(mObjectId);
        comment.setId(commentId);
        return comment;
    }

    /** When the activity happened, in milliseconds. */
    public long getTimestamp() {
        return super.getPropertyLongValue("created_time");
    }

    /** The signature file the feed is about, or null when the feed names none. */
    public SignatureFile getSignatureFile() {
        return signatureFile("signature");
    }

    /** The signature file as it was before this activity, or null when the feed names none. */
    public SignatureFile getOriginalSignatureFile() {
        return signatureFile("original_signature");
    }

    private SignatureFile signatureFile(String property) {
        String fileId = super.getProperty(property);
        if (fileId == null || fileId.isEmpty()) {
            return null;
        }
        SignatureFile file = new SignatureFile();
        file.setObjectId(mObjectId);
        file.setId(fileId);
        return file;
    }
}
