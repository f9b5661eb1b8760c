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
        return child(property, new SignatureFile());
    }

    /** The feed's kind (a message, a file, a to-do, a meeting ...), as the screens compare it. */
    public int getType() {
        return super.getPropertyIntValue("type");
    }

    public int getStatus() {
        return super.getPropertyIntValue("status");
    }

    public long getCreatedTime() {
        return getTimestamp();
    }

    public long getUpdatedTime() {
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
