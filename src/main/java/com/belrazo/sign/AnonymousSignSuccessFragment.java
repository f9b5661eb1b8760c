package com.belrazo.sign;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.common.Navigator;

public class AnonymousSignSuccessFragment extends MXFragment implements View.OnClickListener {

    private Button createAccountButton;
    private RelativeLayout tipsLayout;
    private TextView txTips;
    private TextView textTips;
    private TextView txSignResult;
    private TextView txHaveAccount;

    private void applyLoginLinkSpan() {
        String text = getResources().getString(R.string.have_an_account_log_in_here);
        String colorText = getResources().getString(R.string.Log_in_here);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        if (text.indexOf(colorText) != -1) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                    getResources().getColor(R.color.colorPrimary));
            ssb.setSpan(colorSpan, text.indexOf(colorText),
                    text.indexOf(colorText) + colorText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txHaveAccount.setMovementMethod(LinkMovementMethod.getInstance());
            LoginLinkSpan link = new LoginLinkSpan();
            ssb.setSpan(link, text.indexOf(colorText),
                    text.indexOf(colorText) + colorText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        txHaveAccount.setText(ssb);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_create_account) {
            if (ApplicationDelegate.isLoggedIn()) {
                Navigator.navigateToTimeline(getActivity(), null);
            } else {
                Intent intent = new Intent();
                intent.putExtra("key_to_sign_up", true);
                Navigator.navigateToLoginAfterSignedOut(getActivity(), intent);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mRootView = inflater.inflate(R.layout.layout_anonymous_sign_success, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createAccountButton = (Button) mRootView.findViewById(R.id.btn_create_account);
        createAccountButton.setOnClickListener(this);

        tipsLayout = (RelativeLayout) mRootView.findViewById(R.id.layout_tips);
        textTips = (TextView) mRootView.findViewById(R.id.text_tips);
        txTips = (TextView) mRootView.findViewById(R.id.tx_tips);
        txSignResult = (TextView) mRootView.findViewById(R.id.tx_sign_result);
        txHaveAccount = (TextView) mRootView.findViewById(R.id.tx_have_account);
        applyLoginLinkSpan();

        Bundle arguments = getArguments();
        if (arguments != null) {
            boolean is_sign_or_decline = arguments.getBoolean("key_sign_or_decline", false);
            if (is_sign_or_decline) {
                txTips.setCompoundDrawables(null, null, null, null);
                tipsLayout.setBackgroundResource(R.color.mxColorDanger);
                txTips.setText(getResources().getString(R.string.You_declined_to_sign_this_document));
                txSignResult.setText(getResources().getString(R.string.We_will_notify_the_sender));
            }
        }


        if (ApplicationDelegate.isLoggedIn()) {
            txHaveAccount.setVisibility(View.GONE);

            createAccountButton.setText(getResources().getString(R.string.Go_to_belrazo));
            String text = String.format(getResources().getString(R.string.You_are_logged_in_as_x),
                    MyProfileInteractorImpl.getInstance().getCurrentUser().getName());
            textTips.setText(text);

        }
    }


    public abstract class ColoredClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.colorPrimary));
            ds.setUnderlineText(false);
        }
    }

    class LoginLinkSpan extends ColoredClickableSpan {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.putExtra("key_to_log_in", true);
            Navigator.navigateToLoginAfterSignedOut(getActivity(), intent);
        }

    }
}
