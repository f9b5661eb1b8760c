/*
 * Plain mutable holder for a binder's topic, cover image path, category id and invitees, with a
 * toString that also prints the nested InviteesVO.
 */
package com.belrazo.binder.model.vo;

public class UserBinderVO {
    public String mTopic;
    public String mCoverImagePath;
    public String mCategoryId;
    public InviteesVO mInviteesVO;

    @Override
    public String toString() {
        return "UserBinderVO{" +
                "mTopic='" + mTopic + '\'' +
                ", mCoverImagePath='" + mCoverImagePath + '\'' +
                ", mCategoryId='" + mCategoryId + '\'' +
                ", mInviteesVO=" + mInviteesVO +
                '}';
    }
}
