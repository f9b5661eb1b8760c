/*
 * Dialog that shows signees in a drag-sortable list and returns the new order on confirm. The
 * caller passes the list through setSignees and a ReorderListener through setListener before the
 * view is created. onViewCreated fills a SigneeAdapter from that list and installs a drop listener
 * on the DragSortListView. Each drop rewrites the signees list in place and reloads the adapter
 * from it. Confirm then hands that same list to the listener.
 */
package com.belrazo.binder.ui.pageview.sign;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mobeta.android.dslv.DragSortListView;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.feed.ContactListItem;
import com.belrazo.image.InitialsDrawable;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SigneeReorderFragment extends DialogFragment implements View.OnClickListener {

    private static final String TAG = "SigneeReorderFragment"; // $NON-NLS$

    private DragSortListView listView;

    private ArrayAdapter adapter;

    private ReorderListener listener;

    /**
     * Holds the reference given to setSignees, not a copy, so drops reorder the caller's list
     * directly, even if the dialog is then cancelled.
     */
    private List<BinderSignee> signees;

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Static accessors the drop listener uses to reach the adapter and list of the enclosing
     * fragment.
     */
    public static ArrayAdapter getAdapter(SigneeReorderFragment param) {
        return param.adapter;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_confirm) {
            // Confirm closes the dialog only when a listener is set; Cancel always just dismisses.
            if (listener != null) {
                listener.onReorderDone(signees);
                dismiss();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.layout_reorder_signee, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = view.findViewById(R.id.list_signee);
        listView.setDropListener(new DragSortListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                Log.i(TAG, "drop() called with: from = {}, to = {}", new Object[]{from, to}); // $NON-NLS$
                // Dropping a row where it started changes nothing, so the rebuild is skipped.
                if (from == to) return;
                // Snapshot of the old order, so signees itself can be cleared and refilled while
                // staying the same list object.
                ArrayList<BinderSignee> tempList = new ArrayList(signees);
                signees.clear();

                // Rebuild the list with the dragged signee moved to its new position
                for (int i=0; i<tempList.size(); i++) {
                    if (i == from) {
                        continue;
                    }

                    // Moving up puts the dragged item before the target. Example: [A,B,C,D] with
                    // from 3, to 1: i=0 adds A, i=1 adds D then B, i=2 adds C, and i=3 is skipped,
                    // giving [A,D,B,C].
                    if (i == to && from > to) {
                        signees.add(tempList.get(from));
                    }

                    signees.add(tempList.get(i));

                    // Moving down puts it after the target. Example: [A,B,C,D] with from 0, to 2:
                    // i=0 is skipped, i=1 adds B, i=2 adds C then A, and i=3 adds D, giving
                    // [B,C,A,D].
                    if (i == to && from < to) {
                        signees.add(tempList.get(from));
                    }
                }

                // The adapter keeps its own copy of the items, so it is cleared and refilled from
                // the reordered list before redrawing.
                getAdapter(SigneeReorderFragment.this).clear();
                getAdapter(SigneeReorderFragment.this).addAll(getSignees(SigneeReorderFragment.this));
                getAdapter(SigneeReorderFragment.this).notifyDataSetChanged();
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);

        adapter = new SigneeAdapter(getContext());
        // setSignees must already have been called here, because this is where the list is copied
        // into the adapter.
        adapter.addAll(signees);

        listView.setAdapter(adapter);
    }

    public static List<BinderSignee> getSignees(SigneeReorderFragment param) {
        return param.signees;
    }

    public void setSignees(List<BinderSignee> signees) {
        this.signees = signees;
    }

    public void setListener(ReorderListener listener) {
        this.listener = listener;
    }

    public interface ReorderListener {

        void onReorderDone(List<BinderSignee> signees);
    }

    public static class SigneeAdapter extends ArrayAdapter {

        public SigneeAdapter(Context context) {
            super(context, R.layout.layout_signee_reorder_item);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            BinderSignee binderSignee = (BinderSignee) getItem(position);

            if (convertView == null) {
                convertView = LayoutInflater.from(getContext())
                                            .inflate(R.layout.layout_signee_reorder_item, parent, false);
            }

            TextView textView = convertView.findViewById(R.id.tv_pos);
            // Position labels are 1-based, so the first signee shows 1.
            textView.setText(String.valueOf(position+1));

            ImageView imageView = convertView.findViewById(R.id.iv_icon);
            TextView textSignee = convertView.findViewById(R.id.tv_name);

            String path = binderSignee.getActor().getPicture2x();
            // Separate initials drawables serve as the placeholder while the avatar loads and as
            // the fallback if loading fails.
            InitialsDrawable loadingDrawable = new InitialsDrawable(ContactListItem
                                                .initialsOfUser(binderSignee.getActor()));
            InitialsDrawable failedDrawable = new InitialsDrawable(ContactListItem
                                               .initialsOfUser(binderSignee.getActor()));

            // Loads the actor's 2x picture with a border in mxCommon5, scaled to fit inside the
            // view.
            MXImageLoader.load(path,
                    loadingDrawable,
                    failedDrawable,
                    imageView, false,
                    new com.belrazo.image.ImageBorder(2, ApplicationDelegate
                            .getColor(R.color.mxCommon5)),
                    ImageView.ScaleType.CENTER_INSIDE);

            textSignee.setText(UserNameUtil.getActorFullName(binderSignee.getActor()));

            return convertView;
        }
    }
}
