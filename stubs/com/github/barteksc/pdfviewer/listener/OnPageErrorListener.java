/*
 * Stand-in for barteksc's AndroidPdfViewer (com.github.barteksc.pdfviewer), which no registry
 * serves: told when a page fails to render.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
