package com.belrazo.binder.ui.conversation;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.todo.detail.TodoDetailFragment;

public interface ConversationModelDelegate extends TodoDetailFragment.OnOpenTodoListener {

    void openTargetBinderAfterCopied(UserBinder binder);

    void openTodoActivities(BinderTodo todo);

    void requestPermission(@NonNull String[] permissions, int requestCode);

    void addTeamMembers(BinderObject binder);
}
