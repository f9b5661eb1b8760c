/*
 * Lets the user choose which annotation tools are enabled. onCreate reads an optional tool mask
 * and builds and initializes the presenter. onViewCreated makes a fresh adapter and asks the
 * presenter to load; the presenter answers through setListItems, which filters the items by the
 * mask before adding them. Tapping a row flips that item's enabled flag in memory. Done hands only
 * the enabled items to the presenter to persist and then tears the UI down. onDestroyView detaches
 * the view from the presenter, and onDestroy cleans the presenter up and drops it.
 */
package com.belrazo.annotation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.binder.ui.pageview.annotation.tools.ToolsPresenter;
import com.belrazo.binder.ui.pageview.annotation.tools.ToolsView;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.mvp.MvpFragment2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 注释工具配置Fragment
 *
 * This Fragment use to config annotation tools
 */
public class ToolsFragment extends MvpFragment2 implements  ToolsView, View.OnClickListener, SimpleBarConfigurationFactory {

    private ToolsPresenter presenter;

    /**
     * Null until onViewCreated; items pushed before then are dropped by setListItems.
     */
    public ToolsAdapter adapter;
    // -1 shows every tool; otherwise bit (type + 1) enables a tool
    private int toolMask = -1;


    /**
     * 保存并退出
     * Save and Close
     */
    private void saveAndClose() {
        // Only enabled items are saved, e.g. rows Pen(on), Text(off), Arrow(on) yield a list with
        // types 0 and 3.
        List<ToolItem> list = new ArrayList<ToolItem>();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            ToolItem item = (ToolItem) adapter.getItem(i);
            if ((item != null) && item.isEnabled()) {
                list.add(item);
            }
        }
        // The presenter is null after onDestroy, in which case nothing is saved but the UI is
        // still destroyed.
        if (presenter != null) {
            presenter.save(list);
        }

