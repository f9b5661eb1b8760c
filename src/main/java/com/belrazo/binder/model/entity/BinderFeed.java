/*
 * One activity of a binder's timeline (a message, a file, a to-do, a meeting ...), a handle into
 * the binder's feeds list. Like BinderComment it runs in one of two modes: online, its getters read
 * the property store; offline (a feed made on this device, such as a voice message not yet sent),
 * type, actor, times and comment come from local fields set through the setters, which throw
 * unless offline is set.
 */
package com.belrazo.binder.model.entity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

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

    /** Whether the feed came from the server (a feed made on this device is offline until sent). */
    public boolean isServerFeed() {
        return !isOffline();
    }

    public String getActorId() {
        BinderMember actor = getActor();
        return actor == null ? null : actor.getId();
    }

    public BinderObject getBinderObject() {
        BinderObject binder = new BinderObject();
        binder.setObjectId(mObjectId);
        return binder;
    }

    public UserBinder getMeet() {
        return child("meet", new UserBinder());
    }

    public InnerBinder getInnerBinder() {
        return child("inner_binder", new InnerBinder());
    }

    public BinderTodo getActivityTodo() {
        return child("activity_todo", new BinderTodo());
    }

    public BinderFlow getActivityFlow() {
        return child("activity_flow", new BinderFlow());
    }

    public BinderPositionComment getPositionComment() {
        return child("position_comment", new BinderPositionComment());
    }

    public BinderTransaction getTransaction() {
        return child("transaction", new BinderTransaction());
    }

    public BinderSignee getSignee() {
        return child("signee", new BinderSignee());
    }

    public BinderMember getDelegate() {
        return child("delegate", new BinderMember());
    }

    public BinderMember getEffectedUser() {
        return child("effected_user", new BinderMember());
    }

    public UserObject getBotUser() {
        return child("bot_user", new UserObject());
    }

    public BinderResource getOriginalResource() {
        return child("original_resource", new BinderResource());
    }

    public List<BinderPage> getPages() {
        return children("pages", BinderPage::new);
    }

    public List<BinderFile> getFiles() {
        return children("files", BinderFile::new);
    }

    public List<BinderResource> getEmailAttachments() {
        return children("email_attachments", BinderResource::new);
    }

    public List<EntityBase> getAttachedFiles() {
        return children("attached_files", BinderFile::new);
    }

    public List<BinderTransaction.Step> getSteps() {
        BinderTransaction transaction = getTransaction();
        return transaction == null ? new ArrayList<>() : transaction.getSteps();
    }

    public JSONObject getTransactionDisplayStatus() {
        BinderTransaction transaction = getTransaction();
        return transaction == null ? null : transaction.getDisplayStatus();
    }

    public String getTransactionTitle() {
        BinderTransaction transaction = getTransaction();
        return transaction == null ? null : transaction.getTitle();
    }

    public boolean isTransactionActive() {
        BinderTransaction transaction = getTransaction();
        return transaction != null && transaction.isActive();
    }

    public boolean isMeetFeed() {
        return getMeet() != null;
    }

    public boolean isTodoFeed() {
        return getTodo() != null;
    }

    public boolean isPositionCommentFeed() {
        return getPositionComment() != null;
    }

    public boolean isPositionCommentReplyFeed() {
        return super.getPropertyBoolValue("is_position_comment_reply");
    }

    public boolean isFlowReply() {
        return super.getPropertyBoolValue("is_flow_reply");
    }

    public boolean isMeetDeleted() {
        return super.getPropertyBoolValue("is_meet_deleted");
    }

    public boolean isSelfSigned() {
        return super.getPropertyBoolValue("is_self_signed");
    }

    public boolean isSentFromMyself() {
        return super.getPropertyBoolValue("is_sent_from_myself");
    }

    public ArrayList<String> getBoardViewTokens() {
        return super.getPropertyStringArrayValue("board_view_tokens");
    }

    public String getFolderName() {
        return super.getProperty("folder_name");
    }

    public String getFileName() {
        return super.getProperty("file_name");
    }

    public String getFeedFileName() {
        return super.getProperty("feed_file_name");
    }

    public String getFeedSignatureFileName() {
        return super.getProperty("feed_signature_file_name");
    }

    public String getResourceName() {
        return super.getProperty("resource_name");
    }

    public String getEmailSubject() {
        return super.getProperty("email_subject");
    }

    public String getSenderName() {
        return super.getProperty("sender_name");
    }

    public String getSenderEmail() {
        return super.getProperty("sender_email");
    }

    public String getMeetTopic() {
        return super.getProperty("meet_topic");
    }

    public String getMeetRecordName() {
        return super.getProperty("meet_record_name");
    }

    public String getMeetRecordUrl() {
        return super.getProperty("meet_record_url");
    }

    public String getCurrentUserId() {
        return super.getProperty("current_user_id");
    }

    public String getCurrentUserToken() {
        return super.getProperty("current_user_token");
    }

    public long getMeetRecordSequence() {
        return super.getPropertyLongValue("meet_record_sequence");
    }

    public long getFavoriteTimestamp() {
        return super.getPropertyLongValue("favorite_timestamp");
    }

    public long getMeetStartedTime() {
        return super.getPropertyLongValue("meet_started_time");
    }

    public long getMeetEndedTime() {
        return super.getPropertyLongValue("meet_ended_time");
    }

    public long getMeetScheduledStartTime() {
        return super.getPropertyLongValue("meet_scheduled_start_time");
    }

    public long getMeetScheduledEndTime() {
        return super.getPropertyLongValue("meet_scheduled_end_time");
    }

    public long getDueDate() {
        return super.getPropertyLongValue("due_date");
    }

    public long getTodoDueDate() {
        return super.getPropertyLongValue("todo_due_date");
    }

    public int getLastMeetStatus() {
        return super.getPropertyIntValue("last_meet_status");
    }

    public int getPageCount() {
        return super.getPropertyIntValue("page_count");
    }

    public int getPinnedFeedContentType() {
        return super.getPropertyIntValue("pinned_feed_content_type");
    }

    public float getTotalProgress() {
        return super.getPropertyFloatValue("total_progress", 0f);
    }

    /** The entities whose ids the property lists, in this feed's binder object. */
    private <T extends EntityBase> List<T> children(String property, Supplier<T> factory) {
        List<T> entities = new ArrayList<>();
        List<String> ids = super.getPropertyStringArrayValue(property);
        if (ids != null) {
            for (String id : ids) {
                T entity = factory.get();
                entity.setObjectId(mObjectId);
                entity.setId(id);
                entities.add(entity);
            }
        }
        return entities;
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
