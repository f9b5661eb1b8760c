/*
 * Binds a MediaStore image cursor to a grid of thumbnail cells with a selection tick, and pauses
 * thumbnail loading while the list scrolls. newView builds each cell's ViewHolder once, and
 * bindView reuses it to read the path column, ask MXImageLoader for a square thumbnail, and show
 * the tick and dimmed image for positions in selectedPositions. The adapter also acts as the
 * scroll listener: scrolling clears thumbnailsEnabled, and going idle sets it again and rebinds
 * the visible cells.
 */
package com.belrazo.gallery;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.CursorAdapter;
import android.widget.ImageView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.belrazo.media.UriScheme;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * A photo select adapter.
 */
public class PhotoSelectAdapter extends CursorAdapter implements OnScrollListener {

    /**
     * The inflater is static, so every constructor call replaces the inflater used by all
     * instances.
     */
    private static LayoutInflater inflater = null;

    private boolean thumbnailsEnabled = true;

    /**
     * Index of the file path column, looked up once, so the constructor's cursor must be non-null.
     */
    private final int dataColumn;

    /**
     * Maps a cursor position to a file path for each picked image. This class only reads it, to
     * draw ticks and to build getSelectedPaths.
     */
    public HashMap<Integer, String> selectedPositions;
    private final DisplayMetrics displayMetrics;
    private final int thumbSize;

    public PhotoSelectAdapter(Activity activity, Cursor cursor) {
        super(activity, cursor);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        selectedPositions = new HashMap<Integer, String>();
        displayMetrics = activity.getResources().getDisplayMetrics();
        // Converts 110 dp to pixels for a square thumbnail. At a density of 2.0 this gives 220 px.
        thumbSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110,
                activity.getResources().getDisplayMetrics());
    }

    @Override
    public String getItem(int i) {
        Cursor cursor = getCursor();
        // Moves the adapter's own cursor to position i before reading the path column.
        cursor.moveToPosition(i);
        return cursor.getString(dataColumn);
    }

    public boolean hasSelection() {
        return selectedPositions.size() > 0;
    }

    @Override
    public void bindView(View view,
                         Context context,
                         Cursor cursor) {
        final ViewHolder holder = (ViewHolder) view.getTag();
        // While the list scrolls the path is left empty, so no real image file is requested. The
        // idle rebind in onScrollStateChanged supplies the real path later.
        final String path = thumbnailsEnabled ? cursor.getString(dataColumn) : "";
        holder.thumbnailView.setTag(path);
        // The tags hold the bound path and cursor position, so code holding a cell can tell which
        // row it shows.
        holder.tickView.setTag(cursor.getPosition());

        // load thumb
        final String uriString = UriScheme.FILE.addSchemePrefix(path);
        MXImageLoader.load(uriString,
                0,
                R.drawable.placeholder,
                thumbSize,
                thumbSize,
                holder.thumbnailView);

        // Selection is keyed by cursor position, so it is redrawn correctly when a recycled cell
        // is rebound to another row.
        if (selectedPositions.containsKey(cursor.getPosition())) {
            holder.thumbnailView.setAlpha(0.5f);
            holder.tickView.setVisibility(View.VISIBLE);
        } else {
            holder.thumbnailView.setAlpha(1.0f);
            holder.tickView.setVisibility(View.GONE);
        }
    }

    @Override
    public View newView(Context context,
                        Cursor cursor,
                        ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.adapter_select_photos,
                null);
        ViewHolder holder = new ViewHolder();
        holder.thumbnailView = (ImageView) itemView.findViewById(R.id.imageViewThumb);
        holder.tickView = (ImageView) itemView.findViewById(R.id.imageViewTick);
        holder.tickView.setImageDrawable(OrgBranding.getInstance().getSelectedDrawable());
        itemView.setTag(holder);

        ImageRecycler.addAdapterView(this, itemView);

        return itemView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        final int state = scrollState;
        switch (state) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                thumbnailsEnabled = true;
                // Rebinding every visible cell, now that thumbnailsEnabled is true, loads the
                // thumbnails that were skipped during the scroll.
                notifyDataSetChanged();
                break;

            case OnScrollListener.SCROLL_STATE_FLING:
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                thumbnailsEnabled = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // nothing to do yet
    }

    public ArrayList<String> getSelectedPaths() {
        // The order follows HashMap iteration, not cursor or selection order. An empty selection
        // gives an empty list.
        ArrayList<String> selectedPaths = new ArrayList<String>();
        Collection<String> collection = selectedPositions.values();
        for (String key : collection) {
            selectedPaths.add(key);
        }
        return selectedPaths;
    }

    public static class ViewHolder {
        public ImageView thumbnailView;
        public ImageView tickView;
    }
}
