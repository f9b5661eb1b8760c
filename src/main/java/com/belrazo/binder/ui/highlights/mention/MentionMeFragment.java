/*
 * Shows the mentions list and acts as the view for a MentionMeListPresenter. The presenter is
 * created in onCreate and attached in onViewCreated, after the adapter, pull-to-refresh and
 * new-activities banner are set up. The presenter then pushes data through setListData and the
 * notifyItems* callbacks, and asks for navigation through openFlow, openTodoDetail and openBinder.
 * Row clicks come back through the OnActionListener methods. A feed cached as deleted in the
 * adapter shows a "deleted" alert instead of reaching the presenter. The showKeyboard field
 * carries the choice made at click time into the later open call.
 */
package com.belrazo.binder.ui.highlights.mention;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderTodoVO;
import com.belrazo.binder.ui.widget.EmptyRecyclerView;
import com.belrazo.mention.MentionMeListPresenter;
import com.belrazo.todo4.TodoDetailsFragment;
import com.belrazo.util.Log;

import java.util.Iterator;
import java.util.List;

import org.parceler.Parcels;

public class MentionMeFragment extends MvpFragment<MentionMePresenter> implements MentionMeView, MentionMeViewHolder.OnActionListener, View.OnClickListener {

    private static final String TAG = "b";
    private MentionMeAdapter adapter;
    private EmptyRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout newActivitiesLayout;
    /**
     * This is written by each reply click and read when the presenter later opens a flow or to-do.
     * The last click decides whether the keyboard is shown.
     */
    public boolean showKeyboard = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mention_me, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new MentionMeListPresenter();
        // The presenter is initialized before any view exists, and it is only attached to this
        // fragment at the end of onViewCreated.
        mPresenter.initialize(null);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        adapter = new MentionMeAdapter();
        // The listener must be set before setAdapter, because the adapter passes it to each row
        // holder as that holder is created.
        adapter.setActionListener(this);
        recyclerView = (EmptyRecyclerView) root.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadFeeds();
            }
        });
        refreshLayout.setColorSchemeResources(R.color.light_blue, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_purple);

        View emptyView = root.findViewById(R.id.empty);
        recyclerView.setEmptyView(emptyView);
        newActivitiesLayout = (LinearLayout) root.findViewById(R.id.new_activities_layout);
        newActivitiesLayout.setOnClickListener(this);
        // This assumes the banner background is a GradientDrawable so its colour can be set
        // directly. The colour is the organization branding colour when the chat-bubble branding
        // flag is on, and the default primary colour otherwise.
        GradientDrawable shape =  (GradientDrawable) newActivitiesLayout.getBackground();
        Flaggr flaggr = Flaggr.getInstance();
        int chatBubbleColor;
        if (flaggr.isEnabled(R.bool.enable_chat_bubble_branding)) {
            chatBubbleColor = OrgBranding.getInstance().getBrandingColor();
        } else {
            chatBubbleColor = ApplicationDelegate.getColor(R.color.def_primary_color);
        }
        shape.setColor(chatBubbleColor);
        // The presenter is attached last, so every view it may call back into already exists.
        if(mPresenter != null)
            mPresenter.onViewCreate(this);
    }

    @Override
    public void onReplyClick(View view, BinderFeed feed, boolean showKeyboard) {
        this.showKeyboard = showKeyboard;
        if (adapter != null) {
            // A feed already reported as deleted shows the alert instead of opening. Because false
            // is passed, dismissing the alert reloads the list without removing the mention.
            if (adapter.containsFeed(feed)) {
                showFeedDeletedAlert(feed, false);
            } else {
                if(mPresenter != null)
                    mPresenter.preOpenFlow(feed);
            }
        }
    }

    @Override
    public void onBinderClick(View view, BinderFeed feed) {
        Log.i(TAG, "onBinderClick feed = {}", feed);
        if(mPresenter != null)
            mPresenter.preOpenBinder(feed);
    }

    @Override
    public void onDismissClick(View view, BinderFeed feed) {
        if (adapter != null) {
            // Dismissing a feed that is already deleted shows the alert, which then removes the
            // mention. Otherwise the presenter is asked to remove the mention.
            if (adapter.containsFeed(feed)) {
                showFeedDeletedAlert(feed, true);
            } else {
                if(mPresenter != null)
                    mPresenter.removeMention(feed);
            }

        }

    }

    @Override
    public void setListData(List data) {

        if (adapter != null)
            adapter.setFeeds(data);
    }

    @Override
    public void notifyItemsCreated(List feeds) {

        Log.i(TAG, "notifyItemsCreated");
    }

    @Override
    public void notifyItemsUpdated(List feeds) {
        Log.i(TAG, "notifyItemsUpdated");
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemsDeleted(List feeds, boolean removeItems) {

        Log.i(TAG, "notifyItemsDeleted");
        if (adapter == null)
            return;
        // When removeItems is false, deleted feeds stay listed but are cached, so their rows stop
        // rebinding and clicks on them show the alert. When it is true, they are removed from the
        // list, and sortFeeds sends the single refresh, since removeFeed does not.
        if (!removeItems) {
            adapter.cacheFeeds(feeds);
        } else {

            if (feeds != null && !feeds.isEmpty()) {
                for (Iterator iterator = feeds.iterator(); iterator.hasNext(); ) {
                	adapter.removeFeed((BinderFeed) iterator.next());
                }
            	adapter.sortFeeds();
            }
        }
    }

    @Override
    public void openBinder(UserBinder binder, BinderFeed feed) {

        if (binder != null) {
            // The binder only needs to be non-null. Navigation uses the feed's binder id and the
            // feed itself.
            Navigator.navigateToSearchResult(getActivity(), null, feed.getBinderId(), 0, feed, null);
        }
    }

    @Override
    public void openFlow(BinderFlow flow) {

        Navigator.navigateToFlow(getContext(), flow, showKeyboard, false, true);
    }

    @Override
    public void openTodoDetail(BinderTodo todo) {

        BinderTodoVO vo = new BinderTodoVO();
        vo.copyFrom(todo);
        Bundle bundle = new Bundle();
        // The click-time keyboard choice is passed on, and the detail screen is asked to show the
        // binder name and clear its edit-text focus.
        bundle.putBoolean("arg_flow_detail_show_keyboard", showKeyboard);
        bundle.putParcelable("BinderTodoVO", Parcels.wrap(vo));
        bundle.putBoolean("arg_flow_detail_show_binder_name", true);
        // add arguments to identify whether we need to clear focus
        bundle.putBoolean("extra_need_clear_focus_for_edittext", true);
        UIDevice.showAdaptiveUI(getActivity(),
                Navigator.getActivity(8),
                TodoDetailsFragment.class.getName(),
                bundle, TodoDetailsFragment.TAG);
    }

    @Override
    public void onResume() {
        super.onResume();

        if(mPresenter != null)
            mPresenter.cleanupBinderInteractor();
    }

    @Override
    public void hideRefreshIndicator() {
        // Once the fragment is detached the call is ignored, so a late presenter callback does not
        // touch the refresh layout.
        if (getActivity() == null) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showFeedDeletedAlert(BinderFeed feed, final boolean removeMention) {

        MXAlertDialog.showAlert(getContext(), getString(R.string.This_item_has_been_deleted),
                new MXAlertDialog.OnAlertDialogListener() {

                    @Override
                    public void onCancelled() {
                        // When removeMention is true, the presenter removes the mention first. In
                        // every case, closing the alert then reloads the list.
                        if (removeMention) {

                            if(mPresenter != null)
                                mPresenter.removeMention(feed);
                        }
                        reloadFeeds();
                    }
                });
    }

    /**
     * The list is scrolled to the top and cleared before the presenter reloads, so stale rows are
     * not shown while new data arrives. The new-activities banner is hidden because the reload
     * picks those activities up.
     */
    public void reloadFeeds() {
        if (recyclerView != null)
            recyclerView.scrollToPosition(0);
        if (adapter != null)
            adapter.clearFeeds();
        if(mPresenter != null)
            mPresenter.reload();
        showNewActivitiesLayout(false);
    }

    @Override
    public void showNewActivitiesLayout(boolean show) {
        if (show) {
            if (newActivitiesLayout != null) {
                newActivitiesLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (newActivitiesLayout != null) {
                newActivitiesLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.new_activities_layout) {
            reloadFeeds();
        }

    }
}
