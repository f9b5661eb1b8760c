/*
 * Lists each signee of a signature file with avatar, name and signing status, and closes itself
 * when that file is deleted. onCreate unwraps the file and folder from the fragment arguments and
 * hands them to SignStatusPresenterImpl. onViewCreated then attaches the presenter and fills the
 * list. The presenter reports a deletion through showFileWasDeletedError, which shows an alert
 * naming the file's creator and closes the view when the alert is cancelled.
 */
package com.belrazo.sign;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.binder.ui.files.sign.SignStatusPresenter;
import com.belrazo.binder.ui.files.sign.SignStatusView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.mvp.PresenterFragment;

import org.parceler.Parcels;

public class SignStatusFragment extends PresenterFragment<SignStatusPresenter> implements SimpleBarConfigurationFactory, View.OnClickListener, SignStatusView {
    private SigneeAdapter signeeAdapter;
    /**
     * Set in onCreate from the arguments; getBarConfiguration and onViewCreated read it without a
     * null check, so the arguments must carry a BinderFileVO.
     */
    private SignatureFile signatureFile;
    /**
     * Resolved once in onCreate so the deleted-file alert can name the file's creator.
     */
    private String creatorName;

    public SignStatusFragment() {
    }

    private void closeView() {
        // Closing goes through UIDevice.destroyAdaptiveUI with the host activity rather than
        // through the fragment itself.
        UIDevice.destroyAdaptiveUI(this.getActivity());
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean sideMenuActive) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBarView) {
                // The title comes from the signature file name, so configuration must happen after
                // onCreate has set signatureFile.
                actionBarView.setTitle(SignStatusFragment.this.signatureFile.getName());
                actionBarView.showLeftBackButton(0);
                actionBarView.showRightPanel();
            }
        };
    }

    @Override
    public void onClick(View view) {
        // Only the left text button is handled; every other click is ignored.
        if (view.getId() == R.id.btn_left_text) {
            this.closeView();
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The presenter is created here, before onViewCreated calls onViewCreate on it.
        this.presenter = new SignStatusPresenterImpl();
        BinderFileVO fileVO = null;
        if (this.getArguments() != null) {
            fileVO = (BinderFileVO) Parcels.unwrap(this.getArguments().getParcelable("BinderFileVO"));
            // The fragment keeps its own SignatureFile, while the presenter builds another one
            // from the same VO in initialize.
            this.signatureFile = fileVO.toSignatureFile();
            this.creatorName = UserNameUtil.getActorFullName(this.signatureFile.getCreator());
        }

        UserBinderVO binderVO = (UserBinderVO) Parcels.unwrap(this.getArguments().getParcelable("UserBinderVO"));
        // The folder argument is optional; without it the presenter's binderObject stays unset.
        if (binderVO != null) {
            UserBinder folder = binderVO.toUserBinder();
            // Only the binder id is copied into a new BinderObject, which the presenter passes to
            // the file interactor to scope the signature-file subscription.
            BinderObject binderObject = new BinderObject();
            binderObject.setObjectId(folder.getBinderId());
            ((SignStatusPresenter) this.presenter).setBinderObject(binderObject);
        }

        if (fileVO != null) {
            ((SignStatusPresenter) this.presenter).initialize(fileVO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_sign_status, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((SignStatusPresenter) this.presenter).onViewCreate(this);
        // Runs after the presenter is attached, which starts the signature-file subscription. The
        // list is filled once, from the file's signees in signing order, and nothing in this
        // fragment refills it.
        this.signeeAdapter = new SigneeAdapter(this.getContext());
        this.signeeAdapter.addAll(this.signatureFile.getOrderedSigneesToSign());
        this.setListAdapter(this.signeeAdapter);
    }

    @Override
    public void showFileWasDeletedError() {
        // The creator name fills the placeholder in file_has_deleted, and cancelling the alert
        // closes the view.
        MXAlertDialog.showAlert(this.getContext(), this.getString(R.string.file_has_deleted, new Object[]{this.creatorName}), R.string.OK, new MXAlertDialog.OnAlertDialogListener() {
            @Override
            public void onCancelled() {
                SignStatusFragment.this.closeView();
            }
        });
    }

    /**
     * Binds BinderSignee items to the signee row layout through a view holder kept in each row's
     * tag.
     */
    public class SigneeAdapter extends EnhancedArrayAdapter {
        public SigneeAdapter(Context context) {
            super(context);
        }

        @Override
        public void bindView(View view, Context context, int i) {
            BinderSignee signee = (BinderSignee) this.getItem(i);
            // The tag was set in newView, so every row bound here carries a SigneeViewHolder.
            SignStatusFragment.SigneeAdapter.SigneeViewHolder holder = (SignStatusFragment.SigneeAdapter.SigneeViewHolder) view.getTag();
            holder.bindSignee(signee);
        }

        @Override
        public View newView(Context context, int i, ViewGroup viewGroup, int i1) {
            SignStatusFragment.SigneeAdapter.SigneeViewHolder holder = new SignStatusFragment.SigneeAdapter.SigneeViewHolder();
            // Inflated without a parent, so the layout attributes on the XML root are not applied.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_signee_item, null);
            holder.avatarView = (MXAvatarImageView) view.findViewById(R.id.iv_icon);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.subtitleView = (TextView) view.findViewById(R.id.tv_sub_title);
            holder.declineReasonView = (TextView) view.findViewById(R.id.tv_decline_reason);
            holder.statusView = (TextView) view.findViewById(R.id.tv_status);
            view.setTag(holder);
            return view;
        }

        public class SigneeViewHolder {
            public MXAvatarImageView avatarView;
            public TextView declineReasonView;
            public TextView nameView;
            public TextView statusView;
            public TextView subtitleView;

            private SigneeViewHolder() {
            }

            public void bindSignee(BinderSignee signee) {
                this.avatarView.setShapeType(0);
                this.avatarView.loadNameAvatar(signee.getActor().getPicture(), UserNameUtil.getInitials(signee.getActor()));
                this.nameView.setText(UserNameUtil.getActorFullName(signee.getActor()));
                // Both extra lines are hidden before the switch because rows are reused and an
                // earlier binding may have shown them.
                this.subtitleView.setVisibility(View.GONE);
                this.declineReasonView.setVisibility(View.GONE);
                // Subtitle and decline reason are only shown for declined or signed signees.
                switch (signee.getStatus()) {
                    case 0:
                        this.statusView.setText(R.string.VOID);
                        break;
                    case 1:
                        this.statusView.setText(R.string.WAITING_TO_SIGN);
                        break;
                    case 2:
                        // Status 2 depends on the actor: the current user sees YOUR_TURN, and
                        // everyone else sees SIGNING.
                        if (signee.getActor().isMyself()) {
                            this.statusView.setText(R.string.YOUR_TURN);
                        } else {
                            this.statusView.setText(R.string.SIGNING);
                        }
                        break;
                    case 3:
                        this.statusView.setText(R.string.DECLINED);
                        this.subtitleView.setVisibility(View.VISIBLE);
                        this.declineReasonView.setVisibility(View.VISIBLE);
                        // For example, the subtitle is the Declined_to_sign string, two spaces,
                        // then the relative time of the signee's last update.
                        String subTitle = this.statusView.getContext().getString(R.string.Declined_to_sign) + "  " + AndroidUtils.formatRelativeTimeStampString(this.subtitleView.getContext(), signee.getUpdatedTime());
                        this.subtitleView.setText(subTitle);
                        // With an empty reason the reason line is hidden again, leaving only the
                        // subtitle.
                        if (!TextUtils.isEmpty(signee.getDeclineReason())) {
                            String reason = "";
                            reason = reason + signee.getDeclineReason() + "\"";
                            this.declineReasonView.setText(reason);
                        } else {
                            this.declineReasonView.setVisibility(View.GONE);
                        }
                        break;
                    case 4:
                        this.statusView.setText(R.string.Signed);
                        this.subtitleView.setVisibility(View.VISIBLE);
                        // Reuses the subTitle variable declared in the previous case, with a
                        // single space before the time.
                        subTitle = this.statusView.getContext().getString(R.string.Signed) + " " + AndroidUtils.formatRelativeTimeStampString(this.subtitleView.getContext(), signee.getUpdatedTime());
                        this.subtitleView.setText(subTitle);
                        break;
                    // A status outside 0 to 5 leaves the status text as it was from the row's
                    // previous binding.
                    case 5:
                        this.statusView.setText(R.string.CANCELED);
                }

            }
        }
    }
}
