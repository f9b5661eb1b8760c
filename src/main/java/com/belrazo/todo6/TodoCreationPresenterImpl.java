/*
 * Backs the to-do creation screen: it creates to-dos in a binder and tells the view which members
 * and bots can be mentioned and whether the user may write. initialize must run first, since it
 * stores the binder, creates both interactors and inits the to-do list interactor. onViewCreate
 * then inits the binder interactor with a callback and loads the binder. A successful load pushes
 * members and bots to the view and refreshes its visibility, and member updates trigger another
 * refresh. cleanup releases and nulls both interactors, which is why the callbacks check them and
 * the view for null.
 */
package com.belrazo.todo6;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.Bot;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderTodoListInteractor;
import com.belrazo.binder.model.interactor.BinderTodoListInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.todo.creation.TodoCreationPresenter;
import com.belrazo.binder.ui.todo.creation.TodoCreationView;
import com.belrazo.util.Log;

import java.util.List;

public class TodoCreationPresenterImpl extends MvpPresenterBase<TodoCreationView, UserBinder> implements TodoCreationPresenter {

    private static final String TAG = "b";

    private UserBinder binder;
    private BinderTodoListInteractor todoListInteractor;
    private BinderInteractor binderInteractor;

    @Override
    public void addTodo(String s, List list) {
        Log.i(TAG, "addTodo called with: name = {}", s);
        // The second argument is passed as null, and the list carries the mentioned user ids built
        // by the fragment. Success is only logged, so the view gets no direct notice of the
        // created to-do.
        todoListInteractor.createTodo(s, null, list, new Interactor.Callback<BinderTodo>() {
            @Override
            public void onCompleted(BinderTodo todo) {
                Log.i(TAG, "onCompleted called with: response = {}", todo);
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "onError called with: errorCode = {}, message = {}", errorCode, message);
                // showError comes from MvpPresenterBase; in this method it is the only path by
                // which a failed creation reaches the user.
                showError(message);
            }
        });
    }

    @Override
    public boolean canWrite() {
        // Returns false before initialize and after cleanup, when the interactor is null, so the
        // view hides its input during those times.
        return binderInteractor != null ? binderInteractor.canWrite() : false;
    }

    @Override
    public void cleanup() {
        // Base cleanup runs first. The interactors are then released and nulled so late callbacks
        // see null and skip their work.
        super.cleanup();

        if (todoListInteractor != null) {
            todoListInteractor.cleanup();
            todoListInteractor = null;
        }
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
    }

    /**
     * These public factory methods are what initialize calls, so a subclass can supply other
     * interactor implementations.
     */
    public BinderTodoListInteractor createTodoListInteractor() {
        return new BinderTodoListInteractorImpl();
    }

    public BinderInteractor createBinderInteractor() {
        return new BinderInteractorImpl();
    }

    @Override
    public void initialize(UserBinder userBinder) {
        this.binder = userBinder;
        todoListInteractor = createTodoListInteractor();
        // Only the to-do list interactor is initialized here. The binder interactor waits for
        // onViewCreate, where its callback needs a view to report to.
        todoListInteractor.init(binder.getInnerBinder(), null);
        binderInteractor = createBinderInteractor();
    }

    @Override
    public void onViewCreate(final TodoCreationView view) {
        super.onViewCreate(view);
        // The callback is registered before load is called at the end of this method, so load
        // results can reach it.
        binderInteractor.init(new BinderInteractor.OnBinderCallback() {
            @Override
            public void onBinderDeleted() {

            }

            @Override
            public void onBinderLoadSuccess(boolean success) {
                // Guards against cleanup having run before the binder finished loading.
                if (binderInteractor != null) {
                    binderInteractor.subscribeMembers(new Interactor.Callback<List<BinderMember>>() {
                        @Override
                        public void onCompleted(List<BinderMember> members) {
                            if (mView != null) {
                                // The member list feeds the fragment's mention adapter. Errors are
                                // ignored, so mentions are limited to whatever arrived.
                                mView.reloadBinderMembers(members);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String message) {

                        }
                    });

                    binderInteractor.fetchBots(new Interactor.Callback<List<Bot>>() {
                        @Override
                        public void onCompleted(List<Bot> members) {
                            if (mView != null) {
                                // Bots are mention targets too; a failed fetch is ignored.
                                mView.reloadBots(members);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String message) {

                        }
                    });
                }
                // Runs once both requests are issued, not once they complete, so visibility
                // reflects canWrite at load time even if members or bots arrive later.
                if (mView != null) {
                    mView.updateViews();
                }
            }

            @Override
            public void onBinderLoadError(int errorCode, String message) {

            }

            @Override
            public void onBinderUpdated() {

            }

            @Override
            public void onBinderMembersCreated(List<BinderMember> members) {

            }

            @Override
            public void onBinderMembersDeleted(List<BinderMember> members) {

            }

            @Override
            public void onUserEnterBinder(BinderInteractor.ReadStatus status) {
                // no-op
            }

            @Override
            public void onBinderMemberTyping(BinderMember member, long time) {
                // no-op
            }

            @Override
            public void onBinderThumbnailUpdated() {

            }

            @Override
            public void onBinderMembersUpdated(List<BinderMember> members) {
                // A member change may alter the current user's role, so write permission is
                // re-read and the input shown or hidden again.
                if (mView != null) {
                    mView.updateViewsAfterRoleChange();
                }
            }

            @Override
            public void onBinderUpToDate() {

            }

            @Override
            public void onBinderUpToDateFailed(int errorCode, String message) {

            }

            @Override
            public void onBinderLoadFailed(int errorCode, String message) {

            }
        });
        // Starts the load that drives onBinderLoadSuccess above.
        binderInteractor.load(binder, null);
    }
}
