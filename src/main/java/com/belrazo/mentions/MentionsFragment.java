/*
 * Shows the mentions of one user or one binder as a day-grouped expandable list and routes a tap
 * on a mention to the right way of opening it. onCreate unwraps the "entity" argument, creates a
 * MentionsPresenterImpl, initializes it with the user or binder object, and looks up the mentions
 * and global search controllers by name. onViewCreated installs a MentionsAdapter, then hands the
 * fragment to the presenter as its MentionsView. The presenter later calls setListItems, which
 * passes the grouped data to the adapter and toggles the empty view. The presenter is released in
 * two steps: its view reference in onDestroyView and its interactor in onDestroy.
 */
package com.belrazo.mentions;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.search.MentionsPresenter;
import com.belrazo.binder.ui.search.MentionsView;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.vo.UserObjectVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.globalsearch.GlobalSearchFragment;
import com.belrazo.mvp.MvpFragment2;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.chat.impl.GlobalSearchControllerImpl;
import com.belrazo.sdk.chat.impl.MentionsControllerImpl;
import com.belrazo.sdk.chat.model.FeedData;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.impl.UserBinderUtils;

import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

/**
 * Mentions list fragment
 */
public class MentionsFragment extends MvpFragment2 implements View.OnClickListener, ExpandableListView.OnChildClickListener, MentionsView, SimpleBarConfigurationFactory {
    /**
     * Looked up in onCreate and may be null. It is used only when the parent fragment is a
     * GlobalSearchFragment.
     */
    public GlobalSearchControllerImpl globalSearchController;
    /**
     * Looked up in onCreate and may be null. It supplies the click listeners in every case where
     * the parent is not a GlobalSearchFragment.
     */
    public MentionsControllerImpl mentionsController;
    public MentionsPresenter presenter;
    public MentionsAdapter adapter;
    /**
     * True when the "entity" argument is a UserObjectVO. openFeed uses it to choose between
     * opening a search result and posting to the event bus.
     */
    private boolean isUserEntity;
    private View.OnCreateContextMenuListener contextMenuListener = new View.OnCreateContextMenuListener() {
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            // always add Remove item for mentioned feed; a day header is no feed and gets none.
            if (ExpandableListView.getPackedPositionType(((ExpandableListView.ExpandableListContextMenuInfo) menuInfo).packedPosition)
                    != ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                return;
            }
            String removeItemTitle = getString(R.string.Remove);
            // Group 10 and item id 100 are the values onContextItemSelected matches to recognise
            // this entry.
            menu.add(10, 100, 0, removeItemTitle);
        }

    };

    public MentionsFragment() {
    }

    /**
     * For a user's mentions, navigates to the feed as a search result in its binder. Otherwise it
     * finishes the hosting activity and posts the feed on the event bus in an ActionEvent with
     * code 128.
     */
    private void openFeed(BinderFeed feed) {
        FragmentActivity activity = this.getActivity();
        if (this.isUserEntity) {
            Navigator.navigateToSearchResult(activity, null, feed.getBinderId(), 0, feed, null);
        } else {
            this.closeSearch();
            final ActionEvent event = new ActionEvent(feed, 128);
            BusProvider.getInstance().post(event);
        }

    }

    public SimpleBarConfiguration getBarConfiguration(boolean onBackStackChanged) {
        return new SimpleBarConfiguration() {
            public void configure(ActionBarView bar) {
                bar.setTitle(R.string.Mentions);
                bar.hideLeftSwitcher();
                bar.showRightTextOnly(R.string.Close);
                bar.setHeaderbarBackgroundColor(ApplicationDelegate.getColor(R.color.search_action_bar_bg));
                // -1 is the colour int 0xFFFFFFFF, opaque white, used for both the title and the
                // button text.
                bar.setTitleTextColor(-1);
                bar.setRightButtonTextColor(-1);
            }
        };
    }

    /**
     * Takes the listener pair from the global search controller when nested in a
     * GlobalSearchFragment, and from the mentions controller otherwise. If UserCapUtil reports the
     * feed as beyond the permitted history, the click is not consumed. Otherwise an open-feed
     * listener, if present, receives a FeedData whose chat wraps the UserBinder in ChatImpl, or is
     * null when no UserBinder is found. Without a listener the feed opens through openFeed, but
     * only inside an MXActivity.
     */
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        DecoratedFeed item = (DecoratedFeed) this.adapter.getChild(groupPosition, childPosition);
        BinderFeed entity = item.getFeed();
        ActionListener<FeedData> openDecoratedFeedActionListener = null;
        EventListener<Long> messageHistoryBeyondPermissionEventListener = null;
        Fragment fragment = this.getParentFragment();
        if (fragment != null && fragment instanceof GlobalSearchFragment) {
            if (this.globalSearchController != null) {
                messageHistoryBeyondPermissionEventListener = this.globalSearchController.getMessageHistoryBeyondPermissionEventListener();
                openDecoratedFeedActionListener = this.globalSearchController.getOpenFeedActionListener();
            }
        } else if (this.mentionsController != null) {
            messageHistoryBeyondPermissionEventListener = this.mentionsController.getMessageHistoryBeyondPermissionEventListener();
            openDecoratedFeedActionListener = this.mentionsController.getOpenFeedActionListener();
        }

        if (UserCapUtil.checkCObjectFeedLimitation(entity, messageHistoryBeyondPermissionEventListener)) {
            return false;
        } else if (openDecoratedFeedActionListener != null) {
            UserBinder binder = UserBinderUtils.getUserBinder(entity.getBinderId());
            openDecoratedFeedActionListener.onAction(v, new FeedData(binder != null ? new ChatImpl(binder) : null, entity.getId()));
            return true;
        } else {
            if (this.getActivity() instanceof MXActivity) {
                this.openFeed(entity);
            }

            return true;
        }
    }

    public void onClick(View v) {
        int id = v.getId();
        // Only the bar's right text button, labelled Close, is handled here.
        if (id == R.id.btn_right_text) {
            UIDevice.destroyAdaptiveUI(this.getActivity());
        }

    }

    public boolean onContextItemSelected(MenuItem item) {
        if (item.getGroupId() == 10 && item.getItemId() == 100) {
            // Decodes the packed position of the long-pressed row into the group and child indexes
            // the adapter lookup needs.
            ExpandableListView.ExpandableListContextMenuInfo menuInfo = (ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo();
            int groupPosition = ExpandableListView.getPackedPositionGroup(menuInfo.packedPosition);
            int childPosition = ExpandableListView.getPackedPositionChild(menuInfo.packedPosition);
            if (this.adapter != null) {
                Object obj = this.adapter.getChild(groupPosition, childPosition);
                if (obj instanceof DecoratedFeed) {
                    DecoratedFeed ff = (DecoratedFeed) obj;
                    if (this.adapter != null) {
                        // removeItem changes the collections shared with the presenter but does
                        // not notify the list, so the refresh is requested explicitly next.
                        this.adapter.removeItem(ff);
                        this.adapter.notifyDataSetChanged();
                    }

                    ff.getFeed();
                }
            }
        }

        return super.onContextItemSelected(item);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = new MentionsPresenterImpl();
        Bundle args = super.getArguments();
        if (args != null) {
            // The argument is expected to be a Parcels-wrapped UserObjectVO or BinderObjectVO. Any
            // other value leaves the presenter uninitialized and isUserEntity false.
            Parcelable p = args.getParcelable("entity");
            Object entity = Parcels.unwrap(p);
            if (entity instanceof UserObjectVO) {
                this.isUserEntity = true;
                this.presenter.initialize(((UserObjectVO) entity).toUserObject());
            } else if (entity instanceof BinderObjectVO) {
                this.isUserEntity = false;
                this.presenter.initialize(((BinderObjectVO) entity).toBinderObject());
            }

            // The controllers are fetched only when arguments exist. Either cast throws if the
            // registered object has another type.
            this.mentionsController = (MentionsControllerImpl) ActionListenerManager.getInstance().getObject(null, "MentionsController");
            this.globalSearchController = (GlobalSearchControllerImpl) ActionListenerManager.getInstance().getObject(null, "GlobalSearchController");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.mRootView = inflater.inflate(R.layout.fragment_mentioned_me_list, container, false);
    }

    public void onDestroy() {
        // Releases the presenter's interactor. This runs after onDestroyView has already dropped
        // the view reference.
        if (this.presenter != null) {
            this.presenter.cleanup();
        }

        super.onDestroy();
    }

    public void onDestroyView() {
        if (this.presenter != null) {
            // Drops the presenter's reference to this fragment, so results that arrive after the
            // view is gone do not touch it.
            this.presenter.onViewDestroy();
        }

        super.onDestroyView();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.getListView().setEmptyView(view.findViewById(R.id.empty));
        // The adapter must be set before presenter.onViewCreate subscribes; otherwise setListItems
        // would skip the data.
        this.adapter = new MentionsAdapter();
        ((ExpandableListView) this.getListView()).setAdapter(this.adapter);
        ((ExpandableListView) this.getListView()).setGroupIndicator(null);
        ((ExpandableListView) this.getListView()).setOnChildClickListener(this);
        ((ExpandableListView) this.getListView()).setOnCreateContextMenuListener(this.contextMenuListener);
        ((ExpandableListView) this.getListView()).setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Consuming group clicks stops the user from collapsing the day groups that
            // getGroupView keeps expanded.
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // The empty view stays hidden while loading and is shown only after setListItems reports
        // no data.
        this.getListView().getEmptyView().setVisibility(View.GONE);
        if (this.presenter != null) {
            this.presenter.onViewCreate(this);
        }

    }

    public void setListItems(Map feedsByDate, List dates) {
        if (this.adapter != null) {
            this.adapter.setData(feedsByDate, dates);
        }

        // Emptiness is judged from the map alone, and the empty view is updated even when no
        // adapter is installed.
        this.getListView().getEmptyView().setVisibility((feedsByDate == null || feedsByDate.isEmpty()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the soft keyboard before finishing the activity. It needs the fragment to be attached,
     * since getActivity is dereferenced.
     */
    private void closeSearch() {
        Activity activity = this.getActivity();
        UIDevice.hideSoftKeyboard(activity);
        activity.finish();
    }
}
