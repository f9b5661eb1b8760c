/*
 * The page container of an image (and whiteboard) page: the page's background drawn in an
 * annotation view filling the container, a progress indicator over it, and the pin of a new
 * position comment (put by a long press while position comments are on), whose drags are reported
 * to the position-comment listener. Declared nowhere
 * in the tree; written from its callers (DefaultPageContainerFactory, PagerFragmentImpl) and its
 * subclass PdfPageContainer, which renders PDF pages into mAnnotationView. Its views are added in
 * code, so no layout is inflated.
 */
package com.belrazo.binder.ui.page.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.belrazo.binder.ui.annotation.pageview.layer.PositionCommentLayer;
import com.belrazo.binder.ui.page.PageContainer;

public class ImagePageContainer extends PageContainer {

    public AnnotationView mAnnotationView;
    private ProgressBar progressBar;
    private View newPositionCommentPin;
    private PositionCommentLayer.PositionCommentDragListener positionCommentDragListener;
    private boolean positionCommentEnabled;

    public ImagePageContainer(Context context) {
        super(context);
        initViews();
    }

    public ImagePageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ImagePageContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        mAnnotationView = new AnnotationView(getContext());
        addView(mAnnotationView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(getContext());
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }

    /** Whether the page's own background image is shown (a subclass that renders it answers false). */
    public boolean isShowBackground() {
        return true;
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    public void showError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void setProgress(int completed, int total) {
        progressBar.setMax(total);
        progressBar.setProgress(completed);
    }

    public void setPositionCommentDragListener(PositionCommentLayer.PositionCommentDragListener listener) {
        positionCommentDragListener = listener;
    }

    @Override
    public void setPositionCommentEnable(boolean enable) {
        positionCommentEnabled = enable;
    }

    /** A long press, while position comments are on, puts a new comment's pin there and asks the page control for the comment. */
    @Override
    public void onLongPressed(MotionEvent e) {
        if (positionCommentEnabled) {
            showNewPositionComment(e.getX(), e.getY());
            if (mPageControl != null) {
                mPageControl.addPositionComment(e.getX(), e.getY());
            }
        }
    }

    /** Shows the pin of a new position comment at x, y; dragging it reports where it is. */
    private void showNewPositionComment(float x, float y) {
        hiddenNewPositionCommets();
        ImageView pin = new ImageView(getContext());
        pin.setImageResource(android.R.drawable.ic_menu_mylocation);
        pin.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
                    float px = v.getX() + event.getX() - v.getWidth() / 2f;
                    float py = v.getY() + event.getY() - v.getHeight() / 2f;
                    v.setX(px);
                    v.setY(py);
                    if (positionCommentDragListener != null) {
                        positionCommentDragListener.onDragChanged(px + v.getWidth() / 2f, py + v.getHeight() / 2f);
                    }
                }
                return true;
            }
        });
        addView(pin, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        pin.setX(x);
        pin.setY(y);
        newPositionCommentPin = pin;
    }

    /** Removes the pin of a new position comment not sent. */
    public void hiddenNewPositionCommets() {
        if (newPositionCommentPin != null) {
            removeView(newPositionCommentPin);
            newPositionCommentPin = null;
        }
    }

    /** The page's drawing surface: its background bitmap, fitted to the view. */
    public class AnnotationView extends ImageView {

        public AnnotationView(Context context) {
            super(context);
            setScaleType(ScaleType.FIT_CENTER);
        }

        public void showBackground(Bitmap bitmap) {
            setImageBitmap(bitmap);
        }

        public void showBackground(Bitmap bitmap, int pageIndex, boolean animate) {
            setImageBitmap(bitmap);
            if (animate) {
                setAlpha(0f);
                animate().alpha(1f).start();
            }
        }

        /** The size to render a PDF page at for the current zoom: the view's size times the container's scale. */
        public int[] getBitmapSizeForPDFRender() {
            return new int[]{(int) (getWidth() * mScale), (int) (getHeight() * mScale)};
        }
    }
}
