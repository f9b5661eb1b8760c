package com.belrazo.binder.ui.todo.list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import com.mobeta.android.dslv.DragSortListView;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.todo.detail.TodoDetailFragment;
import com.belrazo.binder.ui.util.ClipboardUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.mobeta.android.dslv.DragSortController;
import com.belrazo.todolist.BinderTodoListPresenter;
import com.belrazo.todolist.MyTodoListPresenter;
import com.belrazo.mvp.PresenterFragment;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class TodoListFragment extends PresenterFragment<TodoListPresenter> implements TodoListView,
        View.OnClickListener, AdapterView.OnItemClickListener, TodoListAdapter.TaskActionListener, TextWatcher,
        PopupMenu.OnMenuItemClickListener {
    private final static String TAG = "a";
    private RelativeLayout emptyView;

    private EditText searchView = null;
    private UserBinder binder;

    private TodoListAdapter adapter;
    private AbsTodo selectedTodo;
    /**
     * Current ordering; CUSTOMIZE is the starting value, leaves the sort popup with nothing
     * checked, and is the order a drag always switches back to.
     */
    private SortOrder sortOrder = SortOrder.CUSTOMIZE;
    private TodoDetailFragment.OnOpenTodoListener todoDetailListener;
    private Handler handler = new Handler();

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole current text is filtered each time, so the result always reflects the full
        // query and not just the last edit.
        if (adapter != null)
            adapter.getFilter().filter(s.toString());
    }

    /**
     * With write access the placeholder becomes the list's empty view and shows only while the
     * list is empty; otherwise it is hidden and detached, so an empty read-only list shows
     * nothing. emptyView must already be found in onViewCreated.
     */
    private void updateEmptyView() {
        if (presenter != null && presenter.canWrite()) {
            emptyView.setVisibility(View.VISIBLE);
            this.getListView().setEmptyView(emptyView);

        } else {
            emptyView.setVisibility(View.GONE);
            this.getListView().setEmptyView(null);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without lazy loading the adapter is attached here; with it, attachment waits for the
        // visibility hint.
        if (!isLazyLoadingEnabled()) {
            this.setListAdapter(adapter);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 256 closes the host activity; every other result goes to
        // the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == 256) {
            getActivity().finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_sort) {
            PopupMenu popup = new PopupMenu(getActivity(), v);
            popup.setOnMenuItemClickListener(this);
            MenuInflater inflater = popup.getMenuInflater();
            Menu menu = popup.getMenu();
            inflater.inflate(R.menu.menu_todo_sort, menu);
            // The item checked is the one at index sortId, so menu_todo_sort must list its items
            // in the enum's id order 0 to 3; for example DUE_DATE, id 1, checks the second item.
            if (sortOrder != SortOrder.CUSTOMIZE) {
                MenuItem item = menu.getItem(sortOrder.getSortId());
                item.setChecked(true);
            }
            popup.show();
        }
    }

    /**
     * The items are copied before clearItems so they survive even if getItems hands back the
     * adapter's own list, then re-added through addItems.
     */
    private void refreshAdapterItems() {
        List<AbsTodo> allItems = new ArrayList<>();
        allItems.addAll(adapter.getItems());

        adapter.clearItems();
        adapter.addItems(allItems);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getGroupId() == 7) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            if (info.position >= this.getListAdapter().getCount()) {
                return true;
            }

            AbsTodo selectedTodo = (BinderTodo) this.getListAdapter().getItem(info.position);
            if (item.getOrder() == 1 && selectedTodo != null) {
                ClipboardUtil.copyToClipboard(getActivity(), selectedTodo.getName());
                UIDevice.showToastMessageCenter(getActivity(), getString(R.string.Copied_Successfully));
            }
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built before the presenter so the binder branch can mark it read-only.
        adapter = new TodoListAdapter(getActivity(), true, 0, this);
        adapter.setReorderable(true);
        binder = null;

        // A missing argument or a missing UserBinderVO leaves binder null, which selects the
        // personal-list presenter below.
        if (getArguments() != null && getArguments().getParcelable("UserBinderVO") != null)
            binder = ((UserBinderVO) Parcels.unwrap(getArguments().getParcelable("UserBinderVO"))).toUserBinder();
        if (binder == null) {
            presenter = new MyTodoListPresenter();
        } else {
            presenter = new BinderTodoListPresenter();
            adapter.setReadOnly(!binder.canWrite());
        }
        // Receives the binder, which is null for the personal list.
        presenter.initialize(binder);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_board_task_list, container, false);
        // Keeps the inflated layout in the inherited root-view field.
        mRootView = view;
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from whatever adapter is attached to the list; the presenter decides the
        // follow-up, and opening details comes back through openTodoDetail.
        selectedTodo = (AbsTodo) getListAdapter().getItem(position);
        adapter.setSelectedPosition(position);
        presenter.onTodoClicked(selectedTodo);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The menu item's order is the enum id; an unknown order falls back to CUSTOMIZE.
        // Returning false leaves the click unconsumed.
        SortOrder newSortOrder = SortOrder.fromSortId(item.getOrder());
        sortOrder = newSortOrder;
        applySortOrder(newSortOrder);
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.getListView().requestFocus();
    }

    @Override
    public void onScroll(int position) {
        // Called from the adapter to bring a given row into view.
        this.getListView().setSelection(position);
    }

    @Override
    public void onTaskChecked(AbsTodo todo, boolean checked) {
        presenter.completeTodo(todo, checked);
    }

    @Override
    public void onTaskMarked(AbsTodo todo, boolean isDone) {
        presenter.flagTodo(todo, isDone);
    }

    @Override
    public void onTaskReorder(AbsTodo todo, AbsTodo todoAfter) {
        presenter.reorderTodo(todo, todoAfter);
    }

    @Override
    public void onTodoListCreated(List<AbsTodo> todoList) {
        // Null or empty lists are ignored; new items are appended and then the whole list is
        // re-sorted.
        if (todoList != null && !todoList.isEmpty()) {
            adapter.addItems(todoList);
            adapter.sortItems();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTodoListDeleted(List<AbsTodo> todoList) {
        if (todoList != null && !todoList.isEmpty()) {
            for (AbsTodo todo : todoList) {
                adapter.removeItem(todo);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTodoListUpdated(List<AbsTodo> todoList) {
        if (todoList != null && !todoList.isEmpty()) {
            adapter.sortItems();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be found before updateEmptyView, which dereferences it.
        emptyView = (RelativeLayout) view.findViewById(R.id.empty_view);
        updateEmptyView();
        this.getListView().setOnItemClickListener(this);
        ((DragSortListView) this.getListView()).setDropListener(dropListener);
        // The layout's list must be a DragSortListView for these casts; one controller serves as
        // both float-view manager and touch listener, and dragging starts disabled.
        DragSortController dragCtrl = createDragController((DragSortListView) this.getListView());
        ((DragSortListView) this.getListView()).setFloatViewManager(dragCtrl);
        ((DragSortListView) this.getListView()).setOnTouchListener(dragCtrl);
        ((DragSortListView) this.getListView()).setDragEnabled(false);

        this.getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll movement hides the keyboard opened from the search field.
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    UIDevice.hideSoftKeyboard(getActivity(), searchView);
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        searchView = (EditText) view.findViewById(R.id.et_search);
        searchView.addTextChangedListener(this);

        // The visibility hint may have arrived before the view existed, so an already visible
        // fragment attaches its adapter here.
        if (getUserVisibleHint()) {
            attachListAdapter();
        }
        // The presenter is attached last, so data it pushes lands in a list that is already wired.
        presenter.onViewCreate(this);
    }

    @Override
    public void openTodoDetail(AbsTodo todo) {
        if (todoDetailListener != null) {
            todoDetailListener.openTodo(todo, false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // In lazy mode the adapter is attached while visible and removed while hidden;
        // attachListAdapter skips an adapter that is already set, so repeated hints do not reset
        // the list.
        if (isLazyLoadingEnabled()) {
            if (isVisibleToUser) {
                attachListAdapter();
            } else {
                clearListAdapter();
            }
        }
    }

    @Override
    public void showTodoList(List<AbsTodo> todoList) {
        // Replaces everything; a null list leaves the adapter empty but still sorted and redrawn.
        adapter.clearItems();
        if (todoList != null)
            adapter.addItems(todoList);
        adapter.sortItems();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateViewsAfterRoleChange(boolean canWrite) {
        // Re-checks the empty view through presenter.canWrite, then updates the adapter's
        // read-only flag from the new role.
        updateEmptyView();
        if (adapter != null) {
            adapter.setReadOnly(!canWrite);
            adapter.notifyDataSetChanged();
        }
    }

    private void clearListAdapter() {
        Log.d(TAG, "onInvisible(), begin");
        this.setListAdapter(null);
        Log.d(TAG, "onInvisible(), end");
    }

    private void attachListAdapter() {
        Log.d(TAG, "onVisible(), begin");
        if (this.getListAdapter() == null)
            this.setListAdapter(adapter);
        Log.d(TAG, "onVisible(), end");
    }

    private boolean isLazyLoadingEnabled() {
        // Lazy loading is on unless an argument explicitly turns it off; no arguments or a missing
        // key both give true.
        if (getArguments() == null)
            return true;
        else
            return getArguments().getBoolean("lazy_loading_enabled", true);
    }

    /**
     * Ignores a drop onto the same row or one with no adapter. If a non-custom sort is active, it
     * first switches to CUSTOMIZE and rebuilds the items, so the move applies to the custom
     * arrangement; the next sort popup then shows nothing checked.
     */
    private DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {

        @Override
        public void drop(int from, int to) {
            if (from == to || adapter == null) {
                return;
            }
            if (sortOrder != SortOrder.CUSTOMIZE) {
                sortOrder = SortOrder.CUSTOMIZE;
                refreshAdapterItems();
                adapter.moveItem(from, to);
            } else {
                adapter.moveItem(from, to);
            }
        }
    };

    public DragSortController createDragController(DragSortListView listView) {
        // Rows are dragged by their main_relative_layout and highlighted with the selected-cell
        // colour while floating.
        SortDragController drag = new SortDragController(listView);
        drag.setDragHandleId(R.id.main_relative_layout);
        drag.setSortEnabled(true);
        drag.setBackgroundColor(getResources().getColor(R.color.list_cell_selected));
        drag.setDragInitMode(2);
        return drag;
    }

    private void applySortOrder(SortOrder order) {
        sortOrder = order;
        if (adapter != null) {
            adapter.applySortMode(order);
        }

    }

    public void setTodoDetailListener(TodoDetailFragment.OnOpenTodoListener todoDetailListener) {
        this.todoDetailListener = todoDetailListener;
    }

    /**
     * Limits drags so a row cannot cross the adapter's divider row.
     */
    public class SortDragController extends DragSortController {
        public DragSortListView listView;
        private int floatViewHeight = -1;
        private int draggedPosition;

        public SortDragController(DragSortListView view) {
            super(view);
            listView = view;
        }

        @Override
        public View onCreateFloatView(int position) {
            // The position is kept so onDragFloatView knows which side of the divider the row came
            // from; rows the adapter calls not draggable get no floating view.
            draggedPosition = position;
            if (!adapter.isItemDraggable(draggedPosition)) {
                return null;
            }
            return super.onCreateFloatView(position);
        }

        @Override
        public int startDragPosition(MotionEvent ev) {
            // The divider row never starts a drag, and a touch whose x is at or beyond the list
            // width returns -1 as well.
            int x = super.dragHandleHitPosition(ev);
            if (x == adapter.getLastPosition()) {
                return -1;
            }
            int w = listView.getWidth();
            return (int) ev.getX() < w ? x : -1;

        }

        @Override
        public void onDestroyFloatView(View floatView) {
        }

        // Keeps the floating view on its own side of the divider row.
        @Override
        public void onDragFloatView(View floatView, Point floatPoint, Point touchPoint) {
            int firstPos = listView.getFirstVisiblePosition();
            int dividerHeight = listView.getDividerHeight();
            if (floatViewHeight == -1) {
                floatViewHeight = floatView.getHeight();
            }
            // The divider's child index is its adapter position minus the first visible one; for
            // example divider 5 with first visible 2 gives child 3. When the divider is scrolled
            // out of view this is null and no limit applies.
            View firstDragItem = listView.getChildAt(TodoListFragment.this.adapter.getLastPosition() - firstPos);

            if (firstDragItem != null) {
                if (draggedPosition > TodoListFragment.this.adapter.getLastPosition()) {
                    // Rows from below the divider stay at or below its bottom edge plus the
                    // divider height.
                    int limit = firstDragItem.getBottom() + dividerHeight;
                    if (floatPoint.y < limit) {
                        floatPoint.y = limit;
                    }
                } else {
                    // Rows from above keep the float's bottom edge above the divider's top,
                    // leaving one divider height of gap.
                    int limit = firstDragItem.getTop() - dividerHeight - floatView.getHeight();
                    if (floatPoint.y > limit) {
                        floatPoint.y = limit;
                    }
                }
            }

        }
    }

    /**
     * sortId serves as both the popup item index and the menu item order; fromSortId scans the
     * values, so 2 gives ALPHABETICALLY and an unknown id such as 9 gives CUSTOMIZE.
     */
    public static enum SortOrder {
        PRIORITY(0), DUE_DATE(1), ALPHABETICALLY(2), ASSIGNEE(3), CUSTOMIZE(4);

        private int sortId;

        private SortOrder(int id) {
            sortId = id;
        }

        public int getSortId() {
            return sortId;
        }

        public static SortOrder fromSortId(int sortId) {
            for (SortOrder sort : SortOrder.values()) {
                if (sort.sortId == sortId) {
                    return sort;
                }
            }
            return CUSTOMIZE;
        }
    }
}
