/*
 * Hosts a to-do list and a to-do creation form in two child containers and hands this fragment's
 * own arguments to both children. On a first start it creates and adds them; after recreation it
 * finds the instances the child fragment manager restored. The creation fragment is then given the
 * list fragment as its sort icon's click listener.
 */
package com.belrazo.todo5;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.todo.list.TodoListFragment;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.todo6.TodoCreationFragment;

import org.parceler.Parcels;

/**
 * TodoContainerFragment
 * 任务列表和任务创建
 */
public class TodoContainerFragment extends MXFragment {
	private TodoListFragment todoListFragment;
	private TodoCreationFragment todoCreationFragment;

	/**
	 * Null until onViewCreated has run.
	 */
	public TodoListFragment getTodoListFragment() {
		return todoListFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_todo, container, false);
		return view;
	}

	/**
	 * Requires arguments that hold a Parceler-wrapped UserBinderVO under "UserBinderVO"; they are
	 * read without a null check.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		((UserBinderVO) Parcels.unwrap(getArguments()
				.getParcelable("UserBinderVO"))).toUserBinder();

		if (savedInstanceState == null) {
			todoListFragment = new TodoListFragment();
			FragmentUtil.addFragmentById(getChildFragmentManager(),
					todoListFragment, getArguments(),
					R.id.todo_list_container);
			todoCreationFragment = new TodoCreationFragment();
			FragmentUtil.addFragmentById(getChildFragmentManager(),
					todoCreationFragment, getArguments(),
					R.id.todo_creation_container);
		} else {
			todoListFragment = (TodoListFragment) FragmentUtil
					.findFragmentById(getChildFragmentManager(),
							R.id.todo_list_container);
			todoCreationFragment = (TodoCreationFragment) FragmentUtil
					.findFragmentById(getChildFragmentManager(),
							R.id.todo_creation_container);
		}
		// After recreation either lookup may return null, so the link is made only when the
		// creation fragment was found.
		if (todoCreationFragment != null) {
			todoCreationFragment.setSortClickListener(todoListFragment);
		}
	}
}
