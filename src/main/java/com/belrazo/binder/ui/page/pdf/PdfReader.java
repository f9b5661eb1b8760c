/*
 * A PDF renderer that the page views open on a file, ask for page bitmaps and close; declared
 * nowhere in the tree, written from its implementations (AndroidPdfReader, BartekscPdfReader) and
 * their callers (PdfPageContainer, PagerFragmentImpl). open returns the implementation's result
 * code.
 */
package com.belrazo.binder.ui.page.pdf;

import android.graphics.Bitmap;

public interface PdfReader {

    int open(String filePath, String password);

    Bitmap getBitmap(int pageIndex, int suggestedWidth, int suggestedHeight);

    void close();
}
