/*
 * Mentions in a message: who of the chat's members (and bots) the message names with "@name", and
 * filling a MentionAdapter with them.
 */
package com.belrazo.binder.ui.util;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.mention.MentionAdapter;

import java.util.ArrayList;
import java.util.List;

public final class MentionedPeopleUtil {

    private MentionedPeopleUtil() {
    }

    /** The ids (a user's user id, a bot's id) of the members whose "@name" the text holds. */
    public static List<String> getMentionedUserIds(String text, List<? extends EntityBase> members) {
        List<String> ids = new ArrayList<>();
        if (text == null || members == null) {
            return ids;
        }
        for (EntityBase member : members) {
            String name = MentionAdapter.nameOf(member);
            if (name != null && !name.isEmpty() && text.contains("@" + name)) {
                String id = member instanceof UserObject ? ((UserObject) member).getUserId() : member.getId();
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    /** Puts the chat's members, all but the user, into the adapter. */
    public static void addBinderMembers(MentionAdapter adapter, List<BinderMember> members) {
        if (adapter == null || members == null) {
            return;
        }
        for (BinderMember member : members) {
            if (member != null && !member.isMyself()) {
                adapter.addUser(member);
            }
        }
    }

    public static void addBots(MentionAdapter adapter, List<? extends EntityBase> bots) {
        if (adapter == null || bots == null) {
            return;
        }
        for (EntityBase bot : bots) {
            adapter.addUser(bot);
        }
    }
}
