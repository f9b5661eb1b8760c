/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.todo4.AttachmentsFragment) and what AttachmentsPresenter calls.
 */
package com.belrazo.binder.ui.flow.todo;

import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface TodoAttachmentsView extends MvpView {

    void showAttachmentList(List list);

    void notifyAttachmentsAdded(List attachments);

    void notifyAttachmentsChanged(List added, List updated, List deleted);
}
