/*
 * Displays a remote shared screen as a monitor image, an optional cursor image on top of it, and a
 * thin progress bar above both. Pixel data lives in two MXDSDataBitmap objects:
 * createMonitorBuffer sizes the monitor bitmap and returns its buffer, renderMonitorRect and
 * moveCursorRect refresh changed areas, and OnDSDataPercent drives the bar. Every image child is
 * placed by layoutImageView, which scales bitmap coordinates uniformly to fit this view and
 * centers the result, so the monitor bitmap's size defines the coordinate space for both images.
 * cleanup tears everything down, and recheckChild re-adds children that have been detached from
 * the group.
 */
package com.belrazo.mxds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import java.nio.ByteBuffer;

public class MXDSAttendeeView extends ViewGroup {
    private static final String TAG = "MXDSAttendeeView";
    private ImageView mCursorView;
    private ImageView mMonitorView;
    /**
     * Last cursor rectangle in bitmap coordinates, kept so onLayout can place the cursor again.
     */
    public Rect mCursorRect = new Rect();

    public Context mContext;
    private MXDSDataBitmap mMonitorBitmap;
    private MXDSDataBitmap mCursorBitmap;
    private ImageView mProgressIndicator;

    public MXDSAttendeeView(Context context) {
        super(context);
        // This dark grey shows in the margins left around the scaled monitor image.
        super.setBackgroundColor(0xFF333333);
        mContext = context;
        mMonitorBitmap = new MXDSDataBitmap();
        mCursorBitmap = new MXDSDataBitmap();
        mProgressIndicator = new ImageView(context);
        // The progress bar is the first child and has no size until OnDSDataPercent lays it out.
        mProgressIndicator.setBackgroundColor(0xFF00FF00);
        addView(mProgressIndicator);
    }

    /**
     * Places a child at bitmap rectangle l,t,r,b scaled by a1, the smaller of the width and height
     * ratios, so the whole bitmap fits, keeps its aspect and is centered. For a 1000 by 500 view
     * and an 800 by 600 bitmap the ratios are 1.25 and 0.833, so a1 is 0.833, the image is about
     * 667 by 500, leftPadding is 333 / 2 = 166 and topPadding is 0.
     */
    private void layoutImageView(ImageView view, int l, int t, int r, int b) {
        int w = getAttendeeViewWidth();
        int h = getAttendeeViewHeight();
        int cw = getWidth();
        int ch = getHeight();
        // Nothing is laid out until both the monitor bitmap and this view have a size, which also
        // keeps the ratios below from dividing by zero.
        if (h == 0 || w == 0 || cw == 0 || ch == 0) {
            return;
        }
        float attendeeLeftPaddingPercentage = 1.0f * cw / w;
        float attendeeTopPaddingPercentage = 1.0f * ch / h;
        float a1 = attendeeLeftPaddingPercentage < attendeeTopPaddingPercentage ? attendeeLeftPaddingPercentage : attendeeTopPaddingPercentage;
        int leftPadding = (int) (getWidth() - w * a1) / 2;
        int topPadding = (int) (getHeight() - h * a1) / 2;
        view.layout(
                leftPadding + (int) (a1 * l),
                topPadding + (int) (a1 * t),
                leftPadding + (int) (a1 * r),
                topPadding + (int) (a1 * b));
    }

    /**
     * A null buffer removes the cursor view and drops it; otherwise the cursor view is created on
     * first use and shown with the bitmap that mCursorBitmap builds from bufferData.
     */
    public Bitmap createCursorBuffer(byte[] bufferData, int size) {
        if (bufferData == null) {
            if (mCursorView != null) {
                if (indexOfChild(mCursorView) != -1) {
                    removeView(mCursorView);
                }
                mCursorView.setImageBitmap(null);
                mCursorView = null;
            }
            return null;
        }
        if (mCursorView == null) {
            mCursorView = new ImageView(mContext);
            addView(mCursorView);
            requestLayout();
            // The progress bar is brought to the front after each new child so it stays drawn
            // above the monitor and cursor.
            mProgressIndicator.bringToFront();
        }
        Bitmap bitmap = mCursorBitmap.createBitmap(bufferData, size);
        mCursorView.setImageBitmap(mCursorBitmap.getBitmap());
        return bitmap;
    }


    /**
     * Creates the monitor view on the first call, resizes the monitor bitmap to width by height
     * and returns the ByteBuffer that createBitmap gives back for the caller to fill. The view is
     * laid out at once because a new bitmap size changes the scale.
     */
    public ByteBuffer createMonitorBuffer(int width, int height) {
        if (mMonitorView == null) {
            mMonitorView = new ImageView(mContext);
            addView(mMonitorView);
            mMonitorView.setWillNotDraw(false);
            mProgressIndicator.bringToFront();
        }
        if (mMonitorBitmap != null) {
            ByteBuffer buffer = mMonitorBitmap.createBitmap(width, height);
            mMonitorView.setImageBitmap(mMonitorBitmap.getBitmap());

            layoutImageView(mMonitorView, 0, 0, getAttendeeViewWidth(), getAttendeeViewHeight());

            return buffer;
        } else {
            return null;
        }
    }

    public Bitmap getAttendeeBitmap() {
        if (mMonitorBitmap != null) {
            return mMonitorBitmap.getBitmap();
        }
        return null;
    }

    public int getAttendeeViewHeight() {
        if (mMonitorBitmap != null) {
            return mMonitorBitmap.getHeight();
        } else {
            return 0;
        }
    }

    public int getAttendeeViewWidth() {
        if (mMonitorBitmap != null) {
            return mMonitorBitmap.getWidth();
        } else {
            return 0;
        }
    }

