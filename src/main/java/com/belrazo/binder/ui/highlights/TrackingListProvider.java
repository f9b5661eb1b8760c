/*
 * What the highlights lists (mentions, to-dos) ask for a row's conversation: the user binder of a
 * binder id, whose title the row shows. Declared nowhere in the tree; written from its callers
 * (MentionMeViewHolder, FlowTodosViewHolder) and its implementation's name.
 */
package com.belrazo.binder.ui.highlights;

import com.belrazo.binder.model.entity.UserBinder;

public interface TrackingListProvider {

    UserBinder fetchUserBinder(String binderId);

    /** Drops what the provider keeps of earlier lookups (TodosAdapter calls it when its rows are cleared). */
    void invalidateCache();
}
