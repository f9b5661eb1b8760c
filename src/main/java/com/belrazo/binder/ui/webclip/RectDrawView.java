/*
 * Lets the user draw and adjust a selection rectangle with eight draggable handles inside a
 * bounded area. setBounds must run first. The first touch then creates the handles, later touches
 * drag one handle or move the whole box, and lifting the finger reports the rectangle to the
 * listener. Handle positions are the top-left corners of the handle bitmap, so bounds are shifted
 * back by half a bitmap and the reported rectangle adds that half again. Each Handle wraps the
 * same Point stored in handles, so moving a Handle also moves what onDraw reads.
 */
package com.belrazo.binder.ui.webclip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public class RectDrawView extends View {

    private static final String TAG = "RectDrawView";

    public int handleWidth;
    public int handleHeight;
    /**
     * Order runs around the box: 0 top-left, 1 left middle, 2 bottom-left, 3 bottom middle, 4
     * bottom-right, 5 right middle, 6 top-right, 7 top middle. Even indices are corners and odd
     * ones are edge midpoints.
     */
    public Point[] handles = new Point[8];
    /**
     * Each Handle takes its index from this counter. Resetting it to 0 before createHandles makes
     * the indices 0 to 7 match list positions, which onTouchEvent relies on.
     */
    public static int idCounter = -1;
    private ArrayList handleViews = new ArrayList();
    /**
     * Index of the handle being dragged, or -1 when the drag moves the whole box.
     */
    private int activeIndex = 0;
    private int lastY;
    private int lastX;
    private Rect bounds;
    public Canvas canvas;
    public Paint paint;

    private OnRectSelectedListener listener;

    public interface OnRectSelectedListener {

        void onStartMove();

        void onSelected(Rect rect);
    }

    public RectDrawView(Context context) {
        super(context);
        paint = new Paint();
        setFocusable(true);
        canvas = new Canvas();
        idCounter = 0;
    }

    private void fireStartMove() {
        if (listener != null) {
            listener.onStartMove();
        }
    }

    /**
     * Each odd handle takes the average of its neighbouring corners. For example, handle 1 between
     * corners (100,200) and (100,600) lands at (100,400). The modulo 8 assumes exactly eight
     * handles.
     */
    private void adjustMidpoints() {

        for (int i = 0; i < handleViews.size(); i++) {
            if (i % 2 == 1) {
                Handle fixed1 = (Handle) handleViews.get((i + 7) % 8);
                Handle fixed2 = (Handle) handleViews.get((i + 1) % 8);
                Handle mid = (Handle) handleViews.get(i);
                int xCoord = (fixed1.getX() + fixed2.getX()) / 2;
                int yCoord = (fixed1.getY() + fixed2.getY()) / 2;
                mid.setX(xCoord);
                mid.setY(yCoord);
            }
        }
    }

    private void fireSelected() {
        if (listener != null) {
            // Uses corner 0 and the opposite corner 4, each shifted by half a handle, to report
            // centre coordinates.
            Rect rect = new Rect(((Handle) handleViews.get(0)).getX() + handleWidth / 2,
                    ((Handle) handleViews.get(0)).getY() + handleHeight / 2,
                    ((Handle) handleViews.get(4)).getX() + handleWidth / 2,
                    ((Handle) handleViews.get(4)).getY() + handleHeight / 2);
            Log.d(TAG, "selected: " + rect);
            listener.onSelected(rect);
        }
    }

    public void createHandles() {
        // Example: bounds right 400 and bottom 800 put the corners at x 100 and 300 and y 200 and
        // 600, with midpoints at x 200 and y 400.
        int left = bounds.right/4;
        int top = bounds.bottom/4;
        int right = 3*left;
        int bottom = 3*top;
        handles[0] = new Point();
        handles[0].x = left;
        handles[0].y = top;
        handles[1] = new Point();
        handles[1].x = left;
        handles[1].y = top/2 + bottom/2;
        handles[2] = new Point();
        handles[2].x = left;
        handles[2].y = bottom;
        handles[3] = new Point();
        handles[3].x = right/2 + left/2;
        handles[3].y = bottom;
        handles[4] = new Point();
        handles[4].x = right;
        handles[4].y = bottom;
        handles[5] = new Point();
        handles[5].x = right;
        handles[5].y = top/2 + bottom/2;
        handles[6] = new Point();
        handles[6].x = right;
        handles[6].y = top;
        handles[7] = new Point();
        handles[7].x = right/2 + left/2;
        handles[7].y = top;

        for (Point p : handles) {
            handleViews.add(new Handle(getContext(), R.drawable.ball, p));
        }
        invalidate();
        // Reports the initial box at once, so the listener has a selection before any drag.
        fireSelected();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // handles is filled in index order and cleared by setBounds, so a null last slot means no
        // box exists yet.
        if (handles[7] == null) {
            return;
        }
        int minX = handles[0].x;
        int minY = handles[0].y;
        int maxX = minX;
        int maxY = minY;
        // The drawn box is the bounding box of all eight points. It is shifted by half a handle so
        // its edges pass through the handle centres.
        for (int i = 1; i < handles.length; i++) {
            int x = handles[i].x;
            int y = handles[i].y;
            minX = minX > x ? x : minX;
            minY = minY > y ? y : minY;
            maxX = maxX < x ? x : maxX;
            maxY = maxY < y ? y : maxY;
        }

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#AADB1255"));
        paint.setStrokeWidth(2);
        canvas.drawRect(minX + ((Handle) handleViews.get(0)).getWidth() / 2, minY
                        + ((Handle) handleViews.get(0)).getHeight() / 2,
                maxX + ((Handle) handleViews.get(4)).getWidth() / 2,
                maxY + ((Handle) handleViews.get(4)).getHeight() / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#55DB1255"));
        paint.setStrokeWidth(0);
        canvas.drawRect(minX + ((Handle) handleViews.get(0)).getWidth() / 2, minY
                        + ((Handle) handleViews.get(0)).getHeight() / 2,
                maxX + ((Handle) handleViews.get(4)).getWidth() / 2,
                maxY + ((Handle) handleViews.get(4)).getHeight() / 2, paint);
        paint.setColor(Color.BLUE);
        paint.setTextSize(18);
        paint.setStrokeWidth(0);
        for (int i = 0; i < handleViews.size(); ++i) {
            Handle h = (Handle) handleViews.get(i);
            canvas.drawBitmap(h.getBitmap(), h.getX(), h.getY(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getAction();
        int x = (int) e.getX();
        int y = (int) e.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                fireStartMove();
                if (handles[0] == null) {
                    createHandles();
                }
                else {
                    activeIndex = -1;
                    // Scans from the last handle and stops at the first hit. A hit means the touch
                    // lies within one handle width of the bottom-right corner of that handle's
                    // bitmap.
                    for (int i = handleViews.size() - 1; i >= 0; i--) {
                        Handle vh = (Handle) handleViews.get(i);
                        int hleft = vh.getX();
                        int hright = hleft + vh.getWidth();
                        int htop = vh.getY();
                        int hbottom = htop + vh.getHeight();

                        paint.setColor(Color.CYAN);

                        double distance = Math.sqrt((hright - x)*(hright - x) + (hbottom - y) * (hbottom - y));
                        if (distance < vh.getWidth()) {
                            activeIndex = vh.getIndex();
                            invalidate();
                            break; // we've got the handle we clicked on
                        }
                        invalidate();

                    }
                    // A miss starts a whole-box drag from this touch point.
                    if (activeIndex == -1) {
                        lastX = x;
                        lastY = y;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Clamps the finger into bounds before it is applied to any handle.
                x = x < bounds.left ? bounds.left : x;
                x = x > bounds.right ? bounds.right : x;
                y = y < bounds.top ? bounds.top : y;
                y = y > bounds.bottom ? bounds.bottom : y;
                if (activeIndex > -1) {
                    Handle vh = (Handle) handleViews.get(activeIndex);
                    vh.setX(x);
                    vh.setY(y);
                    // A corner drags the two corners that share its edges. For corner 0, corner 2
                    // takes the new x and corner 6 the new y; for corner 4, corner 6 takes x and
                    // corner 2 takes y.
                    if (activeIndex % 2 == 0) {
                        Log.d(TAG, "Corner move");

                        ((Handle) handleViews.get((10 - activeIndex) % 8)).setX(x);
                        ((Handle) handleViews.get((6 - activeIndex) % 8)).setY(y);
                        adjustMidpoints();
                    }
                    else {
                        // Indices 1 and 5 are the left and right edges, so both end corners take
                        // the new x. Indices 3 and 7 are the bottom and top, so their corners take
                        // the new y.
                        Log.d(TAG, "No Corner move");

                        //dragging an edge midpoint
                        if (activeIndex % 4 == 1) {
                            ((Handle) handleViews.get((activeIndex + 7) % 8)).setX(x);
                            ((Handle) handleViews.get((activeIndex + 1) % 8)).setX(x);
                        }
                        else {
                            ((Handle) handleViews.get((activeIndex + 7) % 8)).setY(y);
                            ((Handle) handleViews.get((activeIndex + 1) % 8)).setY(y);
                        }
                        // Recomputing midpoints also pulls the dragged midpoint back to the middle
                        // of its edge, so only its x or its y follows the finger.
                        adjustMidpoints();
                    }
                    paint.setColor(Color.CYAN);
                    invalidate();
                }
                else {
                    //dragging on a blank spot; move all handles
                    //which might not be on the screen
                    int dx = x - lastX;
                    int dy = y - lastY;
                    // The last position advances even when the move is refused, so a blocked step
                    // is dropped rather than saved up.
                    lastX = x;
                    lastY = y;
                    // The box moves only if every handle would stay inside bounds; otherwise
                    // nothing moves and its shape is kept.
                    boolean okToMove = true;
                    //check whether all handles will still be within the bounds
                    for (Iterator iter = handleViews.iterator(); iter.hasNext(); ) {
                        Handle h = (Handle) iter.next();
                        int newX = h.getX() + dx;
                        int newY = h.getY() + dy;
                        if (newX < bounds.left || newX > bounds.right || newY < bounds.top
                                || newY > bounds.bottom) {
                            okToMove = false;
                            break;
                        }
                    }
                    if (okToMove) {
                        for (Iterator iter = handleViews.iterator(); iter.hasNext(); ) {
                            Handle h = (Handle) iter.next();
                            h.setX(h.getX() + dx);
                            h.setY(h.getY() + dy);
                        }
                    }
                    invalidate();
                }
                break;
            // Lifting the finger reports the final rectangle.
            case MotionEvent.ACTION_UP:
                //calculate the bounds of our rectangle
                fireSelected();
                break;
        }
        invalidate();
        return true;

    }

    public void setBounds(Rect rect) {
        Bitmap b = BitmapFactory.decodeResource(this.getResources(), R.drawable.ball);
        handleWidth = b.getWidth();
        handleHeight = b.getHeight();
        // Example: a 40 by 40 ball with rect (0,0,400,800) gives bounds (-20,-20,380,780). A
        // handle at (-20,-20) is then centred on the rect's top-left corner.
        bounds = new Rect(rect.left - handleWidth / 2, rect.top - handleHeight / 2, rect.right - handleWidth / 2, rect.bottom - handleHeight / 2);
        // Clearing the points, the list and the counter makes the next touch build a fresh box.
        for (int i = 0; i < handles.length; i++) {
            handles[i] = null;
        }
        handleViews.clear();
        idCounter = 0;
    }

    public void setOnRectSelectedListener(OnRectSelectedListener listener) {
        this.listener = listener;
    }

    public static class Handle {

        public Point point;
        public Context context;
        public Bitmap bitmap;
        /**
         * Taken from the shared counter, so the index depends on how many Handles were made since
         * the last reset.
         */
        public int index = idCounter++;

        public Handle(Context context, int id, Point point) {
            this.bitmap = BitmapFactory.decodeResource(context.getResources(), id);
            this.context = context;
            this.point = point;
        }

        public int getX() {
            return point.x;
        }

        public int getY() {
            return point.y;
        }

        public int getIndex() {
            return index;
        }

        public int getWidth() {
            return bitmap.getWidth();
        }

        public int getHeight() {
            return bitmap.getHeight();
        }

        public void setX(int x) {
            point.x = x;
        }

        public void setY(int y) {
            point.y = y;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
