/*
 * Static routing hub that turns requests to open chats, flows, page views, calls and other screens
 * into Intents and starts them, mostly through intent factories on the target activities. Two
 * static SparseArrays map int keys to activity and fragment classes: activities is seeded when the
 * class loads and both can be extended through putActivity and putFragment. Flow navigation picks
 * a detail fragment by the flow's base object type and hosts it in the STACK_ACTIVITY class, or
 * sends base types 20, 70 and 50 to the pager. Pager launches go through check2FAAndStart, which
 * can hold startActivity until a per-binder 2FA listener reports success. All state is static and
 * shared by every caller, so registrations made through putActivity or putFragment affect later
 * lookups everywhere.
 */
package com.belrazo.binder.ui.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.DefaultWebBrowserActivity;
import com.belrazo.binder.ui.base.BaseActivity2;
import com.belrazo.binder.ui.calendar.CalendarActivity;
import com.belrazo.binder.ui.call.uc.IncomingCallActivity;
import com.belrazo.binder.ui.call.uc.dialpad.DialpadFragment;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.flow.AbsFlowDetailsFragment;
import com.belrazo.binder.ui.flow.HalfFlowDetailActivity;
import com.belrazo.binder.ui.flow.file.FileFlowDetailsFragment;
import com.belrazo.binder.ui.flow.meet.MeetFlowDetailsFragment;
import com.belrazo.binder.ui.flow.page.PageFlowFragment;
import com.belrazo.binder.ui.flow.sign.SignFlowDetailsFragment;
import com.belrazo.binder.ui.flow.textmessage.TextMessageFlowDetailFragment;
import com.belrazo.binder.ui.flow.transaction.TransactionDetailsFragment;
import com.belrazo.binder.ui.home.MainActivity;
import com.belrazo.binder.ui.imagepicker.MultiImagePickerActivity;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.ring.MeetRingActivity;
import com.belrazo.binder.ui.pageview.PagerActivity;
import com.belrazo.binder.ui.search.binder.BinderSearchActivity;
import com.belrazo.binder.ui.search.global.GlobalSearchActivity;
import com.belrazo.binder.ui.shelf.CategoriesActivity;
import com.belrazo.binder.ui.todo.TodoDetailActivity;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFeedVO;
import com.belrazo.binder.ui.vo.BinderFlowVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.webclip.WebClipActivity;
import com.belrazo.binder.ui.webnote.WebNoteActivity;
import com.belrazo.meetring.MeetRingManager;
import com.belrazo.meetui.BaseCallActivity;
import com.belrazo.positioncomment.PositionCommentDetailsFragment;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.todo3.PureTodoDetailsFragment;
import com.belrazo.todo4.TodoDetailsFragment;
import com.belrazo.util.Log;

import org.parceler.Parcels;

/**
 * UI Navigator
 */

public class Navigator {
    private final static String TAG = Navigator.class.getSimpleName();
    /**
     * Keys for the fragments registry. They share numeric values with the activity keys below, for
     * example 0 here and BINDER_ACTIVITY, which is harmless because the two kinds of key are
     * looked up in different SparseArrays.
     */
    public static final int CALL_FRAGMENT = 0;
    public static final int MEET_FRAGMENT = 1;

    // Activity
    public static final int BINDER_ACTIVITY = 0;
    public static final int BINDER_SEARCH_ACTIVITY = 1;
    public static final int FILE_BROWSER_ACTIVITY = 2;
    public static final int INVITE_ACTIVITY = 3;
    public static final int LIVE_MEET_ACTIVITY = 4;
    public static final int MEET_RING_ACTIVITY = 5;
    public static final int MULTI_IMAGE_PICKER_ACTIVITY = 6;
    public static final int PAGER_ACTIVITY = 7;
    public static final int STACK_ACTIVITY = 8;
    public static final int WEB_CLIP_ACTIVITY = 9;
    public static final int WEB_NOTE_ACTIVITY = 10;
    public static final int SPLASH_ACTIVITY = 11;
    public static final int SIP_CALL_ACTIVITY = 12;
    public static final int SIP_INCOMING_CALL_ACTIVITY = 13;
    public static final int CATEGORIES_ACTIVITY = 15;
    public static final int INCOMING_CALL_ACTIVITY = 17;
    public static final int TODO_DETAIL_ACTIVITY = 18;
    public static final int CALENDAR_ACTIVITY = 22;
    /**
     * The static block registers no class under this key. getActivity(CONTACTS_ACTIVITY) therefore
     * returns null, and navigateToContacts returns early, until putActivity stores a class for it.
     */
    public static final int CONTACTS_ACTIVITY = 23;

    /**
     * This key is seeded in the static block with DefaultWebBrowserActivity. LOGIN_ACTIVITY below
     * is not seeded, so a lookup of it returns null unless putActivity registered a class.
     */
    public static final int WEB_BROWSER_ACTIVITY = 21;
    public static final int LOGIN_ACTIVITY = 20;

    /**
     * Fragment classes keyed by int. It starts empty and is filled only through putFragment, so
     * getFragment and getNavigatorFragment return null for any key that was never registered.
     */
    private static SparseArray fragments = new SparseArray();
    /**
     * Activity classes keyed by the *_ACTIVITY constants. It is seeded in the static block and can
     * be overwritten through putActivity; navigateToFlow, navigateToStack, navigateToCategories,
     * navigateToContacts and navigateToCalendar resolve their target class here at call time.
     */
    private static SparseArray activities = new SparseArray();

    public static String getTag() {
        return TAG;
    }

