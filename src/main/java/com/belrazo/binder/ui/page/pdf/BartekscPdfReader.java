/*
 * Parses and renders PDF pages through PdfiumCore, which also accepts a password. open reads the
 * file read-only into a PdfDocument and returns 0, or -1 on an IOException. getBitmap opens the
 * requested page and draws it into a fresh white bitmap fitted inside the bounds. close recycles
 * the last bitmap and closes the document.
 */
package com.belrazo.binder.ui.page.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.IOException;

/**
 * Parse and render PDF with PdfiumCore
 */

public class BartekscPdfReader implements PdfReader {

    private final PdfiumCore core;
    private PdfDocument document;
    private Bitmap bitmap;

    public BartekscPdfReader(Context context) {
        core = new PdfiumCore(context);
    }

    @Override
    public void close() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        core.closeDocument(document);
    }

    @Override
    public Bitmap getBitmap(int pageIndex, int maxWidth, int maxHeight) {
        core.openPage(document, pageIndex);
        float width = core.getPageWidthPoint(document, pageIndex);
        float height = core.getPageHeightPoint(document, pageIndex);
        // Page sizes are in points, and the smaller ratio fits both bounds. A 612x792 page with
        // bounds of 1080x1920 scales by about 1.76 and truncates to 1080x1397.
        float scaleW = (float) maxWidth / width;
        float scaleH = (float) maxHeight / height;
        float scale = scaleW > scaleH ? scaleH : scaleW;
        int pageW = (int) (width * scale);
        int pageH = (int) (height * scale);
        bitmap = Bitmap.createBitmap(pageW, pageH, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        core.renderPageBitmap(document, bitmap, pageIndex, 0, 0, pageW, pageH, true);
        return bitmap;
    }

    @Override
    public int open(String path, String password) {
        ParcelFileDescriptor pfd = null;
        try {
            File file = new File(path);
            pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            document = core.newDocument(pfd, password);
            return 0;
        } catch (IOException ioe) {
            ioe.printStackTrace();
            // The descriptor is closed only when opening fails. On success it stays open for the
            // lifetime of the document.
            if (pfd != null) {
                try {
                    pfd.close();
                } catch (IOException closeio) {
                    closeio.printStackTrace();
                }
            }
        }
        return -1;
    }
}
