/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.flow.file.FileFlowDetailsFragment) and what FileFlowDetailsPresenter, PageFlowDetailsPresenter call.
 */
package com.belrazo.binder.ui.flow.file;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.flow.FlowDetailsView;

public interface FileFlowDetailsView extends FlowDetailsView {
    void onPagePublicViewUrlRequestFailed(int code, String msg);

    void onPagePublicViewUrlRequestSuccess(BinderPage file, String url, String token, String inviteFrom);

    void onRequestDownloadUrlFailed(int code, String msg);

    void onRequestDownloadUrlSuccess(String url, String target);

    void onResourcePublicViewUrlRequestFailed(int code, String msg);

    void onResourcePublicViewUrlRequestSuccess(BinderFile file, String url, String token, String inviteFrom);
}
