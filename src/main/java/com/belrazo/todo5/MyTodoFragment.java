package com.belrazo.todo5;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.todo.MyTodoActivity;
import com.belrazo.binder.ui.todo.detail.TodoDetailFragment;
import com.belrazo.binder.ui.todo.list.TodoListFragment;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFlowVO;
import com.belrazo.binder.ui.vo.BinderTodoVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.globalsearch.GlobalSearchFragment;
import com.belrazo.sdk.chat.impl.GlobalSearchControllerImpl;
import com.belrazo.sdk.chat.impl.MyTodosControllerImpl;
import com.belrazo.sdk.chat.impl.TodoImpl;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.todo4.TodoDetailsFragment;

import org.parceler.Parcels;

/**
 * My Todo 页面-fragment
 */
public class MyTodoFragment extends MXFragment implements View.OnClickListener, MXActivity.IBackPressedListener, TodoDetailFragment.OnOpenTodoListener, SimpleBarConfigurationFactory {

    /**
     * Null when the inflated layout has no action bar view, so every use is guarded.
     */
    private ActionBarView actionBar;
    /**
     * Child list fragment; it is set by setupTodoList and owned by the child fragment manager.
     */
    private TodoListFragment todoListFragment;

    /**
     * Object and item ids of an opened to-do; they are saved only as a pair and dropped by onBack.
     */
    private String openTodoObjectId;
    private String openTodoItemId;

    /**
     * Both controllers come from ActionListenerManager in onViewCreated and stay null if nothing
     * is registered, so openTodo checks them on every call.
     */
    private GlobalSearchControllerImpl globalSearchController;

    private MyTodosControllerImpl myTodosController;


    /**
     * On a first start a new list fragment is added. After recreation the child fragment manager
     * has already restored one, so it is looked up by container id instead of adding a duplicate.
     */
    private void setupTodoList(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            todoListFragment = new TodoListFragment();
            FragmentUtil.addFragmentById(getChildFragmentManager(), todoListFragment, null,
                    R.id.todo_list_container);
        } else {
            todoListFragment = (TodoListFragment) FragmentUtil
                    .findFragmentById(getChildFragmentManager(), R.id.todo_list_container);
        }
        // The restored child is a new instance, so the open listener has to be attached again on
        // every call.
        todoListFragment.setTodoDetailListener(this);
    }

    /**
     * Gives the same title and back button as the in-layout action bar set up in onViewCreated.
     */
    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean isHostContext) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView abv) {
                abv.setTitle(R.string.My_To_Dos);
                abv.hideRightPanel();
                abv.showLeftBackButton(R.string.Back);
            }
        };
    }

    /**
     * Forgets the open to-do so the next onSaveInstanceState writes nothing for it, and returns
     * false without handling the press itself.
     */
    @Override
    public boolean onBack() {
        openTodoObjectId = null;
        openTodoItemId = null;
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the left text button reacts; it closes the adaptive UI that hosts this fragment.
        if (v.getId() == R.id.btn_left_text) {
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the ids written by onSaveInstanceState; either key may be absent, which leaves
        // that field null.
        if (savedInstanceState != null) {
            openTodoItemId = savedInstanceState.getString("open_todo_itemId_key");
            openTodoObjectId = savedInstanceState.getString("open_todo_objectId_key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_task_list, container, false);
        return mRootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both ids must be non-empty. With only one set, neither is written, so a restore never
        // sees half a pair.
        if (!TextUtils.isEmpty(openTodoItemId) && !TextUtils.isEmpty(openTodoObjectId)) {
            outState.putString("open_todo_itemId_key", openTodoItemId);
            outState.putString("open_todo_objectId_key", openTodoObjectId);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        actionBar = (ActionBarView) view.findViewById(R.id.action_bar);
        if (actionBar != null) {
            actionBar.hideRightPanel();
            actionBar.showLeftSwitcher();

            actionBar.setTitle(R.string.My_To_Dos);
            actionBar.showLeftBackButton(R.string.Back);
            // One listener serves the whole bar; onClick filters by the clicked view's id.
            actionBar.setOnClickListener(this);
        }

        setupTodoList(savedInstanceState);

        if (!TextUtils.isEmpty(openTodoObjectId) && !TextUtils.isEmpty(openTodoItemId)) {
            EntityBase todo = new BinderTodo();
            todo.setObjectId(openTodoObjectId);
            todo.setId(openTodoItemId);
        }

        // A controller that is not registered leaves its field null, which openTodo treats as "no
        // listener".
        globalSearchController = (GlobalSearchControllerImpl) ActionListenerManager.getInstance().getObject(null, "GlobalSearchController");
        myTodosController = (MyTodosControllerImpl) ActionListenerManager.getInstance().getObject(null, "MyTodosController");
    }

    @Override
    public void openTodo(AbsTodo todo, boolean afterHandled) {
        if (isTodoHostContext() && globalSearchController != null && globalSearchController.getOpenTodoActionListener() != null) {
            globalSearchController.getOpenTodoActionListener().onAction(null, new TodoImpl(todo));
            return;
        }
        if (myTodosController != null && myTodosController.getOpenTodoActionListener() != null) {
            myTodosController.getOpenTodoActionListener().onAction(null, new TodoImpl(todo));
            return;
        }
        if ("Example SDK".equals(ApplicationDelegate.getInstance().getBizServerFactory().getProvider().getUserAgent())) {
            return;
        }
        // A BinderTodo opens the to-do detail; any other AbsTodo is treated as a BinderFlow.
        if (todo instanceof BinderTodo) {
            showTodoDetail((BinderTodo) todo);
        } else {
            showFlowDetail((BinderFlow) todo);
        }
    }

    /**
     * 显示flow的详情
     *
     * @param flow
     */
    private void showFlowDetail(BinderFlow flow) {
        Bundle args = new Bundle();
        BinderFlowVO vo = new BinderFlowVO();
        vo.copyFrom(flow);
        args.putParcelable("BinderFlowVO", Parcels.wrap(vo));
        // Navigation goes through Navigator with the flow entity itself and three fixed flags.
        Navigator.navigateToFlow(getActivity(), flow, false, false, true);
    }

    /**
     * 显示todo的详情
     *
     * @param todo
     */
    private void showTodoDetail(BinderTodo todo) {
        Bundle args = new Bundle();
        BinderTodoVO vo = new BinderTodoVO();
        vo.copyFrom(todo);
        args.putParcelable("BinderTodoVO", Parcels.wrap(vo));
        args.putBoolean("extra_need_clear_focus_for_edittext", true);
        args.putInt("arg_start_from_tag", 1);
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), TodoDetailsFragment.class.getName(), args, TodoDetailsFragment.TAG);
    }

    /**
     * Whether this fragment is hosted by MyTodoActivity or by the global search screen.
     *
     * @return boolean
     */
    private boolean isTodoHostContext() {
        return getActivity() instanceof MyTodoActivity || getParentFragment() instanceof GlobalSearchFragment;
    }
}
