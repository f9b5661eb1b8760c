/*
 * The tracking list's row: the listener interfaces its dismiss, reply, bookmark, due-date,
 * checklist and binder actions report to, which TrackingListAdapter implements. Declared nowhere
 * in the tree; no file calls a member of them (nothing uses the adapter), so only the types are
 * written.
 */
package com.belrazo.binder.ui.trackinglist;

public class ViewHolder {

    public interface OnDismissListener {
    }

    public interface OnReplyListener {
    }

    public interface OnBookmarkListener {
    }

    public interface OnDueDateListener {
    }

    public interface OnChecklistListener {
    }

    public interface OnBinderListener {
    }
}
