/*
 * Presenter for a screen that lists checklist templates for a flow and announces which template
 * was chosen. initialize must run with a non-null flow before onViewCreate, because it creates the
 * interactor that onViewCreate subscribes with. Templates go to the view whenever the subscription
 * reports them. A selection is wrapped in an ActionEvent and handed to the shared BusProvider
 * instance.
 */
package com.belrazo.checklist;

import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.ChecklistTemplate;
import com.belrazo.binder.model.interactor.BinderFlowInteractor;
import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flow.ExistChecklistPresenter;
import com.belrazo.binder.ui.flow.ExistChecklistView;

import java.util.List;

public class ChecklistSelectPresenter extends MvpPresenterBase<ExistChecklistView, BinderFlow> implements ExistChecklistPresenter {

    public BinderFlow flow;
    /**
     * Created in initialize and set back to null in cleanup, so calling cleanup twice does not
     * clean it up again.
     */
    private BinderFlowInteractor interactor;

    @Override
    public void cleanup() {
        super.cleanup();
        if (interactor != null) {
            interactor.cleanup();
            interactor = null;
        }
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onTemplateSelect(ChecklistTemplate template) {
        // The template is the event source, and the event id is 196.
        ActionEvent actionEvent = new ActionEvent(template, 196);
        BusProvider.getInstance().post(actionEvent);
    }

    @Override
    public void onViewDestroy() {
        super.onViewDestroy();
    }

    /**
     * Overridable factory that initialize uses to obtain the interactor.
     */
    public BinderFlowInteractor createInteractor() {
        return new BinderFlowInteractorImpl();
    }

    @Override
    public void initialize(BinderFlow binderFlow) {
        BusProvider.getInstance().register(this);
        // A null flow leaves both flow and interactor unset, although the bus call above has
        // already run.
        if (binderFlow == null) {
            return;
        }
        this.flow = binderFlow;
        interactor = createInteractor();
        interactor.init(flow, null, null, null, null);
    }

    @Override
    public void onViewCreate(ExistChecklistView fileDetailsView) {
        super.onViewCreate(fileDetailsView);
        this.mView = fileDetailsView;
        interactor.subscribeChecklistTemplates(new Interactor.Callback<List<ChecklistTemplate>>() {
            @Override
            public void onCompleted(final List<ChecklistTemplate> checklistTemplateList) {
                // The mView check skips updates that arrive after the view has been cleared.
                if (mView != null) {
                    ((ExistChecklistView) mView).setListData(checklistTemplateList);
                }
            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });

    }
}
