/*
 * Binds a signature-request item in a flow details list. It shows the title, file-type label,
 * creator and time, a thumbnail, and sign and decline buttons, plus either a waiting-to-sign
 * button or a list of signees with their statuses. bindItem fills all of this through
 * refreshSignInfo when sign info is shown, and hides the whole sign info layout otherwise. The
 * file's sign status and whether the current signee is the user decide which buttons appear; the
 * inherited editable flag, reapplied whenever it changes, decides whether they are enabled. Button
 * taps go to an OnSignatureFlowListener, and a thumbnail tap opens the signature file viewer.
 */
package com.belrazo.binder.ui.flow.sign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flow.BaseFlowDetailsViewHolder;
import com.belrazo.binder.ui.util.BinderFileUtil;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.util.Log;

import java.util.List;

public class SignFlowViewHolder extends BaseFlowDetailsViewHolder {
    private final static String TAG = SignFlowViewHolder.class.getSimpleName();

    private OnSignatureFlowListener signatureFlowListener;
    private final TextView titleText;
    private final LinearLayout signeeListLayout;
    private final View buttonsLayout;
    private final ImageView pictureView;
    private final TextView fileInfoText;
    private final View signHeader;
    private final View divider;
    private final Button signButton;
    private final Button declineButton;
    private Button waitingButton;
    /**
     * Read on every bindItem and true by default. Call setSignInfoShown(false) before binding to
     * hide the sign section.
     */
    private boolean signInfoShown = true;
    private ViewGroup signInfoLayout;
    private final Space space;
    /**
     * In refreshSignInfo, chooses between a single waiting button (true, the default) and the full
     * signee list (false).
     */
    private boolean useWaitingSignees = true;

    public SignFlowViewHolder(Context context, View itemView,
                              OnItemClickListener listener, OnSignatureFlowListener signatureListener) {
        this(context, itemView, listener, signatureListener, false);
    }

    public SignFlowViewHolder(Context context, View itemView,
                              OnItemClickListener listener, OnSignatureFlowListener signatureListener, boolean isSender) {
        super(context, itemView, listener, isSender);

        signInfoLayout = (ViewGroup) itemView.findViewById(R.id.layout_sign_info);
        signHeader = itemView.findViewById(R.id.sign_header);
        // Header, buttons and thumbnail start hidden; bindItem and refreshSignInfo reveal only
        // what the current state calls for.
        signHeader.setVisibility(View.GONE);
        fileInfoText = (TextView) itemView.findViewById(R.id.tv_file_info);
        titleText = (TextView) itemView.findViewById(R.id.tv_title);
        signeeListLayout = (LinearLayout) itemView.findViewById(R.id.layout_signee_list);
        // Returning true consumes long presses on the signee list, so they go no further.
        signeeListLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        buttonsLayout = itemView.findViewById(R.id.layout_buttons);
        buttonsLayout.setVisibility(View.GONE);
        pictureView = (ImageView) itemView.findViewById(R.id.iv_pic_src);
        pictureView.setVisibility(View.GONE);

        // This holder handles the clicks itself, and onClick routes them by view id.
        declineButton = (Button) itemView.findViewById(R.id.btn_decline);
        declineButton.setOnClickListener(this);
        signButton = (Button) itemView.findViewById(R.id.btn_sign);
        signButton.setOnClickListener(this);
        waitingButton = (Button) itemView.findViewById(R.id.btn_waiting_to_sign);
        divider = itemView.findViewById(R.id.divider1);
        this.signatureFlowListener = signatureListener;
        pictureView.setOnClickListener(this);
        space = (Space) itemView.findViewById(R.id.space1);
    }

    @Override
    public void bindItem(int position) {
        super.bindItem(position);
        // With sign info visible, the header, name/time row and spacer are shown and the content
        // is then refreshed.
        if (signInfoShown) {
            if (signInfoLayout != null) {
                signInfoLayout.setVisibility(View.VISIBLE);
            }
            if (signHeader != null) {
                signHeader.setVisibility(View.VISIBLE);
            }
            if (nameAndTimeView != null) {
                nameAndTimeView.setVisibility(View.VISIBLE);
            }
            if (space != null) {
                space.setVisibility(View.VISIBLE);
            }
            refreshSignInfo();
        } else {
            if (signInfoLayout != null)
                signInfoLayout.setVisibility(View.GONE);
        }
    }

