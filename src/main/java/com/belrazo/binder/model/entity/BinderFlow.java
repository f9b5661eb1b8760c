/*
 * Flow entity built on AbsTodo. Its list getters (activities, checklists, comments, followers,
 * references) read an id array from the property store and wrap each id in a handle that shares
 * this flow's object id, returning an empty list when the array is absent. getBaseObject turns the
 * "base_object" id into an entity whose class is chosen by getBaseObjectType. getCommentCount uses
 * that object to choose between the page's own count and the flow's total. References are filtered
 * so that only those with live files come back.
 */
package com.belrazo.binder.model.entity;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class BinderFlow extends AbsTodo {
    /**
     * Cached base object type. The value 0 means not yet read, so a stored 0 is re-read on every
     * call.
     */
    private int baseObjectType = 0;

    public boolean isPure() {
        return getType().equals(PURE_FLOW_TODO);
    }

    public BinderTodo getTodo() {
        BinderTodo todo = null;
        return todo;
    }

    /**
     * Get all replied comments under this flow.
     */
    public List<BinderFeed> getActivities() {
        List<BinderFeed> list = new ArrayList<BinderFeed>();
        // Activity ids become BinderFeed handles in stored order; a missing array gives an empty
        // list.
        ArrayList<String> activities = super.getPropertyStringArrayValue("activities");
        if (activities != null) {
            for (String commentId : activities) {
                BinderFeed comment = new BinderFeed();
                comment.setId(commentId);
                comment.setObjectId(mObjectId);
                list.add(comment);
            }
        }
        return list;
    }

    public EntityBase getBaseObject() {
        EntityBase object = null;
        final String baseObjectId = super.getProperty("base_object");
        if (!StringUtils2.isEmpty(baseObjectId)) {
            int type = getBaseObjectType();
            switch (type) {
                case 20:
                    object = new BinderPage();
                    object.setId(baseObjectId);
                    object.setObjectId(mObjectId);
                    break;

                case 10:
                    object = new BinderComment();
                    object.setId(baseObjectId);
                    object.setObjectId(mObjectId);
                    break;

                case 30:
                    object = new BinderPositionComment();
                    object.setId(baseObjectId);
                    object.setObjectId(mObjectId);
                    break;

                case 40:
                    object = new BinderTodo();
                    object.setId(baseObjectId);
                    object.setObjectId(mObjectId);
                    break;

                case 50:
                    object = new SignatureFile();
                    object.setId(baseObjectId);
                    object.setObjectId(mObjectId);
                    break;

                case 60:
                    // The binder case differs: the handle comes from BinderUtils.createBinder, and
                    // its object id is set to the current user id from mBinderSdk instead of this
                    // flow's object id.
                    object = BinderUtils.createBinder(baseObjectId);
                    object.setObjectId(mBinderSdk.getUserId());
                    break;

                case 70:
                    object = new BinderFile();
                    object.setId(baseObjectId);
                    object.setObjectId(mObjectId);
                    break;

                case 80:
                    object = new BinderTransaction();
                    object.setId(baseObjectId);
                    object.setObjectId(mObjectId);
                    break;
            }
        }

        return object;
    }

    /**
     * Get the base object type
     */
    public int getBaseObjectType() {
        // Read lazily. Once a nonzero value is cached, later changes to "base_object_type" are not
        // seen by this instance.
        if (baseObjectType == 0) {
            baseObjectType = super.getPropertyIntValue("base_object_type");
        }
        return baseObjectType;
    }

    /**
     * Get the binder's identifier fo this flow.
     */
    @Override
    public String getBinderId() {
        return super.getProperty("board_id");
    }

    /**
     * Get all the checklists
     */
    public List<BinderChecklist> getChecklist() {
        List<BinderChecklist> list = new ArrayList<BinderChecklist>();
        final ArrayList<String> checklists = super.getPropertyStringArrayValue("checklists");
        if (checklists != null) {
            for (String checklistId : checklists) {
                BinderChecklist checklist = new BinderChecklist();
                checklist.setId(checklistId);
                checklist.setObjectId(mObjectId);
                list.add(checklist);
            }
        }
        return list;
    }

    /**
     * Get the last checklist
     */
    public BinderChecklist getLastChecklist() {
        String checkListId = super.getProperty("last_checklist");
        // Built fresh on each call and not cached; an empty id gives null.
        BinderChecklist checkList = null;
        if (!StringUtils2.isEmpty(checkListId)) {
            checkList = new BinderChecklist();
            checkList.setId(checkListId);
            checkList.setObjectId(mObjectId);
        }
        return checkList;
    }

    /**
     * Get checklist count
     */
    public int getChecklistCount() {
        return super.getPropertyIntValue("checklist_count");
    }

    @Override
    public int getCommentCount() {
        EntityBase page = getBaseObject();
        // When the base object is a page (type 20), the page's own comment count is returned. For
        // any other type, or no base object, the flow's "total_comments" value is returned.
        return page instanceof BinderPage ? ((BinderPage) page).getCommentCount() : getTotalCommentCount();
    }

    /**
     * Get all comments under this flow.
     */
    public List<BinderComment> getComments() {
        List<BinderComment> list = new ArrayList<BinderComment>();
        ArrayList<String> checklists = super.getPropertyStringArrayValue("comments");
        if (checklists != null) {
            // Comment ids become BinderComment handles in stored order; a missing array gives an
            // empty list.
            for (String commentId : checklists) {
                BinderComment comment = new BinderComment();
                comment.setId(commentId);
                comment.setObjectId(mObjectId);
                list.add(comment);
            }
        }
        return list;
    }

    @Override
    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    @Override
    public long getDueDate() {
        return super.getPropertyLongValue("due_date");
    }

    /**
     * Get all flow followers
     */
    public List<BinderFollower> getFollowers() {
        List<BinderFollower> list = new ArrayList<BinderFollower>();
        ArrayList<String> checklists = super.getPropertyStringArrayValue("followers");
        if (checklists != null) {
            // Each follower id becomes a BinderFollower handle.
            for (String userId : checklists) {
                BinderFollower member = new BinderFollower();
                member.setId(userId);
                member.setObjectId(mObjectId);
                list.add(member);
            }
        }
        return list;
    }

    /**
     * Get all the references
     */
    @Override
    public List<FlowReference> getReferences() {
        List<FlowReference> list = new ArrayList<FlowReference>();
        final ArrayList<String> references = super.getPropertyStringArrayValue("references");
        if (references != null) {
            for (String reference : references) {
                FlowReference obj = new FlowReference();
                obj.setId(reference);
                obj.setObjectId(mObjectId);
                List<EntityBase> files = obj.getFiles();
                // A reference is kept only if its original file is not deleted and getFiles
                // returns a non-empty list. The result can therefore be shorter than the stored
                // array, and each entry costs a getFiles lookup.
                if (!obj.isOriginalFileDeleted() && files != null && !files.isEmpty()) {
                    list.add(obj);
                }
            }
        }
        return list;
    }

    public int getRepliedCommentCount() {
        return super.getPropertyIntValue("activity_count");
    }

    public int getTotalCommentCount() {
        return super.getPropertyIntValue("total_comments");
    }

    public int getTotalCompletedTaskCount() {
        return super.getPropertyIntValue("total_completed_actions");
    }

    public int getTotalPositionCommentCount() {
        return super.getPropertyIntValue("total_position_comments");
    }

    public int getTotalTaskCount() {
        return super.getPropertyIntValue("total_actions");
    }

    /**
     * Get if this flow was deleted
     */
    @Override
    public boolean isDeleted() {
        return super.getPropertyBoolValue("is_deleted");
    }

    public boolean hasTodoFlag() {
        return super.getPropertyBoolValue("flow_is_todo");
    }

    /**
     * Check if a flow has valid references.
     */
    @Override
    public boolean hasReferences() {
        // Reads the stored flag directly instead of checking the filtered list from getReferences.
        return super.getPropertyBoolValue("has_references");
    }

    public boolean isBookmarked() {
        return super.getPropertyBoolValue("is_bookmarked");
    }

}
