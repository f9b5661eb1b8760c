/*
 * Drops the bots from a binder's member list (the chat's call button, its meeting scheduler and
 * the signer chooser count and list people only). Declared nowhere in the tree; written from its
 * callers, with BinderMember.isBot as the test (the one getMembers(true) applies).
 */
package com.belrazo.binder.model.util;

import com.belrazo.binder.model.entity.BinderMember;

import java.util.ArrayList;
import java.util.List;

public class FilterBotUtil {

    /** A new list of the members that are not bots; null for a null list. */
    public static List<BinderMember> filterBotMembers(List<BinderMember> members) {
        if (members == null) {
            return null;
        }
        List<BinderMember> result = new ArrayList<>();
        for (BinderMember member : members) {
            if (member != null && !member.isBot()) {
                result.add(member);
            }
        }
        return result;
    }
}
