/*
 * Builds the step rows shown for a binder transaction and turns binder feed events into short
 * localized sentences. addTransStepView inflates one row per step and styles it by three things:
 * whether the step already has an action log, whether it is the current step, and whether the
 * transaction has expired. It then appends the row to the container. Callers must add rows in step
 * order and share one AtomicInteger that starts at Integer.MIN_VALUE, because each row recolors
 * the previous child's connector and the counter records the first pending step's order number.
 * Button clicks reach the caller's ActionListener, or show an expiry alert instead.
 * getOperationInfo and getTransFeedContent map feed type codes to string resources.
 */
package com.belrazo.binder.ui.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.TransactionButton;
import com.belrazo.binder.ui.page.sign.SignUtils;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.binder.ui.widget.NameAndTimeTextView;
import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.impl.MethodWrapper;

import util.StringUtils2;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static helpers; any state shared across calls lives in the caller's container and counter,
 * never in this class.
 */
public class BinderFlowUtil {

    /**
     * Shown by both step-button click handlers when the transaction reports expired at click time.
     */
    public static void showExpiredTransactionAlert(Context ctx) {
        showExpiredTransactionDialog(ctx);
    }

    /**
     * Renders one step as a row and appends it to viewGroup when that is non-null. curI is the
     * zero-based position of this step among stepCount steps. A timeColor or nameColor of 0 keeps
     * the layout's default color. useClickTimeView moves the click time out of the name line into
     * its own view. indexCounter must be shared by every call for the same transaction so the
     * current step can be found.
     */
    public static void addTransStepView(final Context ctx, ViewGroup viewGroup,
                                        final ActionListener<TransactionData> actionListener, final BinderTransaction transaction,
                                        final BinderTransaction.Step step, AtomicInteger indexCounter, int curI, int stepCount, int timeColor, int nameColor, boolean useClickTimeView) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Inflated with no parent, so the row only joins the hierarchy at the final addView, after
        // its styling and the previous row's connector color are set.
        View transStepView = inflater.inflate(R.layout.layout_transaction_assignee_item, null, false);
        LinearLayout progressBar = (LinearLayout) transStepView.findViewById(R.id.progressBar);
        if (progressBar != null) {
            // A single-step transaction gets no progress column at all: no radio, no connector.
            progressBar.setVisibility(stepCount > 1 ? View.VISIBLE : View.GONE);
        }
        MXAvatarImageView ivAvatar = (MXAvatarImageView) transStepView.findViewById(R.id.iv_avatar);
        NameAndTimeTextView tvActorName = (NameAndTimeTextView) transStepView.findViewById(R.id.tv_actor_name);
        AppCompatTextView tvClickTs = null;
        if (useClickTimeView) {
            tvClickTs = (AppCompatTextView) transStepView.findViewById(R.id.tv_click_ts);
        }
        TextView tvStatus = (TextView) transStepView.findViewById(R.id.tv_status);
        View space = transStepView.findViewById(R.id.space);
        AppCompatImageView radio = (AppCompatImageView) transStepView.findViewById(R.id.radio);
        if (radio != null) {
            // The first state set matches when the view is not enabled (the negated attribute) and
            // gives the disabled step color; enabled radios take the branding color.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{android.R.attr.state_enabled}},
                    new int[]{ApplicationDelegate.getColor(R.color.transaction_step_disabled),
                            OrgBranding.getInstance().getBrandingColor()});
            radio.setSupportImageTintList(colorStateList);
        }
        View progress = transStepView.findViewById(R.id.progress);
        if (progress != null) {
            // The connector below a row is hidden on the last step; with stepCount 3, rows 0 and 1
            // show it and row 2 does not.
            progress.setVisibility(stepCount > 1 && curI != stepCount - 1 ? View.VISIBLE : View.GONE);
        }

        BinderMember assignee = step.getAssignee();

        // Stays false when the step has no assignee, so an unassigned step can never be operated,
        // and its name is later grayed.
        boolean isFromMe = false;
        if (assignee != null) {
            isFromMe = assignee.isMyself();
            ivAvatar.loadNameAvatar(assignee.getPicture(), UserNameUtil.getInitials(assignee));
            ivAvatar.setEnabled(true);
        }

        // Zero is the "keep default" sentinel for both colors.
        if (timeColor != 0) {
            if (tvClickTs != null) {
                tvClickTs.setTextColor(timeColor);
            }
            tvActorName.setTimeTextColor(timeColor);
        }
        if (nameColor != 0) {
            tvActorName.setNameTextColor(nameColor);
        }

        BinderTransaction.ActionLog actionLog = null;
        List<BinderTransaction.ActionLog> actionLogs = step.getActionLogs();
        if (actionLogs != null && actionLogs.size() > 0) {
            // The last entry is chosen, and only when the list is
            // non-empty; a non-null actionLog is what marks this step as already acted on.
            actionLog = actionLogs.get(actionLogs.size() - 1);
        }
        JSONArray actions = step.getActions();

        final TransactionButton actionButton1 = (TransactionButton) transStepView.findViewById(R.id.btn_action_1);
        TransactionButton actionButton2 = (TransactionButton) transStepView.findViewById(R.id.btn_action_2);
        // Acted-on step: show who clicked and when, the result text, a selected radio, and no
        // buttons.
        if (actionLog != null) {
            if (useClickTimeView) {
                tvActorName.setNameAndTime(UserNameUtil.getActorFullName(assignee), "");
            } else {
                // The click time is appended to the name with a leading space; in click-time mode
                // it is shown in tvClickTs instead, so it never appears twice.
                tvActorName.setNameAndTime(UserNameUtil.getActorFullName(assignee), String.format(" %s", DateFormatUtil.formatTime(actionLog.getClickBtnTime())));
            }
            if (tvClickTs != null) {
                tvClickTs.setVisibility(View.VISIBLE);
                tvClickTs.setText(DateFormatUtil.formatTime(actionLog.getClickBtnTime()));
            }

            String feefMsg = null, actionDesc = null;
            try {
                if (actions != null) {
                    // Finds the action whose "id" equals the clicked button id; the first match
                    // wins, and if none matches both texts stay null.
                    for (int i = 0; i < actions.length(); i++) {
                        JSONObject actionJson = actions.getJSONObject(i);
                        if (actionJson == null) continue;
                        if (TextUtils.equals(actionLog.getClickBtnId(), actionJson.optString("id"))) {
                            feefMsg = actionJson.optString("feed_msg");
                            actionDesc = actionJson.optString("text");
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (tvStatus != null) {
                tvStatus.setVisibility(View.VISIBLE);
                // A non-empty "feed_msg" is shown as is; otherwise a default sentence is built
                // from the assignee's first name and the matched button text.
                tvStatus.setText(TextUtils.isEmpty(feefMsg) ? ApplicationDelegate.getString(R.string.Default_Transaction_Button_Clicked, UserNameUtil.getActorFirstName(assignee), actionDesc) : feefMsg);
            }
            if (actionButton1 != null) {
                actionButton1.setVisibility(View.GONE);
            }
            if (actionButton2 != null) {
                actionButton2.setVisibility(View.GONE);
            }
            if (radio != null) {
                radio.setVisibility(stepCount > 1 ? View.VISIBLE : View.GONE);
                radio.setSelected(true);
                if (space != null) {
                    space.setVisibility(radio.getVisibility());
                }
            }
            // Row curI - 1 of the container is taken to be the previous step, which holds only
            // when rows are added in order into an otherwise empty container. Reaching a done step
            // colors the connector into it with the branding color.
            if (curI > 0 && curI < stepCount && viewGroup != null) {
                View progressB = viewGroup.getChildAt(curI - 1);
                if (progressB != null) {
                    View progr = progressB.findViewById(R.id.progress);
                    if (progr != null) {
                        progr.setBackgroundColor(OrgBranding.getInstance().getBrandingColor());
                    }
                }
            }
        } else {
            tvActorName.setNameAndTime(UserNameUtil.getActorFullName(assignee), "");
            if (tvClickTs != null) {
                tvClickTs.setVisibility(View.GONE);
            }
            // Only the first step without an action log replaces the MIN_VALUE sentinel, so later
            // pending steps see the earlier order number and are not treated as current.
            if (indexCounter.get() == Integer.MIN_VALUE) {
                indexCounter.set(step.getOrderNumber());
            }
            if (tvStatus != null) {
                tvStatus.setVisibility(View.GONE);
            }
            // Example: order numbers 1, 2, 3 with step 1 done. Step 2 sets the counter to 2 and is
            // current; step 3 compares 3 with 2 and is not. An inactive transaction has no current
            // step.
            boolean is_Current_Step = transaction.isActive() && indexCounter.get() == step.getOrderNumber();
            boolean is_Operatable = isFromMe && is_Current_Step;
            // This overrides any nameColor given by the caller, so pending steps the user cannot
            // act on always look disabled.
            if (!is_Operatable) {
                tvActorName.setNameTextColor(ApplicationDelegate.getColor(R.color.transaction_step_disabled));
                ivAvatar.setEnabled(false);
            }

            if (radio != null) {
                radio.setVisibility(stepCount > 1 ? View.VISIBLE : View.GONE);
                // The disabled tint marks non-current pending steps; setSelected(false) keeps
                // pending rows apart from done rows, which are selected.
                radio.setEnabled(is_Current_Step);
                radio.setSelected(false);
                if (space != null) {
                    space.setVisibility(radio.getVisibility());
                }
            }
            if (curI > 0 && curI < stepCount && viewGroup != null) {
                View progressB = viewGroup.getChildAt(curI - 1);
                if (progressB != null) {
                    View progr = progressB.findViewById(R.id.progress);
                    if (progr != null) {
                        // The connector into the current step takes the branding color; connectors
                        // into later pending steps use the neutral mxCommon5.
                        progr.setBackgroundColor(is_Current_Step ?
                                OrgBranding.getInstance().getBrandingColor() : ApplicationDelegate.getColor(R.color.mxCommon5));
                    }
                }
            }

            // An expired transaction shows an italic expiry notice instead of any buttons, even on
            // the current step.
            if (transaction.isExpired()) {
                if (tvStatus != null) {
                    tvStatus.setVisibility(View.VISIBLE);
                    String sText = ApplicationDelegate.getString(R.string.The_transaction_has_expired);
                    SpannableString spannableString = new SpannableString(sText);
                    spannableString.setSpan(new StyleSpan(Typeface.ITALIC),
                            0, sText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvStatus.setText(spannableString);
                    tvStatus.setTextColor(ApplicationDelegate.getColor(R.color.mxCommon4));
                }
                if (actionButton1 != null) {
                    actionButton1.setVisibility(View.GONE);
                }
                if (actionButton2 != null) {
                    actionButton2.setVisibility(View.GONE);
                }
            } else {
                // Button 1 is bound to actions[0]; with no actions it is hidden and its tag is set
                // to null.
                if (actionButton1 != null) {
                    JSONObject actionJSON = null;
                    try {
                        if (actions != null && actions.length() > 0) {
                            actionJSON = actions.getJSONObject(0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    actionButton1.setVisibility(actionJSON != null ? View.VISIBLE : View.GONE);
                    if (actionJSON != null) {
                        actionButton1.setUIStyle(actionJSON.optString("style"));
                        actionButton1.setText(actionJSON.optString("text"));
                    }
                    // The tag holds the bound action JSON, or null when hidden, so other code can
                    // read the action from the view.
                    actionButton1.setTag(actionJSON);
                    // Visible but disabled when the step is not this user's current step.
                    actionButton1.setEnabled(is_Operatable);

                    // These values are read once at bind time; a click sends these captured
                    // values, not a fresh read of the actions array.
                    final String payload = actionJSON != null ? actionJSON.optString("payload") : null;
                    final String id = actionJSON != null ? actionJSON.optString("id") : null;
                    // A missing "additional_tc" key reads as false.
                    final boolean additionalTC = actionJSON != null ? actionJSON.optBoolean("additional_tc") : false;
                    actionButton1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Expiry is checked again at click time, so a row bound while live
                            // shows the alert instead of dispatching once the transaction reports
                            // expired.
                            if (transaction.isExpired()) {
                                showExpiredTransactionAlert(ctx);
                            } else if (actionListener != null) {
                                actionListener.onAction(v, MethodWrapper.getTransactionData(transaction, step, id, payload, additionalTC));
                            }
                        }
                    });
                }

                // Button 2 is bound to actions[1] and needs at least two actions; otherwise it is
                // hidden the same way as button 1.
                if (actionButton2 != null) {
                    JSONObject actionJSON = null;
                    try {
                        if (actions != null && actions.length() > 1) {
                            actionJSON = actions.getJSONObject(1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    actionButton2.setVisibility(actionJSON != null ? View.VISIBLE : View.GONE);
                    if (actionJSON != null) {
                        actionButton2.setUIStyle(actionJSON.optString("style"));
                        actionButton2.setText(actionJSON.optString("text"));
                    }
                    actionButton2.setTag(actionJSON);
                    actionButton2.setEnabled(is_Operatable);

                    final String payload2 = actionJSON != null ? actionJSON.optString("payload") : null;
                    final String id2 = actionJSON != null ? actionJSON.optString("id") : null;
                    final boolean additionalTC2 = actionJSON != null ? actionJSON.optBoolean("additional_tc") : false;
                    actionButton2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The same click-time expiry check as button 1, using the second
                            // action's captured values.
                            if (transaction.isExpired()) {
                                showExpiredTransactionAlert(ctx);
                            } else if (actionListener != null) {
                                actionListener.onAction(v, MethodWrapper.getTransactionData(transaction, step, id2, payload2, additionalTC2));
                            }
                        }
                    });
                }
            }
        }
        if (viewGroup != null) {
            // Added last, after the previous child's connector has been recolored; with a null
            // container the row is built and dropped.
            viewGroup.addView(transStepView);
        }
    }

    /**
     * A single Dismiss button; the cancel callback does nothing, so dismissing has no side effect.
     */
    private static void showExpiredTransactionDialog(Context ctx) {
        MXAlertDialog.showAlert(ctx, ctx.getString(R.string.The_transaction_has_expired),
                ctx.getString(R.string.No_action_can_be_performed),
                R.string.Dismiss, new MXAlertDialog.OnAlertDialogListener() {

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    /**
     * Maps feed.getType() to a sentence, mostly with the actor's full name as the first argument;
     * unlisted types give null.
     */
    public static String getOperationInfo(BinderFeed feed) {
        String actor = UserNameUtil.getActorFullNameFromFeed(feed);

        switch (feed.getType()) {
            case 104:
            // These three type codes share the deleted-message text.
            case 262:
            case 638:
                return ApplicationDelegate.getString(R.string.deleted_a_message_, actor);

            case 230:
                return ApplicationDelegate.getString(R.string.added_an_annotation, actor);

            case 240:
                return ApplicationDelegate.getString(R.string.updated_the_note, actor);

            case 270:
                return ApplicationDelegate.getString(R.string.Msg_Flow_Rename_File, actor);

            case 602:
                return ApplicationDelegate.getString(R.string.Feed_Todo_Updated, actor);

            // With no affected user or an empty name, the text reads as an assignee removal;
            // otherwise it says "assigned to you" or names the other assignee.
            case 604: {
                UserObject assignedTo = feed.getEffectedUser();
                String assigneeName = UserNameUtil.getEffectedActorFullNameFromFeed(feed);
                if (assignedTo == null || StringUtils2.isEmpty(assigneeName)) {
                    return ApplicationDelegate.getString(R.string.x_removed_the_assignee, actor);
                } else if (assignedTo.isMyself()) {
                    return ApplicationDelegate.getString(R.string.Msg_Assigned_To_You, actor);
                } else {
                    return ApplicationDelegate.getString(R.string.Msg_Assigned_To_Someone, actor, assigneeName);
                }
            }

            case 606: {
                String fileName = BinderReferenceUtil.getFileName(feed.getTodoReference());
                return ApplicationDelegate.getString(R.string.Msg_Delete_Attachment, actor, fileName);
            }

            case 607:
            case 622: {
                long dueAt = 0;
                if (feed.getType() == 607) {
                    BinderTodo todo = feed.getActivityTodo();
                    if (todo != null) {
                        dueAt = todo.getDueDate();
                    }
                } else {
                    dueAt = feed.getActivityFlow().getDueDate();
                }
                // A due date of 0 means it was removed; any other value is formatted into the
                // text.
                if (dueAt == 0) {
                    return ApplicationDelegate.getString(R.string.removed_the_due_date, actor);
                } else {
                    return ApplicationDelegate.getString(R.string.set_a_due_date_x, actor, AndroidUtils.formatDueDate(dueAt));
                }
            }

            case 608:
            case 625:
                return ApplicationDelegate.getString(R.string.Msg_Completed_Todo, actor);

            case 609:
            case 626:
                return ApplicationDelegate.getString(R.string.Msg_Reopened_Todo, actor);

            case 610:
            case 623:
                // This text takes no actor argument.
                return ApplicationDelegate.getString(R.string.flow_activity_due_today);

            case 624: {
                // Unlike 604, the assignee comes from the activity flow, and only a null assignee
                // counts as removal.
                BinderMember assignee = feed.getActivityFlow().getAssignee();
                if (assignee == null) {
                    return ApplicationDelegate.getString(R.string.x_removed_the_assignee, actor);
                } else if (assignee.isMyself()) {
                    return ApplicationDelegate.getString(R.string.Msg_Assigned_To_You, actor);
                } else {
                    return ApplicationDelegate.getString(R.string.Msg_Assigned_To_Someone, actor, UserNameUtil.getActorFullName(assignee));
                }
            }

            case 627:
                return ApplicationDelegate.getString(R.string.Msg_Enable_Todo_Option, actor);

            case 628:
                return ApplicationDelegate.getString(R.string.Msg_Disable_Todo_Option, actor);

            case 640:
            case 641:
            case 642:
            case 645:
            case 646:
            case 647: {
                String fileName = FlowReferenceUtil.getFileName(feed.getFlowReference());
                return ApplicationDelegate.getString(R.string.Msg_Delete_Attachment, actor, fileName);
            }

            case 650:
            case 651:
            case 652:
            case 656:
            case 657:
                return ApplicationDelegate.getString(R.string.added_a_checklist, actor);

            case 660:
            case 661:
            case 662:
            case 666:
            case 667:
                return ApplicationDelegate.getString(R.string.updated_a_checklist, actor);

            case 670:
            case 671:
            case 672:
            case 676:
            case 677:
                return ApplicationDelegate.getString(R.string.removed_the_checklist, actor);

            case 720:
            case 721:
            case 722:
            case 724:
            case 726:
                return ApplicationDelegate.getString(R.string.recorded_a_clip, actor);

            case 780:
                return ApplicationDelegate.getString(R.string.edited_todo_title, actor);

            case 781:
                return ApplicationDelegate.getString(R.string.updated_todo_description, actor);

            case 801:
                return ApplicationDelegate.getString(R.string.Msg_Reschedule_in_Flow, actor);

            case 802:
                return ApplicationDelegate.getString(R.string.started_the_meet, actor);

            case 803:
                return ApplicationDelegate.getString(R.string.ended_the_meet, actor);

            case 804:
                // The recording-ready text takes no actor.
                return ApplicationDelegate.getString(R.string.Msg_Recording_Ready_in_Flow);

            case 805:
                return ApplicationDelegate.getString(R.string.canceled_the_meet, actor);

            case 806:
                return ApplicationDelegate.getString(R.string.Msg_Rename_Meet, actor);

            case 1200: {
                // sign status of the signature file
                switch (feed.getSignatureFile().getSignStatus()) {
                    // Status 20 gives a fixed creation text with no actor.
                    case 20: {
                        return ApplicationDelegate.getString(R.string.Created_a_document_to_sign);
                    }
                    // Status 0 gives text only once this signee has completed; otherwise the break
                    // falls through to null.
                    case 0: {
                        if (feed.getSignee().isCompleted()) {
                            return ApplicationDelegate.getString(R.string.signed_a_file, actor);
                        }
                        break;
                    }
                    case 40: {
                        return ApplicationDelegate.getString(R.string.decline_to_sign, actor);
                    }
                    // Status 30 credits the actor when self-signed, and otherwise reports the
                    // document as completed without naming anyone.
                    case 30: {
                        return feed.isSelfSigned()
                                ? ApplicationDelegate.getString(R.string.signed_a_file, actor)
                                : ApplicationDelegate.getString(R.string.Signature_of_this_document_completed);
                    }
                    default:
                        break;
                }

                // Reached for status 0 with an incomplete signee and for any status not listed.
                return null;
            }

            case 1201: {
                // The file name comes from SignUtils rather than the reference helpers used by the
                // other delete texts.
                String fileName = SignUtils.getSignatureFileName(feed);
                return ApplicationDelegate.getString(R.string.deleted, actor, fileName);
            }

            case 1202:
                return ApplicationDelegate.getString(R.string.Msg_Flow_Rename_File, actor);

            default:
                break;
        }

        return null;
    }

    /**
     * Gives the text for transaction feed types; unlike getOperationInfo it returns an empty
     * string, never null, when nothing applies.
     */
    public static String getTransFeedContent(BinderFeed feed) {
        switch (feed.getType()) {
            case 1222:
                if (feed.getTransaction() != null) {
                    List<BinderTransaction.Step> steps = feed.getSteps();
                    // The display-status text is used only when the transaction is inactive or its
                    // steps are missing; an active transaction with steps falls through to the
                    // empty string.
                    if (!feed.isTransactionActive() || steps == null) {
                        JSONObject transactionDisplayStatus = feed.getTransactionDisplayStatus();
                        if (transactionDisplayStatus != null) {
                            // The status object's "text" value is placed into the
                            // updated-transaction sentence; a missing key reads as an empty
                            // string.
                            return ApplicationDelegate.getString(R.string.Transaction_Updated, transactionDisplayStatus.optString("text"));
                        }
                    }
                }
                break;
            case 1225:
                // Submitted-transaction text is built entirely by BinderFeedUtil.
                return BinderFeedUtil.getSubmittedFeedMsg(feed);
            case 1227:
                return ApplicationDelegate.getString(R.string.Transaction_expired);
            default:
                break;
        }
        return "";
    }
}
