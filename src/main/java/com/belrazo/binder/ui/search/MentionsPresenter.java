/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.mentions.MentionsPresenterImpl) and what MentionsFragment calls.
 */
package com.belrazo.binder.ui.search;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface MentionsPresenter extends MvpPresenter<MentionsView, EntityBase> {
}
