package com.belrazo.binder.ui.search.global;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.feed.ListItem;
import com.belrazo.feed.ListItem.ItemSection;
import com.belrazo.feed.ListItem.ItemState;
import com.belrazo.feed.ListItem.ItemType;
import com.belrazo.mentions.BaseSearchResultFragment;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.chat.impl.GlobalSearchControllerImpl;
import com.belrazo.sdk.chat.impl.TodoImpl;
import com.belrazo.sdk.chat.model.FeedData;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.impl.UserBinderUtils;
import com.belrazo.globalsearch.BinderSearchPresenter2;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GlobalSearchResultFragment extends BaseSearchResultFragment implements BindersResultView, SearchResultsAdapter.OnItemViewsClickListener {
    private final static String TAG = "a";
    private BindersResultPresenter presenter;
    private SearchResultsAdapter adapter;
    private GlobalSearchControllerImpl searchController;
    /**
     * Paging state copied from the latest onSearchRequestSuccess call and passed unchanged to
     * every searchInBinder request. pageNumber starts at 1 until the first result arrives; the
     * short overload resets all three values to 0.
     */
    private int pageNumber = 1;
    private long cursorId;
    private long cursorTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BinderSearchPresenter2();
        // The controller is looked up by key and may be null, so every use below checks it before
        // calling its listeners.
        presenter.initialize(null);
        searchController = (GlobalSearchControllerImpl) ActionListenerManager.getInstance().getObject(null, "GlobalSearchController");
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Dispatches on itemKind. Child rows rely on item.parent being their binder row, which
        // onBinderSearchRequestSuccess sets, and on that row's tag being the UserBinder.
        ListItem item = (ListItem) adapter.getItem(position);
        switch (item.itemKind) {
            case ItemBinder:
                // Binder rows flagged checkable open the binder. Any other binder row behaves like
                // its expand control, which loads or toggles its children.
                if (item.isCheckable()) {
                    openBinder((UserBinder) item.tag);
                } else {
                    onExpandViewClicked(v, position);
                }
                break;
            case ItemBinderUser:
                BinderMember member = (BinderMember) item.tag;
                if (presenter != null) {
                    presenter.startConversation(member.getEmail(), member.getId());
                }
                break;
            case ItemBinderFeed:
                BinderFeed feed = (BinderFeed) item.tag;
                // When the limitation check returns true the feed is not opened. The listener
                // passed in is null if there is no controller.
                if (UserCapUtil.checkCObjectFeedLimitation(feed, searchController != null ? searchController.getMessageHistoryBeyondPermissionEventListener() : null)) {
                    break;
                }
                openFeed(feed);
                break;
            case ItemBinderFile:
                openFile((UserBinder) item.parent.tag, (BinderFile) item.tag);
                break;
            case ItemBinderPage:
                openPage((UserBinder) item.parent.tag, (BinderPage) item.tag);
                break;
            case ItemBinderTransaction:
                openTransaction((UserBinder) item.parent.tag, (BinderTransaction) item.tag);
                break;
            case ItemBinderTodo:
                openTodo((UserBinder) item.parent.tag, (BinderTodo) item.tag);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created before the presenter is bound to this view. Result callbacks
        // dereference the adapter, so they must not arrive before this point.
        this.adapter = new SearchResultsAdapter(getActivity());
        this.adapter.setItemViewsClickListener(this);
        getListView().setAdapter(adapter);
        if (presenter != null) {
            presenter.onViewCreate(this);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the presenter before the fragment itself is torn down.
        if (presenter != null) {
            presenter.cleanup();
        }
        super.onDestroy();
    }

    @Override
    public void startConversation(InviteesVO invitees) {
        Navigator.navigateToNewPrivateChat(getActivity(), invitees);
    }

    @Override
    public void onExpandViewClicked(View v, int position) {
        // An unexpanded row that is ready to load is marked as loading and a per-binder search is
        // requested. Its children arrive later through onBinderSearchRequestSuccess. A row that is
        // still loading returns at once, so repeated taps cannot send duplicate requests.
        ListItem item = (ListItem) adapter.getItem(position);
        if (!item.isExpanded()) { //expand
            if (item.isReadyToLoad()) {
                item.state = ItemState.ItemLoading;
                if (presenter != null) {
                    // call presenter to search in binder;
                    presenter.searchInBinder((UserBinder) item.tag, cursorTime, cursorId, pageNumber);
                }
            } else if (item.isLoading()) {
                return;
            }
        }
        // The checkable flag acts as the expanded state here: checkable means collapse, otherwise
        // expand. Either way the flag is flipped.
        if (item.isCheckable()) {
            // collapse: remove the child items below this one
            item.setCheckable(false);
            ListItem pp = (ListItem) adapter.getItem(position);
            List<ListItem> children = new ArrayList<>();
            // The badge count serves as a nesting depth: binder rows get the section's badge plus
            // 1, and their children get the binder's badge plus 1. Following rows are collected
            // while their depth is greater than this row's. For example, with a binder at depth 2,
            // its children at depth 3 are removed, and the next binder at depth 2 stops the loop.
            for (int n = position + 1; n < adapter.getCount(); n++) {
                ListItem child = (ListItem) adapter.getItem(n);
                if (pp.getBadgeCount() >= child.getBadgeCount()) {
                   break;
                }
                children.add(child);
            }
            adapter.removeItems(children);
            adapter.notifyDataSetChanged();
        } else {
            //expand
            ListItem binder = (ListItem) adapter.getItem(position);
            binder.setCheckable(true);
            // Hands the row back to the adapter to re-insert its children, then refreshes the
            // list.
            adapter.expandItem(binder);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSearchRequestSuccess(List<UserBinder> results, String keyword, boolean doNotClear) {
        // Results without paging data reset the cursor and page to zero.
        onSearchRequestSuccess(results, keyword, doNotClear, 0, 0, 0);
    }

    @Override
    public void onSearchRequestSuccess(List<UserBinder> results, String keyword, boolean doNotClear,
                long cursorTime, long cursorId, int pageNumber) {
        this.cursorTime = cursorTime;
        this.cursorId = cursorId;
        this.pageNumber = pageNumber;

        // Merge mode keeps existing rows. A binder already present, matched by equals in
        // findBinderItem, is reused with checkable cleared. New binders are appended with ids
        // continuing from the adapter's total item count.
        if (doNotClear) {
            List<ListItem> binderResults = adapter.getBinderResults();
            ListItem b;
            ListItem binderSection;
            int id = adapter.getTotalItemCount();
            int sectionId = adapter.getBinderSectionId();
            // Binder rows sit one level below the binder section. This is the depth that
            // onExpandViewClicked compares.
            int badgeCount = adapter.getBinderSection().getBadgeCount() + 1;        // back count for item
            UserBinder binder;
            for (UserBinder result : results) {
                binder = result;
                b = findBinderItem(binder);
                if (b == null) {
                    b = new ListItem(id, BinderUtil.getDisplayTitle(binder), true, false, sectionId, badgeCount, false);
                    b.tag = binder;
                    b.itemKind = ItemType.ItemBinder;
                    b.section = ItemSection.SectionBinder;
                    b.title = keyword;
                    binderResults.add(b);
                    ++id;
                } else {
                    b.setCheckable(false);
                }
                // Every binder in the result, new or reused, is reset to ready to load, so
                // expanding it fetches its children again with the new cursor.
                b.state = ItemState.ItemReadyToLoad;
            }
            adapter.sortBinderResults();
            binderSection = adapter.getBinderSection();
            binderSection.state = ItemState.ItemLoaded;
            // The section count covers all binder rows held, including those kept from earlier
            // pages, not only this batch.
            binderSection.setCount(binderResults.size());

            adapter.addBinderItems();
            adapter.notifyDataSetChanged();
        } else {
            // Replace mode clears the adapter, rebuilds the binder rows from scratch and then asks
            // the adapter to rebuild its displayed items.
            adapter.clearResults();
            addBinderItems(results, keyword);
            adapter.rebuildItems();
        }

        // The empty view depends only on the adapter's binder result list, not on how many rows
        // are displayed.
        if (adapter.getBinderResults().isEmpty()) {
            showEmptyView(true, R.string.no_matching_results_found);
        } else {
            showEmptyView(false, "");
        }

        // Posts an ActionEvent with code 154 on the bus, tagged with the binder section count,
        // after both the merge and the replace paths.
        ActionEvent expandSectionEvent = new ActionEvent(154);
        expandSectionEvent.setTag(adapter.getBinderSection().getCount());
        BusProvider.getInstance().post(expandSectionEvent);
    }

    /**
     * Replaces the contents of the adapter's binder result list. Ids start at the adapter's total
     * item count, and every row starts checkable, so clicking it opens the binder. An empty
     * results list leaves no binder rows and a section count of 0.
     */
    private void addBinderItems(List<UserBinder> results, String keyword) {
        List<ListItem> binderResults = adapter.getBinderResults();
        binderResults.clear();
        ListItem b;
        int id = adapter.getTotalItemCount();
        int sectionId = adapter.getBinderSectionId();
        int badgeCount = adapter.getBinderSection().getBadgeCount() + 1;        // back count for item
        UserBinder binder;
        for (UserBinder result : results) {
            binder = result;
            b = new ListItem(id, BinderUtil.getDisplayTitle(binder), true, false, sectionId, badgeCount, false);
            b.tag = binder;
            b.itemKind = ItemType.ItemBinder;
            b.section = ItemSection.SectionBinder;
            b.title = keyword;
            b.setCheckable(true);
            binderResults.add(b);
            ++id;
        }
        adapter.sortBinderResults();
        ListItem binderSection = adapter.getBinderSection();
        if (binderSection != null) {
            binderSection.setCount(binderResults.size());
        }
    }

    @Override
    public void onSearchRequestFailed(int result, String msg, String keyword) {
        //do nothing
    }

    @Override
    public void onBinderSearchRequestSuccess(List<BinderFeed> feeds, List<BinderPage> pages,
                 List<BinderFile> files, List<BinderTodo> todos, List<BinderTransaction> transactions,
                 UserBinder binder, String keyword) {
        Log.d(TAG, "onBoardSearchRequestSuccess(), feeds={}, pages={}, todos={}, keyword={}", feeds.size(), pages.size(), todos.size(), keyword);
        // The reply is dropped if its binder row is gone, for example after a new search cleared
        // the list, or if the fragment is no longer attached.
        ListItem b = findBinderItem(binder);
        if (b == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        b.state = ItemState.ItemLoaded;
        // Children are one level deeper than their binder row and use the binder row's id as the
        // value that the section id takes for binder rows. Their ids continue from the adapter's
        // total item count.
        int badgeCount = b.getBadgeCount() + 1;         // back count for item
        int binderId = b.getId();
        List<ListItem> binderItems = new ArrayList<>();
        ListItem r;
        int id = adapter.getTotalItemCount();

        if (Flaggr.getInstance().isEnabled(R.bool.enable_search_feed)) {
            for (BinderFeed feed : feeds) {
                // Feed rows read as the actor's first name, a colon, and the comment text.
                String feedString = feed.getActor().getFirstName() + ": " + feed.getBinderComment().getText();
                r = new ListItem(id, feedString, true, false, binderId, badgeCount, false);
                r.tag = feed;
                r.section = ItemSection.SectionBinder;
                r.itemKind = ItemType.ItemBinderFeed;
                r.state = ItemState.ItemLoaded;
                r.setCheckable(true);
                r.title = keyword;
                r.parent = b;
                binderItems.add(r);
                ++id;
            }
        }

        // Transaction rows are always built, with no flag check, and read as the creator's first
        // name, a colon, and the title.
        for (BinderTransaction bt : transactions) {
            String transactionString = bt.getCreator().getFirstName() + ": " + bt.getTitle();
            r = new ListItem(id, transactionString, true, false, binderId, badgeCount, false);
            r.tag = bt;
            r.section = ItemSection.SectionBinder;
            r.itemKind = ItemType.ItemBinderTransaction;
            r.state = ItemState.ItemLoaded;
            r.setCheckable(true);
            r.title = keyword;
            r.parent = b;
            binderItems.add(r);
            ++id;
        }

        if (Flaggr.getInstance().isEnabled(R.bool.enable_search_page)) {
            for (BinderPage page : pages) {
                r = new ListItem(id, page.getName(), true, false, binderId, badgeCount, false);
                r.parent = b;
                r.tag = page;
                r.section = ItemSection.SectionBinder;
                r.itemKind = ItemType.ItemBinderPage;
                r.state = ItemState.ItemLoaded;
                r.title = keyword;
                // Any " %1$d" in the Page string is stripped to get a bare label, which is then
                // joined with the page name. With label L and name Intro the row reads "L Intro:
                // Intro". With an empty name the original document name follows the colon, and if
                // that is empty too only the label part is used.
                String pageTitle = getString(R.string.Page).replace(" %1$d", "");
                String pageTitleFormatter = "%1$s %2$s";
                String expandName = String.format(pageTitleFormatter, pageTitle, page.getName());
                if (!TextUtils.isEmpty(page.getName())) {
                    String fullTitle = "%1$s: %2$s";
                    r.setName(String.format(fullTitle, expandName, page.getName()));
                } else {
                    if (!TextUtils.isEmpty(page.getOriginalDocumentName())) {
                        String fullTitle = "%1$s: %2$s";
                        r.setName(String.format(fullTitle, expandName, page.getOriginalDocumentName()));
                    } else {
                        r.setName(expandName);
                    }
                }

                binderItems.add(r);
                ++id;
            }
        }

        if (Flaggr.getInstance().isEnabled(R.bool.enable_search_file)) {
            for (BinderFile file : files) {
                r = new ListItem(id, file.getName(), true, false, binderId, badgeCount, false);
                r.parent = b;
                r.tag = file;
                r.section = ItemSection.SectionBinder;
                r.itemKind = ItemType.ItemBinderFile;
                r.state = ItemState.ItemLoaded;
                r.title = keyword;
                // The name is replaced only when non-empty; otherwise the constructor's name is
                // kept.
                if (!TextUtils.isEmpty(file.getName())) {
                    r.setName(file.getName());
                }
                binderItems.add(r);
                ++id;
            }
        }

        if (Flaggr.getInstance().isEnabled(R.bool.enable_search_todo)) {
            for (BinderTodo todo : todos) {
                r = new ListItem(id, todo.getName(), true, false, binderId, badgeCount, false);
                r.parent = b;
                r.tag = todo;
                r.section = ItemSection.SectionBinder;
                r.itemKind = ItemType.ItemBinderTodo;
                r.state = ItemState.ItemLoaded;
                r.title = keyword;
                binderItems.add(r);
                ++id;
            }
        }

        // Members are not part of the server reply. They are filtered here from the binder's
        // member list, matching when the name or a non-empty email contains the keyword, ignoring
        // case.
        if (Flaggr.getInstance().isEnabled(R.bool.enable_search_member)) {
            List<BinderMember> members = binder.getInnerBinder().getMembers();
            for (BinderMember member : members) {
                if (containsIgnoreCase(member.getName(), keyword)) {
                    r = new ListItem(id, member.getName(), true, false, binderId, badgeCount, false);
                    r.parent = b;
                    r.tag = member;
                    r.section = ItemSection.SectionBinder;
                    r.itemKind = ItemType.ItemBinderUser;
                    r.state = ItemState.ItemLoaded;
                    r.title = keyword;
                    binderItems.add(r);
                } else {
                    String email = member.getEmail();
                    if(!TextUtils.isEmpty(email) && containsIgnoreCase(email, keyword)) {
                        r = new ListItem(id, member.getName(), true, false, binderId, badgeCount, false);
                        r.parent = b;
                        r.tag = member;
                        r.section = ItemSection.SectionBinder;
                        r.itemKind = ItemType.ItemBinderUser;
                        r.state = ItemState.ItemLoaded;
                        r.title = keyword;
                        binderItems.add(r);
                    } else {
                        // unmatched members do not take an id
                        continue;
                    }
                }
                // Only matched members reach this point, so ids stay consecutive across all child
                // rows.
                ++id;

            }
        }

        // The binder's count is the number of child rows built by this reply. The rows are
        // appended to the shared binder result list, and the adapter is then asked to place them
        // in the displayed list.
        b.setCount(binderItems.size());
        adapter.getBinderResults().addAll(binderItems);
        // add items to list;
        adapter.addBinderItems();
        adapter.notifyDataSetChanged();
    }

    /**
     * Linear scan over the adapter's binder result list. Child rows are skipped because their tag
     * is not a UserBinder, and a binder row matches by equals. Returns null when no binder row
     * matches. The argument must be non-null because equals is called on it.
     */
    public ListItem findBinderItem(UserBinder binder) {
        List<ListItem> binders = adapter.getBinderResults();
        Object obj;
        for(ListItem b : binders) {
            obj = b.tag;
            if (!(obj instanceof UserBinder)) {
                continue;
            }
            if (binder.equals(obj)) {
                return b;
            }
        }
        return null;
    }

    @Override
    public void onBinderSearchRequestFailed(int errCode, String errMsg, UserBinder binder, String keyword) {
        Log.w(TAG, "onBinderSearchRequestFailed(), code={}, message={}, keyword={}", errCode, errMsg, keyword);
        ListItem b = findBinderItem(binder);
        if (b != null && b.isLoading()) {
            b.state = ItemState.ItemReadyToLoad;
            adapter.notifyDataSetChanged();
        }
    }

    private void openBinder(UserBinder binder) {
        // A registered open-chat listener takes precedence and receives the binder wrapped as a
        // ChatImpl. Otherwise the binder is opened through Navigator.
        if (searchController != null && searchController.getOpenChatActionListener() != null) {
            ChatImpl chat = new ChatImpl(binder);
            searchController.getOpenChatActionListener().onAction(null, chat);
        } else {
            Navigator.navigateToBinder(getActivity(), binder);
        }
    }

    private void openFeed(BinderFeed feed) {
        if (searchController != null && searchController.getOpenFeedActionListener() != null) {
            // The listener path rebuilds the binder from the feed's binder id and passes it with
            // the feed id. Without a listener, an ActionEvent with code 156 carrying the feed is
            // posted on the bus instead.
            UserBinder userBinder = UserBinderUtils.getUserBinder(feed.getBinderId());
            ChatImpl chat = new ChatImpl(userBinder);
            FeedData feedData = new FeedData(chat, feed.getId());
            searchController.getOpenFeedActionListener().onAction(null, feedData);
        } else {
            ActionEvent actionEvent = new ActionEvent(156);
            actionEvent.setTag(feed);
            BusProvider.getInstance().post(actionEvent);
        }
    }

    private void openPage(UserBinder binder, BinderPage page) {
        // Opens the page viewer with a BinderObject that carries only the binder id, then hides
        // the keyboard and closes the hosting activity.
        if (binder == null) {
            Log.w(TAG, "openBinderToPage(), binder is null");
            return;
        }
        BinderObject binderObject = new BinderObject();
        binderObject.setObjectId(binder.getBinderId());
        Navigator.navigateToPageView(getActivity(), binderObject, page);
        hideKeyboardAndFinish();
    }

    private void openTransaction(UserBinder binder, BinderTransaction transaction) {
        if (binder == null) {
            Log.w(TAG, "openBinderToPage(), binder is null");
            return;
        }
        // A transaction opens through its feed, so it follows openFeed's listener-or-event rule.
        // The feed limitation check applied to feed rows is not made here.
        openFeed(transaction.getFeed());
    }

    /**
     * Same flow as openPage, but passes the file to the page viewer.
     */
    private void openFile(UserBinder binder, BinderFile file) {
        if (binder == null) {
            Log.w(TAG, "openFileToPage(), binder is null");
            return;
        }
        BinderObject binderObject = new BinderObject();
        binderObject.setObjectId(binder.getBinderId());
        Navigator.navigateToPageView(getActivity(), binderObject, file);
        hideKeyboardAndFinish();
    }

    private void hideKeyboardAndFinish() {
        // Assumes the fragment is still attached. The keyboard is hidden before finish so it does
        // not stay up after the activity closes.
        Activity activity = getActivity();
        UIDevice.hideSoftKeyboard(activity);
        activity.finish();
    }

    private void openTodo(UserBinder binder, BinderTodo todo) {
        if (searchController != null && searchController.getOpenTodoActionListener() != null) {
            TodoImpl todoImpl = new TodoImpl(todo);
            searchController.getOpenTodoActionListener().onAction(null, todoImpl);
        } else {
            Navigator.navigateToSearchResult(getActivity(), binder, binder.getBinderId(), 2, null, todo);
        }
    }
}
