/*
 * One activity of a binder's timeline (a message, a file, a to-do, a meeting ...), a handle into
 * the binder's feeds list. Like BinderComment it runs in one of two modes: online, its getters read
 * the property store; offline (a feed made on this device, such as a voice message not yet sent),
 * type, actor, times and comment come from local fields set through the setters, which throw
 * unless offline is set.
 */
package com.belrazo.binder.model.entity;

public class BinderFeed extends EntityBase {

    /** The conversion state of the feed's file, set locally while the file is being converted. */
    private int convertStatus;
    /** Progress of the feed's file upload (0 to 1), set locally while the file is uploading. */
    private float fileUploadProgress;
    private boolean offline;
    private int type;
    private long createdTime;
    private long updatedTime;
    private BinderMember actor;
    private BinderComment comment;

    public BinderFeed() {
        this(false);
    }

    public BinderFeed(boolean offline) {
        this.offline = offline;
    }

    public void setIsOffline(boolean offline) {
        this.offline = offline;
    }

    public boolean isOffline() {
        return offline;
    }

    private void checkOffline() {
        if (!isOffline()) {
            throw new UnsupportedOperationException("The operation is only supported in offline mode.");
        }
    }

    public void setType(int type) {
        checkOffline();
        this.type = type;
    }

    public void setActor(BinderMember actor) {
        checkOffline();
        this.actor = actor;
    }

    public void setCreatedTime(long time) {
        checkOffline();
        createdTime = time;
    }

    public void setUpdatedTime(long time) {
        checkOffline();
        updatedTime = time;
    }

    public void setBinderComment(BinderComment comment) {
        checkOffline();
        this.comment = comment;
    }

    public float getFileUploadProgress() {
        return fileUploadProgress;
    }

    public void setFileUploadProgress(float progress) {
        fileUploadProgress = progress;
    }

    /** The file the feed is about, or null when the feed names none. */
    public BinderFile getFile() {
        return child("file", new BinderFile());
    }

    public int getConvertStatus() {
        return convertStatus;
    }

    public void setConvertStatus(int convertStatus) {
        this.convertStatus = convertStatus;
    }

    public BinderComment getBinderComment() {
        if (comment != null) {
            return comment;
        }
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
        if (isOffline()) {
            return createdTime;
        }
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
        return child(property, new SignatureFile());
    }

    /** The feed's kind (a message, a file, a to-do, a meeting ...), as the screens compare it. */
    public int getType() {
        if (isOffline()) {
            return type;
        }
        return super.getPropertyIntValue("type");
    }

    public int getStatus() {
        return super.getPropertyIntValue("status");
    }

    public long getCreatedTime() {
        return getTimestamp();
    }

    public long getUpdatedTime() {
        if (isOffline()) {
            return updatedTime;
        }
        return super.getPropertyLongValue("updated_time");
    }

    public long getSequence() {
        return super.getPropertyLongValue("sequence");
    }

    public String getBinderId() {
        return super.getProperty("board_id");
    }

    public boolean isFavorite() {
        return super.getPropertyBoolValue("is_favorite");
    }

    /** The member who did the activity, or null when the feed names none. */
    public BinderMember getActor() {
        if (isOffline()) {
            return actor;
        }
        return child("actor", new BinderMember());
    }

    public BinderTodo getTodo() {
        return child("todo", new BinderTodo());
    }

    public BinderFlow getFlow() {
        return child("flow", new BinderFlow());
    }

    public BinderResource getResource() {
        return child("resource", new BinderResource());
    }

    public BinderPage getFirstPage() {
        return child("page", new BinderPage());
    }

    public BinderComment getPageComment() {
        return child("page_comment", new BinderComment());
    }

    public BinderComment getTodoComment() {
        return child("todo_comment", new BinderComment());
    }

    public BinderComment getFlowComment() {
        return child("flow_comment", new BinderComment());
    }

    public BinderReference getTodoReference() {
        return child("todo_reference", new BinderReference());
    }

    public FlowReference getFlowReference() {
        return child("flow_reference", new FlowReference());
    }

    /** Whether the to-do attachment this feed is about has been deleted since. */
    public boolean isTodoAttachmentDeleted() {
        BinderReference reference = getTodoReference();
        return reference != null && reference.isDeleted();
    }

    /** Whether the flow attachment this feed is about has been deleted since. */
    public boolean isFlowAttachmentDeleted() {
        FlowReference reference = getFlowReference();
        return reference != null && reference.isDeleted();
    }

    /** The entity that the property names, in this feed's binder object, or null when it names none. */
    private <T extends EntityBase> T child(String property, T entity) {
        String id = super.getProperty(property);
        if (id == null || id.isEmpty()) {
            return null;
        }
        entity.setObjectId(mObjectId);
        entity.setId(id);
        return entity;
    }
}