        UIDevice.destroyAdaptiveUI(getActivity());
    }



    /**
     * 创建adapter
     * Create Adapter
     */
    public void createAdapter() {
        adapter = new ToolsAdapter(getActivity());
    }



    @Override
    public SimpleBarConfiguration getBarConfiguration(final boolean forLandspace) {
        return new SimpleBarConfiguration() {

            @Override
            public void configure(final ActionBarView actionBar) {
                actionBar.setTitle(R.string.Annotation_Tools);
                actionBar.hideLeftSwitcher();
                actionBar.showRightTextOnly(R.string.Done);
            }

        };
    }


    @Override
    public void onClick(View v) {
        // Only Done is handled here because the bar configuration hides the left button.
        if (v.getId() == R.id.btn_right_text)
            saveAndClose();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // getArguments() must be non-null; without the key the mask stays -1 and every tool is
        // shown.
        if (args.containsKey("extra_annotation_config")) {
            toolMask = args.getInt("extra_annotation_config", -1);
        }

        presenter = new ToolsPresenterImpl();
        // The presenter gets its storage here, before any view exists, so onViewCreate can load
        // immediately.
        presenter.initialize(getContext());
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_tools, container, false);
        return mRootView;
    }



    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.cleanup();
            presenter = null;
        }
        super.onDestroy();
    }



    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // Only the view reference is released here; the presenter object survives until
            // onDestroy.
            presenter.onViewDestroy();
        }
        super.onDestroyView();
    }


    @Override
    public void onListItemClick(final ListView l, final View v, final int position, final long id) {
        if (adapter != null) {
            ToolItem item = (ToolItem) adapter.getItem(position);
            if (item != null) {
                // The toggle changes only the in-memory item; it is persisted when Done is
                // pressed.
                item.setEnabled(!item.isEnabled());
                adapter.notifyDataSetChanged();
            }
        }
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new adapter on every view creation keeps a recreated view from showing duplicate rows;
        // it must exist before the presenter pushes items.
        createAdapter();

        final ListView listView = super.getListView();
        listView.setAdapter(adapter);

        if (presenter != null) {
            presenter.onViewCreate(this);
        }
    }



    @Override
    public void setListItems(List items) {
        if (adapter == null) {
                return;
        }

        // A null result (mask 0) means nothing is added.
        items = filterByConfig(items);

        if (items != null && !items.isEmpty()) {
            adapter.addAll(items);
        }
    }


    /**
     * 过滤工具列表，只显示需要显示的工具
     * Filter Tools, Only show tools need to show, use toolMask to filter
     */
    private List filterByConfig(List items) {
        // -1 or an empty list returns the input unchanged, mask 0 hides everything by returning
        // null, and any other mask removes items in place. With toolMask 6 (bits 1 and 2), Pen
        // (type 0, bit 2) and Text (type 1, bit 4) stay, while Rectangle (type 2, bit 8) is
        // removed.
        if (items == null || items.isEmpty() || toolMask == -1) {
            return items;
        }

        if (toolMask == 0) {
            return null;
        }

        int mask;
        toolFilter:
        for (Iterator iterator = items.iterator(); iterator.hasNext();) {
            ToolItem item = (ToolItem) iterator.next();

            for (int i = 1; i < 12; i++) {
                // The tool's bit is 1 shifted by type + 1, so type 0 tests bit 1 and type 10 tests
                // bit 11.
                mask = 1 << ((item.getType() + 1));
                if ((mask & toolMask) == 0) {
                    // Removing through the iterator avoids ConcurrentModificationException; the
                    // list passed in must support removal. The labeled continue moves straight to
                    // the next item.
                    iterator.remove();
                    continue toolFilter;
                }
            }
        }

        return items;
    }



    /**
     * 注释工具 列表 adapter类
     * Class ToolsAdapter
     */
    public static class ToolsAdapter extends EnhancedArrayAdapter {
        /**
         * Caches the row's icon, label and switch so bindView avoids repeated lookups; newView
         * stores it as the row tag.
         */
        public static class ToolViewHolder {
            public SwitchCompat toggle;
            public TextView label;
            public ImageView icon;


            public ToolViewHolder(View itemView) {
                icon = itemView.findViewById(R.id.icon);
                label = itemView.findViewById(R.id.text);
                toggle = itemView.findViewById(R.id.switch_app_state);
            }



            /**
             * Types 0 to 10 each map to a fixed icon and label, and the switch mirrors the enabled
             * flag.
             */
            public void bind(ToolItem item) {
                switch (item.getType()) {
                    case 0:
                        icon.setImageResource(R.drawable.annotation_pen);
                        label.setText(R.string.Pen);
                        break;
                    case 1:
                        icon.setImageResource(R.drawable.annotation_text);
                        label.setText(R.string.Text);
                        break;
                    case 2:
                        icon.setImageResource(R.drawable.annotation_rect);
                        label.setText(R.string.Rectangle);
                        break;
                    case 3:
                        icon.setImageResource(R.drawable.annotation_arrow);
                        label.setText(R.string.Arrow);
                        break;
                    case 4:
                        icon.setImageResource(R.drawable.annotation_eraser);
                        label.setText(R.string.Eraser);
                        break;
                    case 5:
                        icon.setImageResource(R.drawable.annotation_highlight);
                        label.setText(R.string.Highlight_Pen);
                        break;
                    case 6:
                        icon.setImageResource(R.drawable.annotation_text_speech_bubble);
                        label.setText(R.string.Speech_Bubbles);
                        break;
                    case 7:
                        icon.setImageResource(R.drawable.annotation_image);
                        label.setText(R.string.Image);
                        break;
                    case 8:
                        icon.setImageResource(R.drawable.annotation_oval);
                        label.setText(R.string.Oval);
                        break;
                    case 9:
                        icon.setImageResource(R.drawable.annotation_line);
                        label.setText(R.string.Line);
                        break;
                    case 10:
                        icon.setImageResource(R.drawable.annotation_selecttool);
                        label.setText(R.string.Select_Tool);
                        break;
                    default:
                        icon.setImageResource(0);
                        label.setText(0);
                        break;
                }
                toggle.setChecked(item.isEnabled());
            }
        }


        public ToolsAdapter(final Context context) {
            super(context);
        }


        @Override
        public void bindView(View view, Context context, int position) {
            // The tag is always a ToolViewHolder because newView sets one on every row it
            // inflates.
            final ToolViewHolder holder = (ToolViewHolder) view.getTag();

            ToolItem item = (ToolItem) super.getItem(position);

            holder.bind(item);
        }



        @Override
        public long getItemId(int position) {
            // The tool type is used as the row id, so each tool keeps the same id wherever it sits
            // in the list.
            return ((ToolItem) super.getItem(position)).getType();
        }



        @Override
        public View newView(Context context, int position, ViewGroup parent, int count) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_app, null);
            view.setTag(new ToolViewHolder(view));
            return view;
        }
    }
}
