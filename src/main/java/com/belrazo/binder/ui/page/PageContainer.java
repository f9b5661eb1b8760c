/*
 * Base page view that turns touches into page gestures and draws a laser-pointer marker. Touches
 * reach onTouchEvent. In laser-pointer mode each down or move places the marker and reports page
 * coordinates to the IPageControl. Otherwise the scale, rotation and general gesture detectors see
 * the event, and confirmed single taps are posted on the core event bus. Server pointer positions
 * arrive through showLaserPointFromServer, and mapPoint converts between view and page coordinates
 * in both directions. Most editing and lifecycle hooks are empty for subclasses to override, and
 * the sign steps only set a stage on AnnotationDataMgr.
 */
package com.belrazo.binder.ui.page;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.model.TextTagData;
import com.belrazo.binder.ui.annotation.pageview.common.RotationGestureDetector;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.eventbus.CoreBusProvider;
import com.belrazo.binder.ui.eventbus.CoreEvent;
import com.belrazo.core.R;
import com.belrazo.util.Log;

public abstract class PageContainer extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener, RotationGestureDetector.OnRotationGestureListener {
    
    /**
     * Page being shown; while it is null, laser-pointer moves and clears are not reported.
     */
    public BinderPage mPage;
    public IPageControl mPageControl;

    public boolean mScaleGestureEnabled = true;
    public boolean mRotateGestureEnabled = true;
    private ScaleGestureDetector scaleDetector;
    private RotationGestureDetector rotationDetector;

    public GestureDetector mGestureDetector;
    /**
     * Running product of every scale factor seen; this class never resets it.
     */
    public float mScale = 1;
    public ShapeDrawStyle mShapeDrawStyle;
    /**
     * Position of the last confirmed single tap in view pixels, truncated to int.
     */
    public int mLastSingleTapX;
    public int mLastSingleTapY;

    public PageContainer(Context context) {
        super(context);
        init();
    }

    public PageContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from every constructor, so getLayoutRes is called before subclass fields are
     * initialized and should return a constant; 0 skips inflation.
     */
    private void init() {
        // onLongPress checks long-clickable before calling onLongPressed.
        super.setLongClickable(true);
        if (getLayoutRes() != 0)
            LayoutInflater.from(getContext()).inflate(getLayoutRes(), this, true);
        scaleDetector = new ScaleGestureDetector(getContext(), this);
        rotationDetector = new RotationGestureDetector(this);
        mGestureDetector = new GestureDetector(getContext(), new GestureListener());
    }

    /**
     * Forwards a confirmed single tap to the container, which records its
     * position and posts it on the core event bus.
     */
    public static void forwardSingleTap(PageContainer container, MotionEvent e) {
        container.postTapEvent(e);
    }

    /**
     * Records the tap position, then posts event code 501 with this container as the source and
     * the raw MotionEvent.
     */
    private void postTapEvent(MotionEvent e) {
        mLastSingleTapX = (int) e.getX();
        mLastSingleTapY = (int) e.getY();
        CoreEvent coreEvent = CoreEvent.obtain(this, 501, e);
        CoreBusProvider.getInstance().post(coreEvent);
    }

    /**
     * <pre>
     *     it will clear the Laser Point
     *     if you want to remove the Laser Point UI from your view.
     * </pre>
     *
     */
    public void clearLaserPointFromServer() {
        hideLaserPoint();
    }



    public boolean isScaled() {
        return false;
    }

    public ShapeDrawStyle getAnnotationTool() {
        return mShapeDrawStyle;
    }

    public void setAnnotationTool(ShapeDrawStyle shapeDrawStyle) {
        mShapeDrawStyle = shapeDrawStyle;
        // Any other tool hides the marker, while the laser pointer shows it at once at half the
        // width and height.
        if (mShapeDrawStyle != ShapeDrawStyle.LaserPointer) {
            hideLaserPoint();
        } else {
            showLaserPoint(getWidth()/2, getHeight()/2);
        }
    }

