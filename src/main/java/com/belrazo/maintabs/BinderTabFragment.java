/*
 * Hosts the main binder tab as a list pane (timeline or subscription list in left_fragment) and,
 * on tablets, a content pane (right_layout) holding a restored binder fragment or a subscription
 * web app. Clicks and back presses from the child fragments arrive through the listener
 * interfaces. Each change of content ends in setScreenMode, which shows the list only, the content
 * only, or both side by side. lastBinderId, the screen-mode fields and the single-pane flag are
 * saved in onSaveInstanceState and restored in onViewCreated, and binder-list bus events clear or
 * reopen the content pane on non-phone devices.
 */
package com.belrazo.maintabs;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.chat.ChatFragment;
import com.belrazo.binder.ui.conversation.BinderFragment;
import com.belrazo.binder.ui.conversation.DefaultBinderFragment;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.timeline.TimelineListFragment;
import com.belrazo.binder.ui.timeline.subscriptions.SubscriptionListFragment;
import com.belrazo.binder.ui.timeline.subscriptions.SubscriptionListPresenter;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.webapp.ActionBarWebAppFragment;
import com.belrazo.binder.ui.webapp.WebAppContract;
import com.belrazo.binder.ui.webapp.WebAppFragment;
import com.belrazo.binder.ui.webapp.WebAppPresenter;
import com.belrazo.core.webapp.WebAppManagerFactory;
import com.belrazo.todo5.TodoContainerFragment;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.util.List;

import org.parceler.Parcels;

import bundles.BundleBuilder;

