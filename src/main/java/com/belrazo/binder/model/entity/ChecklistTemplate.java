/*
 * Reads a checklist template's name, task list and creator from the SDK property store.
 */
package com.belrazo.binder.model.entity;

import java.util.List;

import util.StringUtils2;

public class ChecklistTemplate extends EntityBase {

    public ChecklistTemplate() {
        super();
    }

    public String getName() {
        return super.getProperty("name");
    }

    public List<String> getTasks() {
        return super.getPropertyStringArrayValue("tasks");
    }

    public BinderMember getCreator() {
        BinderMember creator = null;
        String creatorId = super.getProperty("checklist_creator");
        // A missing creator property gives null; otherwise a member handle is built from the
        // stored creator id and this template's object id.
        if (!StringUtils2.isEmpty(creatorId)){
            creator = new BinderMember();
            creator.setId(creatorId);
            creator.setObjectId(mObjectId);
        }
        return creator;
    }
}