    /**
     * <pre>
     *     it will start to do the Laser Point action
     *     if you want to make the Laser Point UI moving on your view.
     * </pre>
     */
    public void showLaserPointFromServer(float x, float y) {
        // Copied into an array because mapPoint rewrites the point in place.
        final float[] point = { x, y };
        // With reverse true, page coordinates are mapped to view coordinates before the marker is
        // placed.
        mapPoint(point, true);
        showLaserPoint(point[0], point[1]);
    }

    /**
     * Marker view, created on the first show and kept afterwards; hiding only sets it GONE.
     */
    private ImageView laserPointerView;
    private FrameLayout.LayoutParams laserPointerParams;
    private float laserPointerHalfWidth;
    private float laserPointerHalfHeight;

    private void showLaserPoint(float x, float y) {
        float density = getResources().getDisplayMetrics().density;
        // The marker is 15dp square, and half its size is the centering offset. At density 2 that
        // is 30 pixels, so a point at x = 100 gives a left margin of 85.
        int realRadius = (int) (15.0F * density);

        int pointViewRadius = realRadius;

        if (laserPointerView == null) {
            laserPointerView = new ImageView(getContext());
            laserPointerView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            laserPointerView.setImageResource(R.drawable.annotation_laserpointer);
            laserPointerParams = new FrameLayout.LayoutParams(pointViewRadius, pointViewRadius);
            laserPointerHalfWidth = pointViewRadius>>1;
            laserPointerHalfHeight = pointViewRadius>>1;
            // Both starting margins come from x; the lines after this block then set left from x
            // and top from y on every call.
            laserPointerParams.topMargin = laserPointerParams.leftMargin = (int) (x - laserPointerHalfWidth);

            addView(laserPointerView, laserPointerParams);
        }
        laserPointerView.setVisibility(VISIBLE);
        ((LayoutParams)laserPointerView.getLayoutParams()).leftMargin = (int) (x - laserPointerHalfWidth);
        ((LayoutParams)laserPointerView.getLayoutParams()).topMargin =  (int)(y - laserPointerHalfHeight);
        // Setting the params again makes the margin changes take effect in layout.
        laserPointerView.setLayoutParams(laserPointerView.getLayoutParams());
        // Keeps the marker drawn above the inflated page content.
        laserPointerView.bringToFront();
        laserPointerView.invalidate();
    }

    public void hideLaserPoint() {
        if (laserPointerView != null) {
            laserPointerView.setVisibility(GONE);
            laserPointerView.invalidate();
        }
    }

    public void setTextTagData(TextTagData textTagData) {
    }

    public void bringSelectedElementToFront() {

    }

    public void setStrokeWidth(float stroke) {
    }

    public void setColor(int color) {
    }

    public void deleteSelectedElement() {

    }

    public void startEdit() {

    }

    public abstract int getLayoutRes();

    public boolean isEditing(){
        return false;
    }

    public void doneEdit(boolean finishEditText){
        // Ends editing: clears the tool, tells the page control the pointer is cleared when a page
        // is set, and hides the marker.
        mShapeDrawStyle = ShapeDrawStyle.None;
        if (mPage != null) {
            notifyLaserPointerCleared(mPage.getId());
        }
        hideLaserPoint();
    }

    public void doneSelectedElement(){
    }

    public void doneSelectedElement(Interactor.Callback<Void> callback){
    }

    public void editSelectedElement(){
    }

    public void doneEditText(){
    }

    public boolean isElementSelected(){
        return false;
    }

