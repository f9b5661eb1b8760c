/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.mention.MentionMeListPresenter) and what MentionMeFragment calls.
 */
package com.belrazo.binder.ui.highlights.mention;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface MentionMePresenter extends MvpPresenter<MentionMeView, Void> {
    void cleanupBinderInteractor();

    void preOpenBinder(BinderFeed feed);

    void preOpenFlow(BinderFeed feed);

    void reload();

    void removeMention(BinderFeed feed);
}
