/*
 * Lets the user switch individual import entries on or off and stores the result. The fragment
 * reads a serialized entry list from its arguments, builds a RepositoriesPresenterImpl around the
 * parsed list, and once its list view exists it attaches itself so the presenter can push the
 * items into an AppListAdapter. Tapping a row flips that entry's enabled flag in memory only. The
 * Done button collects every entry from the adapter and passes them to the presenter's save.
 * serializeEntries and parseEntries define the type=enabled;type=enabled string that the arguments
 * carry.
 */
package com.belrazo.binder.ui.importer;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.feed.ChatItemKey;
import com.belrazo.mvp.MvpFragment2;

import java.util.ArrayList;
import java.util.List;

public class RepositoriesFragment extends MvpFragment2 implements RepositoriesView,
        View.OnClickListener, SimpleBarConfigurationFactory {

    /**
     * Created in onCreate and set to null in onDestroy; every use checks for null, so calls made
     * after destruction are ignored.
     */
    private RepositoriesPresenter presenter;

    /**
     * Created in onViewCreated. setListItems and onListItemClick rely on it, so the presenter must
     * be attached only after it exists.
     */
    private AppListAdapter listAdapter;

    public RepositoriesFragment() {
    }

    /**
     * Writes each entry as itemType=enabled, joined by semicolons with no trailing separator. For
     * entries (3, true) and (5, false) the result is 3=true;5=false, and an empty list gives an
     * empty string. Visibility is not written, because parseEntries works it out again from the
     * type.
     */
    public static String serializeEntries(List<ChatItemKey> entries) {
        int size = entries.size();

        // The capacity is only a first guess of eight characters per entry; the builder grows as
        // needed.
        StringBuilder text = new StringBuilder(size * 8);
        int i = 0;
        for (ChatItemKey entry : entries) {
            text.append(String.valueOf(entry.getItemType()));
            text.append("=");
            text.append(String.valueOf(entry.isEnabled()));
            // The pre-incremented counter equals size only after the last entry, so a separator
            // goes between entries and never after the final one.
            if (++i != size) {
                text.append(";");
            }
        }

        return text.toString();
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean titleChanged) {
        return new SimpleBarConfiguration() {

            @Override
            public void configure(ActionBarView bar) {
                bar.setTitle(R.string.Repositories);

                bar.hideLeftSwitcher();

                bar.showRightTextOnly(R.string.Done);

            }

        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Gathers every non-null item in the adapter, including those whose visible flag is
            // false, and saves them in one call. Toggles made by row taps stay in memory until
            // this point.
            case R.id.btn_right_text: {
                final ArrayList<ChatItemKey> entries = new ArrayList<>();
                int count = listAdapter.getCount();
                for (int i = 0; i < count; i++) {
                    ChatItemKey entry = (ChatItemKey) listAdapter.getItem(i);
                    if (entry != null) {
                        entries.add(entry);
                    }
                }
                if (presenter != null) {
                    presenter.save(entries);
                }

                // Runs after save, so the states are already written when
                // UIDevice.destroyAdaptiveUI receives the activity.
                UIDevice.destroyAdaptiveUI(getActivity());

            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects arguments that carry an available-entries string in the serializeEntries format.
        // A missing or empty value gives an empty list without any parsing.
        Bundle data = super.getArguments();
        String extraEntries = data.getString("available-entries");
        List<ChatItemKey> availableEntries = TextUtils.isEmpty(extraEntries)
                ? new ArrayList<ChatItemKey>(0)
                : parseEntries(extraEntries);

        // The presenter gets ApplicationDelegate's context, which its save method later uses to
        // open shared preferences.
        presenter = new RepositoriesPresenterImpl(ApplicationDelegate.getContext(),
                availableEntries);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_repositories, container, false);
        // The root view is also stored in mRootView, a field inherited from MvpFragment2.
        return mRootView = root;
    }

    @Override
    public void onDestroy() {
        // Setting the presenter to null after cleanup makes the null checks in the other callbacks
        // skip it from here on.
        if (presenter != null) {
            presenter.cleanup();
            presenter = null;
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Detaches the view so the presenter stops referring to it once the view hierarchy is
        // gone. The presenter itself lives until onDestroy.
        if (presenter != null)
            presenter.onViewDestroy();

        super.onDestroyView();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        if (listAdapter != null) {
            ChatItemKey entry = (ChatItemKey) listAdapter.getItem(position);
            if (entry != null) {
                // Flips the tapped entry's enabled flag in place and redraws the list so its
                // switch follows. Nothing is saved until Done is pressed.
                entry.setEnabled(!entry.isEnabled());
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must be set before presenter.onViewCreate, because that call at once hands
        // the items to setListItems, which adds them to this adapter.
        listAdapter = new AppListAdapter(getActivity());
        getListView().setAdapter(listAdapter);

        if (presenter != null)
            presenter.onViewCreate(RepositoriesFragment.this);
    }

    @Override
    public void setListItems(List<ChatItemKey> items) {
        // Null or empty input leaves the adapter as it is. Items are appended to what the adapter
        // already holds, not put in place of it.
        if (items != null && !items.isEmpty())
            listAdapter.addAll(items);
    }

    /**
     * Reverses serializeEntries. Pieces that do not split into exactly two parts are skipped, so
     * 3=true;junk;5=false gives two entries. A non-numeric type makes Integer.valueOf throw
     * NumberFormatException. Any enabled text other than true, in any letter case, reads as false.
     */
    private static List<ChatItemKey> parseEntries(String serializedEntries) {
        String[] entries = serializedEntries.split(";");
        int size = entries.length;
        List<ChatItemKey> result = new ArrayList<>(size);
        for (String entry : entries) {
            String pairs[] = entry.split("=");
            if (pairs.length == 2) {
                int itemType = Integer.valueOf(pairs[0]);
                boolean enabled = Boolean.valueOf(pairs[1]);
                ChatItemKey key = new ChatItemKey(itemType, enabled);
                // Entries for which FileImportUtils.isCloudEntry is true are marked not visible,
                // and the adapter then gives them the second view type.
                if (FileImportUtils.isCloudEntry(itemType)) {
                    key.setVisible(false);
                }
                result.add(key);
            }
        }
        return result;
    }

    /**
     * Uses two row layouts, picked for each item by its visible flag, and uses the entry types as
     * item ids.
     */
    public static class AppListAdapter extends EnhancedArrayAdapter {

        public AppListAdapter(Context context) {
            super(context);
        }

        @Override
        public void bindView(final View view, final Context context, final int position) {

            // The holder is attached in newView, so recycled rows are bound again without looking
            // up their child views a second time.
            AppViewHolder holder = (AppViewHolder) view.getTag();
            ChatItemKey entry = (ChatItemKey) getItem(position);
            holder.bind(entry);
        }

        @Override
        public long getItemId(int position) {
            ChatItemKey entry = (ChatItemKey) getItem(position);
            // The entry type serves as the row id, so ids are unique only while no type appears
            // twice in the list.
            return entry.getItemType();
        }

        @Override
        public int getItemViewType(int position) {
            ChatItemKey entry = (ChatItemKey) getItem(position);
            // Visible entries are type 0 and all others type 1. Both values must stay below
            // getViewTypeCount.
            return entry.isVisible() ? 0 : 1;
        }

        @Override
        public View newView(final Context context, final int position, final ViewGroup parent,
                            final int type) {
            View root;
            // Inflates row_app for type 0 and row_app_no_colorfilter for type 1. Because the
            // parent is null, the layout root's own layout parameters are not applied.
            if (getItemViewType(position) == 0) {
                root = LayoutInflater.from(context).inflate(R.layout.row_app, null);
            } else {
                root = LayoutInflater.from(context)
                        .inflate(R.layout.row_app_no_colorfilter, null);
            }
            root.setTag(new AppViewHolder(root));

            return root;
        }

        @Override
        public int getViewTypeCount() {
            // Must match the number of distinct values that getItemViewType returns, which are 0
            // and 1.
            return 2;
        }

        public static class AppViewHolder {
            public final ImageView icon;
            public final TextView text;
            public final SwitchCompat switchView;

            public AppViewHolder(View v) {
                icon = (ImageView) v.findViewById(R.id.icon);
                text = (TextView) v.findViewById(R.id.text);
                switchView = (SwitchCompat) v.findViewById(R.id.switch_app_state);
            }

            /**
             * Looks up the icon and label resources by entry type through
             * FileImportUtils.EntryResources. The switch only shows the enabled flag; toggling
             * happens in the fragment's list item click.
             */
            public void bind(ChatItemKey entry) {
                int type = entry.getItemType();
                icon.setImageResource(FileImportUtils.EntryResources.getIconRes(type));
                text.setText(ApplicationDelegate.getString(FileImportUtils.EntryResources
                        .getLabelRes(type)));
                switchView.setChecked(entry.isEnabled());
            }
        }
    }
}
