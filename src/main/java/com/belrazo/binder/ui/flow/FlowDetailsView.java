/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.flow.AbsFlowDetailsFragment) and what BinderFlowPresenter, MeetFlowDetailsPresenter, TransactionContract calls.
 */
package com.belrazo.binder.ui.flow;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface FlowDetailsView extends MvpView {

    void notifyChecklistUpdate();

    void setListData(List list);

    void notifyItemsAdded(List addItems);

    void notifyItemsDeleted(List deleteItems);

    void notifyItemsUpdated(List updateItems);

    void notifyBaseObjectUpdate();

    void notifyBaseObjectDelete();

    void onFlowDataReady(BinderFlow flow);

    void updateHeaderView();

    void updateViewsAfterRoleChange(boolean canUpdate);

    void updateOwnerCapTags();

    void dismissLargerFileAlertDialog();

    void onWhiteboardCreatedSuccess(BinderFile file);

    void showLargerFileUploadAlert();

    void showBinderDeletedAlert();

    void showUploadFileErrorDialog(int errorCode, String message);

    void onClose();

    void reloadBinderMembers(List members);

    void reloadBots(List bots);

    void navigateToBotAutoLink(String link);
}
