/*
 * The page's position-comment layer; declared nowhere in the tree. Only its drag contract is
 * used: the page screen (PagerFragmentImpl) listens through it for where a new comment's pin is
 * dragged, and the image page (ImagePageContainer) reports it.
 */
package com.belrazo.binder.ui.annotation.pageview.layer;

public class PositionCommentLayer {

    public interface PositionCommentDragListener {
        void onDragChanged(float x, float y);
    }
}
