/*
 * Builds the chat screen once the fragment's view exists. It picks and inflates an input-bar
 * layout from the chat config, binds the message list to a feed adapter backed by the presenter,
 * and wires the emoji, voice-record, pull-to-refresh, unread-badge and banner controls. A Handler
 * created here keeps a map of members who are typing and drives the typing indicator through
 * messages 1 and 2. Callbacks reach fragment state through accessor methods that take
 * ChatFragment.this. The presenter is told the view exists only as the last step, after every view
 * and listener is in place.
 */
package com.belrazo.binder.ui.chat;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.bbcode.Attachment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.BrandingImageButton;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.emoji.EmojiconGridFragment;
import com.belrazo.binder.ui.emoji.EmojiconsFragment;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.VoiceFeedHelper;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.CheckableImageButton;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.voice.ChatController2;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;

import i8.c_2;
import i8.g_2;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.AccountTextFormatter;

/**
 * Implements click, focus, touch, adapter-notification, voice-comment and emoji listener
 * interfaces so the fragment itself can be registered as a listener; onViewCreated passes this to
 * the cancel and save views, the three banner holders and the close buttons as their click
 * listener, and to the list as its touch listener.
 */
public class ChatFragment extends MvpFragment<ChatPresenter> implements ChatView, View.OnClickListener,
        View.OnFocusChangeListener, ChatListViewAdapter.ChatListViewAdapterNotification, View.OnTouchListener,
        VoiceFeedHelper.OnVoiceCommentListener, EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    private ListView listView;
	/**
	 * Created in onViewCreated with the presenter cast to BinderChatProvider, so the presenter
	 * must implement that interface or the cast throws ClassCastException.
	 */
	private ChatFeedAdapter chatAdapter;
    /**
     * Read but not assigned by onViewCreated, which adds it to the list as a footer, so it has to
     * be set before that call.
     */
    private View footerView;

    private View inputBar;
    private LinearLayout buttonLayout;
    private LinearLayout attachPanel;
    private CheckableImageButton emojiToggle;
    private FlexibleRichTextView messageTextView;
    private FlexibleRichTextView richTextView;
    private FlexibleRichTextView descriptionTextView;
    private LinearLayout composeLayout;
    private LinearLayout chatFragmentLayout;
    private BrandingImageButton sendButton2; // Send button
    private BrandingImageButton attachButton;

    /**
     * Created from the host activity near the end of onViewCreated, after every view lookup.
     */
    private ChatController2 chatController;
    /**
     * Optional; when null the layout background stays as inflated and emoji visibility falls back
     * to the feature flag.
     */
    private ChatConfig chatConfig;
    private View contentView;

    /**
     * The hold-to-talk button of the inflated input layout; it can be absent, in which case no
     * voice touch handling is installed.
     */
    private Button sendButton;
    private ChatControllerImpl chatController2;
    /**
     * Built without an explicit Looper, so it binds to the thread that runs onViewCreated and its
     * messages are handled there.
     */
    private Handler uiHandler;

    private DecoratedFeed selectedItem = null;
    private BinderFile selectedFile = null;

    private BinderFeed currentFeed = null;
    private boolean autoScrollPending = false;

    private RelativeLayout addButtonContainer;
    private RelativeLayout bubbleLayout;
    private TextView titleView;
    private TextView counterView;
    private TextView counterText;
    private ImageView avatarView;
    private TextView dateText;

    private View attachmentBarView;
    private View listContainer;
    private EmojiconsFragment emojiconsFragment;

    private float touchDownX;
    private boolean hasMoved;
    private float startX = 0;
    private float startY = 0;

    private TextView counterText2;
    private LinearLayout bottomPanel;

    private LinearLayout inputLayout;
    private View bottomBarView;
    private TextView hintView;

    private boolean isRecording;
    private AlertDialogFragment alertDialog;
    private ImageView avatarImage2;
    private ImageView closeInviteButton;
    private ImageView avatarImage;
    private ImageView closeTransactionButton;
    private View bannerView;
    private DecoratedFeed pendingFeed;
    /**
     * Looked up only on phones, so it stays null on other devices and must be null-checked before
     * use.
     */
    private ProgressBar progressBar;

    private int[] inputLocation = new int[2];
    private int inputState = 0;

    private ImageView attachIcon;

    private SwipeRefreshLayout refreshLayout;
    private LinearLayout attachLayout;

    /**
     * Hidden in onViewCreated without a null check, so it must already be set by then.
     */
    private View loadingFootView;

    /**
     * Steps run in a fixed order: the input stub is inflated before anything looked up in
     * inputStyleView, the footer is added before the adapter is set, the Handler exists before any
     * refresh or typing message can be posted, and the presenter is notified last.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {

        super.onViewCreated(view, bundle);

        // A config background colour of 0 is treated as "not set", so the inflated background is
        // kept; any other value replaces it.
        chatFragmentLayout = (LinearLayout) view.findViewById(R.id.layout_chat_fragment);
        if (chatConfig != null && chatConfig.getChatBackgroundColor() != 0) {
            chatFragmentLayout.setBackgroundColor(chatConfig.getChatBackgroundColor());
        }

        // The stub is inflated exactly once; every input-bar view below is found in
        // inputStyleView, so both the classic and default layouts must define the same IDs.
        ViewStub stub = (ViewStub) view.findViewById(R.id.chat_input_style_view);
        int inputViewResId = R.layout.layout_chat_input_default_style;
        if (getInputLayoutStyle() == ChatConfig.InputLayout.STYLE_CLASSIC) {
            inputViewResId = R.layout.layout_chat_input_style_classic;
        }
        stub.setLayoutResource(inputViewResId);
        View inputStyleView = stub.inflate();

        addButtonContainer = (RelativeLayout) inputStyleView.findViewById(R.id.layout_voice_record);
        buttonLayout = (LinearLayout) inputStyleView.findViewById(R.id.layout_send_text);

        // The control banner and the edit bar start hidden.
        bannerView = inputStyleView.findViewById(R.id.layout_chat_control);
        bannerView.setVisibility(View.GONE);

        bottomBarView = inputStyleView.findViewById(R.id.layout_edit_chat);
        bottomBarView.setVisibility(View.GONE);

        // Cancel and save both route to this fragment's onClick.
        View tvCancel = inputStyleView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        hintView = (TextView) inputStyleView.findViewById(R.id.tv_save);
        hintView.setOnClickListener(this);

        listView = (ListView) view.findViewById(R.id.lv_chat_content_list);
        listView.setOnTouchListener(this);
        // When a row goes to the scrap heap and its tag is a ChatItemViewHolder with a starIcon,
        // that icon is passed to the loader from c_2.d wrapped in g_2.b_2; rows without a holder
        // or icon are skipped.
        listView.setRecyclerListener(new AbsListView.RecyclerListener() {

            @Override
            public void onMovedToScrapHeap(View view) {
                ChatListViewAdapter.ChatItemViewHolder holder = (ChatListViewAdapter.ChatItemViewHolder) view.getTag();
                if (holder != null && holder.starIcon != null) {
                    g_2 imageLoader = c_2.d(ApplicationDelegate.getContext());
                    imageLoader.f(new g_2.b_2(holder.starIcon));
                }
            }
        });

        listView.setHeaderDividersEnabled(false);

        // The footer is added before setAdapter below, which older Android versions require.
        listView.addFooterView(footerView);
        loadingFootView.setVisibility(View.GONE);

        // On the start of a touch scroll, open add-page and emoji panels are closed through
        // performClick so their own toggle logic runs, and the date label is shown; on idle the
        // label is hidden again.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollstate) {
                if (scrollstate == SCROLL_STATE_TOUCH_SCROLL) {
                    refreshTimerView(ChatFragment.this);
                    if (getAddPageButton(ChatFragment.this) != null && getAddPageButton(ChatFragment.this).isSelected()) {
                        getAddPageButton(ChatFragment.this).performClick();
                    }
                    getPendingLabel(ChatFragment.this).setVisibility(View.VISIBLE);

                    if (getEmojiToggle(ChatFragment.this) != null && getEmojiToggle(ChatFragment.this).isChecked()) {
                        getEmojiToggle(ChatFragment.this).performClick();
                    }
                } else if (scrollstate == SCROLL_STATE_IDLE) {
                    // Example: first visible 10, last visible 20, unread divider at 15 gives
                    // markerInRange true and the pending-docs panel is hidden; a divider outside
                    // 10..20 leaves it as it is.
                    if (getFeedAdapter(ChatFragment.this) != null) {
                        int markerIndex = getFeedAdapter(ChatFragment.this).getUnreadDividerPosition();
                        boolean markerInRange = ((getListView(ChatFragment.this) != null) && (markerIndex >= getListView(ChatFragment.this).getFirstVisiblePosition()) && (markerIndex <= getListView(ChatFragment.this).getLastVisiblePosition()));
                        if (getPendingDocsPanel(ChatFragment.this) != null && markerInRange) {
                            getPendingDocsPanel(ChatFragment.this).setVisibility(View.GONE);
                        }
                    }
                    getPendingLabel(ChatFragment.this).setVisibility(View.GONE);
                }
                // Runs on every scroll-state change, including fling, so the label always shows
                // the creation date of the topmost visible feed.
                final int firstVisiblePosition = getListView(ChatFragment.this).getFirstVisiblePosition();

                final DecoratedFeed item = (DecoratedFeed) getFeedAdapter(ChatFragment.this).getItem(firstVisiblePosition);
                getPendingLabel(ChatFragment.this).setText(DateFormatUtil.formatDate(item.getFeed().getCreatedTime()));
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        listView.setDivider(null);

        // The adapter gets the application context and the presenter as its data provider, and
        // reports back through this fragment's ChatListViewAdapterNotification methods.
        chatAdapter = new ChatFeedAdapter(ApplicationDelegate.getInstance().getApplication(), (BinderChatProvider) mPresenter);
        chatAdapter.setAdapterNotification(this);
        listView.setAdapter(chatAdapter);

        listView.setOnCreateContextMenuListener(contextMenuListener);

        attachPanel = (LinearLayout) view.findViewById(R.id.layout_chat_buttons);
        composeLayout = (LinearLayout) view.findViewById(R.id.layout_emojicon);
        emojiToggle = (CheckableImageButton) inputStyleView.findViewById(R.id.iv_emoji);

        // The feature flag is only a default; a present chatConfig overrides it either way, and
        // when showEmoji is false the toggle keeps whatever visibility the layout gives it.
        boolean showEmoji = Flaggr.getInstance().isEnabled(R.bool.enable_emoji);
        if (chatConfig != null) {
            showEmoji = chatConfig.isEmojiEnabled();
        }

        if (showEmoji) {
            emojiToggle.setVisibility(View.VISIBLE);
        }

        emojiToggle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleEmojiPanel(ChatFragment.this);
            }
        });

        // The file-import and emoji fragments get the saved-state bundle, which is null on first
        // creation, before the input view is set up.
        initFileImportFragment(bundle);
        initEmojiconFragment(bundle);
        setupInputView(inputStyleView, bundle);

        // Recording state and the pending feed are reset each time the view is created.
        isRecording = false;
        pendingFeed = null;

        if (AndroidUtils.isPhone(getActivity())) {
            progressBar = (ProgressBar) view.findViewById(R.id.pb_binder_loading);
        }

        // The checkbox is hidden, but its listener still switches between refreshAttachments when
        // checked and refreshTransaction when not.
        final CheckBox showChatBox = (CheckBox) view.findViewById(R.id.show_chat);
        showChatBox.setVisibility(View.GONE);
        showChatBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (showChatBox.isChecked()) {
                    refreshAttachments(ChatFragment.this);
                } else {
                    refreshTransaction(ChatFragment.this);
                }
            }
        });

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        // A pull-to-refresh posts message 2, which the Handler below handles by hiding the typing
        // panel and clearing the typing map; uiHandler is assigned later in this method, before
        // any refresh gesture can happen.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                getUiHandler(ChatFragment.this).sendEmptyMessage(2);

            }
        });
        refreshLayout.setColorSchemeResources(R.color.light_blue, R.color.holo_green_light, R.color.holo_orange_light,
                R.color.holo_purple);

        sendButton2 = (BrandingImageButton) inputStyleView.findViewById(R.id.btn_send);
        sendButton2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setListLoaded(ChatFragment.this, false);
            }
        });

        // When files cannot be added: the classic style shows the send button only if voice
        // messages are not allowed, the default style always shows it, and the send-text layout
        // loses its margins. Example: classic with voice allowed keeps the send button as the
        // layout has it.
        if (!canAddFile()) {
            if (getInputLayoutStyle() == ChatConfig.InputLayout.STYLE_CLASSIC) {
                if (getInputLayoutStyle() == ChatConfig.InputLayout.STYLE_CLASSIC && !isVoiceMessageAllowed()) {
                    sendButton2.setVisibility(View.VISIBLE);
                }
            } else {
                sendButton2.setVisibility(View.VISIBLE);
            }

            RelativeLayout.LayoutParams rL = (RelativeLayout.LayoutParams) buttonLayout.getLayoutParams();
            rL.setMargins(0, 0, 0, 0);
        }

        setupVoiceButton(inputStyleView, true);

        updateInputHint();

        // The draft is restored only when there is no saved state, that is on first creation.
        if (bundle == null) {
            restoreDraft();
        }

        // The badge background must be a GradientDrawable for the cast; it takes the organisation
        // branding colour when bubble branding is on, else the default primary colour.
        attachLayout = (LinearLayout) view.findViewById(R.id.unread_badge_layout);
        GradientDrawable shape = (GradientDrawable) attachLayout.getBackground();
        if (Flaggr.getInstance().isEnabled(R.bool.enable_chat_bubble_branding)) {
            int brandingColor = OrgBranding.getInstance().getBrandingColor();
            shape.setColor(brandingColor);
        } else {
            shape.setColor(ApplicationDelegate.getColor(R.color.def_primary_color));
        }

        counterView = (TextView) view.findViewById(R.id.unread_badge);
        // Tapping the badge jumps to the first unread row, if the adapter reports one (-1 means
        // none), placing it 50 px below the list top; the jump is posted so it runs after pending
        // layout. The pending-docs panel is hidden in every case.
        attachLayout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                if (getFeedAdapter(ChatFragment.this) != null) {
                    final int unreadIndex = getFeedAdapter(ChatFragment.this).getFirstUnreadPosition();
                    if (unreadIndex != -1) {
                        getListView(ChatFragment.this).post(new Runnable() {

                            @Override
                            public void run() {
                                getListView(ChatFragment.this).setSelectionFromTop(unreadIndex, 50);
                            }
                        });

                    }
                }

                getPendingDocsPanel(ChatFragment.this).setVisibility(View.GONE);
            }
        });
        // Default bottom padding of 48 px; the watermark branch below replaces it with the
        // watermark height plus margin, for example 60 + 8 = 68 px.
        listView.setPadding(0, 0, 0, 48);

        // The watermark is shown only when the provider's user agent equals the SDK agent string
        // and branding does not hide the logo; the drawable must be a BitmapDrawable for the cast.
        if ("Belrazo SDK".equals(ApplicationDelegate.getInstance().getBizServerFactory().getProvider().getUserAgent())
                && !Branding.getInstance().shouldHideBelrazoLogo()) {
            Drawable watermarkIcon = getResources().getDrawable(R.drawable.powered_by_belrazo_chat_water_mark);
            Bitmap bitmap = ((BitmapDrawable) watermarkIcon).getBitmap();
            int mapHight = bitmap.getHeight();
            int bottomMargin = getResources().getDimensionPixelSize(R.dimen.list_item_margin);
            avatarImage2 = (ImageView) view.findViewById(R.id.iv_water_mark_icon);
            avatarImage2.setVisibility(View.VISIBLE);
            listView.setPadding(0, 0, 0, mapHight + bottomMargin);
        }

        listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // Wide lists get a horizontal padding of 10% of their width
                int p = 0;
                // Example: at density 1.5, 600 dp is 900 px; a 1200 px wide list gets p = 10 *
                // 1200 / 100 = 120, while an 800 px list gets 0. Integer division truncates.
                if ( (right - left) > UIDevice.dip2px(ChatFragment.this.getActivity(), 600.0F)) {
                    p = 10 * (right - left) / 100;
                }

                // Padding is applied only when p differs from the value stored through
                // setInputState, which stops the relayout caused by setPadding from looping; top
                // and bottom padding, including the watermark space, are kept.
                if (getSelectedIndex(ChatFragment.this) != p) {
                    getListView(ChatFragment.this).setPadding(p, getListView(ChatFragment.this).getPaddingTop(), p, getListView(ChatFragment.this).getPaddingBottom());
                    // Posted so the adapter redraws rows after the new padding has been laid out.
                    getListView(ChatFragment.this).post(new Runnable() {

                        @Override
                        public void run() {
                            if (getFeedAdapter(ChatFragment.this) != null) {
                                getFeedAdapter(ChatFragment.this).notifyDataSetChanged();
                            }
                        }
                    });

                    setInputState(ChatFragment.this, p);
                }
            }
        });

        this.bottomPanel = (LinearLayout) view.findViewById(R.id.typing_indicator_layout);

        counterText2 = (TextView) view.findViewById(R.id.typing_indicator_text);

        // Message 1 updates the typing members, message 2 hides the typing indicator
        uiHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                case 1: {
                    // obj must be a List of BinderMember or the cast fails.
                    List<BinderMember> members = (ArrayList<BinderMember>) msg.obj;
                    boolean hasUpdate = false;
                    Bundle bundle = msg.getData();
                    // Without a timestamp in the data bundle, the current time is used.
                    long time = System.currentTimeMillis();
                    if (bundle != null && bundle.containsKey("chat_feed_timestamp")) {
                        time = bundle.getLong("chat_feed_timestamp", System.currentTimeMillis());
                    }
                    // Only arg1 == 2 records members and re-arms the hide timer; any other value
                    // just prunes the map and redraws the text.
                    if (msg.arg1 == 2) {
                        hasUpdate = true;
                    }
                    for (BinderMember member : members) {
                        // Null entries and team members are ignored.
                        if (member != null && !member.isTeam()) {
                            // Locked on the fragment because message 2 clears the same map under
                            // the same lock.
                            synchronized (ChatFragment.this) {
                                if (hasUpdate) {
                                    removeMessages(2);
                                }
                                // At most one entry is removed per incoming member: either that
                                // same member, so it can be re-put with a fresh time, or the first
                                // other entry seen more than 7000 ms ago; the loop then stops.
                                // Example: map {A: t}, member B at t + 8000 removes A, then puts
                                // B.
                                Iterator<BinderMember> iterator = getPendingFeedMap(ChatFragment.this).keySet().iterator();
                                boolean isUpdate = false;
                                while (iterator.hasNext()) {
                                    BinderMember mike = iterator.next();
                                    if (member.equals(mike)) {
                                        isUpdate = true;
                                    } else if (System.currentTimeMillis()
                                            - (Long) getPendingFeedMap(ChatFragment.this).get(mike) > 7000) {
                                        isUpdate = true;
                                    }
                                    if (isUpdate) {
                                        getPendingFeedMap(ChatFragment.this).remove(mike);
                                        break;
                                    }

                                }
                                if (hasUpdate) {
                                    getPendingFeedMap(ChatFragment.this).put(member, time);
                                }
                            }

                        }
                    } // end for

                    // Only the first two names in key-set order are used; names that resolve empty
                    // are skipped, and parts are appended through AccountTextFormatter.a.
                    String actorsStr = "";
                    int size = getPendingFeedMap(ChatFragment.this).keySet().size();
                    Object[] members_array = getPendingFeedMap(ChatFragment.this).keySet().toArray();
                    if (size == 1) {
                        String name = UserNameUtil.getActorFullName((BinderMember) members_array[0]);
                        if (!TextUtils.isEmpty(name)) {
                            actorsStr = AccountTextFormatter.a(actorsStr, name);
                        }
                    } else if (size >= 2) {
                        for (int i = 0; i < 2; i++) {
                            BinderMember mm = (BinderMember) members_array[i];
                            if (i != 0) {
                                actorsStr = AccountTextFormatter.a(actorsStr, ", ");
                            }
                            String name = UserNameUtil.getActorFullName(mm);
                            if (!TextUtils.isEmpty(name)) {
                                actorsStr = AccountTextFormatter.a(actorsStr, name);
                            }

                        }
                    }
                    String typeString = "";
                    // With nobody typing or no name resolved, any pending message 2 is replaced by
                    // an immediate one to hide the panel, and the return skips
                    // super.handleMessage.
                    if (size == 0 || TextUtils.isEmpty(actorsStr)) {
                        removeMessages(2);
                        sendEmptyMessage(2);
                        return;
                    } else {
                        // The string depends on the map size: one name with is_typing, two with
                        // are_typing, three or more show the first two names with
                        // and_others_are_typing.
                        switch (size) {
                        case 1:
                            typeString = ApplicationDelegate.getString(R.string.is_typing, actorsStr);
                            break;
                        case 2:
                            typeString = ApplicationDelegate.getString(R.string.are_typing, actorsStr);
                            break;
                        default:
                            typeString = ApplicationDelegate.getString(R.string.and_others_are_typing, actorsStr);
                            break;
                        }

                        if (getPendingInvitesCount(ChatFragment.this) != null) {
                            getPendingInvitesCount(ChatFragment.this).setText(typeString);
                        }

                        if (getPendingInvitesPanel(ChatFragment.this) != null) {
                            getPendingInvitesPanel(ChatFragment.this).setVisibility(View.VISIBLE);
                        }
                        // The earlier removeMessages(2) plus this delayed post means each update
                        // pushes the hide back to 7000 ms after the latest typing event.
                        if (hasUpdate) {
                            sendEmptyMessageDelayed(2, 7000);
                        }

                    }
                }
                    break;

                // Hides the typing panel and empties the map, so the next message 1 starts from
                // nobody typing.
                case 2: {
                    if (getPendingInvitesPanel(ChatFragment.this) != null) {
                        getPendingInvitesPanel(ChatFragment.this).setVisibility(View.GONE);
                    }
                    if (getPendingFeedMap(ChatFragment.this) != null) {
                        synchronized (ChatFragment.this) {
                            getPendingFeedMap(ChatFragment.this).clear();
                        }
                    }

                }
                    break;
                } // EOF CHAT MESSAGE SWITCH
                super.handleMessage(msg);
            }
        };

        // The three banner holders route their clicks to this fragment's onClick.
        listContainer = view.findViewById(R.id.pending_invites_holder);
        listContainer.setOnClickListener(this);
        attachmentBarView = view.findViewById(R.id.pending_documents_holder);
        attachmentBarView.setOnClickListener(this);
        contentView = view.findViewById(R.id.transaction_holder);
        contentView.setOnClickListener(this);

        messageTextView = (FlexibleRichTextView) view.findViewById(R.id.tv_pending_invites);
        // Only a root click does something here, calling showPendingInvites2; the long click
        // returns false so it is not consumed, and the other callbacks are empty.
        messageTextView.setOnViewClickListener(new FlexibleRichTextView.OnViewClickListener() {

            @Override
            public void onRootViewClick(View view) {
                showPendingInvites2(ChatFragment.this);
            }

            @Override
            public boolean onRootViewLongClick(View view) {
                return false;
            }

            @Override
            public void onQuoteButtonClick(View view, boolean checked) {
                // Do nothing
            }

            @Override
            public void onMxButtonClick(View view) {
                // Do nothing
            }

            @Override
            public void onImgClick(ImageView view) {
                // Do nothing
            }

            @Override
            public void onAttClick(Attachment attachment) {
                // Do nothing
            }
        });

        richTextView = (FlexibleRichTextView) view.findViewById(R.id.tv_pending_documents);
        // A root click calls hidePendingDocs; the other callbacks behave as for the invites text.
        richTextView.setOnViewClickListener(new FlexibleRichTextView.OnViewClickListener() {

            @Override
            public void onRootViewClick(View view) {
                hidePendingDocs(ChatFragment.this);
            }

            @Override
            public boolean onRootViewLongClick(View view) {
                return false;
            }

            @Override
            public void onQuoteButtonClick(View view, boolean checked) {
                // Do nothing
            }

            @Override
            public void onMxButtonClick(View view) {
                // Do nothing
            }

            @Override
            public void onImgClick(ImageView view) {
                // Do nothing
            }

            @Override
            public void onAttClick(Attachment attachment) {
                // Do nothing
            }
        });

        descriptionTextView = (FlexibleRichTextView) view.findViewById(R.id.tv_transaction);
        // A root click calls hideTransaction; the other callbacks behave as for the invites text.
        descriptionTextView.setOnViewClickListener(new FlexibleRichTextView.OnViewClickListener() {

            @Override
            public void onRootViewClick(View view) {
                hideTransaction(ChatFragment.this);
            }

            @Override
            public boolean onRootViewLongClick(View view) {
                return false;
            }

            @Override
            public void onQuoteButtonClick(View view, boolean checked) {
                // Do nothing
            }

            @Override
            public void onMxButtonClick(View view) {
                // Do nothing
            }

            @Override
            public void onImgClick(ImageView view) {
                // Do nothing
            }

            @Override
            public void onAttClick(Attachment attachment) {
                // Do nothing
            }
        });

        // Each close button is shown and clickable only when its feature flag is on; otherwise it
        // is INVISIBLE, which keeps its space in the layout, and gets no listener.
        closeInviteButton = (ImageView) view.findViewById(R.id.btn_close_notification);
        if (Flaggr.getInstance().isEnabled(R.bool.enable_chat_close_invite_approve)) {
            closeInviteButton.setVisibility(View.VISIBLE);
            closeInviteButton.setOnClickListener(this);
        } else {
            closeInviteButton.setVisibility(View.INVISIBLE);
        }

        avatarImage = (ImageView) view.findViewById(R.id.btn_close_doc_notification);
        if (Flaggr.getInstance().isEnabled(R.bool.enable_chat_close_esign)) {
            avatarImage.setVisibility(View.VISIBLE);
            avatarImage.setOnClickListener(this);
        } else {
            avatarImage.setVisibility(View.INVISIBLE);
        }

        closeTransactionButton = (ImageView) view.findViewById(R.id.btn_close_transaction);
        if (Flaggr.getInstance().isEnabled(R.bool.enable_chat_close_transaction)) {
            closeTransactionButton.setVisibility(View.VISIBLE);
            closeTransactionButton.setOnClickListener(this);
        } else {
            closeTransactionButton.setVisibility(View.INVISIBLE);
        }

        // Voice-record views come from the inflated input layout, so both input styles must
        // contain them.
        titleView = (TextView) inputStyleView.findViewById(R.id.tv_voice_record_hold_info);
        counterText = (TextView) inputStyleView.findViewById(R.id.tv_record_timer);
        bubbleLayout = (RelativeLayout) inputStyleView.findViewById(R.id.layout_voice_record);
        avatarView = (ImageView) inputStyleView.findViewById(R.id.iv_record_indicator);

        dateText = (TextView) view.findViewById(R.id.tv_date);
        dateText.setVisibility(View.GONE);

        inputBar = inputStyleView.findViewById(R.id.input_text_layout);
        sendButton = (Button) inputStyleView.findViewById(R.id.btn_hold_talk);

        chatController = ChatController2.create(getActivity());

        if (sendButton != null) {
            // Returning false in every case lets the button's own touch handling still run.
            sendButton.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    final int action = event.getAction();
                    // A press starts recording only when the timer is not already running and
                    // hasPendingDocs is true; otherwise the press is passed on untouched.
                    if (action == MotionEvent.ACTION_DOWN) {
                        if (!isTimerRunning(ChatFragment.this)) {
                            if (!hasPendingDocs(ChatFragment.this)) {
                                return false;
                            }
                            getChatSessionHelper(ChatFragment.this).show();
                            getSendButton(ChatFragment.this).setText(R.string.Slide_up_to_cancel);
                            getSendButton(ChatFragment.this).setBackgroundResource(R.drawable.chat_action_holdtotalk_highlighted);
                            getSendButton(ChatFragment.this).setTextColor(getResources().getColor(R.color.chat_hold_to_talk_press_text_color));
                            setVoiceRecording(ChatFragment.this, true);
                            scrollToLatest(ChatFragment.this);
                        }
                    } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        // Release or cancel always restores the button's normal text, background
                        // and colour, and stops recording only if the timer is running.
                        getChatSessionHelper(ChatFragment.this).dismiss();
                        getSendButton(ChatFragment.this).setText(R.string.Hold_to_Talk);
                        getSendButton(ChatFragment.this).setBackgroundResource(R.drawable.chat_action_holdtotalk);
                        getSendButton(ChatFragment.this).setTextColor(getResources().getColor(R.color.chat_hold_to_talk_normal_text_color));
                        if (isTimerRunning(ChatFragment.this)) {
                            setVoiceRecording(ChatFragment.this, false);
                            // Released above the button
                            if (event.getY() < 0) {
                                refreshFeeds(ChatFragment.this);
                            } else {
                                resetTimer(ChatFragment.this);
                            }
                        }
                    }

                    return false;
                }
            });
        }

        // The presenter is attached only after every view and listener above exists, so its
        // callbacks can use them.
        if (mPresenter != null) {
            mPresenter.onViewCreate(this);
        }
    }

}
