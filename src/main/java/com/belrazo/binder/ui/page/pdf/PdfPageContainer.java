/*
 * Draws a PDF page as the bitmap background of the inherited annotation view. A BartekscPdfReader
 * and a presenter are created in init, and the presenter receives the BinderPage tag on attach. It
 * calls showBackground with a local file path, which opens the reader and renders at view size.
 * Rendering runs on an AsyncTask, first at view size and again at a larger bitmap size after a
 * pinch or double tap, capped at 4000 pixels per side. On detach, a running task is cancelled, the
 * presenter is released and the background is cleared. A task that finishes after detach closes
 * the reader.
 */
package com.belrazo.binder.ui.page.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.page.image.ImagePageContainer;
import com.belrazo.util.Log;

/**
 * Renders a PDF page as the background of the annotation view
 */

public class PdfPageContainer extends ImagePageContainer implements PdfPageView {
    private final static String TAG = PdfPageContainer.class.getSimpleName();
    /**
     * This stays empty until showBackground opens a file, and onSizeChanged uses it to decide whether the
     * first measured size can be rendered yet.
     */
    private String filePath;
    private PdfReader reader;
    private PdfPagePresenter presenter;
    private int viewWidth;
    private int viewHeight;
    private int pageIndex = 0;
    /**
     * Holds the last size passed to renderBitmap. A side equal to 4000 marks that a scaled render
     * has already hit the cap.
     */
    private int renderWidth;
    private int renderHeight;
    private AsyncTask renderTask;
    private boolean renderOnAttach;

    public PdfPageContainer(Context context, boolean renderOnAttach) {
        super(context);
        this.renderOnAttach = renderOnAttach;
        init();
    }

    public PdfPageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PdfPageContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        Log.d(TAG, "init()");
        reader = new BartekscPdfReader(getContext());
        presenter = new PdfPagePresenterImpl();
    }

    @Override
    public void onAttachedToWindow() {
        Log.d(TAG, "init()");
        // The presenter is initialized only when the tag is a BinderPage, but onViewCreate is
        // called either way.
        Object object = super.getTag();
        if (object instanceof BinderPage) {
            BinderPage page = (BinderPage) object;
            presenter.initialize(page);
        }
        presenter.onViewCreate(this);
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        Log.d(TAG, "onDetachedFromWindow()");
        // cancel(true) interrupts the worker thread. Under AsyncTask rules, onCancelled then runs
        // instead of onPostExecute, so the result of that render is never shown.
        if (renderTask != null && renderTask.getStatus() == AsyncTask.Status.RUNNING) {
            renderTask.cancel(true);
        } else if (reader != null && filePath != null) {
            reader.close();
        }

        if (presenter != null) {
            presenter.onViewDestroy();
            presenter.cleanup();
            presenter = null;
        }

        if (mAnnotationView != null) {
            mAnnotationView.showBackground((Bitmap) null);
        }
        super.onDetachedFromWindow();

    }

    @Override
    public boolean isShowBackground() {
        return false;
    }

    @Override
    public void onDoubleTapped() {
        renderScaled();
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        renderScaled();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only the first positive size triggers a render, or clears the background when no file is
        // known yet. Later size changes just update the stored size for the next render.
        if (viewWidth == 0 && viewHeight == 0) {
            if (w > 0 && h > 0) {
                viewWidth = w;
                viewHeight = h;
                // Render it
                if (!TextUtils.isEmpty(filePath)) {
                    renderToViewSize();
                } else {
                    if (mAnnotationView != null) {
                        mAnnotationView.showBackground((Bitmap) null);
                    }
                }
            }
        } else {
            if (w > 0 && h > 0) {
                viewWidth = w;
                viewHeight = h;
            }
        }
    }

    @Override
    public void showBackground(String filePath, int pageIndex) {
        this.pageIndex = pageIndex;
        // Page updates pass the same path again; the open document is kept for it, and closed
        // only before another file replaces it.
        if (!TextUtils.isEmpty(filePath) && reader != null && !filePath.equals(this.filePath)) {
            if (this.filePath != null) {
                reader.close();
            }
            this.filePath = reader.open(filePath, null) >= 0 ? filePath : null;
        }
        // The old background is cleared before rendering, so no stale page stays visible while the
        // new one is drawn.
        if (mAnnotationView != null) {
            mAnnotationView.showBackground((Bitmap) null);
        }
        if (this.filePath != null) {
            renderToViewSize();
        }
    }

    private void renderScaled() {
        // Once either side has reached the 4000 cap, further pinches or double taps do nothing
        // until renderToViewSize resets the stored size. For example, this happens after a
        // 4000x3000 render.
        if (renderWidth == 4000 || renderHeight == 4000) {
            return;
        }

        int[] bitmapSize = mAnnotationView.getBitmapSizeForPDFRender();
        // Each side is clamped separately, so a requested 5000x3000 becomes 4000x3000 and keeps no
        // ratio adjustment.
        int width = renderWidth = Math.min(4000, bitmapSize[0]);
        int height = renderHeight = Math.min(4000, bitmapSize[1]);
        renderBitmap(width, height, false, false);
    }

    private void renderToViewSize() {
        renderWidth = viewWidth;
        renderHeight = viewHeight;
        // A render at view size shows the progress overlay and animates the new background, while
        // scaled renders do neither.
        renderBitmap(renderWidth, renderHeight, true, true);
    }

    private void renderBitmap(final int width, final int height, final boolean animate, boolean resetSize) {
        Log.d(TAG, "render()");
        if (mAnnotationView != null) {
            if (width > 0 && height > 0) {
                if (resetSize) {
                    showProgress();
                }
                // A request that arrives while a render is still running is dropped rather than
                // queued, even though the progress overlay may already have been shown above.
                if (renderTask != null && renderTask.getStatus() == AsyncTask.Status.RUNNING) {
                    return;
                }

                renderTask = new AsyncTask() {
                    @Override
                    public Object doInBackground(Object[] objects) {
                        Bitmap bitmap = null;
                        Log.i(TAG, "doInBackground createBitmap width=" + width + " ,height=" + height);
                        if (width > 0 && height > 0) {
                            bitmap = reader.getBitmap(0, width, height);
                        }
                        return bitmap;
                    }

                    @Override
                    public void onPostExecute(Object o) {
                        Bitmap bitmap = (Bitmap) o;
                        onPostBitmapCreation(bitmap);
                    }

                    @Override
                    public void onCancelled(Object o) {
                        if (reader != null && filePath != null) {
                            reader.close();
                        }
                    }

                    public void onPostBitmapCreation(Bitmap bitmap) {
                        super.onPostExecute(bitmap);
                        hideProgress();

                        if (bitmap != null && !bitmap.isRecycled()) {
                            mAnnotationView.showBackground(bitmap, pageIndex, animate);
                        } else {
                            Log.w(TAG, "render(), <bitmap> is null or recycled!");
                            mAnnotationView.showBackground((Bitmap) null);
                        }

                        try {
                            // If the view was detached during rendering, the reader is closed
                            // here. isAttachedToWindow needs API 19, which is why
                            // NoSuchMethodError is caught.
                            if (!isAttachedToWindow()) {
                                Log.d(TAG, "isAttachedToWindow====false");
                                if (reader != null) {
                                    reader.close();
                                }
                            } else {
                                Log.d(TAG, "isAttachedToWindow====TRUE");
                            }
                        } catch (NoSuchMethodError e) {
                            e.printStackTrace();
                        }
                    }
                };

                renderTask.execute();
            }
        } else {
            Log.w(TAG, "render(), <mAnnotationView> is null!");
        }
    }

}