    static {
        // Runs once when the class is loaded, so these defaults are in place before any navigate
        // method reads the registry. A later putActivity with the same key replaces the entry,
        // because SparseArray.put overwrites.
        activities.put(BINDER_ACTIVITY, BinderActivity.class);
        activities.put(BINDER_SEARCH_ACTIVITY, BinderSearchActivity.class);
        activities.put(FILE_BROWSER_ACTIVITY, MXFileBrowserActivity.class);
        activities.put(LIVE_MEET_ACTIVITY, BaseCallActivity.class);
        activities.put(MEET_RING_ACTIVITY, MeetRingActivity.class);
        activities.put(MULTI_IMAGE_PICKER_ACTIVITY, MultiImagePickerActivity.class);
        activities.put(PAGER_ACTIVITY, PagerActivity.class);
        activities.put(STACK_ACTIVITY, MXStackActivity.class);
        activities.put(WEB_CLIP_ACTIVITY, WebClipActivity.class);
        activities.put(WEB_NOTE_ACTIVITY, WebNoteActivity.class);
        activities.put(CATEGORIES_ACTIVITY, CategoriesActivity.class);
        activities.put(INCOMING_CALL_ACTIVITY, IncomingCallActivity.class);
        activities.put(TODO_DETAIL_ACTIVITY, TodoDetailActivity.class);
        activities.put(CALENDAR_ACTIVITY, CalendarActivity.class);
        activities.put(WEB_BROWSER_ACTIVITY, DefaultWebBrowserActivity.class);
    }

    /**
     * Reopens the call panel for an existing session. The last argument to createPanelIntent is 0
     * here, 1 in backToPBXCall and 2 in backToMeet, the same values navigateToAudioCall,
     * navigateToPBXCall and navigateToMeet pass to BaseCallActivity.createIntent. A null context
     * makes the call do nothing.
     */
    public static void backToAudioCall(Context context, int sessionKey, int callId) {
        if (context != null) {
            Intent intent = BaseCallActivity.createPanelIntent(context, sessionKey, callId, 0);
            context.startActivity(intent);
        }
    }

    /**
     * Same as backToAudioCall but passes 1 as the panel mode, matching navigateToPBXCall.
     */
    public static void backToPBXCall(Context context, int sessionKey, int callId) {
        if (context != null) {
            Intent intent = BaseCallActivity.createPanelIntent(context, sessionKey, callId, 1);
            context.startActivity(intent);
        }
    }

    /**
     * Same as backToAudioCall but passes 2 as the panel mode, matching navigateToMeet.
     */
    public static void backToMeet(Context context, int sessionKey, int callId) {
        if (context != null) {
            Intent intent = BaseCallActivity.createPanelIntent(context, sessionKey, callId, 2);
            context.startActivity(intent);
        }
    }

    public static void selectCallee(Context context, Fragment fragment) {


    }

    public static void selectBelrazoCallee(Context context, Fragment fragment) {


    }

