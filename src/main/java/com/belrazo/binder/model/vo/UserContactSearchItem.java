/*
 * Search-result form of a contact that keeps the matched user's ids and three flags telling
 * whether its main, extension or work phone number matched the search.
 */
package com.belrazo.binder.model.vo;

import com.belrazo.binder.model.entity.UserObject;

/**
 * To distinguish which phone numbers of the contact are matched with search keywords
 */
public class UserContactSearchItem extends UserObject {

    private boolean phoneNumMatched;
    private boolean extPhoneNumMatched;
    private boolean workPhoneNumMatched;

    /**
     * Copies only the id and object id from the source object; the three match flags start false
     * until their setters run.
     */
    public UserContactSearchItem(UserObject userObject) {
        super.setId(userObject.getId());
        super.setObjectId(userObject.getObjectId());
    }

    public boolean isExtPhoneNumMatched() {
        return extPhoneNumMatched;
    }

    public boolean isPhoneNumMatched() {
        return phoneNumMatched;
    }

    public boolean isWorkPhoneNumMatched() {
        return workPhoneNumMatched;
    }

    public void setIsPhoneNumMatched(boolean phoneNumMatched) {
        this.phoneNumMatched = phoneNumMatched;
    }

    public void setIsExtPhoneNumMatched(boolean extPhoneNumMatched) {
        this.extPhoneNumMatched = extPhoneNumMatched;
    }

    public void setIsWorkPhoneNumMatched(boolean workPhoneNumMatched) {
        this.workPhoneNumMatched = workPhoneNumMatched;
    }

}
