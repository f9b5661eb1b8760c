/*
 * Runs a draggable overlay window, shown over other apps while a meeting is live, that displays
 * the shared page, a peer avatar, the meet id or a message, the meeting video, a chat badge, the
 * audio state and a recording indicator. After inflation, onFinishInflate binds the child views
 * and builds the overlay's WindowManager parameters, and setVisibility adds the view to the window
 * manager or removes it. Touches on the mask view go through dispatchTouch to handleTouch: a down
 * records the grab offset from the docked anchor, a move drags the window, and an up snaps it to
 * one of eight screen regions. The static orientation field keeps that dock region across
 * instances. The presenter is created in the constructors, handed this view in onFinishInflate or
 * attachPresenter, and torn down on detach.
 */
package com.belrazo.binder.ui.meet.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.model.TextTagData;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.MXVideoFrame;
import com.belrazo.binder.ui.page.PageContainer;
import com.belrazo.binder.ui.page.PageContainerProvider;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.belrazo.meetsdk.share.Size;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.Indicator;
import com.belrazo.meetfloating.MeetFloatingManager;
import com.belrazo.meetfloating.MeetFloatingPresenterImpl;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.screenshare.MxScreenShareProvider;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.impl.MeetSessionControllerImpl;
import com.belrazo.util.Log;
import com.belrazo.video.VideoWindowMode;

import java.util.Date;

import app.meet.LiveMeetObjects;

/**
 * Floating view shown outside the application while a meeting is in progress.
 *  <pre>
 * It shows:<br>
 * (1) The shared page, the meet id, a sharing message or the peer's avatar<br>
 * (2) The meeting video<br>
 * (3) Chat icon with the number of new messages, the audio state and the recording indicator
 *    </pre>
 */
public class MeetFloatViewImpl extends FrameLayout implements MeetFloatingView, View.OnClickListener, IPageControl {
    private static final String TAG = MeetFloatViewImpl.class.getSimpleName();

    // Regions of the screen the floating window docks to
    private static final int REGION_TOP_RIGHT = 0;
    /**
     * These values are only compared for equality in computeAnchorPoint, computeDockRegion and
     * gravityForRegion, so their numeric order carries no meaning.
     */
    private static final int REGION_TOP_LEFT = 1;
    private static final int REGION_LEFT = 2;
    private static final int REGION_BOTTOM_LEFT = 3;
    private static final int REGION_BOTTOM_RIGHT = 4;
    private static final int REGION_RIGHT = 5;
    private static final int REGION_BOTTOM = 6;
    private static final int REGION_TOP = 7;

    /**
     * Static, so the last docked region outlives this instance and a newly inflated floating view
     * opens where the previous one was left. Only the end of a drag in handleTouch changes it.
     */
    private static int orientation = REGION_TOP_RIGHT;

    /**
     * Assigned in onFinishInflate; setVisibility, setExpanded and handleTouch use it, so they need
     * inflation to have finished first.
     */
    private WindowManager windowManager;
    private TextView meetTopicView;
    private FrameLayout pageContainer;
    private MXVideoFrame videoFrame;
    /**
     * The x and y offsets are measured from the edge picked by gravity. While docked they are 0.
     * During a drag, gravity is LEFT|TOP, so x and y are absolute screen coordinates of the
     * window's top-left corner.
     */
    private WindowManager.LayoutParams windowParams;
    private MeetFloatingPresenter presenter;
    private ViewGroup pageView;
    private ImageView avatarView;
    /**
     * Fixed size w by h with 2px margins, computed once in onFinishInflate. showSharingPage uses
     * it for the page view it adds.
     */
    private LayoutParams avatarParams;
    private ImageView audioStateView;
    private Indicator chatIndicator;
    private View recIndicationView;
    private Animation recAnimation;
    private WindowManager.LayoutParams maskParams;

    /**
     * True while the view sits in the window manager. setVisibility and onAttachedToWindow set it,
     * and onDetachedFromWindow clears it, so adds and removes are not repeated.
     */
    private boolean attached = false;
    /**
     * When true the window is 37dp wider than calcViewWidth. setExpanded uses the current width to
     * keep that extra applied at most once.
     */
    private boolean expanded = false;
    private boolean recording = false;

