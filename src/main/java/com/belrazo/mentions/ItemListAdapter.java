/*
 * Lists SearchTabItem entries, each shown as its icon resource and title in a layout_search_tag
 * row. newView inflates the row and stores a ViewHolder in its tag. bindView reads that tag back,
 * so it works only on views made by newView.
 */
package com.belrazo.mentions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.feed.SearchTabItem;

/**
 * Item list adapter.
 */
public class ItemListAdapter extends EnhancedArrayAdapter {
    public ItemListAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view, Context context, int position) {
        SearchTabItem item = (SearchTabItem) super.getItem(position);
        ItemListAdapter.ViewHolder viewHolder = (ItemListAdapter.ViewHolder) view.getTag();
        viewHolder.icon.setImageResource(item.getIconResId());
        viewHolder.title.setText(item.getTitle());
    }

    @Override
    public long getItemId(int position) {
        SearchTabItem item = (SearchTabItem) super.getItem(position);
        // Row ids come from each item's own id, not from its position.
        return (long) item.getId();
    }

    @Override
    public View newView(Context context, int position, ViewGroup parent, int type) {
        // Inflated without a parent, so the row's root layout params from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_search_tag, null);
        ItemListAdapter.ViewHolder viewHolder = new ItemListAdapter.ViewHolder();
        viewHolder.icon = (ImageView) view.findViewById(R.id.avatar);
        viewHolder.title = (TextView) view.findViewById(R.id.tv_title);
        viewHolder.subtitle = (TextView) view.findViewById(R.id.tv_subtitle);
        view.setTag(viewHolder);
        return view;
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView subtitle;

        private ViewHolder() {
        }
    }
}
