/*
 * Abstract RecyclerView adapter base that combines the tracking-list view holder's dismiss, reply,
 * bookmark, due-date, checklist and binder listener interfaces.
 */
package com.belrazo.trackinglist;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.ui.trackinglist.ViewHolder;

public abstract class TrackingListAdapter extends RecyclerView.Adapter
        implements ViewHolder.OnDismissListener, ViewHolder.OnReplyListener, ViewHolder.OnBookmarkListener,
        ViewHolder.OnDueDateListener, ViewHolder.OnChecklistListener, ViewHolder.OnBinderListener {
}
