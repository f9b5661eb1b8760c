package com.belrazo.todo4;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.model.interactor.BinderFlowInteractor;
import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.TodoProfileInteractor;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flow.todo.TodoAttachmentsView;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 附件Presenter类
 *
 */
public class AttachmentsPresenter extends MvpPresenterBase implements TodoProfileInteractor.OnTodoProfileCallback, BinderFlowInteractor.OnBinderFlowCallback {
    private static final String TAG = "c";

    private TodoProfileInteractor todoInteractor;
    private BinderFlowInteractor flowInteractor;

    private BinderTodo todo;
    private BinderFlow flow;

    /**
     * Public and non-final, so a subclass can return other interactor implementations.
     */
    public BinderFlowInteractor createFlowInteractor() {
        return new BinderFlowInteractorImpl();
    }

    public TodoProfileInteractor createTodoInteractor() {
        return new TodoProfileInteractorImpl();
    }

    @Override
    public void cleanup() {
        // The interactors are cleaned and nulled, so later deleteAttachment or reload calls find
        // null and do nothing.
        super.cleanup();
        if (this.todoInteractor != null) {
            this.todoInteractor.cleanup();
            this.todoInteractor = null;
        }

        if (this.flowInteractor != null) {
            this.flowInteractor.cleanup();
            this.flowInteractor = null;
        }
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void initialize(Object param) {
        // param must be an AbsTodo or null; anything else fails the cast.
        this.setTodo((AbsTodo) param);
    }

    @Override
    public void onViewCreate(MvpView view) {
        this.attachView((TodoAttachmentsView) view);
    }

    /**
     * The base class receives the view first, and only then does the reload start; its callbacks
     * deliver the list only while mView is non-null.
     */
    public void attachView(TodoAttachmentsView view) {
        super.onViewCreate(view);
        this.reloadAttachments();
    }

    /**
     * Routes by both reference type and available interactor, so a FlowReference with no flow
     * interactor, or any other entity, is dropped; success does nothing here and failure is only
     * logged.
     */
    public void deleteAttachment(EntityBase attachment) {
        Log.i(TAG, "deleteAttachment: entity={}", attachment);
        if (this.flowInteractor != null && attachment instanceof FlowReference) {
            this.flowInteractor.deleteReference((FlowReference) attachment, new Interactor.Callback<Void>() {
                public void onCompleted(Void aVoid) {
                }

                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "deleteAttachment: errorCode={}, message={}", errorCode, errorMessage);
                }
            });
        } else if (this.todoInteractor != null && attachment instanceof BinderReference) {
            this.todoInteractor.deleteReference((BinderReference) attachment, new Interactor.Callback<Void>() {

                public void onCompleted(Void aVoid) {
                }

                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "deleteAttachment: errorCode={}, message={}", errorCode, errorMessage);
                }
            });
        }
    }

    @Override
    public void onCommentsCreated(List comments) {

    }

    @Override
    public void onCommentsDeleted(List comments) {

    }

    @Override
    public void onCommentsUpdated(List comments) {

    }

    @Override
    public void onActivitiesCreated(List activities) {

    }

    @Override
    public void onActivitiesDeleted(List activities) {

    }

    @Override
    public void onActivitiesUpdated(List activities) {

    }

    @Override
    public void onAttachmentsCreated(List attachments) {
        // The change list is ignored; the whole list is fetched again.
        this.reloadAttachments();
    }

    @Override
    public void onAttachmentsDeleted(List attachments) {
        this.reloadAttachments();
    }

    @Override
    public void onAttachmentsUpdated(List attachments) {
        this.reloadAttachments();
    }

    @Override
    public void onTodoReminderUpdated() {

    }

    @Override
    public void onTodoUpdated() {

    }

    @Override
    public void onTodoDeleted() {

    }

    @Override
    public void onFlowTodoUpdated() {

    }

    @Override
    public void onBinderFlowUpdated() {

    }

    @Override
    public void onBinderFlowDeleted() {

    }

    @Override
    public void onFlowAttachmentsCreated(List references) {
        this.reloadAttachments();
    }

    @Override
    public void onFlowAttachmentsDeleted(List references) {
        this.reloadAttachments();
    }

    @Override
    public void onFlowAttachmentsUpdated(List references) {
        this.reloadAttachments();
    }


    /**
     * A flow takes priority; with neither set, fetchTodoAttachments finds no interactor and
     * nothing is loaded.
     */
    private void reloadAttachments() {
        if (this.flow != null) {
            this.fetchFlowAttachments();

        } else {
            this.fetchTodoAttachments();
        }
    }

    private void resetTodoInteractor() {
        if (this.todoInteractor != null) {
            this.todoInteractor.cleanup();
        }
        this.todoInteractor = this.createTodoInteractor();
        this.todoInteractor.init(this.todo, this);
    }

    private void initFlowInteractor() {
        this.flowInteractor = this.createFlowInteractor();
        // This presenter is the callback; the three other arguments are passed as null.
        this.flowInteractor.init(this.flow, this, null, null, null);
    }

    public void setTodo(AbsTodo todo) {
        if (todo instanceof BinderFlow) {
            this.flow = (BinderFlow) todo;
            this.initFlowInteractor();
        } else if (todo instanceof BinderTodo) {
            this.todo = (BinderTodo) todo;
            this.resetTodoInteractor();

        }

        // The bus call runs whatever the argument's type, even when neither field was set.
        BusProvider.getInstance().register(this);
    }

    @Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        // Only ActionEvents with id 197 cause a reload; other ids are ignored.
        if (event.getId() == 197) {
            this.reloadAttachments();
        }
    }

    private void fetchTodoAttachments() {
        if (this.todoInteractor != null) {
            this.todoInteractor.subscribeReferences(new Interactor.Callback<List<BinderReference>>() {
                @Override
                public void onCompleted(List<BinderReference> refs) {
                    Log.i(TAG, "fetchTodoAttachments: success, attachments = {}", refs);
                    List<EntityBase> list = new ArrayList();

                    // References whose original file is deleted are dropped, so with three
                    // references and one deleted, two rows are shown. A null or empty result still
                    // sends an empty list, which clears the adapter.
                    if (refs != null && !refs.isEmpty()) {
                        for (BinderReference ref : refs) {
                            if (!ref.isOriginalFileDeleted()) {
                                list.add(ref);
                            }
                        }
                    }
                    if (mView != null) {
                        ((TodoAttachmentsView) mView).showAttachmentList(list);
                    }
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    Log.e(TAG, "fetchTodoAttachments: errorCode = {}, message = {}", errCode, errMsg);
                }
            });
        }
    }

    private void fetchFlowAttachments() {
        if (this.flowInteractor != null) {
            this.flowInteractor.subscribeReferences(new Interactor.Callback<List<FlowReference>>() {
                public void onCompleted(List<FlowReference> flowRefs) {
                    Log.i(TAG, "fetchFlowAttachments: success");
                    List<EntityBase> list = new ArrayList();
                    if (flowRefs != null && !flowRefs.isEmpty()) {
                        for (FlowReference ref : flowRefs) {
                            if (!ref.isOriginalFileDeleted()) {
                                list.add(ref);
                            }
                        }
                    }

                    if (mView != null) {
                        ((TodoAttachmentsView) mView).showAttachmentList(list);
                    }
                }

                // Errors are only logged; the view keeps its current rows.
                public void onError(int errCode, String errMsg) {
                    Log.e(TAG, "fetchFlowAttachments: errorCode={}, message={}", errCode, errMsg);
                }
            });
        }
    }
}
