package com.belrazo.binder.ui.highlights.todo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderTodoVO;
import com.belrazo.binder.ui.widget.EmptyRecyclerView;
import com.belrazo.flowtodos.FlowTodosPresenterImpl;
import com.belrazo.todo4.TodoDetailsFragment;
import com.belrazo.util.Log;

import java.util.List;

import org.parceler.Parcels;

public class FlowTodosFragment extends MvpFragment<FlowTodosPresenter> implements FlowTodosView, FlowTodosViewHolder.OnActionListener {
    private static final String TAG = "b";

    private EmptyRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private TodosAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = new FlowTodosPresenterImpl();
        mPresenter.initialize(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flow_todos, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        adapter = new TodosAdapter();
        // The listener is set before the adapter is attached, so every holder the adapter creates
        // reports taps to this fragment.
        adapter.setActionListener(this);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        refreshLayout = view.findViewById(R.id.swipe_refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        refreshLayout.setColorSchemeResources(R.color.light_blue, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_purple);

        View emptyView = view.findViewById(R.id.empty);
        recyclerView.setEmptyView(emptyView);

        if(mPresenter!=null){
            mPresenter.onViewCreate(this);
        }
    }

    @Override
    public void showFeedDeletedAlert() {
        MXAlertDialog.showAlert(getContext(), getString(R.string.This_item_has_been_deleted), new MXAlertDialog.OnAlertDialogListener() {
            @Override
            public void onCancelled() {
                reload();
            }
        });
    }

    @Override
    public void hideRefreshIndicator() {
        // When the fragment is no longer attached to an activity, nothing is done.
        if (getActivity() == null) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void setListData(@NonNull List list) {
        if (adapter != null) {
            adapter.setTodos(list);
        }
    }

    @Override
    public void onItemClick(View view, AbsTodo todo, boolean moreBtnClicked) {
        if (todo instanceof BinderTodo) {
            if (mPresenter!=null) {
                mPresenter.preOpenTodoDetail((BinderTodo) todo);
            }
        }
    }

    @Override
    public void onBinderClick(View view, AbsTodo todo) {
        Log.i(TAG, "onBinderClick: todo={}", todo);
        if (mPresenter != null) {
            mPresenter.preOpenBinder(todo);
        }
    }

    @Override
    public void openBinder(UserBinder binder, BinderFeed feed) {
        // The binder must be non-null, but navigation itself uses only the feed and the feed's
        // binder id.
        if (binder != null) {
            Navigator.navigateToSearchResult(getActivity(), null, feed.getBinderId(), 0, feed, null);
        }
    }

    /**
     * Open the todo detail page
     *
     * @param binderTodo The todo object to be opened
     */
    @Override
    public void openTodoDetail(BinderTodo binderTodo) {
        Bundle extra = new Bundle();
        BinderTodoVO binderTodoVO = new BinderTodoVO();
        binderTodoVO.copyFrom(binderTodo);
        extra.putParcelable("BinderTodoVO", Parcels.wrap(binderTodoVO));
        extra.putBoolean("arg_flow_detail_show_keyboard", false);
        extra.putBoolean("extra_need_clear_focus_for_edittext", true);
        extra.putInt("arg_start_from_tag", 1);
        extra.putBoolean("arg_flow_detail_show_binder_name", true);
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), TodoDetailsFragment.class.getName(), extra, TodoDetailsFragment.TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mPresenter !=null){
            ((FlowTodosPresenter) mPresenter).cleanupBinderInteractor();
        }
    }

    /**
     * Scrolls to the top and empties the adapter, which also invalidates the tracking provider
     * cache, before asking the presenter to fetch again. Fresh data then arrives through
     * setListData.
     */
    public void reload() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (adapter != null) {
            adapter.clearTodos();
        }
        if ( mPresenter != null) {
            mPresenter.reload();
        }
    }

}
