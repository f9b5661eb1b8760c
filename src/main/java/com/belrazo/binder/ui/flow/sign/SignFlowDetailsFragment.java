/*
 * The detail screen of a signature flow (base object type 50), which Navigator opens under TAG16.
 * Declared nowhere in the tree; written from Navigator's use and the flow screens beside it: an
 * AbsFlowDetailsFragment whose header is the package's SignFlowViewHolder over
 * partial_signature_details, with the base presenter's flow work. Sign and decline reach what the
 * file screens do for a signature file: the page viewer in sign mode, and DeclineSignFragment.
 */
package com.belrazo.binder.ui.flow.sign;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flow.AbsFlowDetailsFragment;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.checklist.BinderFlowPresenter;

import org.parceler.Parcels;

public class SignFlowDetailsFragment extends AbsFlowDetailsFragment<BinderFlowPresenter, SignatureFile, SignFlowViewHolder>
        implements SignFlowViewHolder.OnSignatureFlowListener {
    public static final String TAG16 = "SignFlowDetailsFragment";

    @Override
    public BinderFlowPresenter createPresenter() {
        return new BinderFlowPresenter() {
        };
    }

    @Override
    public SignFlowViewHolder createHeaderViewHolder() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.partial_signature_details, null, false);
        return new SignFlowViewHolder(getContext(), v, this, this);
    }

    @Override
    public void addContextMenuItems(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    }

    @Override
    public void onSignClick(View view) {
        if (baseObject instanceof SignatureFile) {
            Navigator.navigateToSignAtFile(getActivity(), binderObject, (SignatureFile) baseObject, false);
        }
    }

    @Override
    public void onDeclineClick(View view) {
        if (baseObject instanceof SignatureFile) {
            // The decline screen's arguments as the files screen gives them.
            Bundle args = new Bundle();
            args.putParcelable("KEY_SIGN_FILE", (SignatureFile) baseObject);
            BinderObjectVO binderObjectVO = new BinderObjectVO();
            binderObjectVO.copyFrom(binderObject);
            args.putParcelable("BinderObjectVO", Parcels.wrap(binderObjectVO));
            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                    com.belrazo.sign.DeclineSignFragment.class.getName(), args);
        }
    }
}
