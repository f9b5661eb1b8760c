/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.highlights.mention.MentionMeFragment) and what its callers call.
 */
package com.belrazo.binder.ui.highlights.mention;

import com.belrazo.binder.ui.base.MvpView;

public interface MentionMeView extends MvpView {
}
