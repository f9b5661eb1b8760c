package com.belrazo.todo;

import android.os.Bundle;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.mvp.PresenterFragment;
import com.belrazo.util.Log;

public class TodoDetailFragment2<P extends MvpPresenter> extends PresenterFragment<P>{
    private static final String logTag = "c";

    public boolean canWrite;
    public String todoObjectId;
    public String todoId;
    public String binderId;
    public BinderObject binderObject;
    public BinderTodo todo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null. A missing key leaves the matching field null.
        todoId = getArguments().getString("todo_id");
        todoObjectId = getArguments().getString("todo_object_id");
        binderId = getArguments().getString("binder_id");
        todo = new BinderTodo();
        todo.setId(todoId);
        todo.setObjectId(todoObjectId);
        binderObject = new BinderObject();
        binderObject.setObjectId(binderId);
        // Read from a BinderObject whose only set value is the binder id.
        canWrite = binderObject.canWrite();

        Log.i(logTag, "mTodoId = {}, mTodoObjectId = {}, mBinderId = {}, mCanWrite = {}",
                todoId, todoObjectId, binderId, canWrite);
    }
}
