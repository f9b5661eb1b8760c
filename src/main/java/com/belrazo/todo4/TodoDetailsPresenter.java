package com.belrazo.todo4;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.BinderTodoListInteractor;
import com.belrazo.binder.model.interactor.BinderTodoListInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.TodoProfileInteractor;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flow.FlowDetailsView;
import com.belrazo.binder.ui.flow.todo.TodoDetailsView;
import com.belrazo.checklist.BinderFlowPresenter;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TodoDetailsPresenter extends BinderFlowPresenter
        implements TodoProfileInteractor.OnTodoProfileCallback {

    private static final String TAG = "e";

    private boolean isMoveAction;

    private boolean lookupPending = false;

    /**
     * Null until loadTodoDetails runs. Each run of initTodoInteractor releases the previous
     * instance and installs a new one.
     */
    private TodoProfileInteractor todoInteractor;

    /** The upload requests uploadFile has started, in start order. */
    private final List<JsonResponse> uploadRequests = new ArrayList<>();

    private void addUploadRequest(JsonResponse request) {
        if (request != null) {
            uploadRequests.add(request);
        }
    }

    @Override
    public void attachView(FlowDetailsView flowDetailsView) {
        attachView((TodoDetailsView) flowDetailsView);
    }

    @Override
    public void createReferences(List<BinderFile> files, List<BinderPage> pages) {
        if (todoInteractor == null) {
            return;
        }

        // Files and pages go into one list, files first; either argument may be null or empty.
        List<EntityBase> refs = new ArrayList<>();
        if (files != null && !files.isEmpty()) {
            for (BinderFile file : files) {
                refs.add(file);
            }
        }
        if (pages != null && !pages.isEmpty()) {
            for (BinderPage page : pages) {
                refs.add(page);
            }
        }
        // When both inputs are null or empty, no request is made.
        if (refs.isEmpty()) {
            Log.e(TAG, "Todo createAttachments refs can not be null");
            return;
        }

        // The callback only logs. The view is refreshed when the interactor later calls
        // onAttachmentsCreated.
        todoInteractor.createReferences(refs, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void response) {
                Log.i(TAG, "Todo createAttachments onCompleted called with: response = {}", response);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "Todo createAttachments onError called "
                        + "with: errorCode = {}, message = {}", errorCode, errorMessage);
            }
        });
    }

    @Override
    public void assignTo(UserObject newAssignee) {
        Log.i(TAG, "assignTo: newAssignee={}, mBaseObject={}", newAssignee, baseObject);

        if (todoInteractor == null || baseObject == null) {
            Log.i(TAG, "assignTo: assignee is not changed!");
            return;
        }

        // A request is sent only when the assignee really changes. For example, a null new
        // assignee with current A counts as a change (unassign), and null with current null does
        // not. B against current A fails equals, so it counts as a change, and A against A sends
        // nothing. The check relies on UserObject.equals.
        boolean changed = ((newAssignee == null) && (((BinderTodo) baseObject).getAssignee() != null)) ? true : false;
        if (!changed && newAssignee != null) {
            if (!newAssignee.equals(((BinderTodo) baseObject).getAssignee())) {
                changed = true;
            }
        }
        Log.i(TAG, "assignTo: changed={}", changed);

        if (changed) {
            todoInteractor.assignTo(newAssignee, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {
                    Log.i(TAG, "assignTo: success");
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "assignTo: errorCode={}, message={}", errorCode, errorMessage);
                }
            });
        }
    }

    @Override
    public void updateFlow(String newName, List attachments) {

        if (todoInteractor == null) {
            return;
        }
        todoInteractor.updateName(newName, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void response) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "updateName errorCode = {}, message = {}",
                        errorCode, errorMessage);

            }
        });
    }

    @Override
    public void updateFlowName(String newName) {
        if (todoInteractor == null) {
            return;
        }
        // The given text is sent through updateNote.
        todoInteractor.updateNote(newName, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void response) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "updateNote errorCode = {}, message = {}",
                        errorCode, errorMessage);
            }
        });
    }

    @Override
    public void sendTextMessage(String message, List attachments) {
        if (todoInteractor == null) {
            return;
        }

        // A text comment passes a null voice path and a zero duration, so the comment has no voice
        // part.
        todoInteractor.createComment(message, attachments, null, 0L, new Interactor.Callback<BinderComment>() {
            @Override
            public void onCompleted(BinderComment binderComment) {
                Log.i(TAG, "Todo createComment(), completed.");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "Todo createComment(), errorCode={}, message={}", errorCode, errorMessage);
            }
        });
    }

    @Override
    public void sendVoiceMessage2(String voicePath, long duration, String voiceText) {
        if (todoInteractor == null) {
            return;
        }

        // A voice comment carries only the recording path and its duration, with no text or
        // attachments.
        todoInteractor.createComment(null, null, voicePath, duration, new Interactor.Callback<BinderComment>() {
            @Override
            public void onCompleted(BinderComment binderComment) {
                Log.i(TAG, "Todo createComment(), completed.");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "Todo createComment(), errorCode={}, message={}", errorCode, errorMessage);
            }
        });
    }

    @Override
    public void uploadFile(BinderFolder folder, String path) {
        // A null or empty path is rejected before any File is built.
        if (TextUtils.isEmpty(path)) {
            Log.e(TAG, "uploadFile path is null");
            return;
        }
        if (fileImportInteractor != null) {
            File file = new File(path);
            addUploadRequest(fileImportInteractor.uploadResourceFile(null, path, file.getName(), true,
                    new Interactor.Callback<BinderFile>() {
                        @Override
                        public void onCompleted(BinderFile binderFile) {
                            Log.i(TAG, "uploadResourceFile onCompleted");
                            // Both outcomes dismiss the large-file dialog; an error also shows the
                            // error dialog.
                            if (mView != null) {
                                ((TodoDetailsView) mView).dismissLargerFileAlertDialog();
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Log.e(TAG, "uploadResourceFile onError(), errorCode={}, message={}",
                                    errorCode, errorMessage);
                            if (mView != null) {
                                ((TodoDetailsView) mView).dismissLargerFileAlertDialog();
                            }
                            if (mView != null) {
                                ((TodoDetailsView) mView).showUploadFileErrorDialog(errorCode, errorMessage);
                            }
                        }
                    }));
        }
    }

    public void deleteTodo3() {
        Log.i(TAG, "delete");
        if (todoInteractor == null) {
            return;
        }

        // The progress shown here is hidden by the callback from getCallbackWithHideProgressOnly.
        // The view is closed separately, when the interactor calls onTodoDeleted.
        showProgress();
        todoInteractor.deleteTodo(getCallbackWithHideProgressOnly(Void.class, TAG));
    }

    @Override
    public void flagTodo(boolean selected) {
        Log.i(TAG, "flagTodo: isFlag={}", selected);

        showProgress();
        if (todoInteractor != null) {
            todoInteractor.markFlagged(selected, getCallbackWithHideProgressOnly(Void.class, TAG));
        }
    }

    @Override
    public void completeTodo(final boolean completed) {
        Log.i(TAG, "completeTodo: isCompleted={}", completed);

        showProgress();
        if (todoInteractor != null) {
            todoInteractor.markCompleted(completed, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {
                    if (mView != null) {
                        ((TodoDetailsView) mView).hideProgress();
                    }
                    // The event id depends on the completed flag, and the event carries baseObject
                    // as its tag before it is handed to the bus provider.
                    ActionEvent event = new ActionEvent(completed ? 188 : 189);
                    event.setTag(baseObject);
                    BusProvider.getInstance().post(event);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "completeTodo: errorCode={}, message={}", errorCode, errorMessage);
                    if (mView != null) {
                        ((TodoDetailsView) mView).hideProgress();
                    }
                }
            });
        }
    }

    @Override
    public void setDueDate(long dueDate) {
        if (todoInteractor != null) {
            todoInteractor.setDueDate(dueDate, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {
                    hideProgress();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "setDueDate errorCode = {}, message = {}",
                            errorCode, errorMessage);
                }
            });
        }
    }

    @Override
    public void setRemindMe(long timeInMillis) {
        Log.i(TAG, "setRemindMe: timeInMillis={}", timeInMillis);
        // When there is no interactor yet, only a warning is logged and no reminder is sent.
        if (todoInteractor != null) {
            todoInteractor.setReminderMe(timeInMillis, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {
                    Log.i(TAG, "setRemindMe: success");
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "setRemindMe: errorCode={}, message={}", errorCode, errorMessage);
                }
            });
        } else {
            Log.w(TAG, "setRemindMe: remind date is not changed!");
        }
    }

    public void copyOrMoveTo(boolean isMove) {
        Log.i(TAG, "copyOrMoveTo: isMove={}", isMove);
        // Only the mode is recorded here. The copy itself starts when the view's target choice
        // comes back to processEvent as an event.
        isMoveAction = isMove;
        if (mView != null) {
            ((TodoDetailsView) mView).selectTargetBinder(isMove);
        }
    }

    @Override
    public void onTodoUpdated() {
        if (mView != null) {
            ((TodoDetailsView) mView).updateHeaderView();
            ((TodoDetailsView) mView).updateUI();
        }
    }

    @Override
    public void onAttachmentsCreated(List<BinderReference> attachments) {
        Log.i(TAG, "onAttachmentsCreated: attachments={}", (Object) attachments);
        if (mView != null) {
            ((TodoDetailsView) mView).updateUI();
        }
    }

    @Override
    public void onAttachmentsUpdated(List<BinderReference> attachments) {
        Log.i(TAG, "onAttachmentsUpdated: attachments={}", (Object) attachments);
        if (mView != null) {
            ((TodoDetailsView) mView).updateUI();
        }
    }

    @Override
    public void onAttachmentsDeleted(List<BinderReference> attachments) {
        Log.i(TAG, "onAttachmentsDeleted: attachments={}", (Object) attachments);
        if (mView != null) {
            ((TodoDetailsView) mView).updateUI();
        }
    }

    @Override
    public void onCommentsCreated(List<BinderComment> comments) {
        // Do nothing.
    }

    @Override
    public void onCommentsUpdated(List<BinderComment> comments) {
        // Do nothing.
    }

    @Override
    public void onCommentsDeleted(List<BinderComment> comments) {
        // Do nothing.
    }

    @Override
    public void onTodoReminderUpdated() {
        // The reminder time is read from baseObject, which must be a BinderTodo by this point.
        if (mView != null) {
            ((TodoDetailsView) mView).setReminderDate(((BinderTodo) baseObject).getReminderTime());
        }
    }

    @Override
    public void onTodoDeleted() {
        // Closes the screen whenever the interactor reports a deletion, including one started by
        // deleteTodo3.
        if (mView != null) {
            ((TodoDetailsView) mView).closeView();
        }
    }

    @Override
    public void onBinderLoadSuccess(boolean isPrivate) {
        super.onBinderLoadSuccess(isPrivate);

        if (lookupPending) {
            // Look up the full todo object by its sequence before showing details.
            BinderTodoListInteractor interactor = new BinderTodoListInteractorImpl();
            BinderObject binderObject = new BinderObject();
            binderObject.setObjectId(((BinderTodo) baseObject).getBinderId());
            interactor.init(binderObject, null);
            interactor.retrieveAllTodoList(new Interactor.Callback<List<AbsTodo>>() {
                @Override
                public void onCompleted(List<AbsTodo> response) {
                    Log.i(TAG, "onCompleted called with: response = {}", response);
                    boolean found = false;
                    // Only BinderTodo entries are compared, by sequence, and the first match
                    // replaces baseObject. For example, with a stub of sequence 12 and a list
                    // holding sequences 5 and 12, the second entry is chosen.
                    for(AbsTodo todo : response) {
                        if (todo instanceof BinderTodo && todo.getSequence() == ((BinderTodo) baseObject).getSequence()) {
                            baseObject = (BinderTodo) todo;
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        loadTodoDetails();
                    } else {
                        Log.e(TAG, "Can't find the real BinderTodo");
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // A failed list fetch ends the same way as a missing match: no details are
                    // loaded.
                    Log.e(TAG, "onError called with: errorCode = {}, message = {}", errorCode, errorMessage);
                }
            });
        } else {
            loadTodoDetails();
        }
    }

    public void deleteTodoAttachment(BinderReference attachment) {
        Log.i(TAG, "deleteTodoAttachment: attachment={}", attachment);

        // The progress shown here is hidden by the callback from getCallbackWithHideProgressOnly.
        if (mView != null) {
            ((TodoDetailsView) mView).showProgress();
        }
        if (todoInteractor != null) {
            todoInteractor.deleteReference(attachment, getCallbackWithHideProgressOnly(Void.class, TAG));
        }
    }

    public void deleteTodoComment(BinderFeed comment) {
        if (comment == null) return;

        todoInteractor.deleteComment(comment.getTodoComment(), new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void response) {
                Log.i(TAG, "Todo deleteComment(), completed.");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "Todo deleteComment(), errorCode={}, message={}", errorCode, errorMessage);
            }
        });
    }

    public void updateTodoComment(BinderFeed comment, String message, List<String> fileList) {
        if (comment == null) return;

        todoInteractor.updateComment(comment.getTodoComment(), message, fileList, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void response) {
                Log.i(TAG, "Todo updateTodoComment(), completed.");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "Todo updateTodoComment(), errorCode={}, message={}", errorCode, errorMessage);
            }
        });
    }

    @Override
    public void onViewCreate(MvpView mvpView) {
        attachView((TodoDetailsView) mvpView);
    }

    public void attachView(TodoDetailsView todoDetailsView) {
        super.attachView(todoDetailsView);

    }

    private void loadTodoDetails() {
        if (mView != null) {
            ((TodoDetailsView) mView).onBinderDataReady((BinderTodo) baseObject);
        }
        initTodoInteractor();
        subscribeTodoActivities();
    }

    @Subscribe
    public void processEvent(ActionEvent event) {
        switch (event.getId()) {
            // The event source is the UserBinder the user picked as the copy or move target.
            case 180:/* Handle copy todo from binder to binder. */
                showProgress();
                UserBinder newBinder = (UserBinder) event.getSource();
                Log.i(TAG, "ACTION_TODO_COPY_MOVE: targetBinder={}", newBinder);

                if (todoInteractor == null) {
                    return;
                }
                todoInteractor.copyTodo(newBinder, new Interactor.Callback<Void>() {

                    @Override
                    public void onCompleted(Void response) {
                        Log.i(TAG, "copyTodo: success");
                        // A move is a copy followed by deleting the original. If the delete fails,
                        // the copy remains in the target binder and the error is shown.
                        if (isMoveAction) {
                            todoInteractor.deleteTodo(new Interactor.Callback<Void>() {
                                @Override
                                public void onCompleted(Void response) {
                                    Log.i(TAG, "onCompleted called with: response = {}", response);
                                    hideProgress();
                                    if (mView != null) {
                                        ((TodoDetailsView) mView).closeView();
                                        ((TodoDetailsView) mView).showMoveSuccessMessage();
                                    }
                                }

                                @Override
                                public void onError(int errorCode, String errorMessage) {
                                    Log.e(TAG, "onError called with: errorCode = {}, message = {}", errorCode, errorMessage);
                                    hideProgress();
                                    showError(errorMessage);
                                }
                            });

                        } else {
                            hideProgress();
                            if (mView != null) {
                                ((TodoDetailsView) mView).showCopySuccessMessage();
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        Log.e(TAG, "copyTodo: errorCode = {}, message = {}", errorCode, errorMessage);
                        hideProgress();
                        showError(errorMessage);
                    }
                });
                break;
            default:
                break;
        }
    }

    public TodoProfileInteractor createInteractor() {
        return new TodoProfileInteractorImpl();
    }

    private void initTodoInteractor() {
        if (baseObject != null) {
            // The earlier interactor is cleaned up before it is replaced, so a repeated load does
            // not leave the old one running next to the new one.
            if (todoInteractor != null) {
                todoInteractor.cleanup();
            }

            todoInteractor = createInteractor();
            // Passing this registers the presenter for the OnTodoProfileCallback notifications
            // handled above.
            todoInteractor.init((BinderTodo) baseObject, this);
            // References are subscribed with no callback of their own.
            todoInteractor.subscribeReferences(null);
        } else {
            Log.w(TAG, "initTodoInteractor: no base object!");
        }
    }

    private void subscribeTodoActivities() {
        if (todoInteractor == null) {
            return;
        }
        // The raw callback's response is cast to a List and shown in the view; errors are ignored.
        todoInteractor.subscribeActivities(new Interactor.Callback() {
            @Override
            public void onCompleted(Object response) {
                if (mView != null) {
                    ((TodoDetailsView) mView).setListData((List) response);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Must be called before the binder finishes loading, because only onBinderLoadSuccess reads
     * this flag.
     */
    public void setLookupPending(boolean lookup) {
        lookupPending = lookup;
    }
}
