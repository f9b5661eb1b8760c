/*
 * Renders PDF pages with the platform PdfRenderer, which needs API 21. open wraps the file in a
 * descriptor, builds the renderer and returns 0, or -1 on any exception. getBitmap then opens one
 * page at a time and draws it into a fresh white bitmap fitted inside the requested size. close
 * releases the renderer and the last bitmap.
 */
package com.belrazo.binder.ui.page.pdf;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.belrazo.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Render PDF by Android built-in solution
 */

@TargetApi(21)
public class AndroidPdfReader implements PdfReader {
    private final static String TAG = AndroidPdfReader.class.getSimpleName();

    private PdfRenderer renderer;
    private PdfRenderer.Page page;
    private Bitmap bitmap;

    @Override
    public void close() {
        Log.d(TAG, "android sdk close()");
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public Bitmap getBitmap(int pageIndex, int suggestedWidth, int suggestedHeight) {
        if (renderer == null) {
            Log.w(TAG, "getBitmap: mPdfRenderer is null!");
            return null;
        }
        Log.d(TAG, "android sdk getBitmap");
        // Use `openPage` to open a specific page in PDF.
        page = renderer.openPage(pageIndex);
        int width = page.getWidth();
        int height = page.getHeight();

        // Taking the smaller of the two ratios keeps the aspect ratio and fits both bounds. A
        // 600x800 page asked for 1200x1200 gives ratios 2.0 and 1.5, so it becomes 900x1200.
        float scaleW = (float) suggestedWidth / (float) width;
        float scaleH = (float) suggestedHeight / (float) height;
        float scale = scaleW > scaleH ? scaleH : scaleW;
        width = (int) (width * scale);
        height = (int) (height * scale);
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Filling with white first gives the rendered page an opaque background.
        bitmap.eraseColor(Color.WHITE);

        // Important: the destination bitmap must be ARGB (not RGB).
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        // PdfRenderer allows only one open page at a time, so the page is closed before returning
        // and the next call can open another.
        page.close();
        return bitmap;
    }


    @Override
    public int open(String filePath, String password) {

        Log.i(TAG, "android sdk open(), path={}", filePath);
        ParcelFileDescriptor descriptor = null;
        try {
            descriptor = ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException ignored) {
                }
            }
        }
        return -1;
    }
}
