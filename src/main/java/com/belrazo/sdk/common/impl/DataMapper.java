/*
 * Maps the engine's entities to the SDK's public model: a meeting's members (MeetImpl.getMembers)
 * as Users. Declared nowhere in the tree; written from its caller, with UserImpl wrapping each
 * member as the SDK's other user lookups do.
 */
package com.belrazo.sdk.common.impl;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.sdk.common.model.User;

import java.util.ArrayList;
import java.util.List;

public class DataMapper {

    /** Every member of the binder as a User; empty when there is no binder. */
    public static List<User> getMembersFromUserBinder(UserBinder userBinder) {
        List<User> users = new ArrayList<>();
        if (userBinder == null || userBinder.getInnerBinder() == null) {
            return users;
        }
        List<BinderMember> members = userBinder.getInnerBinder().getMembers();
        if (members != null) {
            for (BinderMember member : members) {
                users.add(new UserImpl(member));
            }
        }
        return users;
    }
}
