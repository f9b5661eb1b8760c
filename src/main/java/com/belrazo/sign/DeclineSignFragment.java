package com.belrazo.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.files.sign.DeclineSignPresenter;
import com.belrazo.binder.ui.files.sign.DeclineSignView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.widget.ActionBarView;

import org.parceler.Parcels;

public class DeclineSignFragment extends MvpFragment<DeclineSignPresenter> implements SimpleBarConfigurationFactory, View.OnClickListener, DeclineSignView {

    private EditText reasonInput;
    private SignatureFile signFile;
    private String signerName;

    @Override
    public void declineSignSuccess() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_sign_or_decline", true);
        Navigator.navigateToStack(getActivity(), AnonymousSignSuccessFragment.class, bundle);
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean isExpand) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBar) {
                actionBar.setTitle(signFile.getName());
                actionBar.showLeftText(R.string.Cancel);
                actionBar.showRightTextOnly(R.string.Decline);
            }
        };
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_left_text) {
            UIDevice.destroyAdaptiveUI(getActivity());
        } else if (id == R.id.btn_right_text) {
            if (!AndroidUtils.checkNetwork(getContext())) {
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("KEY_DECLINE_REASON", reasonInput.getText().toString());
            intent.putExtra("BinderObjectVO", (Parcelable) getArguments().getParcelable("BinderObjectVO"));
            intent.putExtra("KEY_SIGN_FILE", (Parcelable) getArguments().getParcelable("KEY_SIGN_FILE"));
            getActivity().setResult(Activity.RESULT_OK, intent);
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new DeclineSignPresenterImpl();

        signFile = getArguments().getParcelable("KEY_SIGN_FILE");
        if (signFile != null) {
            signerName = UserNameUtil.getActorFullName(signFile.getCreator());
        }

        BinderObjectVO binderObjectVO = null;
        if (super.getArguments() != null) {
            binderObjectVO = (BinderObjectVO) Parcels.unwrap(super.getArguments().getParcelable("BinderObjectVO"));
        }
        if (binderObjectVO != null) {
            mPresenter.initialize(binderObjectVO);
            mPresenter.setSignFile(signFile);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_decline_reason, container, false);
    }

    @Override
    public void onFileDeleted() {
        MXAlertDialog.showAlert(getContext(), getString(R.string.file_has_deleted, signerName), R.string.OK, new MXAlertDialog.OnAlertDialogListener() {
            @Override
            public void onCancelled() {
                UIDevice.destroyAdaptiveUI(getActivity());
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reasonInput = (EditText) view.findViewById(R.id.et_reason);
        TextView tv1 = (TextView) view.findViewById(R.id.tv_max_characters);
        tv1.setText(new StringBuilder().append("").append(getString(R.string.Max_number_characters, 100)).append(")").toString());
        mPresenter.onViewCreate(this);
    }

    @Override
    public void showFileWasDeletedError() {
        MXAlertDialog.showAlert(getContext(), getString(R.string.file_has_deleted, signerName), R.string.OK, new MXAlertDialog.OnAlertDialogListener() {
            @Override
            public void onCancelled() {
            }
        });
    }

    @Override
    public void showGenericError() {
        Toast.makeText(getContext(), R.string.Something_went_wrong_Please_try_again, Toast.LENGTH_LONG).show();
    }
}
