/*
 * A file agent of the current user (a desktop or legacy agent sharing its folders): an entry whose
 * entries are the agent's root folder, with its agent id, OS type (100 desktop; 0, 10, 20, 30
 * legacy), whether it is online and whether a passcode protects it.
 */
package com.belrazo.binder.model.entity;

public class XeAgent extends Entry {

    public String getAgentId() {
        return super.getProperty("agent_id");
    }

    public int getOsType() {
        return super.getPropertyIntValue("os_type");
    }

    public boolean isOnline() {
        return super.getPropertyBoolValue("is_online");
    }

    public boolean isPasswordProtected() {
        return super.getPropertyBoolValue("is_password_protected");
    }
}
