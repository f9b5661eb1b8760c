package com.belrazo.binder.model.entity;

import android.text.TextUtils;

import util.StringUtils2;

import java.util.List;

/**
 * Abstract entity class for todo and flow, all of them should extends this class
 */
public abstract class AbsTodo extends EntityBase {

    public static final String OLD_TODO = "old_todo";
    public static final String INVALID_TODO = "invalid_todo";
    public static final String FLOW_TODO = "flow_todo";
    public static final String PURE_FLOW_TODO = "pure_flow_todo";
    /**
     * Cached handle for the current assignee id. It is replaced whenever the stored id changes, so
     * callers get the same instance while the id stays the same.
     */
    private BinderMember assigneeMember;
    private BinderMember creatorMember;

    public abstract long getCreatedTime();

    public abstract int getCommentCount();

    public abstract List getReferences();

    public abstract String getBinderId();

    public abstract boolean hasReferences();

    public abstract long getDueDate();

    public abstract boolean isDeleted();

    public BinderMember getAssignee() {
        String assignee = getProperty("assignee");
        if (!StringUtils2.isEmpty(assignee)) {
            // The member is rebuilt only when none is cached or the cached id differs from the
            // property; an empty or null "assignee" clears the cache and the method returns null.
            if (assigneeMember == null || !StringUtils2.isEqual(assigneeMember
                    .getId(), assignee)) {
                assigneeMember = new BinderMember();
                assigneeMember.setId(assignee);
                assigneeMember.setObjectId(mObjectId);
            }
        } else {
            assigneeMember = null;
        }
        return assigneeMember;
    }

    public BinderMember getCreator() {
        String creator = super.getProperty("creator");
        if (!StringUtils2.isEmpty(creator)) {
            // Same caching rule as getAssignee, keyed on the "creator" property and kept in
            // creatorMember.
            if (creatorMember == null || !StringUtils2.isEqual(creator, creatorMember.getId())) {
                creatorMember = new BinderMember();
                creatorMember.setId(creator);
                creatorMember.setObjectId(mObjectId);
            }
        } else {
            creatorMember = null;
        }
        return creatorMember;
    }

    public String getName() {
        return getProperty("name");
    }

    public String getNote() {
        return getProperty("note");
    }

    /**
     * Get the todo sequence.
     */
    public long getSequence() {
        return getPropertyLongValue("sequence");
    }

    public long getReminderTime() {
        return getPropertyLongValue("my_reminder_time");
    }

    public boolean isMarked() {
        return getPropertyBoolValue("is_marked");
    }

    public boolean isCompleted() {
        return getPropertyBoolValue("is_completed");
    }

    public String getType() {
        return super.getProperty("todo_type");
    }

    public double getOrderNumber() {
        double value = 0;
        // The value is stored as a string: "2.5" gives 2.5, while an empty value or one Double
        // cannot parse, such as "abc", gives 0.
        String strValue = super.getProperty("order_number");
        if (TextUtils.isEmpty(strValue))
            return 0;

        try {
            value = Double.valueOf(strValue).doubleValue();
        } catch (NumberFormatException e) {
            return 0;
        }
        return value;
    }
}