    /**
     * Raw screen point of the gesture's first ACTION_DOWN. A value of 0 means unset, and only a
     * drag that ends past touch slop resets it to 0.
     */
    private int downX = 0;
    private int downY = 0;

    /**
     * Distance from the docked window's top-left corner to the finger at touch-down. Moves
     * subtract it, so the point that was grabbed stays under the finger.
     */
    public int touchOffsetX = 0;
    public int touchOffsetY = 0;

    public MeetFloatViewImpl(Context context) {
        super(context);
        init();
    }

    public MeetFloatViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MeetFloatViewImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Initialize this view
     */
    private void init() {
        // Every constructor runs this, so each instance owns a fresh presenter before inflation
        // finishes.
        presenter = new MeetFloatingPresenterImpl();
        presenter.initialize(null);
    }

    /**
     * Bind the views
     */
    private void bindViews() {
        meetTopicView = (TextView) findViewById(R.id.tv_meet_topic);
        pageContainer = (FrameLayout) findViewById(R.id.fl_page_container);
        findViewById(R.id.fl_meet_bubble).setOnClickListener(this);
        chatIndicator = (Indicator) findViewById(R.id.iv_chat_state);
        chatIndicator.setIndicatorIcon(R.drawable.liveshare_float_chat_indicator);
        audioStateView = (ImageView) findViewById(R.id.iv_audio_state);
        // Chat is hidden only when a meet session config explicitly disables it. isChatEnabled2
        // defaults to true.
        if (!isChatEnabled2()) {
            chatIndicator.setVisibility(GONE);
        }
        recAnimation = AnimationUtils.loadAnimation(ApplicationDelegate.getContext(), R.anim.rec_indication_anim);
        recIndicationView = super.findViewById(R.id.iv_rec_indication);
        View maskView = findViewById(R.id.layout_mask);
        // The mask view gets touches and forwards raw screen coordinates, so the drag math does
        // not depend on where the window currently sits.
        maskView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return dispatchTouch(MeetFloatViewImpl.this, event.getAction(), event.getRawX(), event.getRawY());
            }
        });
        // A tap still reaches this listener because handleTouch returns false for the down and for
        // an up within touch slop. A drag's moves and final up return true, which keeps View's own
        // handling from performing the click.
        maskView.setOnClickListener(this);
        videoFrame = (MXVideoFrame) findViewById(R.id.fl_video_container);
    }

    /**
     * Compute the top-left point of the window docked to the current region
     */
    private Point computeAnchorPoint() {
        // Example: a 1080x1920 screen and a 360x576 view give (720, 0) for TOP_RIGHT and (720, 960
        // - 288 = 672) for RIGHT, which matches where gravityForRegion places the window with x =
        // y = 0.
        final int MARGIN = 0;
        int width = getWidth();
        int height = getHeight();
        Size screenSize = UIDevice.getScreenSize(getContext());
        Point point = new Point(MARGIN, MARGIN);
        switch (orientation) {
        case REGION_TOP_RIGHT:
            point.x = (int) screenSize.width - width - MARGIN;
            point.y = MARGIN;
            break;
        case REGION_TOP:
            point.x = (int) screenSize.width / 2 - width / 2;
            point.y = MARGIN;
            break;
        case REGION_LEFT:
            point.y = (int) screenSize.height / 2 - height / 2;
            point.x = MARGIN;
            break;
        case REGION_BOTTOM:
            point.x = (int) screenSize.width / 2 - width / 2;
            point.y = (int) screenSize.height - height - MARGIN;
            break;
        case REGION_BOTTOM_LEFT:
            point.y = (int) screenSize.height - height - MARGIN;
            point.x = MARGIN;
            break;
        case REGION_TOP_LEFT:
            point.x = MARGIN;
            point.y = MARGIN;
            break;
        case REGION_BOTTOM_RIGHT:
            point.y = (int) screenSize.height - height - MARGIN;
            point.x = (int) screenSize.width - width - MARGIN;
            break;
        case REGION_RIGHT:
            point.y = (int) screenSize.height / 2 - height / 2;
            point.x = (int) screenSize.width - width - MARGIN;
            break;
        }
        return point;
    }

    /**
     * Dropping the reference lets showMeetId, showSharingMessage and showSharingPage call this
     * freely, whether or not an avatar is shown.
     */
    public void removeAvatarView() {
        if (pageContainer != null) {
            pageContainer.removeView(avatarView);
        }
        avatarView = null;
    }

    public void removePageView() {
        if (pageContainer != null) {
            pageContainer.removeView(pageView);
        }
        pageView = null;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * onFinishInflate already calls onViewCreate, so calling this as well hands the same view to
     * the presenter again.
     */
    public void attachPresenter() {
        if (presenter != null) {
            presenter.onViewCreate(this);
        }
    }

    @Override
    public void onAttachedToWindow() {
        // attached is set before setExpanded runs, so setExpanded does not return early and can
        // apply the stored expanded width now that the window exists.
        attached = true;
        if (getVisibility() == View.VISIBLE) {
            setExpanded(expanded);
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        // The bubble frame registers this listener too, but only the mask's id triggers the switch
        // to full screen.
        if (v.getId() == R.id.layout_mask) {
            MeetFloatingManager.getInstance().switchToFullScreen2();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        Log.d(TAG, "onDetachedFromWindow()");
        // The presenter is destroyed and cleaned up but kept in the field. A later reattach or
        // attachPresenter reuses that same object.
        attached = false;
        if (presenter != null) {
            presenter.onViewDestroy();
            presenter.cleanup();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Views are bound before the window params are built so that the presenter, told last,
        // finds every child reference set.
        bindViews();
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The parent setVisibility is used directly because the override would call the window
        // manager for a view that has not been added yet.
        super.setVisibility(GONE);
        // The values passed to this constructor do not last: type and flags are overwritten on the
        // next lines.
        windowParams = new WindowManager.LayoutParams(LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        // The application-overlay type draws above other apps' windows, which Android allows only
        // with the draw-over-other-apps permission.
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        windowParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input and back stay with the app underneath. Not touch-modal, so
        // touches outside the bubble reach other windows.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        // Example: a 1080px-wide portrait phone gives w = 360 and h = 576, a 1:1.6 card.
        int w = calcViewWidth();
        int h = (int) (w * 1.6);

        windowParams.width = w;
        if (expanded) {
            windowParams.width = UIDevice.dip2px(getContext(), 37) + w;
        }
        windowParams.height = h;
        windowParams.x = 0;
        windowParams.y = 0;
        // The window opens in the last docked region with zero offsets, exactly where
        // computeAnchorPoint expects it.
        windowParams.gravity = gravityForRegion(orientation);

        avatarParams = new LayoutParams(w, h);
        avatarParams.setMargins(2, 2, 2, 2);

        maskParams = new WindowManager.LayoutParams(LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        maskParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        maskParams.format = PixelFormat.RGBA_8888;
        maskParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        maskParams.width = LayoutParams.MATCH_PARENT;
        maskParams.height = LayoutParams.MATCH_PARENT;

        // On a fresh inflate attached is still false, so this only records the collapsed flag. The
        // width is applied once the window is attached.
        setExpanded(false); // init with collapsed mode.

        if (presenter != null) {
            presenter.onViewCreate(this);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeetEnd() {
        // The floating views are removed only while the manager reports floating mode. The
        // recording flag is reset either way.
        if (MeetFloatingManager.getInstance().isFloating()) {
            MeetFloatingManager.getInstance().removeViews2();
        }
        recording = false;
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        Log.d(TAG, "onSizeChanged height={}", this.getHeight());
        getVisibility();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void setChatBadge(int badge) {
        if (chatIndicator != null) {
            chatIndicator.setNumber(badge);
        }
    }

    @Override
    public void setRecordingState(MxSession.RecordingStatus state) {
        Log.i(TAG, "setRecordingState(), state={}", state);
        // The indicator is hidden first, so only Started shows it. Paused and every other status
        // leave it hidden.
        if (recIndicationView != null) {
            recIndicationView.setVisibility(View.GONE);
            if (state == MxSession.RecordingStatus.Started) {
                recording = true;
                recIndicationView.setVisibility(View.VISIBLE);
            } else if (state == MxSession.RecordingStatus.Paused) {
                recIndicationView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // This needs windowManager from onFinishInflate. Showing adds the window once, and a
        // repeated VISIBLE is ignored through the attached flag.
        if (visibility == View.VISIBLE) {
            if (!attached) {
                windowManager.addView(this, windowParams);
                attached = true;
            }
        } else {
            if (pageView != null) {
                if (pageView instanceof PageContainer) {
                }
            }
            // Compared before super.setVisibility runs, so this reads the previous visibility.
            // Only a change away from VISIBLE removes the window, and a second GONE does nothing.
            if (getVisibility() == VISIBLE) {
                if (attached) {
                    windowManager.removeView(this);
                    attached = false;
                }
                showFrameBorder(false);
            }
        }
        super.setVisibility(visibility);
    }

    @Override
    public void showAudioStatus(SessionRoster roster) {
        // Voice over VoIP is checked before the telephony channel, so a roster in both shows the
        // VoIP icon. A null roster, or one in neither channel, shows audio off.
        if (roster == null) {
            audioStateView.setImageResource(R.drawable.liveshare_float_audio_off_indicator);
        } else if (roster.isInVoipChannel()) {
            if (roster.isVoipMuted()) {
                audioStateView.setImageResource(R.drawable.liveshare_float_audio_muted_indicator);
            } else {
                audioStateView.setImageResource(R.drawable.liveshare_float_audio_on_indicator);
            }
        } else if (roster.isInTelephonyChannel()) {
            audioStateView.setImageResource(R.drawable.liveshare_float_phone_on_indicator);
        } else {
            audioStateView.setImageResource(R.drawable.liveshare_float_audio_off_indicator);
        }
    }

    @Override
    public void showMeetId(String sessionKey) {
        removePageView();
        removeAvatarView();
        // An empty key still clears the page and avatar but leaves the topic view's earlier text
        // and visibility in place.
        if (meetTopicView != null && !TextUtils.isEmpty(sessionKey)) {
            meetTopicView.setText(BinderUtil.formatSessionNumber(sessionKey));
            meetTopicView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showPeerAvatar(SessionRoster peer) {
        // A null peer is logged and ignored, leaving the current content in place.
        if (peer == null) {
            Log.w(TAG, "showPeerAvatar(), <peer> cannot be null");
            return;
        }
        removePageView();
        meetTopicView.setVisibility(View.GONE);
        avatarView = new ImageView(getContext());
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String avatar = peer.getAvatar2x();
        MXImageLoader.loadRosterAvatar(avatarView, avatar);
        if (pageContainer != null) {
            // The avatar fills the container with a 2px inset, unlike the page, which uses the
            // fixed avatarParams size.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lp.setMargins(2, 2, 2, 2);
            pageContainer.addView(avatarView, lp);
        }
    }

    @Override
    public void showSharingMessage(int messageId) {
        removePageView();
        removeAvatarView();
        if (meetTopicView != null) {
            meetTopicView.setText(messageId);
            meetTopicView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showSharingPage(BinderPage page) {
        Log.d(TAG, "showSharingPage()");
        // With no page or no container, whatever is showing stays as it is.
        if (page == null || pageContainer == null) {
            return;
        }

        meetTopicView.setVisibility(View.GONE);
        removeAvatarView();
        pageView = null;
        pageView = createPageView(getContext(), page);
        // removeAllViews also clears anything else in the container, so a null page view leaves
        // the container empty while the topic view stays hidden.
        pageContainer.removeAllViews();
        if (pageView != null) {
            pageContainer.addView(pageView, avatarParams);
        }
    }

    private boolean isChatEnabled2() {
        // The controller is found by the name "MeetSessionController". A missing controller or
        // config counts as chat enabled.
        final MeetSessionControllerImpl impl = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(
                ActionListenerManager.getInstance(), "MeetSessionController");
        if (impl != null && impl.getMeetSessionConfig() != null) {
            return impl.getMeetSessionConfig().isChatEnabled();
        }
        return true;
    }

    @Override
    public void showVideoView(boolean show) {
        // Showing moves the shared video view into videoFrame in normal mode, and does nothing if
        // there is no video view. Hiding releases ownership only when the frame holds a child.
        if (show && LiveMeetManager.getInst().getVideoScreenView() != null) {
            LiveMeetManager.getInst().getVideoScreenView().setOwnerView(videoFrame);
            LiveMeetManager.getInst().getVideoScreenView().setVideoWindowMode(VideoWindowMode.kAVVideoWindowModeNormal);
        } else if (!show) {
            if (videoFrame.getChildCount() != 0) {
                if (LiveMeetManager.getInst().getVideoScreenView() != null) {
                    LiveMeetManager.getInst().getVideoScreenView().setOwnerView(null);
                }
            }
        }
    }

    /**
     * The shorter screen side is divided by 3 on phones and by 4 on tablets. A phone at 1080x1920
     * or 1920x1080 gets 360 either way, so rotation does not change the size. A 1600x2560 tablet
     * gets 400.
     */
    private int calcViewWidth() {
        Size screen = UIDevice.getScreenSize(getContext());
        Log.d(TAG, "calcMyViewWidthByScreenSize screenSize=" + screen);
        int scale = 1;
        if (AndroidUtils.isTablet(getContext())) {
            scale = 4;
        } else {
            scale = 3;
        }
        int w = 0;
        if (screen.width > screen.height) {
            w = (int) screen.height / scale;
        } else {
            w = (int) screen.width / scale;
        }
        return w;
    }

    /**
     * Switch to expanded/collapsed mode.
     */
    public void setExpanded(boolean e) {
        expanded = e;
        if (!attached) {
            return;
        }
        int w = calcViewWidth();
        if (expanded) {
            if (windowParams.width <= w)
                windowParams.width += UIDevice.dip2px(getContext(), 37);
        } else {
            if (windowParams.width > w)
                windowParams.width -= UIDevice.dip2px(getContext(), 37);
        }
        windowManager.updateViewLayout(this, windowParams);
    }

    private void saveTouchOffset(int x, int y) {
        // The anchor is correct here because a drag starts from the docked position. Example:
        // anchor (720, 0) and touch (900, 100) give offset (180, 100), so a move to (500, 800)
        // puts the window at (320, 700).
        Point anchor = computeAnchorPoint();
        touchOffsetX = x - anchor.x;
        touchOffsetY = y - anchor.y;
    }

    /**
     * Static entry point used by the mask's touch listener. It forwards to the instance's
     * handleTouch.
     */
    public static boolean dispatchTouch(MeetFloatViewImpl view, int action, float rawX, float rawY) {
        return view.handleTouch(action, rawX, rawY);
    }

    private boolean handleTouch(int action, float rawX, float rawY) {
        boolean result = false;

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            int x = (int) rawX;
            int y = (int) rawY;
            saveTouchOffset(x, y);
            Log.d(TAG, new StringBuilder("").append(getLayoutParams()).toString());
            // Switching to LEFT|TOP makes the move offsets absolute screen coordinates. The change
            // takes effect with the first move's layout update.
            windowParams.gravity = Gravity.LEFT | Gravity.TOP;
            // Only the first down after a reset is kept, so the up compares against where the
            // gesture began.
            if (downX == 0) {
                downX = x;
            }
            if (downY == 0) {
                downY = y;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            windowParams.x = (int) rawX - touchOffsetX;
            windowParams.y = (int) rawY - touchOffsetY;
            if (attached && getVisibility() == View.VISIBLE) {
                windowManager.updateViewLayout(this, windowParams);
            }
            result = true;
            break;
        case MotionEvent.ACTION_UP:
            int moveDis = Math.abs((int) rawX - downX);
            int moveDis2 = Math.abs((int) rawY - downY);
            int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // Both axes within touch slop counts as a tap. The method returns false, and the
            // window is neither moved nor snapped.
            if (moveDis < touchSlop && moveDis2 < touchSlop)
                break;
            // Snapping uses the window's top-left corner. It then zeroes the offsets so the new
            // gravity places the window flush against that region's edge.
            orientation = computeDockRegion(windowParams.x, windowParams.y);
            windowParams.gravity = gravityForRegion(orientation);
            windowParams.y = 0;
            windowParams.x = 0;
            if (attached && getVisibility() == View.VISIBLE) {
                windowManager.updateViewLayout(this, windowParams);
            }
            downX = downY = 0;
            result = true;
            break;
        default:
            break;
        }
        return result;
    }

    /**
     * In portrait, the left or right side comes from the window's left edge against half the
     * width. Top, middle or bottom come from a band of 1.5 view heights around the vertical
     * centre. Example: height 1920 and view height 576 give top below 528, bottom above 1392.
     * Landscape mirrors this with top or bottom and a band around the horizontal centre, so LEFT
     * and RIGHT occur only in portrait and TOP and BOTTOM only in landscape.
     */
    private int computeDockRegion(int anchorLeft, int anchorTop) {
        int region = 0;
        final int OVERS = 4;
        Size screenSize = UIDevice.getScreenSize(getContext());
        boolean landscape = screenSize.width > screenSize.height;
        long viewWidth = getWidth();
        long viewHeight = getHeight();

        if (!landscape) { // portrait mode
            if (anchorLeft < screenSize.width / 2) {
                if (anchorTop < screenSize.height / 2 - viewHeight / 2 - viewHeight / OVERS) {
                    region = REGION_TOP_LEFT;
                } else if (anchorTop > screenSize.height / 2 + viewHeight / 2 + viewHeight / OVERS) {
                    region = REGION_BOTTOM_LEFT;
                } else {
                    region = REGION_LEFT;
                }
            } else {
                if (anchorTop < screenSize.height / 2 - viewHeight / 2 - viewHeight / OVERS) {
                    region = REGION_TOP_RIGHT;
                } else if (anchorTop > screenSize.height / 2 + viewHeight / 2 + viewHeight / OVERS) {
                    region = REGION_BOTTOM_RIGHT;
                } else {
                    region = REGION_RIGHT;
                }
            }
        } else { // landscape mode
            if (anchorTop < screenSize.height / 2) { // top
                if (anchorLeft < screenSize.width / 2 - viewWidth / 2 - viewWidth / OVERS) {
                    region = REGION_TOP_LEFT;
                } else if (anchorLeft > screenSize.width / 2 + viewWidth / 2 + viewWidth / OVERS) {
                    region = REGION_TOP_RIGHT;
                } else {
                    region = REGION_TOP;
                }
            } else { // bottom
                if (anchorLeft < screenSize.width / 2 - viewWidth / 2 - viewWidth / OVERS) {
                    region = REGION_BOTTOM_LEFT;
                } else if (anchorLeft > screenSize.width / 2 + viewWidth / 2 + viewWidth / OVERS) {
                    region = REGION_BOTTOM_RIGHT;
                } else {
                    region = REGION_BOTTOM;
                }
            }
        }
        return region;
    }

    private ViewGroup createPageView(Context context, BinderPage page) {
        int pageType = page.getType();
        // A screen-share page gets the provider's live view only while a meet is running and
        // screen sharing has started. A missing provider yields null and shows no page. Otherwise,
        // including type 80 outside a share, the page factory is used.
        if (pageType == 80) { // screen share page
            if (LiveMeetManager.getInst().isMeetInProgress() && LiveMeetManager.getInst().isScreenSharingStarted()) {
                MxScreenShareProvider provider = LiveMeetManager.getInst().getScreenShareProvider();
                if (provider != null) {
                    return provider.createScreenShareView(getContext());
                } else {
                    return null;
                }
            }
        }

        // This assigns the field too, and showSharingPage overwrites it with the return value
        // anyway.
        pageView = PageContainerProvider.getPageContainerFactory().create(getContext(), pageType);
        if (pageView != null) {
            ((PageContainer) pageView).setPageControl(this);
            // Each container gets this view as its page control and keeps the page as its tag.
            // Requests it sends through the control land on the callbacks below.
            pageView.setTag(page);
        }
        return pageView;
    }

    /**
     * Any value outside the eight regions falls back to LEFT|TOP.
     */
    private int gravityForRegion(int region) {
        int gravity = Gravity.LEFT | Gravity.TOP;
        switch (region) {
        case REGION_LEFT:
            return Gravity.LEFT | Gravity.CENTER_VERTICAL;
        case REGION_RIGHT:
            return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        case REGION_TOP:
            return Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        case REGION_BOTTOM:
            return Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        case REGION_TOP_LEFT:
            return Gravity.LEFT | Gravity.TOP;
        case REGION_BOTTOM_LEFT:
            return Gravity.LEFT | Gravity.BOTTOM;
        case REGION_BOTTOM_RIGHT:
            return Gravity.RIGHT | Gravity.BOTTOM;
        case REGION_TOP_RIGHT:
            return Gravity.RIGHT | Gravity.TOP;
        }
        return gravity;
    }

    /**
     * setVisibility calls this when hiding, and it does nothing.
     */
    @Override
    public void showFrameBorder(boolean show) {
    }

    /**
     * From here on the page-control callbacks do nothing, so drawing, menus, comments and errors
     * raised by an embedded page have no effect in the floating view.
     */
    @Override
    public void setShapeDrawTool(ShapeDrawStyle style) {

    }

    @Override
    public void showSelectContextMenu(RectF pos, ShapeDrawStyle style, boolean hasShare) {

    }

    @Override
    public void onLaserPointerMoved(String pageId, long x, long y) {

    }

    @Override
    public void onLaserPointerCleared(String pageId) {

    }

    @Override
    public void showPositionComment(BinderPositionComment positionComment) {

    }

    @Override
    public void addPositionComment(float x, float y) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onEnterPassword(final BinderFile attachment) {
    }

    @Override
    public void onDownloadRequested(String binderObjectId, String downloadToken, String fileName, long size, String ot, String timestamp) {
    }

    /**
     * Queries from a page get null, false or 0 here, whatever the meeting's real state.
     */
    @Override
    public String getInitialsPath() {
        return null;
    }

    @Override
    public String getSignaturePath() {
        return null;
    }

    @Override
    public void showActionBarRightButton(boolean flag) {
    }

    @Override
    public boolean isAttachmentViewMode() {
        return false;
    }

    @Override
    public void hideSelectContextMenu() {
    }

    @Override
    public void setRedoEnabled(boolean enabled) {
    }

    @Override
    public void showStrokeSettingButton(Integer colorId, float width) {
    }

    @Override
    public void setUndoEnabled(boolean enabled) {
    }

    @Override
    public void showBubblePlayIndicator(boolean bShow, RectF rectF) {
    }

    @Override
    public void notifyPageSetInvalid() {
    }

    @Override
    public void showActionPanel() {
    }

    @Override
    public void hideActionPanel() {

    }

    @Override
    public void showGenericError() {
    }

    @Override
    public void createAudioBubble(BubbleTagData tagData) {
    }

    @Override
    public void editAudioBubble(BubbleTagData tagData) {

    }

    /**
     * Returns 0 as the branding color for any page that asks.
     */
    @Override
    public int getBrandingColor() {
        return 0;
    }

    @Override
    public boolean isAllElementSigned(String elementID) {
        return false;
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showBubbleText(String id, float x, float y, Integer colorId, float fontSize, Integer borderColorId,
            float borderWidth, Typeface typeface) {

    }

    @Override
    public void hideTextStyleSelectView() {

    }

    @Override
    public void showTextStyleSelectView(TextTagData tagData, float fScale, float rotate) {

    }

    /**
     * Returns null instead of an adjusted rectangle, for any input.
     */
    @Override
    public RectF adjustRectF(RectF rectF) {
        return null;
    }

    @Override
    public void pickImage() {
    }

    @Override
    public void editInitials() {
    }

    @Override
    public void editSignature() {

    }

    @Override
    public void updateSigner() {
    }

    /**
     * Reports false even while LiveMeetManager says a meet is in progress.
     */
    @Override
    public boolean isMeetInProgress() {
        return false;
    }

    /**
     * Returns null for any date, so a page asking for formatted text gets none.
     */
    @Override
    public String formatDate(Date date) {
        return null;
    }
}
