/*
 * Copies, moves and deletes a standalone to-do flow through binderInteractor. copyOrMoveTo records
 * the mode and asks the view to pick a target binder. The selection arrives on the Otto bus as an
 * ActionEvent with id 192 whose source is the target UserBinder. processEvent copies the flow
 * there and, in move mode, deletes the original after the copy succeeds. Each interactor callback
 * hides the progress indicator.
 */
package com.belrazo.todo3;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.flow.puretodo.PureTodoDetailsView;
import com.belrazo.checklist.BinderFlowPresenter;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

public class PureTodoDetailsPresenter extends BinderFlowPresenter {
    private static final String logTag = "";

    /**
     * Set by copyOrMoveTo and read when the selection event arrives, so that call must come first.
     * A later copyOrMoveTo overwrites the mode.
     */
    private boolean isMove;

    /**
     * Otto delivers every posted ActionEvent here once this presenter is registered. Ids other
     * than 192 are ignored.
     */
    @Subscribe
    public void processEvent(ActionEvent actionEvent) {
        if (actionEvent.getId() == 192) {
            showProgress();

            // The event source must be a UserBinder, or the cast throws.
            UserBinder targetBinder = (UserBinder) actionEvent.getSource();
            Log.i(logTag, "ACTION_BINDER_PURE_TODO_COPY_MOVE: targetBinder={}", targetBinder);
            if (binderInteractor != null) {
                binderInteractor.copyTodo(flow, targetBinder, new Interactor.Callback<Void>() {

                    @Override
                    public void onCompleted(Void response) {
                        Log.i(logTag, "copyTodo: success");
                        // A move is a copy followed by a delete. If the delete fails, the copy
                        // remains and only the delete's error message is shown.
                        if (isMove) {
                            binderInteractor.deleteTodo(flow, new Interactor.Callback<Void>() {

                                @Override
                                public void onCompleted(Void response) {
                                    Log.i(logTag, "deletePureTodo onCompleted called with: response = {}", response);

                                    hideProgress();
                                    if (mView != null)
                                        ((PureTodoDetailsView) mView).showMoveSuccessMessage();
                                }

                                @Override
                                public void onError(int errorCode, String errorMsg) {
                                    Log.e(logTag, "deletePureTodo errorCode = {}, message = {}", errorCode, errorMsg);
                                    hideProgress();
                                    showError(errorMsg);
                                }
                            });
                        } else {
                            // In copy mode the original stays, and success is reported right after
                            // the copy.
                            hideProgress();
                            if (mView != null)
                                ((PureTodoDetailsView) mView).showCopySuccessMessage();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Log.e(logTag, "copyTodo: errorCode = {}, message = {}", errorCode, errorMsg);
                        hideProgress();
                        showError(errorMsg);
                    }
                });
            }
        }
    }

    /**
     * Reports nothing to the view on success. A failure is logged and the progress indicator is
     * hidden.
     */
    public void deletePureTodo() {
        if (binderInteractor != null) {
            showProgress();
            binderInteractor.deleteTodo(flow, new Interactor.Callback<Void>() {

                @Override
                public void onCompleted(Void response) {
                    hideProgress();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(logTag, "deletePureTodo errorCode = {}, message = {}", errorCode, errorMsg);
                    hideProgress();
                }
            });
        }
    }

    /**
     * Stores the mode before opening the chooser, so processEvent knows whether to delete the
     * original.
     */
    public void copyOrMoveTo(boolean isMove) {
        Log.i(logTag, "copyOrMoveTo: isMove={}", isMove);
        this.isMove = isMove;
        if (mView != null) {
            ((PureTodoDetailsView) mView).selectTargetBinder(isMove);
        }
    }
}
