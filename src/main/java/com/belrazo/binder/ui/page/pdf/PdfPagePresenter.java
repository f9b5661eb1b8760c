/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.page.pdf.PdfPagePresenterImpl) and what PdfPageContainer calls.
 */
package com.belrazo.binder.ui.page.pdf;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface PdfPagePresenter extends MvpPresenter<PdfPageView, BinderPage> {
}
