/*
 * The participants grid of the meeting screen (ParticipantGridFragment): the participants list with
 * an invite cell last, which the fragment tells by identity (inviteItem) and answers by inviting.
 * Declared nowhere in the tree; written from that caller over SessionRosterAdapter; the invite cell
 * is the lists' shared placeholder roster and shows the Invite text.
 */
package com.belrazo.roster;

import android.content.Context;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.participant.BindingUtil;
import com.belrazo.participant.SessionRosterAdapter;

public class GridRosterAdapter extends SessionRosterAdapter {

    public static final SessionRoster inviteItem = BindingUtil.PLACEHOLDER_ROSTER;

    public GridRosterAdapter(Context context) {
        super(context);
        add(inviteItem);
    }

    /** The participants in order, the invite cell kept last. */
    @Override
    public void refreshRosters() {
        setNotifyOnChange(false);
        remove(inviteItem);
        super.refreshRosters();
        add(inviteItem);
    }

    @Override
    protected CharSequence rowText(SessionRoster roster) {
        return roster == inviteItem ? getContext().getString(R.string.Invite) : super.rowText(roster);
    }
}
