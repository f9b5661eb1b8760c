package com.belrazo.sdk.chat.impl;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.interactor.BinderFlowInteractor;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.TodoProfileInteractor;
import com.belrazo.sdk.chat.model.Todo;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.common.impl.UserBinderUtils;
import com.belrazo.util.Log;

public class BaseToDoRepo {
    private static final String TAG = "MyTodoRepoImpl";
    private BinderInteractor binderInteractor = InteractorFactory.getInstance().makeBinderInteractor();
    /**
     * Public and shared across calls: every BinderFlow flag or complete action calls init() on
     * this same instance before sending its request.
     */
    public BinderFlowInteractor binderFlowInteractor = InteractorFactory.getInstance().makeBinderFlowInteractor();

    public BinderInteractor getBinderInteractor() {
        return this.binderInteractor;
    }

    /**
     * The null checks make every call after the first a no-op; afterwards getBinderInteractor()
     * returns null.
     */
    public void cleanup() {
        if (this.binderInteractor != null) {
            this.binderInteractor.cleanup();
            this.binderInteractor = null;
        }
        if (this.binderFlowInteractor != null) {
            this.binderFlowInteractor.cleanup();
            this.binderFlowInteractor = null;
        }
    }

    public void flagTodo(Todo todo, boolean isFlagged, final ApiCallback<Void> apiCallback) {
        Log.i(TAG, "flagTodo() called with: isFlagged = {}, apiCallback = {}", Boolean.valueOf(isFlagged), apiCallback);
        final TodoProfileInteractor itr = InteractorFactory.getInstance().makeTodoProfileInteractor();
        final AbsTodo absTodo = ((TodoImpl) todo).getAbsTodo();
        UserBinderUtils.loadBinder(this.binderInteractor, todo.getChat().getId(), new ApiCallback<BinderObject>() {
            @Override
            public void onCompleted(BinderObject binder) {
                onBinderLoaded(binder);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Log.e(BaseToDoRepo.TAG, "flagTodo: loadBinder onError() called with: errorCode = {}, errorMsg = {}", Integer.valueOf(errCode), errMsg);
                // The SDK code is computed first and the message is derived from that code, so the
                // raw errMsg only reaches the log.
                int code = ErrorCodeUtils.convertToSDKErrorCode(errCode);
                apiCallback.onError(code, ErrorCodeUtils.convertToSDKErrorMessage(code));
            }

            public void onBinderLoaded(BinderObject object) {
                // One callback serves both entity paths, so BinderTodo and BinderFlow updates
                // report success and failure to apiCallback the same way.
                Interactor.Callback<Void> callback = new Interactor.Callback<Void>() {
                    public void onSuccess(Void aVoid) {
                        Log.i(BaseToDoRepo.TAG, "flagTodo: success");
                        apiCallback.onCompleted(null);
                    }

                    @Override
                    public void onCompleted(Void aVoid) {
                        onSuccess(aVoid);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Log.e(BaseToDoRepo.TAG, "flagTodo: marFlagged onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
                        int code = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                        apiCallback.onError(code, ErrorCodeUtils.convertToSDKErrorMessage(code));
                    }
                };
                // A BinderTodo needs its interactor bound by init() before markFlagged(); the
                // return keeps it out of the flow path.
                if (absTodo instanceof BinderTodo) {
                    itr.init((BinderTodo) absTodo, null);
                    itr.markFlagged(isFlagged, callback);
                    return;
                }
                // Every entity that is not a BinderTodo is cast to BinderFlow here; any other
                // AbsTodo subtype would throw a ClassCastException.
                BinderFlow binderFlow = (BinderFlow) absTodo;
                BaseToDoRepo.this.binderFlowInteractor.init(binderFlow, null, null, null, null);
                // The flow's own name and note are passed back as they are, next to the new flag
                // value.
                BaseToDoRepo.this.binderFlowInteractor.update(binderFlow.getName(), null, binderFlow.getNote(), isFlagged, callback);
            }
        });
    }

    public void completeTodo(Todo todo, boolean isCompleted, final ApiCallback<Void> apiCallback) {
        Log.i(TAG, "completeTodo() called with: isCompleted = {}, apiCallback = {}", Boolean.valueOf(isCompleted), apiCallback);
        final TodoProfileInteractor itr = InteractorFactory.getInstance().makeTodoProfileInteractor();
        final AbsTodo absTodo = ((TodoImpl) todo).getAbsTodo();
        UserBinderUtils.loadBinder(this.binderInteractor, todo.getChat().getId(), new ApiCallback<BinderObject>() {
            @Override
            public void onCompleted(BinderObject binder) {
                onBinderLoaded(binder);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Log.e(BaseToDoRepo.TAG, "completeTodo: onError() called with: errorCode = {}, errorMsg = {}", Integer.valueOf(errCode), errMsg);
                int code = ErrorCodeUtils.convertToSDKErrorCode(errCode);
                apiCallback.onError(code, ErrorCodeUtils.convertToSDKErrorMessage(code));
            }

            public void onBinderLoaded(BinderObject object) {
                Interactor.Callback<Void> callback = new Interactor.Callback<Void>() {
                    public void onSuccess(Void aVoid) {
                        Log.i(BaseToDoRepo.TAG, "completeTodo success");
                        apiCallback.onCompleted(null);
                    }

                    @Override
                    public void onCompleted(Void aVoid) {
                        onSuccess(aVoid);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Log.e(BaseToDoRepo.TAG, "completeTodo: onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
                        int code = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                        apiCallback.onError(code, ErrorCodeUtils.convertToSDKErrorMessage(code));
                    }
                };
                if (absTodo instanceof BinderTodo) {
                    itr.init((BinderTodo) absTodo, null);
                    itr.markCompleted(isCompleted, callback);
                    return;
                }
                // init() binds the shared flow interactor to this flow before setCompleted() is
                // sent; setCompleted() takes only the state, so no name or note is passed.
                BaseToDoRepo.this.binderFlowInteractor.init((BinderFlow) absTodo, null, null, null, null);
                BaseToDoRepo.this.binderFlowInteractor.setCompleted(isCompleted, callback);
            }
        });
    }

    public void deleteTodo(Todo todo, final ApiCallback<Void> apiCallback) {
        Log.i(TAG, "deleteTodo() called with apiCallback = {}", apiCallback);
        final TodoProfileInteractor itr = InteractorFactory.getInstance().makeTodoProfileInteractor();
        final AbsTodo absTodo = ((TodoImpl) todo).getAbsTodo();
        UserBinderUtils.loadBinder(this.binderInteractor, todo.getChat().getId(), new ApiCallback<BinderObject>() {
            @Override
            public void onCompleted(BinderObject binder) {
                onBinderLoaded(binder);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Log.e(BaseToDoRepo.TAG, "deleteTodo: onError() called with: errorCode = {}, errorMsg = {}", Integer.valueOf(errCode), errMsg);
                int code = ErrorCodeUtils.convertToSDKErrorCode(errCode);
                apiCallback.onError(code, ErrorCodeUtils.convertToSDKErrorMessage(code));
            }

            public void onBinderLoaded(BinderObject object) {
                Interactor.Callback<Void> callback = new Interactor.Callback<Void>() {
                    public void onSuccess(Void aVoid) {
                        Log.i(BaseToDoRepo.TAG, "deleteTodo success");
                        apiCallback.onCompleted(null);
                    }

                    @Override
                    public void onCompleted(Void aVoid) {
                        onSuccess(aVoid);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Log.e(BaseToDoRepo.TAG, "deleteTodo: onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
                        int code = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                        apiCallback.onError(code, ErrorCodeUtils.convertToSDKErrorMessage(code));
                    }
                };
                if (absTodo instanceof BinderTodo) {
                    itr.init((BinderTodo) absTodo, null);
                    itr.deleteTodo(callback);
                } else if (BaseToDoRepo.this.binderInteractor != null) {
                    BaseToDoRepo.this.binderInteractor.deleteTodo((BinderFlow) absTodo, callback);
                }
            }
        });
    }
}
