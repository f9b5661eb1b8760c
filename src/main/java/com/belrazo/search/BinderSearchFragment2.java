/*
 * Shows binder search results in a list and opens whatever row the user taps. onCreate reads the
 * binder from the "entity" argument, builds a BinderSearchPresenter2 for it and looks up the chat
 * search controller stored under that binder's id. onViewCreated creates the adapter before
 * attaching the presenter, because attaching can replay a search at once and its callbacks write
 * to the adapter. The presenter reports through the ResultView callbacks, which a subclass fills
 * in to build rows. Taps are dispatched by row kind, either to listeners on the search controller
 * or to navigation that closes the hosting activity.
 */
package com.belrazo.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.search.binder.ResultView;
import com.belrazo.binder.ui.search.binder.SearchResultPresenter;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.feed.ListItem;
import com.belrazo.mentions.BaseSearchResultFragment;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.chat.impl.ChatSearchControllerImpl;
import com.belrazo.sdk.chat.impl.TodoImpl;
import com.belrazo.sdk.chat.model.FeedData;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.impl.UserBinderUtils;
import com.belrazo.util.Log;

import java.util.List;

import org.parceler.Parcels;

public class BinderSearchFragment2 extends BaseSearchResultFragment implements ResultView, AdapterView.OnItemClickListener {
	private final static String LOG_TAG = "e";
    private SearchResultPresenter presenter;
    /**
     * Created in onViewCreated, so it is null until the view exists; subclasses read and fill it
     * directly.
     */
    public SearchResultAdapter adapter = null;
    /**
     * May be null when nothing is stored for the binder id, and each use checks for that.
     */
    private ChatSearchControllerImpl searchController;

    /**
     * Scans the rows in order and returns the first one whose tag matches obj by equals rather
     * than identity, or null when no row matches.
     */
    public ListItem findItemByObject(BinderObject obj) {
        List<ListItem> items = adapter.getResultItems();
        for (ListItem item : items) {
            Object tag = item.tag;
            if (tag instanceof BinderObject && obj.equals(tag)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void onBinderSearchRequestFailed(int errorCode, String message,
                                            BinderObject binder, String keyword) {
        // Resets the loading state of the matching row only; the loading bar is hidden even when
        // no row matches.
        ListItem item = findItemByObject(binder);
        if (item != null) {
            item.state = ListItem.ItemState.ItemLoaded;
            adapter.notifyDataSetChanged();
        }
        this.loadingBar.setVisibility(View.GONE);
    }

    /**
     * Does nothing here, so results are shown only when a subclass overrides this callback.
     */
    @Override
    public void onBinderSearchRequestSuccess(List<BinderFeed> feeds, List<BinderPage> pages,
                                             List<BinderFile> files,
                                             List<BinderTodo> todos, List<BinderTransaction> transactions, BinderObject binder, String keyword,
                                             boolean isCompleted) {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the f call in onDestroy on the same bus provider instance.
        BusProvider.getInstance().register(this);
        final Bundle args = getArguments();
        BinderObject binderObject = null;
        if (args != null) {
            // Only a BinderObjectVO payload yields a binder; any other argument, or a missing one,
            // leaves binderObject null.
            Object obj = Parcels.unwrap(args.getParcelable("entity"));
            if (obj instanceof BinderObjectVO) {
                BinderObjectVO binderObjectVO = (BinderObjectVO) obj;
                binderObject = binderObjectVO.toBinderObject();
            }
        }
        presenter = new BinderSearchPresenter2(binderObject);
        presenter.initialize(null);
        // The controller is fetched by the binder's id under the "ChatSearchController" key and
        // cast to ChatSearchControllerImpl.
        if (binderObject != null) {
            searchController = (ChatSearchControllerImpl) ActionListenerManager.getInstance().getObject(binderObject.getUserBinder().getBinderId(), "ChatSearchController");
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.cleanup();
        }
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onListItemClick(getListView(), view, position, id);
        ListItem item = (ListItem) adapter.getItem(position);

        // Page and file rows take their binder from the parent row's tag, which the subclass sets
        // to the searched binder.
        switch (item.itemKind) {
            case ItemBinderPage:
                BinderObject binder = (BinderObject) item.parent.tag;
                BinderPage page = (BinderPage) item.tag;
                openPage(binder, page);
                break;
            case ItemBinderFeed:
                BinderFeed feed = (BinderFeed) item.tag;
                // When the limitation check returns true, the tap is consumed and the feed is not
                // opened. The listener is passed only if a search controller exists.
                if (UserCapUtil.checkCObjectFeedLimitation(feed, searchController != null ? searchController.getMessageHistoryBeyondPermissionEventListener() : null)) {
                    return;
                }
                openFeed(feed);
                break;
            case ItemBinderTransaction:
                BinderTransaction trans = (BinderTransaction) item.tag;
                if (trans != null) {
                    openFeed(trans.getFeed());
                }
                break;
            case ItemBinderFile:
                BinderObject fileBinder = (BinderObject) item.parent.tag;
                BinderFile file = (BinderFile) item.tag;
                openFile(fileBinder, file);
                break;
            case ItemBinderTodo:
                BinderTodo todo = (BinderTodo) item.tag;
                openTodo(todo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new SearchResultAdapter(getActivity());
        getListView().setOnItemClickListener(this);
        getListView().setAdapter(adapter);
        if (presenter != null) {
            presenter.onViewCreate(this);
        }
    }

    private void openFeed(BinderFeed feed) {
        // A registered open-feed listener takes over and the activity stays open. Otherwise the
        // activity is finished and an ActionEvent tagged 128 goes to the bus provider's c.
        if (searchController != null && searchController.getOpenFeedActionListener() != null) {
            UserBinder userBinder = UserBinderUtils.getUserBinder(feed.getBinderId());
            searchController.getOpenFeedActionListener().onAction(null, new FeedData(new ChatImpl(userBinder), feed.getId()));
            return;
        }
        finishActivity();
        ActionEvent event = new ActionEvent(feed, 128);
        BusProvider.getInstance().post(event);
    }

    private void openTodo(BinderTodo feed) {
        if (searchController != null && searchController.getOpenTodoActionListener() != null) {
            searchController.getOpenTodoActionListener().onAction(null, new TodoImpl(feed));
            return;
        }
        finishActivity();
        ActionEvent event = new ActionEvent(feed, 129);
        BusProvider.getInstance().post(event);
    }

    private void openPage(BinderObject binder, BinderPage page) {
        // With no binder the tap is only logged, and the activity is not finished.
        if (binder == null) {
            Log.w(LOG_TAG, "openBinderToPage(), binder is null");
            return;
        }

        Navigator.navigateToPageView(getActivity(), binder, page);
        finishActivity();
    }

    private void openFile(BinderObject binder, BinderFile file) {
        if (binder == null) {
            Log.w(LOG_TAG, "openFileToPage(), binder is null");
            return;
        }

        Navigator.navigateToPageView(getActivity(), binder, file);
        finishActivity();
    }

    private void finishActivity() {
        final Activity activity = getActivity();
        // hide soft keyboard.
        UIDevice.hideSoftKeyboard(activity);
        activity.finish();
    }
}
