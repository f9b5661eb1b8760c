package com.belrazo.flowtodos;

import com.belrazo.binder.model.Constants;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.interactor.BinderFeedsInteractor;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyTodoListInteractor;
import com.belrazo.binder.model.interactor.MyTodoListInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.highlights.todo.FlowTodosPresenter;
import com.belrazo.binder.ui.highlights.todo.FlowTodosView;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlowTodosPresenterImpl extends MvpPresenterBase<FlowTodosView, Void> implements FlowTodosPresenter {
    private static final String TAG = "a";

    private BinderInteractor binderInteractor;
    /**
     * Created in initialize and set to null by cleanup, so onViewCreate and reload need initialize
     * to have run and cleanup not to have run since.
     */
    public MyTodoListInteractor todoListInteractor;
    /**
     * Emptied at the start of every reload.
     */
    private Map<BinderTodo, String> todoCache = new HashMap<>();
    // Todos whose binder or feed could not be loaded; hidden from the list on reload
    private List<AbsTodo> deletedTodos = new ArrayList<>();

    public static String getTag() {
        return TAG;
    }

    /**
     * Package-private so the callback classes can reach the view; returns null while no view is
     * attached.
     */
    FlowTodosView getTodosView() {
        return mView;
    }

    @Override
    public void cleanup() {
        // The list interactor is only dropped here, while the binder interactor is also cleaned up
        // before being dropped.
        todoListInteractor = null;
        cleanupBinderInteractor();
    }

    @Override
    public void cleanupBinderInteractor() {
        // The null check makes repeated calls harmless, and nulling the field makes later calls
        // skip the cleanup.
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }

    }

    @Override
    public void preOpenBinder(AbsTodo todo) {
        // Chain: binder loaded, then the feed is found, then the view opens the binder at that
        // feed.
        TodoBinderCallback todoBinderCallback = new TodoBinderCallback(this, todo);
        loadBinderForTodo(todo, todoBinderCallback);
    }

    @Override
    public void preOpenTodoDetail(BinderTodo todo) {
        loadBinderForTodo(todo, new TodoDetailCallback(this, todo));
    }

    @Override
    public void reload() {
        todoCache.clear();
        showProgress();

        todoListInteractor.retrieveTodoList(new Interactor.Callback<List<AbsTodo>>() {

            @Override
            public void onCompleted(List<AbsTodo> response) {
                Log.i(getTag(), "onCompleted called with: response = {}", response);
                List<AbsTodo> data = new ArrayList<>();
                for (AbsTodo todo : response) {
                    if (deletedTodos != null && deletedTodos.contains(todo)) {
                        continue;
                    }
                    data.add(todo);
                }
                // Progress is always hidden, but the list and refresh indicator are updated only
                // while a view is attached.
                hideProgress();
                if (mView != null) {
                    mView.setListData(data);
                    mView.hideRefreshIndicator();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(getTag(), "onError called with: errorCode = {}, message = {}", errorCode, message);
                hideProgress();
                // On error the list shown before is left unchanged.
                showError(message);
            }
        });
    }

    /**
     * Called only by initialize, so overriding it changes which list interactor the presenter
     * uses.
     */
    public MyTodoListInteractor createTodoListInteractor() {
        return new MyTodoListInteractorImpl();
    }

    @Override
    public void initialize(Void session) {
        todoListInteractor = createTodoListInteractor();
    }

    @Override
    public void onViewCreate(FlowTodosView view) {
        super.onViewCreate(view);
        // The list interactor must be initialised before the first reload uses it.
        todoListInteractor.init();
        reload();
    }

    private void loadBinderForTodo(final AbsTodo todo, final Interactor.Callback callback) {
        // Progress shown here is hidden by the binder callbacks below or at the end of
        // findTodoFeed.
        showProgress();
        // Releases any interactor left from an earlier open, so only one binder is loaded at a
        // time.
        cleanupBinderInteractor();
        final String binderId = todo.getBinderId();
        binderInteractor = new BinderInteractorImpl();
        // Callbacks are registered before load is called so that no binder event is missed.
        binderInteractor.init(new BinderInteractor.OnBinderCallback() {
            @Override
            public void onBinderUpToDate() {
                if (callback != null) {
                    // Success passes the binder id, not the binder, to the callback, which starts
                    // the feed lookup.
                    callback.onCompleted(binderId);
                }
                hideProgress();
            }

            @Override
            public void onBinderDeleted() {

            }

            @Override
            public void onBinderThumbnailUpdated() {

            }

            @Override
            public void onBinderUpdated() {

            }

            @Override
            public void onBinderUpToDateFailed(int errCode, String errMsg) {
                binderInteractor.cleanup();
                hideProgress();
                onFeedDeleted(todo);
            }

            @Override
            public void onBinderMembersCreated(List<BinderMember> m) {

            }

            @Override
            public void onBinderMembersUpdated(List<BinderMember> m) {

            }

            @Override
            public void onBinderMembersDeleted(List<BinderMember> m) {

            }

            @Override
            public void onBinderMemberTyping(BinderMember m, long lastTypedTime) {

            }

            @Override
            public void onBinderLoadSuccess(boolean isFirstLoad) {
                // Only the first successful load starts the callback, so later reloads of the same
                // binder do not repeat the feed lookup.
                if (isFirstLoad) {
                    if (callback != null) {
                        callback.onCompleted(binderId);
                    }
                    hideProgress();
                }
            }

            @Override
            public void onBinderLoadError(int errorCode, String message) {
                binderInteractor.cleanup();
                hideProgress();
                onFeedDeleted(todo);
            }

            @Override
            public void onUserEnterBinder(BinderInteractor.ReadStatus status) {

            }

            @Override
            public void onBinderLoadFailed(int errorCode, String message) {
                binderInteractor.cleanup();
                hideProgress();
                onFeedDeleted(todo);
            }
        });
        binderInteractor.load(binderId, new Interactor.Callback<Constants.BinderState>() {
            @Override
            public void onCompleted(Constants.BinderState response) {
            }

            @Override
            public void onError(int errorCode, String message) {
                hideProgress();
                onFeedDeleted(todo);
            }
        });
    }

    // Looks up the feed of the given todo in the binder and reports it to the callback
    public void findTodoFeed(final AbsTodo todo, String binderId, final Interactor.Callback callback) {
        // A new feeds interactor is made for each lookup, bound to a BinderObject that carries
        // only the binder id.
        final BinderFeedsInteractor feedsInteractor = new BinderFeedsInteractorImpl();
        BinderObject binderObject = new BinderObject();
        binderObject.setObjectId(binderId);
        feedsInteractor.init(binderObject, null);
        feedsInteractor.subscribeAllFeeds(new Interactor.Callback<Collection<BinderFeed>>() {
            @Override
            public void onCompleted(Collection<BinderFeed> response) {
                BinderFeed binderFeed = null;
                for (BinderFeed feed : response) {
                    if (feed.isTodoFeed() && feed.getTodo() != null &&
                            feed.getTodo().getSequence() == todo.getSequence()) {
                        binderFeed = feed;
                        break;
                    }
                }

                if (binderFeed != null) {
                    if (callback != null) {
                        callback.onCompleted(binderFeed);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(0, "Can not find feed");
                    }
                }
                // Hides the progress started in loadBinderForTodo and releases the feed interactor
                // after either result.
                hideProgress();
                feedsInteractor.cleanup();
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                // On a subscription error, both interactors are released and the callback passed
                // in is not notified.
                hideProgress();
                feedsInteractor.cleanup();
                cleanupBinderInteractor();
            }
        });
    }

    public void onFeedDeleted(AbsTodo todo) {
        if (mView != null) {
            mView.showFeedDeletedAlert();
        }
        deletedTodos.add(todo);
        cleanupBinderInteractor();
    }
}
