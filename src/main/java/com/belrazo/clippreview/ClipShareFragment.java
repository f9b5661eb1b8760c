/*
 * Concrete preview that adds sharing: the share button sends clipRecord and binderFolder to the
 * presenter, and progress is shown through MXProgressHUD.
 */
package com.belrazo.clippreview;

import android.os.Bundle;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.common.MXProgressHUD;

public class ClipShareFragment extends ClipPreviewFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void shareClip() {
        if (presenter != null) {
            presenter.share(clipRecord, binderFolder);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the share id is handled here; play, discard and any other id fall through to the
        // base handler.
        if (id == R.id.clip_share_button) {
            shareClip();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void showProgress() {
        MXProgressHUD.show(getActivity(), false);
    }
}
