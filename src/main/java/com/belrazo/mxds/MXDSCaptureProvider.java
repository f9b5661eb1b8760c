/*
 * Captures the screen about once a second and hands each frame to a listener as a buffer of 4
 * bytes per pixel. There are two sources. In view mode, captureSingle draws the app's window root
 * views into one bitmap. In MediaProjection mode, a mirrored virtual display feeds an ImageReader.
 * mBmpScreen is a one-slot handoff: the UI timer (onTimer) or the ImageReader callback fills it,
 * and the background thread's refresh delivers it and clears it. startCapture or
 * startMediaProjection must run before frames flow, and stopCapture tears down the timer, thread,
 * projection, display and reader.
 */
package com.belrazo.mxds;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class MXDSCaptureProvider implements MXUITimer.OnTimerListener {
    public static final String TAG = "MXDSCaptureProvider";
    private Thread mCaptureThread;
    private OnDSCaptureEventListener mCaptureSink;
	/**
	 * Loop condition of the capture thread: the start methods set it true and stopCapture sets it
	 * false.
	 */
	private boolean mStartCapture = false;
	private boolean mCapturePaused = false;
    private View mSharedView;
    private MXUITimer mTimer;
    private List<View> mViews = null;
    private List<String> viewClasses;
    private Bitmap mBmpScreen;
    private MediaProjection mMediaProjection = null;
    private VirtualDisplay mVirtualDisplay = null;
    /**
     * Real display size the current virtual display was built for; a change triggers a rebuild in
     * checkAndRestartMediaCapture.
     */
    private int mLastWidth = 0;
    private int mLasheight = 0;
    private android.media.ImageReader mImageReader;
    private Context mContext = null;
	/**
	 * Direct buffer reused across frames; bufferRect records the width and height it was allocated
	 * for.
	 */
	private ByteBuffer mByteBuffer = null;
	private Rect bufferRect = new Rect(0,0,0,0);
	/**
	 * refresh skips delivery while this exceeds 16000.
	 */
	private int mNetworkBufferedSize = 0;

    public MXDSCaptureProvider(Context context, OnDSCaptureEventListener eventHanlder) {
    	mContext = context;
        mCaptureSink = eventHanlder;
    }

    private void enableDrawCache() {
        if (mSharedView == null) {
            return;
        }
        if (!mSharedView.isDrawingCacheEnabled()) {
        	mSharedView.setDrawingCacheEnabled(true);
        }
    }

    private void disableDrawCache() {
        if (mSharedView == null) {
            return;
        }
    	if (mSharedView.isDrawingCacheEnabled()) {
			mSharedView.setDrawingCacheEnabled(false);
		}
    }

    /**
     * Runs every 1000 ms once started. In projection mode it only keeps the virtual display
     * matched to the screen, since frames arrive through the ImageReader callback. In view mode it
     * captures only when the previous frame has been consumed (mBmpScreen is null).
     */
    @Override
    public void onTimer() {
        if (mMediaProjection != null) {
            checkAndRestartMediaCapture();
            return;
        }
        if(mSharedView == null)
            return;

        if (isCapturePaused()) {
            return;
        }

        // Turning the cache off and back on makes the shared view's getDrawingCache fallback
        // redraw instead of returning the previous frame.
        disableDrawCache();

        if (mBmpScreen == null) {
        	enableDrawCache();

			System.currentTimeMillis();
			mBmpScreen = captureSingle();
			System.currentTimeMillis();

			// A failed capture leaves the cache off again until the next tick.
			if (mBmpScreen == null)
				disableDrawCache();
		}
    }

    /**
     * Rebuilds the reader and display at a size scaled to fit 1800x1800 with the aspect ratio
     * kept. A 2560x1440 screen gives 1800x1012 (1440*1800/2560 = 1012.5, truncated). A 1440x2560
     * screen skips the width step and gives 1012x1800.
     */
    private void checkAndRestartMediaCapture() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display screenDisplay = windowManager.getDefaultDisplay();

        DisplayMetrics screenMetrics = new DisplayMetrics();
        screenDisplay.getMetrics(screenMetrics);
        int screenDensity = screenMetrics.densityDpi;

        final Point displaySize = new Point();
        screenDisplay.getRealSize(displaySize);

        final int width = displaySize.x;
        final int height = displaySize.y;
        // Rebuilds only on the first call or when the real screen size changes, such as on
        // rotation.
        if (mVirtualDisplay == null ||
            (mLastWidth != width || mLasheight != height)) {
            mLastWidth = width;
            mLasheight = height;
            if (mVirtualDisplay != null) {
                mVirtualDisplay.release();
                mVirtualDisplay = null;
            }
            if (mImageReader != null) {
                mImageReader.close();
                mImageReader = null;
            }
            // Drops any pending frame of the old size.
            mBmpScreen = null;

            final int MAX_WIDTH = 1800;
            final int MAX_HEIGHT = 1800;
            int newWidth = width;
            int newHeight = height;
            if (newWidth > MAX_WIDTH) {
                newHeight = (int) (newHeight * (((float) MAX_WIDTH) / newWidth));
                newWidth = MAX_WIDTH;
            }
            if (newHeight > MAX_HEIGHT) {
                newWidth = (int) (newWidth * (((float)MAX_HEIGHT) / newHeight));
                newHeight = MAX_HEIGHT;
            }
            restartCaptureDisplay(newWidth, newHeight, screenDensity);
        }
    }

    /**
     * Called on the capture thread. Needs a live reader and display in projection mode, or a
     * shared view in view mode.
     */
    private void refresh() {
        if (mMediaProjection != null) {
            if (mImageReader == null || mVirtualDisplay == null)
                return;
        } else if (mSharedView == null) {
            return;
        }

        if(this.mBmpScreen == null || isCapturePaused())
            return;

        // check the network
        if (this.mNetworkBufferedSize > 16*1000) {
            return;
        }

        if (!this.mBmpScreen.isRecycled() && this.mCaptureSink!= null) {
			int captured_width = mBmpScreen.getWidth();
			int captured_height = mBmpScreen.getHeight();

			// Reallocates only when the frame size changes. At 1800x1012 the buffer is 7,286,400
			// bytes.
			if (bufferRect.width() != captured_width ||
					bufferRect.height() != captured_height) {
				if (mByteBuffer != null) { // release old buffer
					mByteBuffer = null;
				}
				mByteBuffer = ByteBuffer.allocateDirect(captured_width*captured_height*4);
				bufferRect.left = 0;
				bufferRect.top = 0;
                bufferRect.right = captured_width;
                bufferRect.bottom = captured_height;
			}
			if (mByteBuffer == null)
				return;

			// copyPixelsToBuffer writes from the current position and advances it, so the position
			// is reset before the copy and again after it, letting the listener read from the
			// start.
			mByteBuffer.position(0);
			mBmpScreen.copyPixelsToBuffer(mByteBuffer);
			mByteBuffer.position(0);

			// The listener receives the same buffer instance that the next delivery overwrites.
			mCaptureSink.OnScreenCaptured(captured_width, captured_height, mByteBuffer);
        }
		// Clearing the slot lets onTimer capture the next frame. It also discards a recycled
		// bitmap without sending it.
		mBmpScreen = null;
    }


    /**
     * Loops refresh, then sleeps one second. stopCapture's interrupt cuts the sleep short, and the
     * loop ends because mStartCapture is then false.
     */
    private void createCaptureThread() {
        mCaptureThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while(mStartCapture) {
                    refresh();
                    ReentrantLock lock = new ReentrantLock();
                    lock.lock();
                    try {
                        Thread.sleep(1000);
                    }
                    catch(InterruptedException e) {

                    }
                    lock.unlock();
                }
                mStartCapture = false;
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void restartCaptureDisplay(final int width, final int height, int dpi) {
        if(mMediaProjection == null) {
            return;
        }

        mImageReader = android.media.ImageReader.newInstance(width, height,
                PixelFormat.RGBA_8888, 2);
        mImageReader.setOnImageAvailableListener(new android.media.ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(android.media.ImageReader r) {
                Image image = r.acquireLatestImage();
                if (image == null)
                    return;
                // We have an image to process
                final int image_width = image.getWidth();
                image.getHeight();
                Image.Plane plane = image.getPlanes()[0];
                ByteBuffer buffer = plane.getBuffer();

                int pixelStride = plane.getPixelStride();
                int rowStride = plane.getRowStride();
                // Rows may carry padding beyond the visible pixels. With width 1800, pixelStride 4
                // and rowStride 7232, rowPadding is 32 bytes, which is 8 pixels. The bitmap is
                // made 1808 wide to match the buffer layout and is then cropped back to 1800.
                int rowPadding = rowStride - pixelStride * image_width;

                Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride,
                        height, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(buffer);
                bitmap = Bitmap.createBitmap(bitmap, 0 , 0, width, height);
                // Replaces any frame still pending, so refresh always sends the newest one.
                mBmpScreen = bitmap;
                // Closing returns the image to the reader; otherwise its 2 slots fill and no
                // further images can be acquired.
                image.close();
            }
        }, null);
        // The auto-mirror flag copies the default display's content onto this display, whose
        // surface is the reader.
        mVirtualDisplay = mMediaProjection.createVirtualDisplay("DSMediaProjection",
                width, height, dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mImageReader.getSurface(),
                null, null);
    }

    public boolean isCapturePaused() {
        return this.mCapturePaused;
    }

    public void setCapturePaused(boolean paused) {
    	this.mCapturePaused = paused;
    }

    /**
     * Turns off caching on the old view before switching, so only the current view keeps its cache
     * enabled.
     */
    public void onViewChanged(View v) {
        if (v == mSharedView)
            return;
        disableDrawCache();
        mSharedView = v;
    }

    /**
     * Simple class names of window root views that captureSingle skips.
     */
    public void setIgnoredViews(List<String> classes) {
        this.viewClasses = classes;
    }

    public void setNetworkBufferedSize(int size) {
        this.mNetworkBufferedSize = size;
    }

    /**
     * Reads the window manager's global list of root views through reflection and composites them
     * into one bitmap sized to the display. If the reflection fails, it falls back to the shared
     * view's own drawing cache.
     */
    private Bitmap captureSingle() {
		Bitmap bitmap = null;
		if(mSharedView != null) {
			Context sharedViewContext = mSharedView.getContext();
			WindowManager wm = (WindowManager) sharedViewContext.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			mViews = null;

			try {
				Class<?> cls = wm.getClass();
				// This wrapper class keeps the real manager in mDelegate, so that one is unwrapped
				// first.
				if (cls.getName().equals("amazon.view.AmazonWindowManagerImpl")){
					Field delegate = cls.getDeclaredField("mDelegate");
					delegate.setAccessible(true);
					wm = (WindowManager) delegate.get(wm);
					cls = wm.getClass();
				}
				Field globalField = cls.getDeclaredField("mGlobal");
				globalField.setAccessible(true);
				Object mGlobal = globalField.get(wm);
				final Field mViewsField = mGlobal.getClass().getDeclaredField("mViews");
				mViewsField.setAccessible(true);
				mViews = (List<View>) mViewsField.get(mGlobal);
			} catch(NoSuchFieldException nsfe){
				nsfe.getMessage();
			} catch(IllegalAccessException iae){
				iae.getMessage();
			}
			if (mViews != null) {
				Canvas canvas = null;
				int[] sharedViewPosition = new int[2];
				List<Integer> viewIndexes = new ArrayList<Integer>(mViews.size());
				for(int i =0; i < mViews.size(); i++)
					viewIndexes.add(i);
				// Only pairs of DecorViews are ordered; every other pair compares equal and keeps
				// its order, since the sort is stable. A view with a lower visibility value sorts
				// later, so VISIBLE (0) comes after INVISIBLE or GONE. With equal visibility, a
				// view whose context is the one named activity class goes first.
				Collections.sort(viewIndexes, new Comparator<Integer>() {
					@Override
					public int compare(Integer arg0, Integer arg1) {
						View theView1 = mViews.get(arg0);
						View theView2 = mViews.get(arg1);
						if (theView1.getClass().getName().contains("DecorView") && theView2.getClass().getName().contains("DecorView")) {
							try {
								Integer visibility1 = Integer.valueOf(theView1.getVisibility());
								Integer visibility2 = Integer.valueOf(theView2.getVisibility());
								if(visibility1.equals(visibility2)){
									if(theView1.getContext().getClass().getName().equals("com.belrazo.binder.tabs.MainActivity"))
										return -1;
									if(theView2.getContext().getClass().getName().equals("com.belrazo.binder.tabs.MainActivity"))
										return 1;
								}
								else{
									if (visibility1.compareTo(visibility2) < 0)
										return 1;
									if (visibility1.compareTo(visibility2) > 0)
										return -1;
								}
							} catch (IllegalArgumentException e) {
								e.getMessage();
							}
						}
						return 0;
					}
				});

				for(int index : viewIndexes) {
					View theView = mViews.get(index);
					if((viewClasses == null ||
						    !viewClasses.contains(theView.getClass().getSimpleName())) &&
							theView != null) {
						// The first view drawn creates the bitmap. Its screen position becomes the
						// origin for the later views, which are drawn relative to it. With the
						// base at (0,40) and a dialog at (100,340), the dialog lands at (100,300).
						if (canvas == null) {
							bitmap = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
							canvas = new Canvas(bitmap);
							// Toggling the cache forces a fresh drawing of the view.
							if (theView.isDrawingCacheEnabled())
								theView.setDrawingCacheEnabled(false);
							theView.setDrawingCacheEnabled(true);
							Bitmap b1 = theView.getDrawingCache();
							theView.getLocationOnScreen(sharedViewPosition);
							canvas.drawBitmap(b1, (float) sharedViewPosition[0],
									(float) sharedViewPosition[1], new Paint());
						} else {
							int[] theViewPosition = new int[2];
							theView.getLocationOnScreen(theViewPosition);
							if (theView.isDrawingCacheEnabled())
								theView.setDrawingCacheEnabled(false);
							theView.setDrawingCacheEnabled(true);
							Bitmap overlayView = theView.getDrawingCache();
							if(overlayView != null)
								canvas.drawBitmap(overlayView, theViewPosition[0] - sharedViewPosition[0],
										theViewPosition[1] - sharedViewPosition[1], new Paint());
						}
					}
				}
			} else {
				// This path needs the shared view's cache enabled, which onTimer does first.
				bitmap = mSharedView.getDrawingCache();
			}
		}
		return bitmap;
	}

    /**
     * View mode. The thread is created lazily and started only if it is not already running, and
     * the timer ticks every 1000 ms.
     */
    public boolean startCapture(View v) {
        this.mStartCapture = true;

        this.mSharedView = v;

        if(mCaptureThread == null) {
            createCaptureThread();
        }
        if(!mCaptureThread.isAlive())
            mCaptureThread.start();

        if (mTimer == null) {
            mTimer = new MXUITimer();

        }
        mTimer.startTimer(this, 1000);
        return true;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public boolean startMediaProjection(MediaProjection projection) {
        mMediaProjection = projection;
        if (mMediaProjection == null) {
            return  false;
        }
        checkAndRestartMediaCapture();
        this.mStartCapture = true;

        if(mCaptureThread == null) {
            createCaptureThread();
        }
        if(!mCaptureThread.isAlive())
            mCaptureThread.start();

        if (mTimer == null) {
            mTimer = new MXUITimer();
        }
        mTimer.startTimer(this, 1000);
        return true;
    }

    /**
     * The timer stops first so no new capture starts. The interrupt wakes the sleeping thread,
     * which is then dropped so the next start builds a new one. Projection, display and reader are
     * released last.
     */
    public boolean stopCapture() {
		mByteBuffer = null;

        if (mTimer != null) {
            mTimer.stopTimer();
        }
        mTimer = null;
        disableDrawCache();

        mStartCapture = false;
        mSharedView = null;
        if(this.mCaptureThread != null) {
            this.mCaptureThread.interrupt();
            if(!this.mCaptureThread.isInterrupted()) {
                this.mCaptureThread.isAlive();
            }
            this.mCaptureThread = null;
        }

        if (mMediaProjection != null) {
            mMediaProjection.stop();
            mMediaProjection = null;
        }

        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }

        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
        return true;
    }

    /**
     * Receives each frame: width*height*4 bytes, positioned at 0.
     */
    public interface OnDSCaptureEventListener {
        void OnScreenCaptured(int width, int height, ByteBuffer buffer);
    }
}
