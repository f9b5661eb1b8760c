package com.belrazo.binder.ui.home;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TabHost;

import androidx.appcompat.app.AlertDialog;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.sdk.OpenChatEventListener;
import com.belrazo.binder.ui.app.ForceUpgradingDialog;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.vo.BinderFeedVO;
import com.belrazo.binder.ui.vo.BinderFlowVO;
import com.belrazo.binder.ui.vo.BinderTodoVO;
import com.belrazo.binder.ui.vo.UserBinderVO;

import org.parceler.Parcels;

public abstract class MainActivity extends MXActivity implements HomeView, TabHost.OnTabChangeListener, OpenChatEventListener,
        View.OnClickListener, ForceUpgradingDialog.OnForceUpgradingListener {
    /**
     * These keys are protected so that subclasses reading the launch Intent use the same strings
     * the factories below write.
     */
    protected static final String EXTRA_SEARCHED_BINDER_ID = "searched_binder_id";
    protected static final String EXTRA_SEARCHED_BINDER = "searched_binder_vo";
    protected static final String EXTRA_SEARCHED_FEED = "searched_feed_vo";
    protected static final String EXTRA_SEARCHED_TODO = "searched_todo_vo";
    protected static final String EXTRA_FIRST_USER_INVITE = "show_invite_contacts_for_first_user";
    protected static final String EXTRA_KEY_TAB_INDEX = "searched_binder_tab";
    /**
     * Private, so createPrivateChatIntent is the only place in this class that writes this flag.
     */
    private static final String KEY_START_CONVERSATION_DIRECTLY = "key_start_conversation_directly";

    public static Intent createPrivateChatIntent(Context context, InviteesVO invitees, Long categorySequence,
                                                 boolean startConversationDirectly) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("com.belrazo.action.CREATE_PRIVATE_CHAT");
        // setFlags replaces all flags, so it must run before the addFlags call below; swapping the
        // two would drop FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle extras = new Bundle();
        extras.putParcelable(InviteesVO.KEY, invitees);
        extras.putBoolean(KEY_START_CONVERSATION_DIRECTLY, startConversationDirectly);
        intent.putExtras(extras);
        // Starting an activity from a non-Activity context such as the Application requires
        // FLAG_ACTIVITY_NEW_TASK, because there is no existing task to attach the activity to.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Only a positive sequence is stored: 7 puts "category_sequence" into the Intent, while 0
        // or a negative value leaves the key out entirely.
        if (categorySequence != null && categorySequence > 0) {
            intent.putExtra("category_sequence", categorySequence);
        }
        return intent;
    }

    public static Intent createInviteContactsIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_FIRST_USER_INVITE, true);
        return intent;
    }

    public static Intent createSearchedBinderIntent(Context context, UserBinder binder, String replyId, int tabIndex,
                                                    BinderFeed feed, BinderTodo todo) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("com.belrazo.action.OPEN_SEARCHED_BINDER");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_SEARCHED_BINDER_ID, replyId);
        intent.putExtra(EXTRA_KEY_TAB_INDEX, tabIndex);
        Bundle extras = new Bundle();
        if (binder != null) {
            UserBinderVO binderVO = new UserBinderVO();
            binderVO.copyFrom(binder);
            extras.putParcelable(EXTRA_SEARCHED_BINDER, Parcels.wrap(binderVO));
        }
        if (feed != null) {
            BinderFeedVO feedvo = new BinderFeedVO();
            feedvo.copyFrom(feed);
            extras.putParcelable(EXTRA_SEARCHED_FEED, Parcels.wrap(feedvo));
        }
        if (todo != null) {
            BinderTodoVO todovo = new BinderTodoVO();
            todovo.copyFrom(todo);
            extras.putParcelable(EXTRA_SEARCHED_TODO, Parcels.wrap(todovo));
        }
        intent.putExtras(extras);
        return intent;
    }

    /**
     * The VO is stored under the literal key "UserBinderVO" rather than one of the constants
     * above, so any reader must use exactly that string.
     */
    public static Intent createOpenBinderIntent(Context context, UserBinder binder) {
        Intent intent = new Intent(context, MainActivity.class);

        UserBinderVO binderVO = new UserBinderVO();
        binderVO.copyFrom(binder);

        intent.setAction("com.belrazo.action.OPEN_BINDER");
        intent.putExtra("UserBinderVO", Parcels.wrap(binderVO));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Same as createOpenBinderIntent, plus a wrapped flow copy under "BinderFlowVO".
     * createHomeIntent uses the same action with neither extra, so within the Intent these cases
     * differ only in which keys are present.
     */
    public static Intent createOpenBinderFlowIntent(Context context, UserBinder binder, BinderFlow binderFlow) {
        Intent intent = new Intent(context, MainActivity.class);

        UserBinderVO binderVO = new UserBinderVO();
        binderVO.copyFrom(binder);

        BinderFlowVO binderFlowVO = new BinderFlowVO();
        binderFlowVO.copyFrom(binderFlow);

        intent.setAction("com.belrazo.action.OPEN_BINDER");
        intent.putExtra("UserBinderVO", Parcels.wrap(binderVO));
        intent.putExtra("BinderFlowVO", Parcels.wrap(binderFlowVO));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static Intent createHomeIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("com.belrazo.action.OPEN_BINDER");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * With a source Intent, the copy keeps the source's action, data, extras and flags, and only
     * the target class is replaced. addFlags then adds CLEAR_TOP on top of the copied flags. With
     * null, a bare Intent to the class is created.
     */
    public static Intent createIntentFrom(Context context, Intent intentFrom) {
        Intent intent;
        if (intentFrom == null) {
            intent = new Intent(context, MainActivity.class);
        } else {
            intent = new Intent(intentFrom);
            intent.setClass(context, MainActivity.class);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Returns null when message is null or empty, so callers must check the result before showing
     * it. The listener given with the YES label starts a new private chat with the invitees
     * through the captured context. The one given with the NO label does no work of its own.
     */
    public static AlertDialog createConfirmChatDialog(final Context context, String message, final InviteesVO invitees) {
        if (!TextUtils.isEmpty(message)) {
            AlertDialog.Builder confirmDialog = new AlertDialog.Builder(context, R.style.MXAlertDialog);
            confirmDialog.setMessage(message);
            confirmDialog.setPositiveButton(context.getString(R.string.YES), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Navigator.navigateToNewPrivateChat(context, invitees);
                }
            });
            confirmDialog.setNegativeButton(context.getString(R.string.NO), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            return confirmDialog.show();
        } else
            return null;
    }
}
