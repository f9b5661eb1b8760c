/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.transaction.TransactionAttachmentsFragment) and what TransactionAttachmentsPresenter calls.
 */
package com.belrazo.binder.ui.flow.transaction;

import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface TransactionAttachmentsView extends MvpView {

    void showAttachmentList(List references);
}
