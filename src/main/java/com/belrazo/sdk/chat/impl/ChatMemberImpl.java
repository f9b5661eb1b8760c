/*
 * The ChatMember over the engine's BinderMember that ChatDetailImpl.getMembers hands out. The
 * access type is read as ChatDetailImpl reads a user's: owner before editor before viewer, NONE
 * when the member is none of them.
 */
package com.belrazo.sdk.chat.impl;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.common.impl.UserImpl;

public class ChatMemberImpl extends UserImpl implements ChatMember {
    private final BinderMember member;

    public ChatMemberImpl(BinderMember member) {
        super(member);
        this.member = member;
    }

    @Override
    public Chat.MemberAccessType getAccessType() {
        if (member.isOwner()) {
            return Chat.MemberAccessType.OWNER;
        } else if (member.isEditor()) {
            return Chat.MemberAccessType.EDITOR;
        } else if (member.isViewer()) {
            return Chat.MemberAccessType.VIEWER;
        }
        return Chat.MemberAccessType.NONE;
    }
}
