package com.belrazo.flowtodos;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

class OpenBinderFeedCallback implements Interactor.Callback<BinderFeed> {
    private final String binderId;
    private final TodoBinderCallback todoBinderCallback;

    OpenBinderFeedCallback(TodoBinderCallback todoBinderCallback, String binderId) {
        this.todoBinderCallback = todoBinderCallback;
        this.binderId = binderId;
    }


    @Override
    public void onCompleted(BinderFeed binderFeed) {
        openBinderWithFeed(binderFeed);
    }

    @Override
    public void onError(int errorCode, String message) {
        todoBinderCallback.presenter.onFeedDeleted(todoBinderCallback.todo);
    }

    /**
     * Builds a BinderObject from the stored id and opens its UserBinder at the feed; nothing opens
     * if the UserBinder is null, and nothing is logged in that case.
     */
    public void openBinderWithFeed(BinderFeed binderFeed) {
        BinderObject binderObject = new BinderObject();
        binderObject.setObjectId(binderId);
        UserBinder userBinder = binderObject.getUserBinder();
        if (userBinder != null) {
            if (todoBinderCallback.presenter.getTodosView() != null) {
                todoBinderCallback.presenter.getTodosView().openBinder(userBinder, binderFeed);
            } else {
                Log.e(FlowTodosPresenterImpl.getTag(), "Open binder from todo list: userBinder is null");

            }
        }
    }
}
