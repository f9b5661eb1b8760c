/*
 * Stand-in for barteksc's AndroidPdfViewer (com.github.barteksc.pdfviewer), which no registry
 * serves: told when a document fails to load.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
