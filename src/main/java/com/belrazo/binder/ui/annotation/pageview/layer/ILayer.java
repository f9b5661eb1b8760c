/*
 * A layer of the annotation page view: it is told of taps, scaling, scrolling, rotation and the
 * page's size, and returns whether it took a gesture; it draws through the draw callback, selects
 * through the select callback and reaches the page through its page control; a layer that follows
 * the page's display matrix is a MatrixListener. Declared nowhere in the tree; written from its
 * implementation (MovableLayer).
 */
package com.belrazo.binder.ui.annotation.pageview.layer;

import android.graphics.Matrix;

import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.DrawCallback;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.SelectCallback;

public interface ILayer {

    boolean doubleTap(float x, float y);

    boolean onSingleTapConfirmed(float x, float y);

    void onScaleBegin();

    boolean scaleTo(float scale, float x, float y, float duration);

    void onScaleEnd();

    boolean scrollBy(float dx, float dy);

    boolean rotate(int rotation);

    void setPageSize(float width, float height);

    void setDrawCallback(DrawCallback drawCallback);

    void setPageControl(IPageControl pageControl);

    void setSelectCallback(SelectCallback selectCallback);

    interface MatrixListener {
        void onDisplayMatrixChanged(Matrix displayMatrix);
    }
}