public class BinderTabFragment
        extends MXFragment
        implements DefaultBinderFragment.ChatPageFragmentLeftBtnCallback,
        MXActivity.IBackPressedListener,
        TimelineListFragment.ActionListener,
        SubscriptionListFragment.ActionListener {

    private static final String TAG = "b";

    /**
     * Typed as Fragment but only ever holds a TimelineListFragment, which every use casts to.
     */
    private Fragment timelineFragment;
    private SubscriptionListFragment subscriptionFragment;

    /**
     * Set only from a DefaultBinderFragment found in right_layout on restore. onBack casts it to
     * BinderFragment, and it is nulled whenever the content pane is cleared by a bus event.
     */
    private Fragment binderFragment;

    /**
     * Created on the first subscription click and reused for later clicks, each time with a new
     * presenter.
     */
    private ActionBarWebAppFragment webAppFragment;


    /**
     * rightLayout is looked up only on tablets, so elsewhere it stays null and setScreenMode does
     * nothing.
     */
    private View leftLayout;
    private View rightLayout;

    /**
     * Id from the last onItemClicked. The binder-list events compare against it to decide whether
     * the content pane must be cleared.
     */
    private String lastBinderId;
    private boolean isBinderOpenedInSinglePane;
    /**
     * Read only by onBack, which returns to two panes when this equals single-pane landscape.
     * onViewCreated forces it to two-pane landscape outside two-pane mode.
     */
    private int screenModeInLandscape;
    /**
     * onResume uses it to hide the web app's action-bar back (two panes) or show it (content
     * only). Event 135 uses it to decide whether to fall back to the list outside two-pane mode.
     */
    private int lastScreenMode = SCREEN_MODE_TWO_PANE_LANDSCAPE;

    /**
     * The web app's action-bar back returns to the list-only layout.
     */
    private final WebAppFragment.ActionBarBackListener backListener = new WebAppFragment.ActionBarBackListener() {
        @Override
        public void onBackPressed() {
            setScreenMode(SCREEN_MODE_SINGLE_PANE_PORTRAIT);
        }
    };


    @Override
    public void onActivityCreated(Bundle arguments) {
        super.onActivityCreated(arguments);
        final FragmentManager fm = super.getRetainedChildFragmentManager();
        if (arguments == null && timelineFragment == null) {
            final FragmentTransaction ft = fm.beginTransaction();
            timelineFragment = new TimelineListFragment();
            ((TimelineListFragment) timelineFragment).setActionListener(this);
            ft.add(R.id.left_fragment, timelineFragment, null);
            ft.commit();
        } else {
            Fragment fragment = FragmentUtil.findFragmentById(fm, R.id.left_fragment);
            if (fragment != null) {
                if (fragment instanceof TimelineListFragment) {
                    timelineFragment = fragment;
                    ((TimelineListFragment) timelineFragment).setActionListener(this);
                } else if (fragment instanceof SubscriptionListFragment) {
                    subscriptionFragment = (SubscriptionListFragment) fragment;
                    subscriptionFragment.setActionListener(this);
                }
            }
            // The content pane exists only on tablets, so only there is a binder or web app
            // fragment looked for.
            if (AndroidUtils.isTablet(getActivity())) {
                fragment = FragmentUtil.findFragmentById(fm, R.id.right_layout);
                if (fragment != null) {
                    if (fragment instanceof DefaultBinderFragment) {
                        binderFragment = fragment;
                        ((DefaultBinderFragment) binderFragment).setLeftBtnCallback(this);
                    } else if (fragment instanceof WebAppFragment) {
                        webAppFragment = (ActionBarWebAppFragment) fragment;
                        webAppFragment.setBackListener(backListener);
                    }
                }
            }
            // With the timeline attached, two-pane landscape shows both panes and removes any
            // content fragment that is not the binder fragment. Otherwise the layout shows only
            // the content when a binder fragment is attached, or only the list. The subscription
            // branch applies the same rule using the web app fragment.
            if (timelineFragment != null && timelineFragment.isAdded()) {
                if (isTwoPaneLandscape()) {
                    setScreenMode(SCREEN_MODE_TWO_PANE_LANDSCAPE);
                    if (binderFragment == null || !binderFragment.isAdded()) {
                        FragmentUtil.removeFragmentById(fm, R.id.right_layout);
                    }
                } else if (binderFragment != null && binderFragment.isAdded()) {
                    setScreenMode(SCREEN_MODE_SINGLE_PANE_LANDSCAPE);
                } else {
                    setScreenMode(SCREEN_MODE_SINGLE_PANE_PORTRAIT);
                }
            } else if (subscriptionFragment != null && subscriptionFragment.isAdded()) {
                if (isTwoPaneLandscape()) {
                    setScreenMode(SCREEN_MODE_TWO_PANE_LANDSCAPE);
                    if (webAppFragment == null || !webAppFragment.isAdded()) {
                        FragmentUtil.removeFragmentById(fm, R.id.right_layout);
                    }
                } else if (webAppFragment != null && webAppFragment.isAdded()) {
                    setScreenMode(SCREEN_MODE_SINGLE_PANE_LANDSCAPE);
                } else {
                    setScreenMode(SCREEN_MODE_SINGLE_PANE_PORTRAIT);
                }
            } else {
                Log.w(TAG, "onActivityCreated: SHOULD NOT BE HERE!!! no added fragment");
            }
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the binder fragment only on tablets, the only place it can be set.
        if (AndroidUtils.isTablet(getActivity())) {
            if (binderFragment != null) {
                binderFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onBack() {
        boolean handled = false;
        if (AndroidUtils.isTablet(getActivity())) {
            if (binderFragment != null) {
                if (((BinderFragment) binderFragment).getCurrentTabFragment() instanceof ChatFragment
                        || ((BinderFragment) binderFragment).getCurrentTabFragment() instanceof TodoContainerFragment) {
                    handled = ((BinderFragment) binderFragment).onBack();
                }
            }
            if (!handled) {
                if (AndroidUtils.isTwoPaneMode(getActivity())) {
                    if (screenModeInLandscape == SCREEN_MODE_SINGLE_PANE_LANDSCAPE) {
                        setScreenMode(SCREEN_MODE_TWO_PANE_LANDSCAPE);
                        handled = true;
                    }
                }
            }
            if (!handled) {
                if (!AndroidUtils.isTwoPaneMode(getActivity())) {
                    if (rightLayout != null && rightLayout.isShown()) {
                        setScreenMode(SCREEN_MODE_SINGLE_PANE_PORTRAIT);
                        handled = true;
                    }
                }
            }
        }
        return handled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getInstance().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // The root view is kept in mRootView, where onViewCreated looks up the two panes.
        mRootView = inflater.inflate(R.layout.fragment_tab_binders, container, false);

        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are dropped together with the view; onActivityCreated and onSwitchToTimeline
        // set them again.
        if (timelineFragment != null) {
            ((TimelineListFragment) timelineFragment).setActionListener(null);
        }
        if (subscriptionFragment != null) {
            subscriptionFragment.setActionListener(null);
        }
    }

    @Override
    public void onItemClicked(String binderId) {
        if (webAppFragment == null) {
            webAppFragment = new ActionBarWebAppFragment();
            webAppFragment.setBackListener(backListener);
        }
        final WebAppContract.WebAppViewData viewData = new WebAppContract.WebAppViewData(true,
                ApplicationDelegate.getInstance().getSubscriptionAppHomeUrl(binderId),
                ApplicationDelegate.getString(R.string.Subscriptions),"");
        final WebAppPresenter presenter = new WebAppPresenter(viewData, WebAppManagerFactory.getInstance().getSortedSubscriptionAppManager());
        presenter.setView(webAppFragment);
        updateRightFragment(webAppFragment);
        lastBinderId = binderId;
    }

    @Override
    public void onLeftBtnClickedCollapse() {
        // Outside two-pane mode, collapsing returns to the list and clears the single-pane flag;
        // in two-pane mode it restores both panes.
        if (!AndroidUtils.isTwoPaneMode(getActivity())) {
            setScreenMode(SCREEN_MODE_SINGLE_PANE_PORTRAIT);
            isBinderOpenedInSinglePane = false;
        } else {
            setScreenMode(SCREEN_MODE_TWO_PANE_LANDSCAPE);
        }
    }

    @Override
    public void onLeftBtnClickedExpand() {
        setScreenMode(SCREEN_MODE_SINGLE_PANE_LANDSCAPE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webAppFragment != null && webAppFragment.isAdded()) {
            if (lastScreenMode == SCREEN_MODE_TWO_PANE_LANDSCAPE) {
                webAppFragment.hideActionBarBack();
            } else if (lastScreenMode == SCREEN_MODE_SINGLE_PANE_LANDSCAPE) {
                webAppFragment.showActionBarBack("");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read back in onViewCreated.
        outState.putString("LastBinderId", lastBinderId);
        outState.putBoolean("IsBinderOpenedInSinglePane", isBinderOpenedInSinglePane);
        outState.putInt("ScreenModeInLandscape", screenModeInLandscape);
        outState.putInt("LastScreenMode", lastScreenMode);
    }

    @Override
    public void onStart() {
        super.onStart();


    }

    @Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        // Phones ignore these events.
        if (AndroidUtils.isPhone(getActivity())) {
            return;
        }
        switch (event.getId()) {
            case 135:
                @SuppressWarnings("unchecked")
                List<UserBinder> binderList = (List<UserBinder>) event.getSource();
                if (binderList == null || binderList.isEmpty()) {
                    // No any binder
                    return;
                }
                // A null lastBinderId never matches, so the event is ignored until a binder id has
                // been recorded. Example: with lastBinderId "x" and a list holding ids "a" and
                // "x", the loop stops at index 1 with found set to true.
                boolean found = false;
                int i = 0, size = binderList.size();
                for (; i < size; i++) {
                    UserBinder binder = binderList.get(i);
                    if (binder.getBinderId().equals(lastBinderId)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    // Ignore refresh binder list event when no updated for last opened binder
                    return;
                }
                // Clears the content pane. Outside two-pane mode, the list is then shown if the
                // last mode was content-only. In two-pane mode, the timeline's selected binder is
                // reopened, or the list is shown when nothing is selected.
                FragmentUtil.removeFragmentById(super.getRetainedChildFragmentManager(), R.id.right_layout);
                binderFragment = null;
                if (!AndroidUtils.isTwoPaneMode(getActivity()) && lastScreenMode == SCREEN_MODE_SINGLE_PANE_LANDSCAPE) {
                    setScreenMode(SCREEN_MODE_SINGLE_PANE_PORTRAIT);
                } else if (AndroidUtils.isTwoPaneMode(getActivity())) {
                    if (timelineFragment != null) {
                        UserBinder binderCanEnter = ((TimelineListFragment) timelineFragment).getSelectedBinder();
                        if (binderCanEnter != null) {
                            openBinder(binderCanEnter);
                        } else {
                            setScreenMode(SCREEN_MODE_SINGLE_PANE_PORTRAIT);
                        }
                    }
                }


                break;

            case 187:
                Log.i(TAG, "onSubscribeEvent: ACTION_REMOVE_LAST_BINDER_ON_TABLET");
                // Acts only when a binder id is recorded. It clears the content pane, the id and
                // the timeline selection, and shows the list unless the layout is two-pane
                // landscape.
                if (!TextUtils.isEmpty(lastBinderId)) {
                    FragmentUtil.removeFragmentById(super.getRetainedChildFragmentManager(), R.id.right_layout);
                    binderFragment = null;
                    lastBinderId = null;
                    if (timelineFragment != null) {
                        ((TimelineListFragment) timelineFragment).clearSelectedBinder();
                    }
                    if (!isTwoPaneLandscape()) {
                        setScreenMode(SCREEN_MODE_SINGLE_PANE_PORTRAIT);
                    }
                }
                break;
        }
    }

    @Override
    public void onSwitchToSubscriptionList() {
        Log.d(TAG, "onSwitchToSubscriptionList...");
        // Created once with its presenter and listener, then reused. Switching always empties the
        // content pane through updateLeftFragment.
        if (subscriptionFragment == null) {
            subscriptionFragment = new SubscriptionListFragment();
            final SubscriptionListPresenter presenter = new SubscriptionListPresenter(WebAppManagerFactory.getInstance().getSortedSubscriptionAppManager());
            presenter.setView(subscriptionFragment);
            subscriptionFragment.setActionListener(this);
        }
        updateLeftFragment(subscriptionFragment);
    }

    @Override
    public void onSwitchToTimeline() {
        Log.d(TAG, "onSwitchToTimeline...");
        if (timelineFragment == null) {
            timelineFragment = new TimelineListFragment();

        }
        ((TimelineListFragment) timelineFragment).setActionListener(this);
        updateLeftFragment(timelineFragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        leftLayout = mRootView.findViewById(R.id.left_layout);
        // Both screen-mode fields default to two-pane landscape when the saved state lacks them.
        if (savedInstanceState != null) {
            isBinderOpenedInSinglePane = savedInstanceState.getBoolean("IsBinderOpenedInSinglePane");
            lastBinderId = savedInstanceState.getString("LastBinderId");
            screenModeInLandscape = savedInstanceState.getInt("ScreenModeInLandscape", SCREEN_MODE_TWO_PANE_LANDSCAPE);
            lastScreenMode = savedInstanceState.getInt("LastScreenMode", SCREEN_MODE_TWO_PANE_LANDSCAPE);
        }
        if (!AndroidUtils.isTwoPaneMode(getActivity())) {
            screenModeInLandscape = SCREEN_MODE_TWO_PANE_LANDSCAPE;
        }
        if (AndroidUtils.isTablet(getActivity())) {
            rightLayout = mRootView.findViewById(R.id.right_layout);
        }
    }

    /**
     * Layouts: list only, content only, and list beside content.
     */
    private static final int SCREEN_MODE_SINGLE_PANE_PORTRAIT = 1;
    private static final int SCREEN_MODE_SINGLE_PANE_LANDSCAPE = 2;
    private static final int SCREEN_MODE_TWO_PANE_LANDSCAPE = 3;

    /**
     * Returns at once if either pane view is missing, as on any non-tablet. Portrait shows only
     * the list at full width. Single-pane landscape hides the list and shows the content. Two-pane
     * shows both, with the list narrowed to the left_sliding_or_pane_min_width dimension. Any
     * other value changes no visibility.
     */
    private void setScreenMode(int screenSize) {
        if (rightLayout == null || leftLayout == null) {
            return;
        }
        switch (screenSize) {
            case SCREEN_MODE_SINGLE_PANE_PORTRAIT:
                //show left pane
                rightLayout.setVisibility(View.GONE);
                leftLayout.setVisibility(View.VISIBLE);
                leftLayout.findViewById(R.id.left_fragment).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
            case SCREEN_MODE_SINGLE_PANE_LANDSCAPE:
                //show main content
                rightLayout.setVisibility(View.VISIBLE);
                leftLayout.setVisibility(View.GONE);
                break;
            case SCREEN_MODE_TWO_PANE_LANDSCAPE:
                //show main content and binder
                rightLayout.setVisibility(View.VISIBLE);
                leftLayout.setVisibility(View.VISIBLE);
                leftLayout.findViewById(R.id.left_fragment).getLayoutParams().width = (int) getResources().getDimension(R.dimen.left_sliding_or_pane_min_width);
                break;
        }
        lastScreenMode = screenSize;
        if (AndroidUtils.isTwoPaneMode(getActivity())) {
            screenModeInLandscape = screenSize;
        }
    }


    /**
     * Opens a binder only through the customizer's open-chat listener, passing a bundle with the
     * target-view key and a Parceler-wrapped UserBinderVO copy. With no listener set, or a null
     * binder, nothing happens.
     */
    private void openBinder(UserBinder binder) {
        if (binder == null) {
            return;
        }
        if (MXUICustomizer.getOpenChatEventListener() != null) {
            Bundle args = BundleBuilder.create("@BELRAZO_BINDER_TARGET_VIEW@", 0);
            UserBinderVO binderVO = new UserBinderVO();
            binderVO.copyFrom(binder);
            args.putParcelable("UserBinderVO", Parcels.wrap(binderVO));
            MXUICustomizer.getOpenChatEventListener().intentToOpenBinder(binder.getBinderId(), args);
        }
    }

    /**
     * Adds the fragment when the container is empty or the fragment is not attached, replaces a
     * different attached fragment, and otherwise shows it again. The content pane is always
     * emptied afterwards, so switching lists also closes any open web app or binder.
     */
    private void updateLeftFragment(Fragment leftFragment) {
        FragmentManager fm = super.getRetainedChildFragmentManager();
        int containerId = R.id.left_fragment;
        Fragment oldLeftFragment = FragmentUtil.findFragmentById(fm, containerId);
        if (oldLeftFragment == null || !leftFragment.isAdded()) {
            FragmentUtil.addFragmentById(fm,
                    leftFragment,
                    containerId);
        } else if (leftFragment != oldLeftFragment) {
            FragmentUtil.replaceFragmentById(fm,
                    leftFragment,
                    null,
                    null,
                    containerId);
        } else {
            FragmentUtil.showFragmentWithAnimation(fm, leftFragment, -1);
        }
        FragmentUtil.removeFragmentById(fm, R.id.right_layout);
        if (isTwoPaneLandscape()) {
            setScreenMode(SCREEN_MODE_TWO_PANE_LANDSCAPE);
        } else {
            setScreenMode(SCREEN_MODE_SINGLE_PANE_PORTRAIT);
        }
        Log.d(TAG, "updateLeftFragment, isTwoPaneMode: " + isTwoPaneLandscape());
    }

    /**
     * Makes the same add, replace or show choice under the binder_fragment tag. In two-pane
     * landscape both panes show and the web app's back is hidden. Otherwise only the content
     * shows, with a back button that returns to the list through backListener.
     */
    private void updateRightFragment(ActionBarWebAppFragment rightFragment) {
        FragmentManager fm = super.getRetainedChildFragmentManager();
        int containerId = R.id.right_layout;
        Fragment oldRightFragment = FragmentUtil.findFragmentById(fm, containerId);
        if (oldRightFragment == null || !rightFragment.isAdded()) {
            FragmentUtil.addFragmentById(fm,
                    rightFragment,
                    null,
                    "binder_fragment",
                    containerId);
        } else if (rightFragment != oldRightFragment) {
            FragmentUtil.replaceFragmentById(fm,
                    rightFragment,
                    null,
                    "binder_fragment",
                    containerId);
        } else {
            FragmentUtil.showFragmentWithAnimation(fm, rightFragment, -1);
        }
        if (isTwoPaneLandscape()) {
            setScreenMode(SCREEN_MODE_TWO_PANE_LANDSCAPE);
            rightFragment.hideActionBarBack();
        } else {
            setScreenMode(SCREEN_MODE_SINGLE_PANE_LANDSCAPE);
            rightFragment.showActionBarBack("");
        }
        Log.d(TAG, "updateRightFragment, isTwoPaneMode: " + isTwoPaneLandscape());
    }


    /**
     * True only in two-pane mode with a landscape orientation; two-pane mode in portrait counts as
     * false.
     */
    private boolean isTwoPaneLandscape() {
        return AndroidUtils.isTwoPaneMode(getActivity())
                && getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

}
