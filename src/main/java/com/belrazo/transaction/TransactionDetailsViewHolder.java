/*
 * Binds one transaction to its details view. The view shows the creator and creation time,
 * rich-text content, an optional expiry date, an attachment count and a status. It also has one
 * view per step, and those step views can report button clicks to the chat controller. bindItem
 * fills the fields from the bound entity and then refreshes the status and redraws the steps. The
 * holder is the click listener for the attachment area: those clicks go to the item listener, and
 * other clicks go to the base class. Long presses on the rich text are passed on to the whole item
 * view.
 */
package com.belrazo.transaction;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.bbcode.Attachment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.flow.BaseFlowDetailsViewHolder;
import com.belrazo.binder.ui.util.BinderFlowUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.widget.TransactionStatusView;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.common.impl.ActionListenerManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class TransactionDetailsViewHolder extends BaseFlowDetailsViewHolder {

    public ViewGroup attachmentContainer;
    public TextView attachmentCount;
    public RelativeLayout expiryLayout;
    public TextView expiryText;
    /**
     * Looked up from ActionListenerManager under "ChatController". bindItem looks it up by the
     * transaction's object id. renderSteps then looks it up again by the flow's binder id and
     * replaces it.
     */
    public ChatControllerImpl chatController;
    private final FlexibleRichTextView contentView;
    private LinearLayout stepContainer;
    private TransactionStatusView statusView;


    public TransactionDetailsViewHolder(final Context context, final View itemView, final BaseFlowDetailsViewHolder.OnItemClickListener listener) {
        super(context, itemView, listener);


        attachmentContainer = (ViewGroup) itemView.findViewById(R.id.layout_transaction_attachment);
        // The holder handles clicks itself, and onClick sorts them by view id.
        attachmentContainer.setOnClickListener(this);
        attachmentCount = (TextView) itemView.findViewById(R.id.tv_transaction_attachment_count);
        expiryLayout = (RelativeLayout) itemView.findViewById(R.id.layout_expiry_date);
        expiryText = (TextView) itemView.findViewById(R.id.tv_expiry_date);
        contentView = (FlexibleRichTextView) itemView.findViewById(R.id.tv_transaction_content);
        // Images are clickable, but the click listener below does nothing with these clicks.
        contentView.setImgClickable(true);
        contentView.setTextColor(ApplicationDelegate.getColor(R.color.flow_text_color_1));
        contentView.setLinkTextColor(ApplicationDelegate.getColor(R.color.mxColorPrimary));
        contentView.setButtonStyle(FlexibleRichTextView.NORMAL_STYLE);

        contentView.setOnViewClickListener(new FlexibleRichTextView.OnViewClickListener() {
            @Override
            public void onMxButtonClick(View vIew) {

            }

            @Override
            public void onImgClick(ImageView imageView) {

            }

            @Override
            public void onQuoteButtonClick(View v, boolean isExpanded) {

            }

            @Override
            public void onAttClick(Attachment att) {

            }

            @Override
            public void onRootViewClick(View vIew) {

            }

            // Long presses on the rich text are passed on to the item view so the row's own
            // long-click still fires. Returning true consumes the event.
            @Override
            public boolean onRootViewLongClick(View vIew) {
                if (itemView != null) {
                    itemView.performLongClick();
                }
                return true;
            }


        });

        // Same forwarding for long presses on the content view itself, so every long press on the
        // text reaches the row.
        contentView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (itemView != null) {
                    itemView.performLongClick();
                }
                return true;
            }
        });
        stepContainer = (LinearLayout) itemView.findViewById(R.id.step_container);
        statusView = (TransactionStatusView) itemView.findViewById(R.id.tran_status);


    }

    @Override
    public void bindItem(int pos) {
        super.bindItem(pos);
        // Casts entity and reads its object id here, so entity must be a BinderTransaction at this
        // point.
        chatController = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(((BinderTransaction) entity).getObjectId(), "ChatController");
        if (null != entity) {
            if (nameAndTimeView != null) {
                nameAndTimeView.setNameTextBold(true);
            }
            setActorTime(((BinderTransaction) entity).getCreator(), ((BinderTransaction) entity).getCreatedTime());
            if (contentView != null) {
                contentView.setText(((BinderTransaction) entity).getContent());
            }

            long expiry_date = ((BinderTransaction) entity).getExpiryDate();
            if (expiryLayout != null) {
                // The expiry row is hidden unless the expiry date is positive. A positive date
                // shows "Expired" once the transaction has expired, otherwise the formatted date
                // and time.
                expiryLayout.setVisibility(expiry_date > 0 ? View.VISIBLE : View.GONE);
            }

            if ((expiry_date > 0) && expiryText != null) {
                expiryText.setText(((BinderTransaction) entity).isExpired() ? ApplicationDelegate.getString(R.string.Expired) : DateFormatUtil.formatDateTime(expiry_date, false));
            }

            List references = ((BinderTransaction) entity).getReferences();
            // getReferences must not return null here. With 2 references the area shows "2", and
            // with none the area is hidden.
            if (references.size() > 0) {
                attachmentContainer.setVisibility(View.VISIBLE);
                attachmentCount.setText(String.valueOf(references.size()));
            } else {
                attachmentContainer.setVisibility(View.GONE);
            }
        }

        // Status and steps are refreshed on every bind, after the fields above.
        this.updateStatus();
        this.renderSteps();
    }

    public void renderSteps() {

        // Layouts without a step container skip step rendering.
        if (this.stepContainer == null) return;

        // Holders are recycled, so old step views are removed first. Without this, steps would
        // pile up on each bind.
        this.stepContainer.removeAllViews();

        final List<BinderTransaction.Step> steps = ((BinderTransaction) entity).getSteps();


        if (steps == null) return;

        // One counter, starting at Integer.MIN_VALUE, is shared across every addTransStepView call
        // in this render, so calls can pass a value on to later steps.
        AtomicInteger usersSize = new AtomicInteger(Integer.MIN_VALUE);
        int stepSize = steps.size();

        // Replaces the controller found in bindItem with the one registered under the flow's
        // binder id.
        this.chatController = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(flow.getBinderId(), "ChatController");
        int stepIndex = 0;

        for (BinderTransaction.Step step : steps) {
            // Without a controller, step views get no button listener. All other arguments are the
            // same.
            if (this.chatController != null) {
                BinderFlowUtil.addTransStepView(context, this.stepContainer, this.chatController.getOnTransactionButtonClickedListener(), ((BinderTransaction) entity), step, usersSize, stepIndex, steps.size(), 0, 0, false);
            } else {
                BinderFlowUtil.addTransStepView(context, this.stepContainer, null, ((BinderTransaction) entity), step, usersSize, stepIndex, steps.size(), 0, 0, false);
            }
            // The index runs from 0 to n-1 and is passed with the total step count, so each step
            // knows its place. For example, 3 steps give indexes 0, 1 and 2 with a total of 3.
            stepIndex++;
        }
    }

    public void updateStatus() {
        if (null != entity) {
            // statusView must exist in the layout. Only the null entity is guarded.
            statusView.setStatus(((BinderTransaction) entity).getDisplayStatus());
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        // Clicks on the attachment area go to the item listener. Every other click goes to the
        // base holder.
        if (R.id.layout_transaction_attachment == id) {
            if (itemClickListener != null) {
                itemClickListener.onAttachmentItemClick();
            }
        } else {
            super.onClick(v);
        }
    }


}
