/*
 * The meeting participants list (ParticipantFragment's subclasses supply it; the fragment adds and
 * removes rosters as the meeting reports them, with change notification off, then refreshes). Declared
 * nowhere in the tree; written from those callers: one row per roster with its name, the host first,
 * then the presenter, then by name; a roster is found by its ssrc.
 */
package com.belrazo.participant;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belrazo.binder.model.entity.SessionRoster;

import java.util.Comparator;

public class SessionRosterAdapter extends ArrayAdapter<SessionRoster> {

    private static final Comparator<SessionRoster> ORDER = new Comparator<SessionRoster>() {
        @Override
        public int compare(SessionRoster a, SessionRoster b) {
            if (a.isHost() != b.isHost()) {
                return a.isHost() ? -1 : 1;
            }
            if (a.isPresenter() != b.isPresenter()) {
                return a.isPresenter() ? -1 : 1;
            }
            return String.valueOf(a.getName()).compareToIgnoreCase(String.valueOf(b.getName()));
        }
    };

    public SessionRosterAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    /** Puts the rosters in the list's order (host, presenter, then by name). */
    public void refreshRosters() {
        sort(ORDER);
    }

    public SessionRoster getRosterBySsrc(long ssrc) {
        for (int i = 0; i < getCount(); i++) {
            SessionRoster roster = getItem(i);
            if (roster != null && roster.getSsrc() == ssrc) {
                return roster;
            }
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(rowText(getItem(position)));
        return view;
    }

    /** A row's text: the roster's name. */
    protected CharSequence rowText(SessionRoster roster) {
        return roster == null ? "" : roster.getName();
    }
}