    public void updateFileInfo() {
        if (entity == null) {
            fileInfoText.setVisibility(View.GONE);
        } else {
            // The type is upper-cased into the x_file template, so a type of "pdf" appears as PDF.
            // An empty type shows Unknown. The entity must be a BinderFile.
            String type = BinderFileUtil.getFileType((BinderFile) entity);
            if (!TextUtils.isEmpty(type)) {
                fileInfoText.setVisibility(View.VISIBLE);
                fileInfoText.setText(context.getString(R.string.x_file, type.toUpperCase()));
            } else {
                fileInfoText.setVisibility(View.VISIBLE);
                fileInfoText.setText(context.getString(R.string.Unknown));
            }
        }
    }

    public void showSignButtons(boolean show) {
        Log.i(TAG, "showSignButtons: show={}", show);
        // After showing or hiding, the enabled state is re-synced, because visibility alone does
        // not reflect editability.
        if (buttonsLayout != null) {
            buttonsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        updateButtonStates();
    }

    /**
     * Both buttons are enabled only when editable. The decline text colour switches between
     * mxCommon3 and mxCommon5 to match.
     */
    private void updateButtonStates() {
        if (declineButton != null) {
            declineButton.setEnabled(editable);
            declineButton.setTextColor(ApplicationDelegate.getColor(R.color.mxCommon3));
            int decline_btn_color = editable ?
                    ApplicationDelegate.getColor(R.color.mxCommon3) : ApplicationDelegate.getColor(R.color.mxCommon5);
            declineButton.setTextColor(decline_btn_color);
        }
        if (signButton != null) {
            signButton.setEnabled(editable);
        }
    }

    @Override
    public void applyEditable(boolean editable) {
        // Once the superclass has applied the new editable flag, the button states are brought in
        // line with it.
        super.applyEditable(editable);
        updateButtonStates();
    }

    public void showPageThumbnail() {

        // Without an entity, the thumbnail keeps its previous visibility and image.
        if (entity == null) {
            Log.w(TAG, "showPageThumbnail: no base object!");
            return;
        }

        if (pictureView != null)
            pictureView.setVisibility(View.VISIBLE);

        ((SignatureFile) entity).getFirstPage();
        if (entity != null) {
            // The thumbnail shows the file-type icon for the signature file, not a rendered page.
            pictureView.setImageResource(CoreFileUtil.getFileTypeIcon((BinderFile) entity, true));
        } else {
            pictureView.setImageResource(R.drawable.file_type_default);
        }
    }

    @Override
    public void onPayload(View view, int Payload) {

    }

    public void setSigneeList(List<BinderSignee> signeeList) {

        Log.i(TAG, "setSigneeList: signeeList={}", signeeList);
        if (signeeListLayout == null) {
            return;
        }
        // The list is cleared on every call so a recycled holder does not pile up old signee rows.
        // A null or empty list hides the layout.
        signeeListLayout.removeAllViews();

        int visibility = (signeeList == null || signeeList.isEmpty()) ? View.GONE : View.VISIBLE;
        signeeListLayout.setVisibility(visibility);

        if (signeeList != null) {
            for (BinderSignee signee : signeeList) {
                View item = createSigneeView(signee);
                signeeListLayout.addView(item);
            }
        }
    }

    public void showWaitingButton(List<BinderSignee> signeeList) {

        Log.i(TAG, "showWaitingBtn: signeeList={}", signeeList);
        boolean show = false;
        // The button is shown only if some signee is the user with status 1, which the signee rows
        // label WAITING_TO_SIGN. A null or empty list hides it.
        if (signeeList != null && signeeList.size() > 0) {
            for (BinderSignee signee : signeeList) {
                if (signee.getActor().isMyself() && signee.getStatus() == 1) {//1: waiting to sign
                    show = true;
                    break;
                }
            }
        }
        waitingButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setFileName(String fileName) {
        Log.i(TAG, "setFileName: fileName={}", fileName);
        if (titleText != null) {
            // A null or empty name clears the title.
            titleText.setText(TextUtils.isEmpty(fileName) ? "" : fileName);
        }
    }

    private View createSigneeView(BinderSignee signee) {
        // Inflated against the list layout to get its layout params but not attached;
        // setSigneeList adds it.
        View itemView = LayoutInflater.from(context).inflate(
                R.layout.layout_flow_signee_item, signeeListLayout, false
        );

        MXAvatarImageView icon = (MXAvatarImageView) itemView.findViewById(R.id.iv_icon);
        icon.setShapeType(0);
        icon.loadNameAvatar(signee.getActor().getPicture(), UserNameUtil.getInitials(signee.getActor()));

        TextView nameText = (TextView) itemView.findViewById(R.id.tv_name);
        nameText.setText(UserNameUtil.getActorFullName(signee.getActor()));

        TextView statusText =
                (TextView) itemView.findViewById(R.id.tv_status);
        // Status 2 reads YOUR_TURN for the user and SIGNING for anyone else. Unknown codes keep
        // the layout's default text.
        switch (signee.getStatus()) {
            case 0:
                statusText.setText(R.string.VOID);
                break;
            case 1:
                statusText.setText(R.string.WAITING_TO_SIGN);
                break;
            case 2: {
                if (signee.getActor().isMyself()) {
                    statusText.setText(R.string.YOUR_TURN);
                } else {
                    statusText.setText(R.string.SIGNING);
                }
                break;
            }
            case 3:
                statusText.setText(R.string.DECLINED);
                break;
            case 4:
                statusText.setText(R.string.Signed);
                break;
            case 5:
                statusText.setText(R.string.CANCELED);
                break;
            default:
                break;
        }
        return itemView;
    }

    public void setUseWaitingSignees(boolean useWaitingSignees) {
        this.useWaitingSignees = useWaitingSignees;
    }

    public void refreshSignInfo() {
        if (entity != null) {
            // Creator and creation time fill the inherited name/time row before the file name and
            // type label.
            setActorTime(((SignatureFile) entity).getCreator(), ((SignatureFile) entity).getCreatedTime());
            setFileName(BinderFileUtil.getFileName(entity));
            updateFileInfo();

            // Only status 20 can show the sign buttons, and only when the current signee is the
            // user. Statuses 0, 30 and 40 hide them, and any other status leaves whatever
            // visibility an earlier binding set.
            switch (((SignatureFile) entity).getSignStatus()) {
                case 0:
                    showSignButtons(false);
                    break;
                case 20:
                    BinderSignee currentSignee = ((SignatureFile) entity).getCurrentSignee();
                    showSignButtons(currentSignee.getActor().isMyself());
                    break;
                case 30:
                    showSignButtons(false);
                    break;
                case 40:
                    showSignButtons(false);
                    break;
                default:
                    break;
            }

            // The same ordered signees feed either the single waiting button or the full list,
            // depending on useWaitingSignees.
            if (useWaitingSignees) {
                showWaitingButton(((SignatureFile) entity).getOrderedSigneesToSign());
            } else {
                setSigneeList(((SignatureFile) entity).getOrderedSigneesToSign());
            }

            showPageThumbnail();

            // The divider follows the visibility just set above it on the buttons and signee list.
            if (buttonsLayout.getVisibility() == View.VISIBLE
                    || signeeListLayout.getVisibility() == View.VISIBLE) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }
        }
    }

    public void setSignInfoShown(boolean shown) {
        signInfoShown = shown;
    }

    @Override
    public void onClick(View v) {
        // Routes by view id; unknown ids go to the base holder.
        int id = v.getId();
        if (id == R.id.btn_decline) {
            if (signatureFlowListener != null) {
                signatureFlowListener.onDeclineClick(v);
            }
        } else if (id == R.id.btn_sign) {
            if (signatureFlowListener != null) {
                signatureFlowListener.onSignClick(v);
            }
        } else if (id == R.id.iv_pic_src) {
            // A thumbnail tap opens the signature viewer for this file within the flow's binder,
            // except when the file is deleted. The binder object passed on carries only its id.
            SignatureFile signatureFile = (SignatureFile) entity;
            if (signatureFile.isDeleted()) {
                return;
            }
            BinderObject binderObject = new BinderObject();
            binderObject.setObjectId(flow.getBinderId());
            Navigator.navigateToViewSignAtFile(context, binderObject, signatureFile, false);
        } else {
            super.onClick(v);
        }
    }

    /**
     * Receives taps on the decline and sign buttons; the holder passes the tapped view and does
     * nothing when no listener is set.
     */
    public interface OnSignatureFlowListener
    {
        void onDeclineClick(View view);
        void onSignClick(View view);
    }
}