    /**
     * Uses the application context, which is not an Activity, so FLAG_ACTIVITY_NEW_TASK is
     * required for startActivity. FLAG_ACTIVITY_CLEAR_TOP makes Android finish the activities
     * above an existing BaseCallActivity in its task and bring that instance forward.
     */
    public static void clearTopActivitiesInMeet() {
        Intent intent = new Intent(ApplicationDelegate.getContext(), BaseCallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ApplicationDelegate.getContext().startActivity(intent);
    }

    /**
     * Finish the activity TaskStack and ExitActivity
     */
    public static void finishAndClearTask(Context context) {
        // Hands off to ExitActivity; it takes no action of its own and does not check context for
        // null.
        ExitActivity.exitAndClearFromRecentTasks(context);
    }

    /**
     * Starts MainActivity through its home intent factory. Like most navigate methods here, it
     * logs and then does nothing when context is null.
     */
    public static void navigateToCreateBinder(Context context) {
        Log.i(TAG, "navigateToCreateBinder, context = {}", context);
        if (context != null) {
            context.startActivity(MainActivity.createHomeIntent(context));
        }
    }

    public static void navigateToGlobalSearch(Context context) {
        Log.i(TAG, "navigateToGlobalSearch, context = {}", context);
        if (context != null) {
            context.startActivity(GlobalSearchActivity.createIntent(context));
        }
    }

    /**
     * Passes 0L as the category sequence and false for the bot flag.
     * navigateToNewPrivateChatWithCategory and navigateToNewPrivateChatWithBot call the same
     * factory and each replace one of those two defaults.
     */
    public static void navigateToNewPrivateChat(Context context, InviteesVO inviteesVO) {
        Log.i(TAG, "navigateToNewPrivateChat, context = {}, inviteesVO = {}", context, inviteesVO);
        if (context != null) {
            context.startActivity(MainActivity.createPrivateChatIntent(context, inviteesVO, 0L, false));
        }
    }

    /**
     * to create private chat in the given category
     */
    public static void navigateToNewPrivateChatWithCategory(Context context, InviteesVO inviteesVO, long categorySequence) {
        // The category sequence is forwarded unchanged to MainActivity.createPrivateChatIntent;
        // the bot flag stays false.
        Log.i(TAG, "navigateToNewPrivateChatWithCategory, context = {}, inviteesVO = {}, categorySequence = {}", context, inviteesVO, categorySequence);
        if (context != null) {
            context.startActivity(MainActivity.createPrivateChatIntent(context, inviteesVO, categorySequence, false));
        }
    }

    /**
     * Same as navigateToNewPrivateChat except that enableBot is forwarded; the category sequence
     * stays 0L.
     */
    public static void navigateToNewPrivateChatWithBot(Context context, InviteesVO inviteesVO, boolean enableBot) {
        Log.i(TAG, "navigateToNewPrivateChat, context = {}, inviteesVO = {}", context, inviteesVO);
        if (context != null) {
            context.startActivity(MainActivity.createPrivateChatIntent(context, inviteesVO, 0L, enableBot));
        }
    }

    public static void navigateToSearchResult(Context context, UserBinder userBinder, String boardId, int binderSearchFilterType, BinderFeed binderFeed, BinderTodo todo) {
        Log.i(TAG, "navigateToSearchResult, context = {}, binder = {}, boardId = {}, tab = {}, feed = {}", context, userBinder, boardId, binderSearchFilterType, todo);
        if (context != null) {
            context.startActivity(MainActivity.createSearchedBinderIntent(context, userBinder, boardId, binderSearchFilterType, binderFeed, todo));
        }
    }

    public static void navigateToFirstUserExperience(Context context) {
        Log.i(TAG, "navigateToFirstUserExperience, context = {}", context);
        if (context != null) {
            context.startActivity(MainActivity.createInviteContactsIntent(context));
        }
    }

    /**
     * Opens the binder through MainActivity rather than BinderActivity. The three-argument
     * overload below also passes the flow to open inside it.
     */
    public static void navigateToBinder(Context context, UserBinder userBinder) {
        Log.i(TAG, "navigateToBinder, context = {}", context);
        if (context != null) {
            context.startActivity(MainActivity.createOpenBinderIntent(context, userBinder));
        }
    }

    /**
     * Like the two-argument overload, but MainActivity.createOpenBinderFlowIntent also receives
     * the flow, so both the binder and the flow go to MainActivity.
     */
    public static void navigateToBinder(Context context, UserBinder userBinder, BinderFlow flow) {
        Log.i(TAG, "navigateToBinder, context = {}, userBinder = {}, flow = {}", context, userBinder, flow);
        if (context != null) {
            context.startActivity(MainActivity.createOpenBinderFlowIntent(context, userBinder, flow));
        }
    }

    public static void navigateToBinderSearch(Context context, BinderObject binderObject) {
        Log.i(TAG, "navigateToBinderSearch()");
        if (context != null) {
            context.startActivity(BinderSearchActivity.createIntent(context, binderObject));
        }
    }

    /**
     * Delegates with null args, so only the wrapped UserBinderVO is put into the intent.
     */
    public static void navigateToChat(Context context, UserBinderVO value) {
        Log.i(TAG, "navigateToBinder, context = {}, value = {}", context, value);
        navigateToChat(context, value, null);
    }

    /**
     * The view object is wrapped with Parceler under the "UserBinderVO" extra. args is merged
     * afterwards with putExtras, so a key in args with the same name replaces that extra.
     */
    public static void navigateToChat(Context context, UserBinderVO value, Bundle args) {
        Log.i(TAG, "navigateToBinder, context = {}, value = {}", context, value);
        if (context != null) {
            Intent intent = BinderActivity.newIntent(context);
            intent.putExtra("UserBinderVO", Parcels.wrap(value));
            if (args != null) {
                intent.putExtras(args);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Same as the three-argument navigateToChat plus an "arg_jump_to_tab" int extra. Because args
     * is merged last, an "arg_jump_to_tab" entry in args wins over the jumpToTab parameter; for
     * example, jumpToTab 1 with args holding 2 delivers 2.
     */
    public static void navigateToChat(Context context, UserBinderVO value, int jumpToTab, Bundle args) {
        Log.i(TAG, "navigateToBinder, context = {}, value = {}", context, value);
        if (context != null) {
            Intent intent = BinderActivity.newIntent(context);
            intent.putExtra("UserBinderVO", Parcels.wrap(value));
            intent.putExtra("arg_jump_to_tab", jumpToTab);
            if (args != null) {
                intent.putExtras(args);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Builds a pager intent in PREPARING sign mode with the comment tool off and no extra args.
     * The launch goes through check2FAAndStart, keyed by the binder object's id. binderObject must
     * be non-null because its id is read after the context check.
     */
    public static void navigateToContinuePrepareSignAtFile(Context context, BinderObject binderObject, SignatureFile signatureFile, boolean callFromAnnotationSDK) {
        Log.i(TAG, "navigateToContinuePrepareSignAtFile() called with: " + "context = {}, binderObject = {}, signatureFile = {}, callFromAnnotationSDK = {}", context, binderObject, signatureFile, callFromAnnotationSDK);
        if (context != null) {
            Intent intent = PagerActivity.getSignAtPageStartIntent(context, binderObject, signatureFile, PagerActivity.SignAtPageMode.PREPARING, callFromAnnotationSDK, false, null);
            check2FAAndStart(context, binderObject.getObjectId(), intent);
        }
    }

    /**
     * Identical to navigateToContinuePrepareSignAtFile except that the pager opens in SIGN mode.
     */
    public static void navigateToSignAtFile(Context context, BinderObject binderObject, SignatureFile signatureFile, boolean callFromAnnotationSDK) {
        Log.i(TAG, "navigateToSignAtFile() called with: " + "context = {}, binderObject = {}, signatureFile = {}, callFromAnnotationSDK = {}", context, binderObject, signatureFile, callFromAnnotationSDK);
        if (context != null) {
            Intent intent = PagerActivity.getSignAtPageStartIntent(context, binderObject, signatureFile, PagerActivity.SignAtPageMode.SIGN, callFromAnnotationSDK, false, null);
            check2FAAndStart(context, binderObject.getObjectId(), intent);
        }
    }

    /**
     * Short form for viewing a signature file: the comment tool is off and no args are passed.
     */
    public static void navigateToViewSignAtFile(Context context, BinderObject binderObject, SignatureFile signatureFile, boolean callFromAnnotationSDK) {
        navigateToViewSignAtFile(context, binderObject, signatureFile, callFromAnnotationSDK, false, null);
    }

    /**
     * Opens the pager in VIEW sign mode. navigateToFlow calls this with enableCommentTool true and
     * the caller's args when a base-type-50 flow is shown in the page view.
     */
    public static void navigateToViewSignAtFile(Context context, BinderObject binderObject, SignatureFile signatureFile, boolean callFromAnnotationSDK, boolean enableCommentTool, Bundle args) {
        Log.i(TAG, "navigateToSignAtFile() called with: context = {}, binderObject = {}, signatureFile = {}, callFromAnnotationSDK = {}, autoEnableComment = {}", context, binderObject, signatureFile, callFromAnnotationSDK, enableCommentTool);
        if (context != null) {
            Intent intent = PagerActivity.getSignAtPageStartIntent(context, binderObject, signatureFile, PagerActivity.SignAtPageMode.VIEW, callFromAnnotationSDK, enableCommentTool, args);
            check2FAAndStart(context, binderObject.getObjectId(), intent);
        }
    }

    public static void navigateToLogin(Context context, Intent srcIntent) {
        Log.i(TAG, "navigateToLogin, context = {}, srcIntent = {}", context, srcIntent);
    }

    public static void navigateToLoginAfterSignedOut(Context context, Intent srcIntent) {
        Log.i(TAG, "navigateToLoginAfterSignedOut, context = {}", context);
    }

    /**
     * Rebuilds the launch from srcIntent through MainActivity.createIntentFrom, so extras carried
     * by the source intent reach MainActivity through that factory.
     */
    public static void navigateToTimeline(Context context, Intent srcIntent) {
        Log.i(TAG, "navigateToTimeline, context = {}, srcIntent = {}", context, srcIntent);
        if (context != null) {
            context.startActivity(MainActivity.createIntentFrom(context, srcIntent));
        }
    }

    /**
     * For a feed of type 102, a BinderFeedVO copy is added under "BinderFeedVO" so the detail
     * screen also receives the feed; for any other type, only the flow and the keyboard flag are
     * passed. showInPageView is always true, so base types 20, 70 and 50 go to the pager.
     */
    public static void navigateToFlow(Context context, BinderFeed binderFeed, boolean showKeyboard) {
        Bundle args = new Bundle();
        BinderFlow binderFlow = binderFeed.getFlow();
        // binderFeed must be non-null because it is dereferenced before any check. A null flow
        // from getFlow is handled later by the four-argument navigateToFlow, which logs and
        // returns.
        if (binderFeed.getType() == 102) {
            BinderFeedVO feedVO = new BinderFeedVO();
            feedVO.copyFrom(binderFeed);
            args.putParcelable("BinderFeedVO", Parcels.wrap(feedVO));
        }
        args.putBoolean("arg_flow_detail_show_keyboard", showKeyboard);
        navigateToFlow(context, binderFlow, args, true);
    }

    /**
     * Passes only the keyboard flag and always asks for the page-view route when the base type
     * allows it.
     */
    public static void navigateToFlow(Context context, BinderFlow binderFlow, boolean showKeyboard) {
        Bundle args = new Bundle();
        args.putBoolean("arg_flow_detail_show_keyboard", showKeyboard);
        navigateToFlow(context, binderFlow, args, true);
    }

    /**
     * Defaults showBinderName to false. goAnnotations becomes the showInPageView flag of the
     * four-argument overload.
     */
    public static void navigateToFlow(Context context, BinderFlow binderFlow, boolean showKeyboard, boolean goAnnotations) {
        navigateToFlow(context, binderFlow, showKeyboard, goAnnotations, false);
    }

    /**
     * Puts both flags into a fresh Bundle. goAnnotations decides whether base types 20, 70 and 50
     * open the pager or fall through to the fragment switch.
     */
    public static void navigateToFlow(Context context, BinderFlow binderFlow, boolean showKeyboard, boolean goAnnotations, boolean showBinderName) {
        Bundle args = new Bundle();
        args.putBoolean("arg_flow_detail_show_keyboard", showKeyboard);
        args.putBoolean("arg_flow_detail_show_binder_name", showBinderName);
        navigateToFlow(context, binderFlow, args, goAnnotations);
    }

    /**
     * Keeps the caller's args and always prefers the page view.
     */
    public static void navigateToFlow(Context context, BinderFlow binderFlow, Bundle args) {
        navigateToFlow(context, binderFlow, args, true);
    }

    /**
     * Chooses a detail fragment the same way as navigateToFlow but hosts it in
     * HalfFlowDetailActivity through UIDevice.showAdaptiveUI. There is no pager redirect and no
     * 2FA check, and base types 0 and 80 are not mapped, so for those types name stays null and
     * nothing is shown. For example, a flow of type 60 selects MeetFlowDetailsFragment with tag
     * TAG and is shown with "arg_flow_show_is_half" set to true.
     */
    public static void navigateToHalfFlow(Context context, BinderFlow binderFlow, Bundle args) {
        Log.i(TAG, "navigateToHalfFlow");
        if (binderFlow == null) {
            Log.w(TAG, "navigateToHalfFlow: no binder flow object!");
            return;
        }
        String name = null;
        String tag = AbsFlowDetailsFragment.TAG;
        // pick the detail fragment by the flow's base object type
        switch (binderFlow.getBaseObjectType()) {
            case 20:
                tag = PageFlowFragment.TAG;
                name = PageFlowFragment.class.getName();
                break;
            case 10:
                tag = TextMessageFlowDetailFragment.TAG13;
                name = TextMessageFlowDetailFragment.class.getName();
                break;
            case 40:
                tag = TodoDetailsFragment.TAG;
                name = TodoDetailsFragment.class.getName();
                break;
            case 50:
                tag = SignFlowDetailsFragment.TAG16;
                name = SignFlowDetailsFragment.class.getName();
                break;
            case 60:
                tag = MeetFlowDetailsFragment.TAG;
                name = MeetFlowDetailsFragment.class.getName();
                break;
            case 70:
                tag = FileFlowDetailsFragment.TAG;
                name = FileFlowDetailsFragment.class.getName();
                break;
            case 30:
                tag = PositionCommentDetailsFragment.TAG32;
                name = PositionCommentDetailsFragment.class.getName();
                break;
        }
        // A flow with no id whose args carry an "x" key is always shown as a position comment,
        // whatever the base type. This overrides the switch result and also rescues base types the
        // switch does not map.
        if (TextUtils.isEmpty(binderFlow.getId()) && args != null && args.containsKey("x")) {
            tag = PositionCommentDetailsFragment.TAG32;
            name = PositionCommentDetailsFragment.class.getName();
        }

        BinderFlowVO vo = new BinderFlowVO();
        vo.copyFrom(binderFlow);
        // A null args is replaced by a new Bundle here, after the "x" test above has already
        // treated null as having no "x".
        if (args == null) {
            args = new Bundle();
        }
        args.putParcelable("BinderFlowVO", Parcels.wrap(vo));
        args.putBoolean("arg_flow_show_base_info", false);
        args.putBoolean("extra_need_clear_focus_for_edittext", true);
        args.putBoolean("arg_flow_show_is_half", true); // show as half
        // name is null only when the base type is unmapped and the "x" override did not apply; in
        // that case no screen is shown and nothing is logged.
        if (name != null) {
            UIDevice.showAdaptiveUI(context, HalfFlowDetailActivity.class, name, args, tag);
        }
    }

    public static void navigateToFlow(Context context, BinderFlow binderFlow, Bundle args, boolean showInPageView) {
        Log.i(TAG, "navigateToFlow");
        if (binderFlow == null) {
            Log.w(TAG, "navigateToFlow: no binder flow object!");
            return;
        }

        int baseObjectType = binderFlow.getBaseObjectType();
        // When showInPageView is false, base types 20 and 70 skip this block and reach the switch.
        // There they open PageFlowFragment or FileFlowDetailsFragment in the stack activity, still
        // behind the 2FA check further down.
        if (showInPageView) {
            if (baseObjectType == 20 || baseObjectType == 70) {
                BinderObject binderObject = new BinderObject();
                binderObject.setObjectId(binderFlow.getBinderId());

                EntityBase object = binderFlow.getBaseObject();
                BinderFile binderFile = null;
                // The file is taken from the page's parent file or from the object itself. For any
                // other object type, binderFile and binderFolder stay null and the folder passed
                // on is null.
                if (object instanceof BinderPage) {
                    binderFile = ((BinderPage) object).getFile();
                } else if (object instanceof BinderFile) {
                    binderFile = (BinderFile) object;
                }
                BinderFolder binderFolder = null;
                // The parent folder gets the flow's binder id as its object id, so the pager sees
                // a folder tied to the right binder.
                if (binderFile != null) {
                    binderFolder = binderFile.getParent();
                    if (binderFolder != null) {
                        binderFolder.setObjectId(binderFlow.getBinderId());
                    }
                }

                // The base object is also re-tagged with the binder id before being handed to
                // navigateToCommentAtPageView, which accepts only a BinderPage or a BinderFile and
                // logs otherwise.
                object.setObjectId(binderFlow.getBinderId());
                navigateToCommentAtPageView(context, binderObject, binderFolder, object, args);
                return;
            }
            // A base-type-50 flow opens the sign viewer with the comment tool enabled. The method
            // returns even when the base object is not a SignatureFile, so in that case nothing is
            // shown.
            if (baseObjectType == 50) {
                BinderObject binderObject = new BinderObject();
                binderObject.setObjectId(binderFlow.getBinderId());
                EntityBase object = binderFlow.getBaseObject();
                object.setObjectId(binderFlow.getBinderId());
                if (object instanceof SignatureFile) {
                    navigateToViewSignAtFile(context, binderObject, (SignatureFile) object, false, true, args);
                }
                return;
            }
        }

        String name = null;
        String tag = AbsFlowDetailsFragment.TAG;
        // pick the detail fragment by the flow's base object type
        switch (baseObjectType) {
            case 20:
                tag = PageFlowFragment.TAG;
                name = PageFlowFragment.class.getName();
                break;
            case 10:
                tag = TextMessageFlowDetailFragment.TAG13;
                name = TextMessageFlowDetailFragment.class.getName();
                break;
            // Base type 0 sets a fragment name but keeps the default AbsFlowDetailsFragment.TAG.
            // It is mapped only here; navigateToHalfFlow has no case for it.
            case 0:
                name = PureTodoDetailsFragment.class.getName();
                break;
            case 40:
                tag = TodoDetailsFragment.TAG;
                name = TodoDetailsFragment.class.getName();
                break;
            case 50:
                tag = SignFlowDetailsFragment.TAG16;
                name = SignFlowDetailsFragment.class.getName();
                break;
            case 60:
                tag = MeetFlowDetailsFragment.TAG;
                name = MeetFlowDetailsFragment.class.getName();
                break;
            case 70:
                tag = FileFlowDetailsFragment.TAG;
                name = FileFlowDetailsFragment.class.getName();
                break;
            case 30:
                tag = PositionCommentDetailsFragment.TAG32;
                name = PositionCommentDetailsFragment.class.getName();
                break;
            case 80:
                tag = TransactionDetailsFragment.TAG;
                name = TransactionDetailsFragment.class.getName();
                break;
        }
        // The same override as in navigateToHalfFlow: an id-less flow whose args contain "x" is
        // routed to PositionCommentDetailsFragment.
        if (TextUtils.isEmpty(binderFlow.getId()) && args != null && args.containsKey("x")) {

            tag = PositionCommentDetailsFragment.TAG32;
            name = PositionCommentDetailsFragment.class.getName();
        }

        BinderFlowVO vo = new BinderFlowVO();
        vo.copyFrom(binderFlow);
        // The args Bundle passed by the caller is modified in place: the flow view object and the
        // focus flag are added to it.
        if (args == null) {
            args = new Bundle();
        }
        args.putParcelable("BinderFlowVO", Parcels.wrap(vo));
        args.putBoolean("extra_need_clear_focus_for_edittext", true);
        if (name != null) {
            // Base type 60 is launched for a result with request code 133 through UIDevice. This
            // casts context to Activity, so for this type the caller must pass an Activity.
            if (baseObjectType == 60) {
                UIDevice.showAdaptiveUIForResult((Activity) context, 133, getActivity(STACK_ACTIVITY), name, args, tag);
            } else {
                // The fragment class name and its args travel as "primary_fragment_clazz" and
                // "primary_fragment_args", the same extras navigateToStack uses for the stack
                // activity.
                Intent intent = new Intent(context, getActivity(STACK_ACTIVITY));
                if (!TextUtils.isEmpty(name)) {
                    intent.putExtra("primary_fragment_clazz", name);
                }
                intent.putExtra("primary_fragment_args", args);

                // Starting an activity from an Application context requires
                // FLAG_ACTIVITY_NEW_TASK. An Activity context keeps the new screen in the caller's
                // task.
                if (context instanceof Application) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                // Only these three base types wait for the 2FA check, keyed by the flow's binder
                // id. Every other mapped type is started at once.
                if (baseObjectType == 20
                        || baseObjectType == 70
                        || baseObjectType == 30) { // will go to pager
                    check2FAAndStart(context, binderFlow.getBinderId(), intent);
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Does nothing when a meet is already in progress or already ringing, so a second call cannot
     * open another incoming call screen. Extras in args are merged into the intent built by
     * IncomingCallActivity.getStartIntent.
     */
    public static void navigateToIncomingCall(Context context, Call call, Bundle args) {
        if (LiveMeetManager.isMeetInProgress() || LiveMeetManager.isAlreadyRinging()) {
            Log.w(TAG, "navigateToIncomingCall: meet existing");
            return;
        }
        Log.i(TAG, "navigateToIncomingCall");
        if (context != null) {
            Intent intent = IncomingCallActivity.getStartIntent(context, call);
            if (args != null) {
                intent.putExtras(args);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Passes 2 as the call mode to BaseCallActivity.createIntent. The same value is used by
     * backToMeet for the panel intent.
     */
    public static void navigateToMeet(Context context, Bundle args) {
        if (context != null) {
            Intent intent = BaseCallActivity.createIntent(context, args, 2);
            context.startActivity(intent);
        }
    }

    /**
     * Mode 0, the same as backToAudioCall. The meet is attached under "call_item" only when it is
     * non-null, so the call activity has to cope with a missing item.
     */
    public static void navigateToAudioCall(Context context, Meet meet, Bundle args) {
        if (context != null) {
            Intent intent = BaseCallActivity.createIntent(context, args, 0);
            if (meet != null) {
                intent.putExtra("call_item", meet);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Mode 1, the same as backToPBXCall. The call is attached under "call_item" only when it is
     * non-null.
     */
    public static void navigateToPBXCall(Context context, Call call, Bundle args) {
        if (context != null) {
            Intent intent = BaseCallActivity.createIntent(context, args, 1);
            if (call != null) {
                intent.putExtra("call_item", call);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Shows DialpadFragment in MXStackActivity through UIDevice; context and args are passed on
     * unchanged.
     */
    public static void navigateToDialpad(Context context, Bundle args) {
        UIDevice.showAdaptiveUI(context, MXStackActivity.class, DialpadFragment.class, args);
    }

    /**
     * When a meet is in progress or already ringing, no ring screen is opened. Instead the session
     * key is handed to LiveMeetManager.checkReceivedCall, which dereferences userBinder before any
     * null check.
     */
    public static void navigateToRing(Context context, UserBinder userBinder, MeetRingManager.RingType ringType) {
        if (LiveMeetManager.isMeetInProgress() || LiveMeetManager.isAlreadyRinging()) {
            Log.w(TAG, "navigateToRing: meet existing");
            LiveMeetManager.checkReceivedCall(userBinder.getSessionKey());
            return;
        }
        Log.i(TAG, "navigateToRing");
        if (context != null) {
            Intent intent = MeetRingActivity.createIntent(context);
            // setFlags replaces any flags that MeetRingActivity.createIntent may have set with
            // FLAG_ACTIVITY_NEW_TASK alone. The binder is copied into a UserBinderVO and passed
            // through Parceler together with the ring type.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            UserBinderVO binder = new UserBinderVO();
            binder.copyFrom(userBinder);
            intent.putExtra("UserBinderVO", Parcels.wrap(binder));
            intent.putExtra("ring_type", ringType);
            context.startActivity(intent);
        }
    }

    /**
     * Accepts only a BinderPage or a BinderFile; any other entity is logged and ignored. The
     * annotation, auto-recording, page view and comment variants below follow the same pattern
     * with different PagerActivity intent factories, and all of them start the pager through
     * check2FAAndStart.
     */
    public static void navigateToEditAtPageView(Context context, BinderObject binderObject, EntityBase openedAttachment, boolean refresh) {
        Log.i(TAG, "navigateToEditAtPageView()");
        if (openedAttachment instanceof BinderPage || openedAttachment instanceof BinderFile) {
            if (context != null) {
                Intent intent = PagerActivity.getEditAtPageStartIntent(context, binderObject, openedAttachment, refresh);
                check2FAAndStart(context, binderObject.getObjectId(), intent);
            }
        } else {
            Log.w(TAG, "entity need instanceof BinderPage or BinderFile");
        }
    }

    public static void navigateToAnnotationAtPageView(Context context, BinderObject binderObject, EntityBase openedAttachment, boolean refresh) {
        Log.i(TAG, "navigateToAnnotationAtPageView()");
        if (openedAttachment instanceof BinderPage || openedAttachment instanceof BinderFile) {
            if (context != null) {
                Intent intent = PagerActivity.getAnnotationAtPageStartIntent(context, binderObject, openedAttachment, refresh);
                check2FAAndStart(context, binderObject.getObjectId(), intent);
            }
        } else {
            Log.w(TAG, "entity need instanceof BinderPage or BinderFile");
        }
    }

    public static void navigateToAutoRecordingAtPageView(Context context, BinderObject binderObject, EntityBase openedAttachment) {
        Log.i(TAG, "navigateToAutoRecordingAtPageView()");
        if (openedAttachment instanceof BinderPage || openedAttachment instanceof BinderFile) {
            if (context != null) {
                Intent intent = PagerActivity.getAutoRecordingAtPageStartIntent(context, binderObject, openedAttachment);
                check2FAAndStart(context, binderObject.getObjectId(), intent);
            }
        } else {
            Log.w(TAG, "entity need instanceof BinderPage or BinderFile");
        }
    }

    /**
     * Opens the pager on the given page or file with no refresh marker.
     */
    public static void navigateToPageView(Context context, BinderObject binderObject, EntityBase openedPage) {
        Log.i(TAG, "navigateToPageView()");
        if (openedPage instanceof BinderPage || openedPage instanceof BinderFile) {
            if (context != null) {
                Intent intent = PagerActivity.getStartIntent(context, binderObject, openedPage);
                check2FAAndStart(context, binderObject.getObjectId(), intent);
            }
        } else {
            Log.w(TAG, "openedPage need instanceof BinderPage or BinderFile");
        }
    }

    public static void navigateToPageView(Context context, BinderObject binderObject, EntityBase openedPage, boolean refresh) {
        Log.i(TAG, "navigateToPageView()");
        if (openedPage instanceof BinderPage || openedPage instanceof BinderFile) {
            if (context != null) {
                Intent intent = PagerActivity.getStartIntent(context, binderObject, openedPage);
                // The extra is only ever set to true, never false, so the receiver can treat its
                // presence as the signal.
                if (refresh) {
                    intent.putExtra("@pageview_refresh@", true);
                }
                check2FAAndStart(context, binderObject.getObjectId(), intent);
            }
        } else {
            Log.w(TAG, "openedPage need instanceof BinderPage or BinderFile");
        }
    }

    /**
     * Delegates with null args.
     */
    public static void navigateToCommentAtPageView(Context context, BinderObject binderObject, BinderFolder binderFolder, EntityBase openedAttachment) {
        navigateToCommentAtPageView(context, binderObject, binderFolder, openedAttachment, null);
    }

    public static void navigateToCommentAtPageView(Context context, BinderObject binderObject, BinderFolder binderFolder, EntityBase openedAttachment, Bundle args) {
        Log.i(TAG, "navigateToCommentAtPageView()");
        if (openedAttachment instanceof BinderPage || openedAttachment instanceof BinderFile) {
            if (context != null) {
                Intent intent = PagerActivity.getCommentAtPageStartIntent(context, binderObject, binderFolder, openedAttachment, args);
                check2FAAndStart(context, binderObject.getObjectId(), intent);
            }
        } else {
            Log.w(TAG, "entity need instanceof BinderPage or BinderFile");
        }
    }

    /**
     * Delegates with null args; check2FA is passed through.
     */
    public static void navigateToForceReadPageView(Context context, BinderObject binderObject, BinderTransaction transaction, EntityBase openedAttachment, String taskRequestId, boolean check2FA) {
        navigateToForceReadPageView(context, binderObject, transaction, openedAttachment, taskRequestId, check2FA, null);
    }

    /**
     * Always passes true to PagerActivity.getStartIntent for this force-read path. When check2FA
     * is false, the pager starts at once without consulting the 2FA listener.
     */
    public static void navigateToForceReadPageView(Context context, BinderObject binderObject, BinderTransaction binderTransaction, EntityBase openedAttachment, String taskRequestId, final boolean check2FA, Bundle args) {
        Log.i(TAG, "navigateToForceReadPageView()");
        if (openedAttachment instanceof BinderPage || openedAttachment instanceof BinderFile) {
            if (context != null) {
                Intent intent = PagerActivity.getStartIntent(context, binderObject, binderTransaction, openedAttachment, taskRequestId, true, args);
                if (check2FA) {
                    check2FAAndStart(context, binderObject.getObjectId(), intent);
                } else {
                    context.startActivity(intent);
                }
            }
        } else {
            Log.w(TAG, "navigateToForceReadPageView: the openedAttachment is invalid!");
        }
    }

    public static void navigateToAttachmentsPageView(Context context, BinderObject binderObject,
                                                     BinderTodo todo, EntityBase openedAttachment) {
        Log.i(TAG, "navigateToAttachmentsPageView()");
        if (openedAttachment instanceof BinderPage || openedAttachment instanceof BinderFile) {
            if (context != null) {
                Intent intent = PagerActivity.getStartIntent(context, binderObject, todo, openedAttachment);
                check2FAAndStart(context, binderObject.getObjectId(), intent);
            }
        } else {
            Log.w(TAG, "navigateToAttachmentsPageView: the openedAttachment is invalid!");
        }
    }

    public static void navigateToAttachmentsPageView(Context context, BinderObject binderObject,
                                                     BinderFlow binderFlow, EntityBase openedAttachment) {
        Log.i(TAG, "navigateToAttachmentsPageView()");
        if (openedAttachment instanceof BinderPage || openedAttachment instanceof BinderFile) {
            if (context != null) {
                Intent intent = PagerActivity.getStartIntent(context, binderObject, binderFlow, openedAttachment);
                check2FAAndStart(context, binderObject.getObjectId(), intent);
            }
        } else {
            Log.w(TAG, "navigateToAttachmentsPageView: the openedAttachment is invalid!");
        }
    }

    public static void navigateToAttachmentsPageView(Context context, BinderObject binderObject,
                                                     BinderTransaction binderTransaction, EntityBase openedAttachment) {
        Log.i(TAG, "navigateToAttachmentsPageView()");
        if (openedAttachment instanceof BinderPage || openedAttachment instanceof BinderFile) {
            if (context != null) {
                Intent intent = PagerActivity.getStartIntent(context, binderObject, binderTransaction, openedAttachment);
                check2FAAndStart(context, binderObject.getObjectId(), intent);
            }
        } else {
            Log.w(TAG, "navigateToAttachmentsPageView: the openedAttachment is invalid!");
        }
    }

    /**
     * Starts the binder clip pager directly, with no 2FA check.
     */
    public static void navigateToBinderClipAtPageView(Context context, UserBinder userBinder, BinderFolder shelf) {
        Log.i(TAG, "navigateToBinderClipAtPageView()");
        if (context != null) {
            context.startActivity(PagerActivity.getBinderClipStartIntent(context, userBinder, shelf));
        }
    }

    /**
     * The class comes from the registry, so a putActivity replacement for CATEGORIES_ACTIVITY is
     * honoured. FLAG_ACTIVITY_NEW_TASK is always added, and "showBack" carries afterOnCreate.
     * context is not null-checked here.
     */
    public static void navigateToCategories(Context context, boolean afterOnCreate) {
        Log.i(TAG, "navigateToCategories()");
        Class clazz = getActivity(CATEGORIES_ACTIVITY);
        if (clazz == null) {
            Log.w(TAG, "navigateToCategories(), cannot find CATEGORIES_ACTIVITY!");
            return;
        }
        Intent intent = new Intent(context, clazz);
        intent.putExtra("showBack", afterOnCreate);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Follows the same pattern as navigateToCategories, but forwards every entry of args instead
     * of a single flag.
     */
    public static void navigateToContacts(Context context, Bundle args) {
        Log.i(TAG, "navigateToContacts()");
        // This key has no default entry in the static block, so the early return below is taken
        // unless a class was registered through putActivity.
        Class clazz = getActivity(CONTACTS_ACTIVITY);
        if (clazz == null) {
            Log.w(TAG, "navigateToContacts(), cannot find CONTACTS_ACTIVITY!");
            return;
        }
        Intent intent = new Intent(context, clazz);
        if (args != null) {
            intent.putExtras(args);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same shape as navigateToCategories, resolving CALENDAR_ACTIVITY, which the static block maps
     * to CalendarActivity.
     */
    public static void navigateToCalendar(Context context, boolean afterOnCreate) {
        Log.i(TAG, "navigateToCalendar()");
        Class clazz = getActivity(CALENDAR_ACTIVITY);
        if (clazz == null) {
            Log.w(TAG, "navigateToCalendar(), cannot find CALENDAR_ACTIVITY!");
            return;
        }
        Intent intent = new Intent(context, clazz);
        intent.putExtra("showBack", afterOnCreate);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void navigateToBilling(Context context) {
        Log.i(TAG, "navigateToBilling()");
    }

    /**
     * Launches the STACK_ACTIVITY class with the given fragment as its primary screen and
     * "force_fullscreen" set. No FLAG_ACTIVITY_NEW_TASK is added, so an Application context is not
     * accepted by startActivity here.
     */
    public static void navigateToStack(Context context, Class<? extends Fragment> primaryFragment, Bundle args) {
        Intent intent = new Intent(context, getActivity(STACK_ACTIVITY));
        // The fragment args extra is added only when args is non-null; the class name is added
        // whenever primaryFragment has one.
        intent.putExtra("force_fullscreen", true);
        String fragmentName = primaryFragment.getName();
        if (!TextUtils.isEmpty(fragmentName)) {
            intent.putExtra("primary_fragment_clazz", fragmentName);
        }
        if (args != null) {
            intent.putExtra("primary_fragment_args", args);
        }
        context.startActivity(intent);
    }

    /**
     * Builds its intent through BaseActivity2.createIntent rather than through the
     * WEB_BROWSER_ACTIVITY registry entry. context must be non-null.
     */
    public static void navigateToWebBrowser(Context context, String url) {
        Log.i(TAG, "navigateToWebBrowser");
        context.startActivity(BaseActivity2.createIntent(context, url));
    }

    /**
     * Returns null for an unregistered key, which callers such as navigateToCategories check
     * before building an intent.
     */
    public static Class getActivity(int key) {
        return (Class) activities.get(key);
    }

    /**
     * Raw lookup in the fragments registry; null when the key was never passed to putFragment.
     */
    public static Class getFragment(int key) {
        return (Class) fragments.get(key);
    }

    /**
     * Creates a new fragment by reflection on each call. It returns null when the key is
     * unregistered or when the class cannot be instantiated, for example when it has no accessible
     * no-argument constructor; the exception is printed and not rethrown.
     */
    public static Fragment getNavigatorFragment(int key) {
        Class clazz = getFragment(key);
        if (clazz != null) {
            try {
                return (Fragment) clazz.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Adds or replaces a registry entry. Because the arrays are static, the change is visible to
     * every later navigate call in the process.
     */
    public static void putActivity(int key, Class clz) {
        activities.put(key, clz);
    }

    /**
     * Registers a fragment class for getFragment and getNavigatorFragment. Nothing else in the
     * class writes to the fragments array.
     */
    public static void putFragment(int key, Class clz) {
        fragments.put(key, clz);
    }

    /**
     * The controller is looked up by binder id under the "ChatController" name in
     * ActionListenerManager. If it has a 2FA listener, the launch waits for the listener's
     * callback; otherwise the intent starts at once. Either way this method returns before the
     * activity is known to have started.
     */
    private static void check2FAAndStart(final Context context, String binderId, final Intent intent) {
        Log.i(TAG, "check2FA() called with: context = {}, binderId = {}, intent = {}", context, binderId, intent);
        // Show 2FA authentication dialog
        ChatControllerImpl chatController = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(binderId, "ChatController");
        // The root content view is passed to the listener only when context is an Activity; for
        // other contexts, the listener receives null.
        if (chatController != null && chatController.get2FAActionListener() != null) {
            View rootView = (context != null && context instanceof Activity) ? ((Activity) context).findViewById(android.R.id.content) : null;
            chatController.get2FAActionListener().onAction(rootView, new ApiCallback<Boolean>() {
                @Override
                public void onCompleted(Boolean result) {
                    Log.i(getTag(), "check2FA: onCompleted() called with: result = {}", result);
                    // Only a true result starts the activity. A false result or an onError call
                    // ends without starting anything, apart from the log line on error.
                    if (result) {
                        context.startActivity(intent);
                    }
                }

                @Override
                public void onError(int i, String s) {
                    Log.e(getTag(), "check2FA: onError() called with: errorCode = {}, errorMsg = {}", i, s);
                }
            });
        } else {
            Log.i(TAG, "check2FA: No 2FA required");
            // With no controller or no listener, the intent starts directly on the caller's
            // context, which must therefore be non-null here.
            context.startActivity(intent);
        }
    }
}
