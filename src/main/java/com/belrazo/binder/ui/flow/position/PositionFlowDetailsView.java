/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.positioncomment.PositionCommentDetailsFragment) and what PositionCommentDetailsPresenter calls.
 */
package com.belrazo.binder.ui.flow.position;

import com.belrazo.binder.ui.flow.FlowDetailsView;

public interface PositionFlowDetailsView extends FlowDetailsView {
}
