/*
 * Represents a signature field on a page, exposing its signed state from properties and a separate
 * client-side flag set through setLocalSigned; getSignee rebuilds its signee from the id property
 * only when that id changes.
 */
package com.belrazo.binder.model.entity;

import util.StringUtils2;

public class BinderSignatureElement extends BinderPageElement {
    private BinderSignee signee;
    /**
     * Held only in memory and never compared with the is_signed property by this class.
     */
    private boolean localSigned = false;

    public BinderSignee getSignee() {
        String signeeId = super.getProperty("element_signature_signee");
        if (StringUtils2.isEmpty(signeeId)) {
            signee = null;
        } else if (signee == null || !StringUtils2.isEqual(signee.getId(), signeeId)) {
            signee = new BinderSignee();
            signee.setId(signeeId);
            signee.setObjectId(mObjectId);
        }
        return signee;
    }

    @Deprecated
    public boolean isAssignedToMe() {
        return super.getPropertyBoolValue("is_assigned_to_me");
    }

    public boolean isLocalSigned() {
        return this.localSigned;
    }

    public boolean isSigned() {
        return super.getPropertyBoolValue("is_signed");
    }

    public void setLocalSigned(boolean localSigned) {
        this.localSigned = localSigned;
    }
}
