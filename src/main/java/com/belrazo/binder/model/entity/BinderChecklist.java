/*
 * Exposes a checklist entity's creator, name and task ids as handles that share this checklist's
 * object id.
 */
package com.belrazo.binder.model.entity;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class BinderChecklist extends EntityBase {

    /**
     * Get checklist creator
     */
    public BinderMember getCreator() {
        String creator = super.getProperty("checklist_creator");
        BinderMember member = null;
        if (!StringUtils2.isEmpty(creator)) {
            member = new BinderMember();
            member.setId(creator);
            member.setObjectId(mObjectId);
        }
        return member;
    }

    /**
     * Get the checklist name
     * 
     * @return checklist name
     */
    public String getName() {
        return super.getProperty("name");
    }

    /**
     * Get all tasks under this checklist.
     */
    public List<ChecklistTask> getTasks() {
        List<ChecklistTask> list = new ArrayList<ChecklistTask>();
        // A null array gives an empty list, never null. Each task id becomes one ChecklistTask, in
        // stored order.
        ArrayList<String> tasks = super.getPropertyStringArrayValue("tasks");
        if (tasks != null) {
            for (String taskId : tasks) {
                ChecklistTask task = new ChecklistTask();
                task.setId(taskId);
                task.setObjectId(mObjectId);
                list.add(task);
            }
        }
        return list;
    }
}