    /**
     * The cursor is refreshed and moved only while a cursor view exists; without one the rectangle
     * is not stored either.
     */
    public void moveCursorRect(Rect cursorRect) {
        cursorRect.toString();
        if (mCursorView != null) {
            mCursorBitmap.updateBitmap(cursorRect);
            mCursorRect = cursorRect;
            layoutImageView(mCursorView, cursorRect.left, cursorRect.top, cursorRect.right, cursorRect.bottom);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mMonitorView != null) {
            layoutImageView(mMonitorView, 0, 0, getAttendeeViewWidth(), getAttendeeViewHeight());
        }
        if (mCursorView != null) {
            layoutImageView(mCursorView, mCursorRect.left, mCursorRect.top, mCursorRect.right, mCursorRect.bottom);
        }
    }

    /**
     * Refreshes the changed region of the monitor bitmap and invalidates only that part of the
     * view, converted from bitmap to view pixels with one extra pixel on each side to cover
     * rounding.
     */
    public void renderMonitorRect(Rect rect) {
        rect.toString();
        if (mMonitorBitmap != null && mMonitorView != null) {
            mMonitorBitmap.updateBitmap(rect);
            int originalWidth = getAttendeeViewWidth();
            int newWidth = mMonitorView.getWidth();
            if (originalWidth > 0) {
                // For example, an 800 wide bitmap shown 400 wide gives a scale of 0.5, so a
                // changed rect of 100,100,200,200 invalidates 49,49,101,101.
                float scale = newWidth * 1.0f / originalWidth;
                Rect dirtyRect = new Rect((int) (scale * rect.left - 1), (int) (scale * rect.top - 1),
                        (int) (scale * rect.right + 1), (int) (scale * rect.bottom + 1));
                mMonitorView.invalidate(dirtyRect);
            }
        }
    }

    /**
     * progress in %
     */
    public void OnDSDataPercent(int progress) {
        // The bar is laid out only while scaleX exceeds 0.01. Its height is 3 divided by scaleX,
        // so it stays about three screen pixels tall when this view is scaled, clamped to between
        // 4 and 16: scaleX 0.5 gives 6, 1.0 is raised to 4 and 0.1 is capped at 16.
        if (mProgressIndicator != null) {
            if (getScaleX() > 0.01f) {
                int hPx = (int) (3 / getScaleX());
                if (hPx < 4) hPx = 4;
                if (hPx > 16) hPx = 16;
                // The width is the same share of this view's width, so 40 on a 500 pixel wide view
                // gives 200.
                int wPx = getWidth() * progress / 100;
                mProgressIndicator.layout(0, 0, wPx, hPx);
                // At 100 or more, any pending show timer is cancelled and the bar fades out over
                // 300 ms.
                if (progress >= 100) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    mProgressIndicator.animate().setDuration(300).alpha(0).setInterpolator(new DecelerateInterpolator());
                }
                // At 0 or below the bar is hidden and collapsed, and one shared timer is started
                // whose finish, 3 s later, makes the bar visible again, unless a later update of
                // 100 cancels it first.
                if (progress <= 0) {
                    mProgressIndicator.setAlpha(0);
                    mProgressIndicator.layout(0, 0, 0, hPx);
                    if (mCountDownTimer == null) {
                        mCountDownTimer = new CountDownTimer(3000, 3000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                mProgressIndicator.setAlpha(1);
                            }
                        };
                    }
                    mCountDownTimer.start();
                }
            }
        }
    }

    /**
     * Shared by OnDSDataPercent and cleanup; it is created lazily and reused on each later start.
     */
    public CountDownTimer mCountDownTimer;


    /**
     * Releases the children, bitmaps and timer; once the bar and bitmaps are null, OnDSDataPercent
     * does nothing and recheckChild has nothing to re-add.
     */
    public void cleanup() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = null;
        if (mCursorView != null) {
            if (indexOfChild(mCursorView) != -1) {
                removeView(mCursorView);
            }
            mCursorView = null;
        }

        if (mMonitorView != null) {
            if (indexOfChild(mMonitorView) != -1) {
                removeView(mMonitorView);
            }
            mMonitorView = null;
        }

        if (mProgressIndicator != null) {
            if (indexOfChild(mProgressIndicator) != -1) {
                removeView(mProgressIndicator);
            }
            mProgressIndicator = null;
        }

        if (mMonitorBitmap != null) {
            mMonitorBitmap.cleanup();
            mMonitorBitmap = null;
        }
        if (mCursorBitmap != null) {
            mCursorBitmap.cleanup();
            mCursorBitmap = null;
        }
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Re-adds any child that is still referenced but no longer in this group, and sets its bitmap
     * again; a re-added progress bar comes back hidden and zero-sized until the next progress
     * update.
     */
    public void recheckChild() {
        if (mMonitorView != null) {
            if (indexOfChild(mMonitorView) == -1) {
                addView(mMonitorView);
                mMonitorView.setImageBitmap(mMonitorBitmap.getBitmap());
                mProgressIndicator.bringToFront();
            }
        }
        if (mCursorView != null) {
            if (indexOfChild(mCursorView) == -1) {
                addView(mCursorView);
                mCursorView.setImageBitmap(mCursorBitmap.getBitmap());
                mProgressIndicator.bringToFront();
            }
        }
        if (mProgressIndicator != null) {
            if (indexOfChild(mProgressIndicator) == -1) {
                addView(mProgressIndicator);
                mProgressIndicator.setAlpha(0);
                mProgressIndicator.layout(0, 0, 0, 0);
            }
        }
    }
}