    public void invalidateSvgLayer() {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void addImage(String path) {
    }

    public void onResume(){}
    public void onPause(){}
    public void onDestroy() {
    }

    public void setPageControl(IPageControl pageControl) {
        mPageControl = pageControl;
    }

    public void selectElementById(String annotationId) {
    }

    public String getCurrentElementId() {
        return null;
    }

    public void setPrimary(boolean primary) {
    }

    public void notifyFileUpdated(BinderFile file) {
    }

    public void setValidatingPassword(BinderFile binderFile){}

    public void resetSuppMatrix(){}

    public void setPositionCommentEnable(boolean enable){}

    public void showOriginalImage(){}

    /**
     * The constructor is private, so only this container creates the listener, in init.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private GestureListener() {
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            onDoubleTapped();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Scrolls are consumed without any action.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A subclass that turns long clicks off also suppresses onLongPressed.
            if (isLongClickable()) {
                onLongPressed(e);
            }
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Only confirmed single taps arrive here, so the first tap of a double tap is never
            // posted.
            forwardSingleTap(PageContainer.this, e);
            return true;
        }
    }

    public void onDoubleTapped() {
    }

    public void onLongPressed(MotionEvent e) {
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Posted so that the layout request runs after the current layout pass rather than during
        // it.
        this.post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // For example, factors of 1.1 and then 1.2 leave mScale at 1.32.
        mScale *= detector.getScaleFactor();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void onAudioBubbleSaved(BubbleTagData bubbleTagData) {
    }

    public void onSignatureSaved(String path) {
    }

    public void addSignField(int type){
    }

    /**
     * Each sign step writes a fixed stage value to AnnotationDataMgr, and each done method sets it
     * back to 0.
     */
    public void startAssignFields(){
        AnnotationDataMgr.getInstance().setSignStage(1);
    }

    public void doneAssignFields(){
        AnnotationDataMgr.getInstance().setSignStage(0);
    }

    public void startBeforeSign() {
        AnnotationDataMgr.getInstance().setSignStage(3);
    }

    public void doneBeforeSign() {
        AnnotationDataMgr.getInstance().setSignStage(0);
    }

    public void startSign(boolean isPrimary) {
        // With isPrimary true stage 4 is set, otherwise stage 2.
        if (isPrimary) {
            AnnotationDataMgr.getInstance().setSignStage(4);
        } else {
            AnnotationDataMgr.getInstance().setSignStage(2);
        }
    }
    public void doneSign() {
        AnnotationDataMgr.getInstance().setSignStage(0);
    }

    @Override
    public void OnRotation(RotationGestureDetector rotationDetector) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Laser-pointer mode consumes every touch and bypasses all gesture detectors. Only down
        // and move update the marker, so lifting the finger leaves it in place.
        if (mShapeDrawStyle == ShapeDrawStyle.LaserPointer) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    showLaserPoint(event.getX(), event.getY());
                    if (mPage != null) {
                        notifyLaserPointerMoved(mPage.getId(), event.getX(), event.getY());
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
        if (mScaleGestureEnabled) {
            // The scale and rotation detectors both see the event before the general detector
            // does.
            scaleDetector.onTouchEvent(event);
        }
        if (mRotateGestureEnabled) {
            rotationDetector.onTouchEvent(event);
        }

        detectGeneralGesture(event);
        // Returns true for every event so the view keeps receiving the rest of the gesture.
        return true;
    }

    public void detectGeneralGesture(MotionEvent event) {
        // General gestures are skipped during a pinch, so scaling fingers do not also produce
        // taps, scrolls or long presses.
        if (!scaleDetector.isInProgress()) {
            Log.d("pagetrace", "detectGeneralGesture: " + event);
            mGestureDetector.onTouchEvent(event);
        }
    }

    private void notifyLaserPointerMoved(String pageId, float x, float y) {
        final float[] point = { x, y };
        // With reverse false, view coordinates are mapped to page coordinates, and the result is
        // truncated to int.
        mapPoint(point, false);
        if (mPageControl != null) {
            mPageControl.onLaserPointerMoved(pageId, (int) point[0], (int) point[1]);
        }
    }

    private void notifyLaserPointerCleared(String pageId) {
        if (mPageControl != null) {
            mPageControl.onLaserPointerCleared(pageId);
        }
    }

    // Maps a point between view and page coordinates; subclasses provide the mapping.
    public void mapPoint(float point[], boolean reverse) {

    }
}
