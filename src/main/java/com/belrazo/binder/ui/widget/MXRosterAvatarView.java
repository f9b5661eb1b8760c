/*
 * A meeting participant's avatar (the meeting room's roster rows): the avatar view, whose picture
 * is given with the participant's initials, shown while the picture is missing. Declared nowhere in
 * the tree; written from its caller, MeetRoomParticipantAdapter.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class MXRosterAvatarView extends MXAvatarImageView {

    public MXRosterAvatarView(Context context) {
        super(context);
    }

    public MXRosterAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatarPicture(String picUrl, String initials) {
        loadAvatar(picUrl, initials);
    }
}
