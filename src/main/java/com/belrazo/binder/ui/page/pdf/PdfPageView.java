/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.page.pdf.PdfPageContainer) and what PdfPagePresenterImpl calls.
 */
package com.belrazo.binder.ui.page.pdf;

import com.belrazo.binder.ui.base.MvpView;

public interface PdfPageView extends MvpView {

    void showBackground(String filePath, int pageIndex);

    void setProgress(int completed, int total);
}
