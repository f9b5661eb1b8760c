/*
 * The meetings calendar's "upcoming" page (CalendarFragment): the meets the calendar hands its pages
 * (a fetch, action 3, and then the repo's created 0, updated 1 and deleted 2 changes, matched by
 * id), those not yet ended listed by scheduled start with their topic and start time; a meet the
 * user has not accepted shows Accept and Decline, which go to the calendar as its
 * MeetActionListener. Declared nowhere in the tree; written from its caller.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrazo.sdk.meet.model.Meet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

public class CalendarUpcomingFragment extends Fragment implements CalendarFragment.MeetsListener {

    public MeetActionListener actionListener;
    public final List<Meet> meets = new ArrayList<>();
    public final MeetsAdapter adapter = new MeetsAdapter();

    public static CalendarUpcomingFragment newInstance(Bundle args) {
        CalendarUpcomingFragment fragment = new CalendarUpcomingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setActionListener(MeetActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onMeetsUpdated(List<Meet> changed, int action) {
        if (changed == null) {
            return;
        }
        for (Meet meet : changed) {
            for (Iterator<Meet> it = meets.iterator(); it.hasNext(); ) {
                if (it.next().getID().equals(meet.getID())) {
                    it.remove();
                }
            }
            if (action != 2 && isShown(meet)) {
                meets.add(meet);
            }
        }
        Collections.sort(meets, new Comparator<Meet>() {
            @Override
            public int compare(Meet left, Meet right) {
                return Long.compare(left.getScheduleStartTime(), right.getScheduleStartTime());
            }
        });
        adapter.notifyDataSetChanged();
    }

    /** A meet this page lists: one whose scheduled end has not passed. */
    public boolean isShown(Meet meet) {
        return meet.getScheduleEndTime() == 0 || meet.getScheduleEndTime() > System.currentTimeMillis();
    }

    /** The row's time text: the scheduled start's time of day. */
    public CharSequence getTimeText(Meet meet) {
        return DateFormat.getTimeFormat(getContext()).format(meet.getScheduleStartTime());
    }

    public class MeetsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return meets.size();
        }

        @Override
        public Meet getItem(int position) {
            return meets.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Meet meet = getItem(position);
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            TextView topic = new TextView(parent.getContext());
            topic.setText(meet.getTopic());
            row.addView(topic);
            TextView time = new TextView(parent.getContext());
            time.setText(getTimeText(meet));
            row.addView(time);
            if (!meet.isAccepted() && actionListener != null) {
                LinearLayout buttons = new LinearLayout(parent.getContext());
                Button accept = new Button(parent.getContext());
                accept.setText(R.string.Accept);
                accept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.acceptMeet(meet.getID(), "accepted");
                    }
                });
                buttons.addView(accept);
                Button decline = new Button(parent.getContext());
                decline.setText(R.string.Decline);
                decline.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.declineMeet(meet.getID(), "declined");
                    }
                });
                buttons.addView(decline);
                row.addView(buttons);
            }
            return row;
        }
    }
}
