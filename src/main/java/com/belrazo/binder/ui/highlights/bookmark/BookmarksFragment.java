/*
 * Shows the user's bookmarked feeds in a pull-to-refresh list and turns row taps into navigation,
 * bookmark removal or voice playback. The fragment creates its presenter in onCreate, attaches
 * itself as the presenter's view only once the adapter and list exist, and then receives data
 * through setListData and the notifyItems callbacks. Taps are sent to the presenter, which calls
 * back openBinder, openFlow, openTodoDetail or showFeedDeletedAlert. The showKeyboard flag is set
 * when a row is tapped and read when the presenter calls back. A lazily created VoiceFeedHelper
 * plays audio comments and is stopped on pause, reload and destroy.
 */
package com.belrazo.binder.ui.highlights.bookmark;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrazo.bookmarks.BookmarkListPresenter;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flow.VoiceFeedHelper;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderTodoVO;
import com.belrazo.binder.ui.widget.EmptyRecyclerView;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.todo4.TodoDetailsFragment;
import com.belrazo.util.Log;

import java.util.List;

import org.parceler.Parcels;

public class BookmarksFragment extends MvpFragment<BookmarksPresenter> implements BookmarksViewHolder.OnActionListener,
        BookmarksView, VoiceFeedHelper.OnVoiceCommentListener {
    private static final String TAG = "b";
    /**
     * Set by onReplyClick from the tapped row and read later by openFlow and openTodoDetail, so
     * the keyboard choice survives the round trip through the presenter; it is public, so other
     * code can also change it.
     */
    public boolean showKeyboard = true;
    private EmptyRecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private BookmarksAdapter adapter;
    /**
     * Null until the first audio tap creates it, and null again after onDestroy.
     */
    private VoiceFeedHelper voiceFeedHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built and initialized before any view exists; it only gets this
        // fragment as its view in onViewCreated.
        mPresenter = new BookmarkListPresenter();
        mPresenter.initialize(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bookmarks, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        adapter = new BookmarksAdapter(getActivity());
        adapter.setActionListener(this);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh does a full reset and reload rather than an incremental update;
                // the spinner stops when the presenter calls hideRefreshIndicator.
                reload2();
            }
        });
        swipeRefresh.setColorSchemeResources(R.color.light_blue, R.color
                .holo_green_light, R.color.holo_orange_light, R.color.holo_purple);

        View emptyView = view.findViewById(R.id.bookMark_empty);
        recyclerView.setEmptyView(emptyView);

        // Attached last because presenter callbacks such as setListData write straight into the
        // adapter created above.
        if (mPresenter != null) {
            mPresenter.onViewCreate(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (voiceFeedHelper != null) {
            voiceFeedHelper.stopPlayback();
            voiceFeedHelper = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.cleanupBinderInteractor();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground, but the helper is kept for
        // reuse; only onDestroy drops it.
        if (voiceFeedHelper != null) {
            voiceFeedHelper.stopPlayback();
        }
    }

    private void initVoiceFeedHelper() {
        if (voiceFeedHelper == null) {
            voiceFeedHelper = new VoiceFeedHelper(this);
        }
    }

    @Override
    public void hideRefreshIndicator() {
        // Presenter callbacks can arrive after the fragment has been detached, and the indicator
        // is left alone in that case.
        if (getActivity() == null) return;

        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onPlayCompleted(DecoratedFeed feed) {
        Log.i(TAG, "onPlayCompleted: feed={}");
    }

    @Override
    public void onPlayStateChanged(DecoratedFeed feed) {
        if (recyclerView != null) {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                // The adapter index is mapped to a child view through the visible range: with
                // first visible 3 and the feed at 5, child index 2 is rebound. Feeds outside the
                // visible range are skipped, because they bind again when scrolled into view.
                int firstPosition = llm.findFirstVisibleItemPosition();
                int lastPosition = llm.findLastVisibleItemPosition();
                int position = adapter.indexOf(feed);
                if (position >= firstPosition && position <= lastPosition) {
                    BookmarksViewHolder holder = (BookmarksViewHolder)
                            recyclerView.getChildViewHolder(recyclerView.getChildAt(position - firstPosition));
                    if (holder != null) {
                        holder.itemHelper.bind(feed);
                    }
                }
            }
        }
    }

    @Override
    public void onBinderClick(View view, BinderFeed feed) {
        Log.i(TAG, "onBinderClick feed = {}", feed);
        if (mPresenter != null) {
            mPresenter.preOpenBinder(feed);
        }
    }

    @Override
    public void onReplyClick(View view, BinderFeed feed, boolean keyboard) {
        Log.i(TAG, "onReplyClick feed = {}", feed);
        // Stored before anything is opened, so that openFlow or openTodoDetail, called back later
        // by the presenter, know whether to raise the keyboard.
        showKeyboard = keyboard;
        if (adapter != null) {
            // A feed the adapter reports through containsFeed gets the deleted alert instead of
            // being opened. The dismiss flag is false, so the alert only reloads the list and
            // leaves the bookmark in place.
            if (adapter.containsFeed(feed)) {
                showFeedDeletedAlert(feed, false);
            } else {
                if (mPresenter != null) {
                    mPresenter.preOpenFlow(feed);
                }
            }
        }
    }

    @Override
    public void onDismissClick(View view, BinderFeed feed) {
        if (adapter != null) {
            if (adapter.containsFeed(feed)) {
                showFeedDeletedAlert(feed, true);
            } else {
                if (mPresenter != null) {
                    mPresenter.removeBookmark(feed);
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, BinderFeed feed, boolean keyboard) {
        Log.i(TAG, "onItemClick feed = {}", feed);
        // A row tap behaves exactly like a reply tap and passes the keyboard choice through.
        onReplyClick(view, feed, keyboard);
    }

    @Override
    public void onAudioCommentClick(View view, DecoratedFeed feed) {
        // The helper is created lazily so screens without audio comments never build one.
        if (voiceFeedHelper == null) {
            initVoiceFeedHelper();
        }

        if (voiceFeedHelper != null) {
            voiceFeedHelper.play(feed);
        }
    }

    @Override
    public void openBinder(UserBinder binder, BinderFeed feed) {
        Log.i(TAG, "openBinder feed = {}", feed);
        if (binder != null) {
            // The binder object serves only as a non-null gate; navigation uses the feed's binder
            // id and passes the feed itself along.
            Navigator.navigateToSearchResult(getActivity(), null, feed.getBinderId(), 0, feed, null);
        }
    }

    @Override
    public void openFlow(BinderFlow flow) {
        Log.i(TAG, "openFlow flow = {}", flow);
        Navigator.navigateToFlow(getContext(), flow, showKeyboard, false, true);
    }

    @Override
    public void openTodoDetail(BinderTodo todo) {
        Log.i(TAG, "openTodoDetail todo = {}", todo);

        BinderTodoVO binderTodoVO = new BinderTodoVO();
        binderTodoVO.copyFrom(todo);
        Bundle bundle = new Bundle();
        bundle.putBoolean("arg_flow_detail_show_keyboard", showKeyboard);
        bundle.putParcelable("BinderTodoVO", Parcels.wrap(binderTodoVO));
        bundle.putBoolean("arg_flow_detail_show_binder_name", true);
        bundle.putBoolean("extra_need_clear_focus_for_edittext", true);

        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                TodoDetailsFragment.class.getName(), bundle, TodoDetailsFragment.TAG);
    }

    @Override
    public void showFeedDeletedAlert(final BinderFeed feed, final boolean dismiss) {
        MXAlertDialog.showAlert(getContext(), getString(R.string.This_item_has_been_deleted),
                new MXAlertDialog.OnAlertDialogListener() {
                    @Override
                    public void onCancelled() {
                        // The bookmark is removed only when the caller asked for dismissal, but
                        // the list reloads on every cancel.
                        if (dismiss && mPresenter != null) {
                            mPresenter.removeBookmark(feed);
                        }
                        reload2();
                    }
                });
    }

    @Override
    public void setListData(List<BinderFeed> feeds) {
        if (adapter != null) {
            // Each call replaces all of the adapter's items with newly wrapped DecoratedFeed
            // objects.
            adapter.setItems(DecoratedFeed.toDecoratedList(feeds));
        }
    }

    @Override
    public void notifyItemsUpdated(List<BinderFeed> items) {
        Log.i(TAG, "notifyItemsUpdated");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItemsDeleted(List<BinderFeed> delItems, boolean deleted) {
        Log.i(TAG, "notifyItemsDeleted");
        if (adapter == null) {
            return;
        }
        if (deleted) {
            // A null or empty list does nothing. Otherwise each feed is removed and the list is
            // sorted once after the loop, not after every removal.
            if (delItems != null && !delItems.isEmpty()) {
                for (BinderFeed feed : delItems) {
                    adapter.removeFeed(feed);
                }
                adapter.sortItems();
            }

        } else {
            // When deletion is not confirmed, the feeds go to the adapter's cache instead of being
            // removed.
            adapter.cacheFeeds(delItems);
        }
    }

    @Override
    public void notifyItemsCreated(List<BinderFeed> list) {
        Log.i(TAG, "notifyItemsCreated");
    }

    /**
     * Resets the list before asking for fresh data: it scrolls to the top, empties the adapter so
     * stale rows do not show while loading, and stops any playback whose row has just been
     * cleared. Pull to refresh and the deleted-item alert both use it.
     */
    public void reload2() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }

        if (adapter != null) {
            adapter.clearItems();
        }

        if (mPresenter != null) {
            mPresenter.reload();
        }

        if (voiceFeedHelper != null) {
            voiceFeedHelper.stopPlayback();
        }
    }

}
