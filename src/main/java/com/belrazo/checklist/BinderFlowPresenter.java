/*
 * Drives a flow (conversation thread) details screen: it wires data interactors to a
 * FlowDetailsView and relays user actions to those interactors. setFlow or initialize runs first.
 * It registers on the event bus, creates the binder interactor, stores the pending flow, and
 * builds the file-import and feed interactors for that binder. attachView then loads the binder.
 * onBinderLoadSuccess subscribes to members and bots, rebuilds the flow from the pending ids, and
 * calls initFlowInteractor; when that subscription succeeds it marks the flow valid, captures the
 * base object, and starts the activity and checklist subscriptions. onBinderUpToDate refreshes the
 * owner capability flags and retries initFlowInteractor while the flow is not yet valid.
 * Interactor callbacks are forwarded to the view whenever one is attached, and cleanup releases
 * the interactors and leaves the bus.
 */
package com.belrazo.checklist;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.Bot;
import com.belrazo.binder.model.entity.ChecklistTask;
import com.belrazo.binder.model.entity.BinderChecklist;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.model.interactor.BinderFeedsInteractor;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderFlowInteractor;
import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.FileImportInteractor;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.XeAgentInteractor;
import com.belrazo.binder.model.interactor.XeAgentInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.bbcode.BBCodeMaps;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flow.FlowDetailsView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.MXFileUtil;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.u1.MediaProcessTask;
import com.belrazo.util.Log;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import util.StringUtils2;

/**
 * Declared abstract, so a concrete subclass is what gets instantiated. The factory methods and
 * handleAddButtonClick are the members shown here that such a subclass can override. The six
 * interfaces let this presenter act as the listener for binder, feed, flow, activity, checklist
 * and checklist-task events.
 */
public abstract class BinderFlowPresenter extends MvpPresenterBase
        implements BinderFlowInteractor.OnBinderFlowCallback,
        BinderInteractor.OnBinderCallback,
        BinderFeedsInteractor.OnBinderFeedCallback,
        BinderFlowInteractor.OnFlowActivityCallback,
        BinderFlowInteractor.OnFlowChecklistCallback,
        BinderFlowInteractor.OnChecklistTaskCallback {

    /**
     * Log tag passed to every Log call and to ErrorLogger in this presenter.
     */
    public static final String TAG = "";

    /**
     * Only the initFlowInteractor subscribe callbacks set this: true on success, false on error.
     * onBinderUpToDate calls initFlowInteractor again whenever it is still false.
     */
    private boolean flowValid;

    /**
     * Created in setFlow before the null-flow check, so it exists after any setFlow call.
     * attachView, onBinderUpToDate and notifyRoleChanged use it without a null check.
     */
    public BinderInteractor binderInteractor;
    /**
     * Created only inside initFlowInteractor, after the binder has loaded. Until then it is null,
     * and most actions below do nothing.
     */
    public BinderFlowInteractor flowInteractor;
    /**
     * Built in setFlow only when a non-null flow is given. Voice, text and comment-deletion
     * requests go through it.
     */
    public BinderFeedsInteractor feedsInteractor;
    /**
     * Created in setFlow and again in attachView, each time bound to the current binderObject.
     * Every file-creation helper silently skips its work when this is null.
     */
    public FileImportInteractor fileImportInteractor;
    /**
     * Placeholder feed made by createVoiceMessageFeed and consumed by the next sendVoiceMessage2
     * call.
     */
    public BinderFeed voiceFeed;

    /**
     * Replaced in onBinderLoadSuccess by a fresh BinderFlow that carries only the pending flow's
     * id and binder id. flagTodo, unmakeTodo and the update methods read the current name, note
     * and mark from it.
     */
    public BinderFlow flow;
    /**
     * The flow handed to setFlow. It supplies the binder id for attachView and the ids that
     * onBinderLoadSuccess copies into flow.
     */
    public BinderFlow pendingFlow;
    /**
     * Holds only an object id, the binder id. The same instance is shared with the file-import and
     * feed interactors built alongside it.
     */
    public BinderObject binderObject;
    /**
     * Target object for voice and text messages. It is first taken from the subscribed flow;
     * later, each successful location, image, video or URL file creation replaces it through
     * setBaseObject.
     */
    public EntityBase baseObject;
    /**
     * Filled from the has_board_owner_delegate entry returned by fetchOwnerCap; stays false until
     * that entry arrives.
     */
    private boolean ownerDelegate;
    /**
     * Raw map from the tags entry of fetchOwnerCap; the has* feature checks read string values
     * from it.
     */
    private Map featureMap;

    public boolean canWrite() {
        // Returns false before setFlow and after cleanup, because the interactor is null then.
        return binderInteractor != null && binderInteractor.canWrite();
    }

    @Override
    public void cleanup() {
        // Each interactor is cleaned up and then nulled, so later calls fall into the null guards
        // instead of reaching a released interactor.
        super.cleanup();
        if (flowInteractor != null) {
            flowInteractor.cleanup();
            flowInteractor = null;
        }
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
        if (feedsInteractor != null) {
            feedsInteractor.cleanup();
            feedsInteractor = null;
        }
        voiceFeed = null;
        fileImportInteractor = null;
        // Any exception raised while unregistering is logged and swallowed, so cleanup always
        // finishes.
        try {
            BusProvider.getInstance().unregister(this);
        } catch (Exception e) {
            Log.e(TAG, "unregister error");
        }
    }

    /**
     * Both initFlowInteractor and every re-initialization create the flow interactor through this
     * method, so a subclass override takes effect everywhere.
     */
    public BinderFlowInteractor createFlowInteractor() {
        return new BinderFlowInteractorImpl();
    }

    /**
     * setFlow creates the binder interactor through this method, so a subclass can supply its own
     * implementation.
     */
    public BinderInteractor createBinderInteractor() {
        return new BinderInteractorImpl();
    }

    @Override
    public void initialize(Object param) {
        // The parameter must be a BinderFlow or null; any other type throws ClassCastException
        // here. A null value still registers on the bus and creates the binder interactor inside
        // setFlow.
        setFlow((BinderFlow) param);
    }

    public void completeTodo(boolean isCompleted) {
        Log.i(TAG, "completeTodo: isCompleted={}", isCompleted);
        if (flowInteractor != null) {
            // The null callback means success or failure of this change is not reported back. The
            // view learns of the change only through the flow update callbacks.
            flowInteractor.setCompleted(isCompleted, null);
        }
    }

    public void flagTodo(boolean isFlag) {
        Log.i(TAG, "flagTodo: isFlag={}", isFlag);
        if (flowInteractor != null) {
            // Resends the flow's current name and note together with the new flag value, so only
            // the flag changes. The null second argument is passed through unchanged.
            flowInteractor.update(flow.getName(), null, flow.getNote(), isFlag, null);
        }
    }

    public void clearVoiceFeed() {
        this.voiceFeed = null;
    }

    public void postFlowEvent() {
        // Broadcasts an ActionEvent with code 194 to every subscriber on the shared bus. No
        // presenter state changes.
        ActionEvent event = new ActionEvent(194);
        BusProvider.getInstance().post(event);
    }

    private void postFlowRefresh() {
        // Called only from onActivitiesDeleted when a deleted activity has one of the listed
        // types.
        ActionEvent event_flowRefresh = new ActionEvent(197);
        BusProvider.getInstance().post(event_flowRefresh);
    }

    private void initFlowInteractor() {
        // Without a pending flow there is nothing to subscribe to, and flowValid stays false.
        // onBinderUpToDate will therefore call this again each time it fires.
        if (pendingFlow == null) {
            return;
        }

        // An existing interactor is cleaned up before a new one replaces it. This presenter is the
        // listener of each interactor, so an old one left running would keep delivering events
        // here.
        if (flowInteractor != null) {
            flowInteractor.cleanup();
            flowInteractor = null;
        }

        flowInteractor = createFlowInteractor();
        // The presenter is passed once for each of the four flow listener interfaces it
        // implements.
        flowInteractor.init(flow, this, this, this, this);
        // The subscription result arrives asynchronously; activity and checklist subscriptions
        // start only once it succeeds.
        flowInteractor.subscribe(new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
                Log.i(TAG, "initFlowInteractor: success");
                flowValid = true;
                // The base object is read from the flow only after the subscription has filled the
                // flow in.
                baseObject = flow.getBaseObject();
                // Delivers the full activity list to the view through setListData. Later
                // additions, updates and deletions reach the view through the onActivities*
                // callbacks.
                flowInteractor.subscribeActivities(new Interactor.Callback<List<BinderFeed>>() {
                    @Override
                    public void onCompleted(List<BinderFeed> result) {
                        if (mView != null) {
                            ((FlowDetailsView) mView).setListData(result);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {

                    }
                });
                // Checklists are subscribed after the base flow subscription has succeeded, inside
                // its callback, so the interactor is ready for them.
                subscribeChecklists();
                // The view is told the flow is ready only after the subscriptions have been
                // started.
                if (mView != null) {
                    ((FlowDetailsView) mView).onFlowDataReady(flow);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "initFlowInteractor: errorCode={}, message={}", errorCode, errorMessage);
                // A failed subscription leaves the interactor in place but marks the flow invalid,
                // so the next onBinderUpToDate tries again.
                flowValid = false;
            }
        });
        // Runs right after subscribe is requested, without waiting for its result, and passes no
        // callback. Reference changes therefore arrive only through the attachment callbacks.
        flowInteractor.subscribeReferences(null);
    }

    public void createVoiceMessageFeed(String filePath) {
        if (feedsInteractor != null) {
            // Without a feeds interactor, voiceFeed keeps its previous value.
            voiceFeed = feedsInteractor.createVoiceMessageFeed(filePath);
        }
    }

    /**
     * Sends the recorded audio against baseObject, using the placeholder from
     * createVoiceMessageFeed, which may be null if none was made.
     */
    public void sendVoiceMessage2(String filePath, long duration, String audioId) {
        if (feedsInteractor != null) {
            feedsInteractor.sendVoiceMessage(
                    voiceFeed,
                    filePath,
                    duration,
                    audioId,
                    baseObject,
                    new Interactor.Callback<Void>() {
                        @Override
                        public void onCompleted(Void result) {
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            clearVoiceFeed();
                        }
                    });
        }
        // The placeholder is cleared as soon as the send has been started, whatever its outcome.
        // Each new recording therefore needs a fresh createVoiceMessageFeed call.
        clearVoiceFeed();
    }

    public void sendTextMessage(String message, List atMembers) {
        if (flowInteractor != null) {
            // Applies every BBCode filter entry in turn. Each key is used as a regular expression
            // for String.replaceAll and each value as its replacement, so the result depends on
            // the map's iteration order when entries overlap. For example, a key "a" with value
            // "b" would turn "cat" into "cbt".
            Iterator<Map.Entry<String, String>> iterators = BBCodeMaps.getFilterMap()
                    .entrySet()
                    .iterator();
            String converted = message;
            while (iterators.hasNext()) {
                Map.Entry<String, String> entry = iterators.next();
                converted = converted.replaceAll(entry.getKey().toString(),
                        entry.getValue().toString());
            }
            String originalMessage = null;
            // The raw text is sent as the original only when filtering changed something. For
            // example, unchanged input sends null as the original, while changed input sends both
            // the converted and the raw strings.
            if (!converted.equals(message)) {
                originalMessage = message;
            }

            // Sent through the feeds interactor against baseObject, with the mentioned members
            // passed through as given.
            feedsInteractor.sendTextMessage(converted,
                    originalMessage,
                    atMembers,
                    null,
                    baseObject,
                    new Interactor.Callback<BinderFeed>() {
                        @Override
                        public void onCompleted(BinderFeed result) {
                            Log.i(TAG, "sendTextMessage success");
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Log.e(TAG, "sendTextMessage errorCode = {}, message = {}",
                                    errorCode,
                                    errorMessage);
                        }
                    });
        }
    }

    /**
     * setFlow or initialize must already have run, because binderInteractor is used here without a
     * null check.
     */
    public void attachView(FlowDetailsView view) {
        // Calls the superclass directly: this class's own onViewCreate forwards to attachView, so
        // calling it here would recurse.
        super.onViewCreate(view);
        mView = view;
        String binderId = pendingFlow != null ? pendingFlow.getBinderId() : null;
        if (TextUtils.isEmpty(binderId) && baseObject != null && baseObject instanceof BinderTodo) {
            binderId = ((BinderTodo) baseObject).getBinderId();
        }
        // With no binder id the binder is never loaded. onBinderLoadSuccess then never runs,
        // flowInteractor stays null, and most actions do nothing.
        if (!TextUtils.isEmpty(binderId)) {
            binderInteractor.init(this);
            binderInteractor.load(binderId, null);
            // Rebuilds binderObject and the file-import interactor around the resolved binder id,
            // replacing the ones made in setFlow. feedsInteractor keeps the binderObject instance
            // it was given in setFlow.
            binderObject = new BinderObject();
            binderObject.setObjectId(binderId);
            fileImportInteractor = new FileImportInteractorImpl();
            fileImportInteractor.init(binderObject);
        }
    }

    public void setFlow(BinderFlow flow) {
        // Registers on the bus even for a null flow, so cleanup has a registration to remove.
        BusProvider.getInstance().register(this);
        // Created before the null check, so attachView can use it even when no flow was supplied.
        binderInteractor = createBinderInteractor();
        if (flow == null) {
            return;
        }

        // The flow is held as pending; the working flow is built only after the binder loads.
        this.pendingFlow = flow;
        this.binderObject = new BinderObject();
        binderObject.setObjectId(flow.getBinderId());
        fileImportInteractor = new FileImportInteractorImpl();
        fileImportInteractor.init(binderObject);
        feedsInteractor = new BinderFeedsInteractorImpl();
        // The feeds interactor shares the same binderObject and reports to this presenter.
        feedsInteractor.init(binderObject, this);
    }

    /**
     * Uses the same BBCode filtering as sendTextMessage, but sends the edit through the flow
     * interactor for an existing comment.
     */
    public void updateComment2(BinderComment comment, final String richMessage, List atMembers) {
        if (flowInteractor != null) {
            Iterator<Map.Entry<String, String>> iterators = BBCodeMaps.getFilterMap()
                    .entrySet()
                    .iterator();
            String converted = richMessage;
            while (iterators.hasNext()) {
                Map.Entry<String, String> entry = iterators.next();
                converted = converted.replaceAll(entry.getKey().toString(),
                        entry.getValue().toString());
            }
            String originalMessage = null;
            // Unchanged text sends null as the original, matching sendTextMessage.
            if (!converted.equals(richMessage)) {
                originalMessage = richMessage;
            }
            flowInteractor.updateTextMessage(comment,
                    converted,
                    originalMessage,
                    atMembers,
                    new Interactor.Callback<Void>() {
                        @Override
                        public void onCompleted(Void result) {
                            // do nothing
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Log.e(TAG, "sendTextMessage errorCode = {}, message = {}",
                                    errorCode,
                                    errorMessage);
                        }
                    });
        }
    }

    public void deleteComment2(BinderFeed feed) {
        // The comment is taken from the feed before branching, so both deletion paths receive the
        // same object.
        BinderComment comment = BinderFeedUtil.getComment(feed);
        // A feed of type 102 that is a flow reply is deleted as a comment through the feeds
        // interactor. Every other feed is deleted as a text message through the flow interactor.
        if (feed.getType() == 102 && feed.isFlowReply()) {
            if (feedsInteractor != null) {
                feedsInteractor.deleteComment(comment, new Interactor.Callback<Void>() {
                    @Override
                    public void onCompleted(Void result) {
                        Log.i(TAG, "deleteComment: success");
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        Log.e(TAG,
                                "deleteComment: errorCode = {}, message = {}",
                                errorCode,
                                errorMessage);
                    }
                });
            }
        } else if (flowInteractor != null) {
            flowInteractor.deleteTextMessage(comment, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "deleteTextMessage errorCode = {}, message = {}",
                            errorCode,
                            errorMessage);
                }
            });
        }
    }

    /**
     * Creates a whiteboard in this binder, then attaches it to the flow. The attach step goes
     * through createReferences, which does nothing while flowInteractor is null.
     */
    public void createWhiteboardFile(int width, int height, String name) {
        if (null != fileImportInteractor) {
            fileImportInteractor.createWhiteboardFile(null,
                    width,
                    height,
                    name,
                    true,
                    new Interactor.Callback<BinderFile>() {
                        @Override
                        public void onCompleted(BinderFile result) {
                            // The view hears of the new whiteboard before it is attached to the
                            // flow.
                            if (mView != null) {
                                ((FlowDetailsView) mView).onWhiteboardCreatedSuccess(result);
                            }
                            if (result != null) {
                                createReferences(Arrays.asList(result), null);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Log.e(TAG, "createWhiteboardFile onError(), errorCode={}, message={}",
                                    errorCode, errorMessage);
                        }
                    });
        }
    }

    /**
     * Same pattern as createWhiteboardFile, without notifying the view: a non-null result is
     * attached as a single-file reference.
     */
    public void createWebFile(String url, String filter, int width, int height, String defaultName) {
        if (null != fileImportInteractor) {
            fileImportInteractor.createWebFile(null,
                    url,
                    filter,
                    width,
                    height,
                    defaultName,
                    true,
                    new Interactor.Callback<BinderFile>() {
                        @Override
                        public void onCompleted(BinderFile result) {
                            if (result != null) {
                                createReferences(Arrays.asList(result), null);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Log.e(TAG, "createWebFile onError(), errorCode={}, message={}",
                                    errorCode, errorMessage);
                        }
                    });
        }
    }

    public void copyFiles(String sourceId, List infoList) {
        // Files that already live in this binder are attached directly. Files from another binder
        // are first copied into this binder's user binder and the copies are attached.
        // binderObject must be set here.
        if (TextUtils.equals(sourceId, binderObject.getObjectId())) {
            createReferences(infoList, null);
        } else {
            // A temporary interactor bound to the source binder performs the copy. It is cleaned
            // up on both success and error, so nothing holds it afterwards.
            final BinderFileFolderInteractor folderInteractor = new BinderFileFolderInteractorImpl();
            BinderObject bObject = new BinderObject();
            bObject.setObjectId(sourceId);
            folderInteractor.init(bObject, null, null);
            folderInteractor.copyFiles(infoList,
                    binderObject.getUserBinder(),
                    null,
                    true,
                    new Interactor.Callback<List<BinderFile>>() {
                        @Override
                        public void onCompleted(List<BinderFile> result) {
                            if (folderInteractor != null) {
                                folderInteractor.cleanup();
                            }
                            if (result != null) {
                                createReferences(result, null);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Log.e(TAG, "copyFiles onError(), errorCode={}, message={}",
                                    errorCode, errorMessage);
                            if (folderInteractor != null) {
                                folderInteractor.cleanup();
                            }
                        }
                    });
        }
    }

    /**
     * The mediaItem must be non-null; its saved path, size, preview and extras describe the
     * location file.
     */
    public void createLocationFile(MediaProcessTask.MediaItem mediaItem, String name) {
        if (null != fileImportInteractor) {
            fileImportInteractor.createLocationFile(null,
                    mediaItem.savedPath,
                    name,
                    mediaItem.width,
                    mediaItem.height,
                    mediaItem.previewPath,
                    mediaItem.extras,
                    true, new Interactor.Callback<BinderFile>() {
                        @Override
                        public void onCompleted(BinderFile result) {
                            Log.i(TAG, "createLocationFile onCompleted()");
                            // The created file becomes baseObject, so later voice and text
                            // messages target it.
                            setBaseObject(result);
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Log.e(TAG, "createLocationFile onError(), errorCode={}, message={}",
                                    errorCode, errorMessage);
                        }
                    });
        }
    }

    public void addImageFile(MediaProcessTask.MediaItem mediaItem) {
        // A true result from UserCapUtil.checkFileSize ends the call before any upload starts.
        if (UserCapUtil.checkFileSize(mediaItem.savedPath)) {
            return;
        }
        if (null != fileImportInteractor) {
            // GIFs are uploaded at their original size
            if (AndroidUtils.isGif(mediaItem.path)) {
                // This sets the flag on the caller's MediaItem itself, which then selects the
                // original path at the createImageFile call.
                mediaItem.useOriginalSize = true;
            }
            fileImportInteractor.createImageFile(null,
                    mediaItem.savedPath,
                    null,
                    mediaItem.width,
                    mediaItem.height,
                    mediaItem.previewPath,
                    mediaItem.useOriginalSize ? mediaItem.path : null,
                    true,
                    new Interactor.Callback<BinderFile>() {
                        @Override
                        public void onCompleted(BinderFile result) {
                            Log.i(TAG, "createImageFile onCompleted()");
                            // The created image becomes baseObject; failures are shown to the user
                            // through the upload error dialog.
                            setBaseObject(result);
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Log.e(TAG, "createImageFile onError(), errorCode={}, message={}",
                                    errorCode, errorMessage);
                            if (mView != null) {
                                ((FlowDetailsView) mView).showUploadFileErrorDialog(errorCode,
                                        errorMessage);
                            }
                        }
                    });
        }
    }

    /**
     * Only a PENDING response yields a file. Any other code type, a null response, or a missing or
     * empty id leaves nothing to attach.
     */
    public void handleCreateFileResponse2(JsonResponse response) {
        if (response == null) {
            return;
        }

        BinderFile binderFile = null;
        JsonResponse.ResponseCodeType responseCodeType = response.getCodeType();

        if (JsonResponse.ResponseCodeType.PENDING == responseCodeType) {
            JsonResponseData data = response.getDatas();
            if (data != null) {
                String id = null;
                // The id is read from the first element of a file_id list (its item_id); a plain
                // file_id string is used only when no such list exists. For example, file_id
                // [{item_id "X"}, {item_id "Y"}] gives "X".
                List<JsonResponseData> fileids = data.datasWithKey("file_id");
                if (fileids != null && !fileids.isEmpty()) {
                    JsonResponseData fdata = fileids.get(0);
                    if (fdata != null) {
                        id = fdata.stringValueWithKey("item_id");
                    }
                } else {
                    id = data.stringValueWithKey("file_id");
                }
                Log.d(TAG, "handleCreateFileResponse(), id={}", id);
                if (!StringUtils2.isEmpty(id)) {
                    binderFile = new BinderFile();
                    binderFile.setId(id);
                    // The new file is tied to the current binder's id and then attached to the
                    // flow as a reference.
                    binderFile.setObjectId(binderObject.getObjectId());
                }
            }
        }

        if (binderFile != null) {
            createReferences(Arrays.asList(binderFile), null);
        }
    }

    public void addImageFiles(List<MediaProcessTask.MediaItem> mediaModels) {
        // A null list is logged and ignored. Each item then goes through addImageFile on its own,
        // so a failed size check skips only that item.
        if (mediaModels == null) {
            Log.e(TAG, "Oops! createImageWithGroup(), model is null");
            return;
        }
        if (mediaModels.size() > 0) {
            for (final MediaProcessTask.MediaItem mediaItem : mediaModels) {
                addImageFile(mediaItem);
            }
        }
    }

    /**
     * Either list may be null and is passed through as given. Without a flow interactor the
     * request is dropped silently.
     */
    public void createReferences(List<BinderFile> files, List<BinderPage> pages) {
        if (flowInteractor != null) {
            flowInteractor.createReferences(files, pages, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {

                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "createReferences onError(), errorCode={}, message={}",
                            errorCode, errorMessage);
                }
            });
        }
    }

    public void deleteReference(FlowReference reference) {
        // flowInteractor must be non-null here, since it is called without a guard. The progress
        // indicator is hidden on both success and error.
        showProgress();
        flowInteractor.deleteReference(reference, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
                hideProgress();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "deleteFlowAttachment errorCode = {}, message = {}", errorCode, errorMessage);
                hideProgress();
            }
        });
    }

    /**
     * Callers outside the file-creation callbacks can also redirect where later messages are sent.
     */
    public void setBaseObject(EntityBase entity) {
        this.baseObject = entity;
    }

    public void createVideoFile(MediaProcessTask.VideoInfo info) {
        // Checks run in this order: null info, empty path, user size check, large-file alert, file
        // existence. All but the alert end the call.
        if (info == null) {
            Log.e(TAG, "createVideo(), info is null");
            return;
        }

        if (TextUtils.isEmpty(info.path)) {
            return;
        }

        if (UserCapUtil.checkFileSize(info.path)) {
            return;
        }

        // An oversized file only raises an alert; the upload still proceeds, and both callbacks
        // dismiss that alert.
        if (MXFileUtil.isFilesSizeLarger(Arrays.asList(info.path))) {
            if (mView != null) {
                ((FlowDetailsView) mView).showLargerFileUploadAlert();
            }
        }

        // The path must name an existing file; the absolute path is what gets uploaded.
        File file = new File(info.path);
        if (!file.exists()) {
            return;
        }
        if (null != fileImportInteractor) {
            fileImportInteractor.createVideoFile(null,
                    file.getAbsolutePath(),
                    null,
                    info.width,
                    info.height,
                    info.backgroundPath,
                    info.thumbnailPath,
                    info.length, true,
                    new Interactor.Callback<BinderFile>() {
                        @Override
                        public void onCompleted(BinderFile result) {
                            Log.i(TAG, "createVideoFile onCompleted()");
                            // The created video becomes baseObject, like the other created files.
                            setBaseObject(result);
                            if (mView != null) {
                                ((FlowDetailsView) mView).dismissLargerFileAlertDialog();
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Log.e(TAG, "createVideoFile onError(), errorCode={}, message={}",
                                    errorCode, errorMessage);
                            if (mView != null) {
                                ((FlowDetailsView) mView).dismissLargerFileAlertDialog();
                            }
                            if (mView != null) {
                                ((FlowDetailsView) mView).showUploadFileErrorDialog(errorCode,
                                        errorMessage);
                            }
                        }
                    });
        }
    }

    public void createUrlFile2(String url, String name) {
        // A missing interactor or an empty url is logged and nothing is created.
        if (null == fileImportInteractor) {
            Log.e(TAG, "createUrlFile mFileImportInteractor is null");
            return;
        }
        if (StringUtils2.isEmpty(url)) {
            Log.w(TAG, "createUrlFile(), <url> must not be empty!");
            return;
        }
        fileImportInteractor.createUrlFile(null, url, name, true, new Interactor.Callback<BinderFile>() {
            @Override
            public void onCompleted(BinderFile result) {
                Log.i(TAG, "createUrlFile onCompleted()");
                // The created URL file becomes baseObject.
                setBaseObject(result);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "createUrlFile errorCode = {}, message = {}",
                        errorCode,
                        errorMessage);
            }
        });
    }

    public void importDesktopFiles(XeAgent agent, Entry entry) {
        // A null agent or entry returns before any progress indicator is shown.
        if (null == agent || null == entry) {
            return;
        }
        if (mView != null) {
            ((FlowDetailsView) mView).showProgress();
        }
        // A new agent interactor is made for the current user on every call; it is cleaned up in
        // both callbacks.
        Me user = MyProfileInteractorImpl.getInstance().getCurrentUser();
        final XeAgentInteractor agentInteractor = new XeAgentInteractorImpl();
        agentInteractor.init(user, null);

        if (null != binderObject) {
            // Entries are imported into the user binder of the current binderObject, identified by
            // its binder id.
            agentInteractor.importEntryTo(agent,
                    entry,
                    binderObject.getUserBinder().getBinderId(),
                    new Interactor.Callback<Void>() {
                        @Override
                        public void onCompleted(Void result) {
                            Log.i(TAG, "import desktop files - import files successfully!");
                            if (mView != null) {
                                ((FlowDetailsView) mView).hideProgress();
                            }
                            if (null != agentInteractor) {
                                agentInteractor.cleanup();
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            ErrorLogger.logError("import desktop files failed and error code is ",
                                    errorCode,
                                    ", error message is ",
                                    errorMessage,
                                    TAG);
                            if (mView != null) {
                                ((FlowDetailsView) mView).hideProgress();
                            }
                            if (mView != null) {
                                ((FlowDetailsView) mView).showUploadFileErrorDialog(errorCode,
                                        errorMessage);
                            }
                            if (null != agentInteractor) {
                                agentInteractor.cleanup();
                            }
                        }
                    });
        }
    }

    public void uploadFiles(BinderFolder folderId, List<String> pathList) {
        // A null or empty list is logged and nothing is uploaded. The size check covers the whole
        // list, so one true result from it aborts every file.
        if (pathList != null && !pathList.isEmpty()) {
            if (UserCapUtil.checkFileSize(pathList)) {
                return;
            }

            // An oversized list only raises the alert; each path is then uploaded separately
            // through uploadFile.
            if (MXFileUtil.isFilesSizeLarger(pathList)) {
                if (mView != null) {
                    ((FlowDetailsView) mView).showLargerFileUploadAlert();
                }
            }
            for (String path : pathList) {
                uploadFile(folderId, path);
            }
        } else {
            Log.e(TAG, "uploadFile path is null");
        }
    }

    /**
     * The display name is the last segment of the path, from File.getName. Without a flow
     * interactor the file is skipped silently.
     */
    public void uploadFile(BinderFolder folder, String path) {
        if (flowInteractor != null) {
            File file = new File(path);
            flowInteractor.uploadResourceFile(folder,
                    path,
                    file.getName(),
                    new Interactor.Callback<BinderReference>() {
                        @Override
                        public void onCompleted(BinderReference result) {
                            // The large-file alert is dismissed after each file's upload, on
                            // success and on failure.
                            if (mView != null) {
                                ((FlowDetailsView) mView).dismissLargerFileAlertDialog();
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Log.e(TAG, "uploadResourceFile onError(), errorCode={}, message={}",
                                    errorCode, errorMessage);
                            if (mView != null) {
                                ((FlowDetailsView) mView).dismissLargerFileAlertDialog();
                            }
                            if (mView != null) {
                                ((FlowDetailsView) mView).showUploadFileErrorDialog(errorCode,
                                        errorMessage);
                            }
                        }
                    });
        }
    }

    public boolean handleAddButtonClick() {
        // Returns false here, leaving the click unhandled; a subclass can override this.
        return false;
    }

    public void unmakeTodo() {
        if (flowInteractor != null) {
            flowInteractor.makeTodo(false, flow.getName(), null, null);
        }
    }

    public void assignTo(UserObject newAssignee) {
        Log.i(TAG, "assignTo: newAssignee={}, mBaseObject={}", newAssignee, baseObject);
        if (flowInteractor != null) {
            // The null callback means the assignment outcome reaches the view only through flow
            // update callbacks.
            flowInteractor.assignTo(newAssignee, null);
        }
    }

    public void makeTodo(String name, List assignees) {
        if (flowInteractor != null) {
            flowInteractor.makeTodo(true, name, assignees, null);
        }
    }

    public void setDueDate(long dueDate) {
        // Progress is shown before the null check; when the interactor exists, it is hidden on
        // both outcomes.
        showProgress();
        if (flowInteractor != null) {
            flowInteractor.setDueDate(dueDate, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    hideProgress();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "setDueDate errorCode = {}, message = {}", errorCode, errorMessage);
                    hideProgress();
                }
            });
        }
    }

    public void setBookmarked(boolean bookmarked) {
        if (flowInteractor != null) {
            // Failures are only logged; the view is not told.
            flowInteractor.setBookmarked(bookmarked, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "setBookmark errorCode = {}, message = {}", errorCode, errorMessage);
                }
            });
        }
    }

    public void setRemindMe(long time) {
        Log.i(TAG, "setRemindMe: timeInMillis={}", time);
        if (flowInteractor != null) {
            // The value is a time in milliseconds, as the log line records, and is forwarded with
            // no callback.
            flowInteractor.setReminderMe(time, null);
        }
    }

    public void updateFlowName(String newName) {
        if (flowInteractor != null) {
            // Keeps the current name and mark; newName travels in the third argument, the same
            // position where flagTodo passes the note.
            flowInteractor.update(flow.getName(), null, newName, flow.isMarked(), null);
        }
    }

    public void updateFlow(String name, List assignees) {
        if (flowInteractor != null) {
            // Keeps the current note and mark while changing the name and assignees.
            flowInteractor.update(name, assignees, flow.getNote(), flow.isMarked(), null);
        }
    }

    /**
     * Uses the same BBCode filtering as sendTextMessage, applied to an existing feed through the
     * feeds interactor.
     */
    public void updateTextFeed(BinderFeed feed, final String richMessage, List atMembers) {
        if (feedsInteractor != null) {
            Iterator<Map.Entry<String, String>> iterators = BBCodeMaps.getFilterMap()
                    .entrySet()
                    .iterator();
            String converted = richMessage;
            while (iterators.hasNext()) {
                Map.Entry<String, String> entry = iterators.next();
                converted = converted.replaceAll(entry.getKey().toString(),
                        entry.getValue().toString());
            }
            // Unchanged text sends an empty string as the original, where sendTextMessage and
            // updateComment2 send null.
            String originalMessage = "";
            if (!converted.equals(richMessage)) {
                originalMessage = richMessage;
            }
            feedsInteractor.updateTextMessage(feed,
                    converted,
                    originalMessage,
                    atMembers,
                    false,
                    null,
                    new Interactor.Callback<Void>() {
                        @Override
                        public void onCompleted(Void result) {
                            // do nothing
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Log.e(TAG, "updateCommentOffline errorCode = {}, message = {}",
                                    errorCode,
                                    errorMessage);
                        }
                    });
        }
    }

    /**
     * Reflects the last has_board_owner_delegate value from fetchOwnerCap, or false if none has
     * arrived.
     */
    public boolean ownerHasDelegate() {
        return ownerDelegate;
    }

    public boolean isDelegateOrOwner() {
        // Binder membership is checked first, then team membership; either a delegate or an owner
        // role in either one returns true. The result is false when binderObject is null or
        // neither membership qualifies.
        if (null != binderObject) {
            if (null != binderObject.getMyselfInBinder() && ((binderObject.getMyselfInBinder()
                    .isDelegate() || binderObject.getMyselfInBinder().isOwner()))) {
                return true;
            }

            if (null != binderObject.getMyselfInTeam() && (binderObject.getMyselfInTeam()
                    .isDelegate() || binderObject.getMyselfInTeam().isOwner())) {
                return true;
            }
        }
        return false;
    }

    public boolean hasCopyMoveToAnotherBinder() {
        // A missing map or key counts as allowed. A present value grants the feature only when it
        // equals "1": for example, "0" gives false. A non-String value throws ClassCastException
        // and a null value throws NullPointerException. The three checks below use the same rule
        // for their own keys.
        if (featureMap == null || !featureMap.containsKey("Allow_CopyMove_AnotherBinder")) {
            return true;
        }
        return ((String) featureMap.get("Allow_CopyMove_AnotherBinder")).equals("1");
    }

    public boolean hasShareOption() {
        if (featureMap == null || !featureMap.containsKey("Show_Share")) {
            return true;
        }
        return ((String) featureMap.get("Show_Share")).equals("1");
    }

    public boolean hasAddFile() {
        if (featureMap == null || !featureMap.containsKey("Show_Add_File")) {
            return true;
        }
        return ((String) featureMap.get("Show_Add_File")).equals("1");
    }

    public boolean hasTodo() {
        if (featureMap == null || !featureMap.containsKey("Show_Todo")) {
            return true;
        }
        return ((String) featureMap.get("Show_Todo")).equals("1");
    }

    /* Binder on callbacks  */
    @Override
    public void onBinderUpToDate() {
        // Owner capabilities are fetched asynchronously on every up-to-date event. A key absent
        // from the result leaves the previous value in place.
        binderInteractor.fetchOwnerCap(new Interactor.Callback<Map<String,Object>>() {
            @Override
            public void onCompleted(Map<String,Object> result) {
                if (result.containsKey("has_board_owner_delegate")) {
                    // Unboxes the value, so a null entry under this key throws
                    // NullPointerException.
                    ownerDelegate = (Boolean) result.get("has_board_owner_delegate");
                }
                if (result.containsKey("tags")) {
                    featureMap = (Map) result.get("tags");
                }

                // The view re-reads the owner flags and feature tags after each fetch.
                if (mView != null) {
                    ((FlowDetailsView) mView).updateOwnerCapTags();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });

        Log.i(TAG, "onBinderUpToDate: mIsFlowValid={}", flowValid);
        // This retry re-initializes the flow interactor after an earlier subscription error, or if
        // this event arrives before one was ever made.
        if (!flowValid) {
            initFlowInteractor();
        }

    }

    @Override
    public void onBinderUpToDateFailed(int errorCode, String errorMessage) {
    }

    @Override
    public void onBinderUpdated() {
    }

    @Override
    public void onBinderThumbnailUpdated() {
    }

    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {
    }

    /**
     * The read-only flag is not used. Member and bot subscriptions start first, and both feed the
     * view only when one is attached.
     */
    @Override
    public void onBinderLoadSuccess(boolean isReadOnly) {
        if (binderInteractor != null) {
            binderInteractor.subscribeMembers(new Interactor.Callback<List<BinderMember>>() {
                @Override
                public void onCompleted(List<BinderMember> result) {
                    if (mView != null) {
                        ((FlowDetailsView) mView).reloadBinderMembers(result);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {

                }
            });

            binderInteractor.fetchBots(new Interactor.Callback<List<Bot>>() {
                @Override
                public void onCompleted(List<Bot> botList) {
                    if (mView != null) {
                        ((FlowDetailsView) mView).reloadBots(botList);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {

                }
            });
        }

        // The working flow is rebuilt holding only the pending flow's id and binder id. The
        // interactor subscription in initFlowInteractor fills in the rest.
        flow = new BinderFlow();
        if (pendingFlow != null) {
            flow.setId(pendingFlow.getId());
            flow.setObjectId(pendingFlow.getBinderId());
        }
        // Every successful binder load re-creates the flow interactor; initFlowInteractor cleans
        // up any previous one first.
        initFlowInteractor();
    }

    @Override
    public void onBinderDeleted() {
        if (mView != null) {
            ((FlowDetailsView) mView).showBinderDeletedAlert();
        }
    }

    @Override
    public void onBinderMembersCreated(List members) {

    }

    @Override
    public void onBinderMembersUpdated(List members) {
        // A member update may change this user's role, so write permission is re-evaluated for the
        // view.
        notifyRoleChanged();
    }

    @Override
    public void onBinderMembersDeleted(List members) {

    }

    private void subscribeChecklists() {
        if (flowInteractor != null) {
            // Only the first checklist's tasks are subscribed, and the task callback ignores its
            // list. The view refreshes from the onChecklistTasks* callbacks instead.
            flowInteractor.subscribeChecklists(new Interactor.Callback<List<BinderChecklist>>() {
                @Override
                public void onCompleted(List<BinderChecklist> checklists) {
                    // flowInteractor is checked again because cleanup may have nulled it before
                    // this callback ran. An empty or null checklist list subscribes nothing.
                    if (flowInteractor != null && checklists != null && !checklists.isEmpty()) {
                        flowInteractor.subscribeChecklistTasks((BinderChecklist) checklists.get(0),
                                new Interactor.Callback<List<ChecklistTask>>() {
                                    @Override
                                    public void onCompleted(List<ChecklistTask> result) {
                                    }

                                    @Override
                                    public void onError(int errorCode, String errorMessage) {

                                    }
                                });
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {

                }
            });
        }

    }

    @Override
    public void onBinderLoadFailed(int errorCode, String errorMessage) {
        // do nothing
    }

    @Override
    public void onBinderLoadError(int errorCode, String errorMessage) {
        // do nothing
    }

    @Override
    public void onBinderMemberTyping(BinderMember member, long feedId) {
        // do nothing
    }

    @Override
    public void onBinderFeedsCreated(List feeds) {

    }

    @Override
    public void onBinderFeedsUpdated(List feeds) {

    }

    @Override
    public void onBinderFeedsDeleted(List feedEntityIds) {

    }

    @Override
    public void onViewCreate(MvpView view) {
        // Every view attach goes through attachView; a view that is not a FlowDetailsView throws
        // ClassCastException here.
        attachView((FlowDetailsView) view);
    }

    private void notifyRoleChanged() {
        // binderInteractor must be non-null here, since it is read without a guard.
        boolean canWrite = binderInteractor.canWrite();
        if (mView != null) {
            ((FlowDetailsView) mView).updateViewsAfterRoleChange(canWrite);
        }
    }

    @Override
    public void onActivitiesCreated(List activities) {
        Log.i(TAG, "onActivitiesCreated");
        if (mView != null) {
            ((FlowDetailsView) mView).notifyItemsAdded(activities);
        }
    }

    @Override
    public void onActivitiesUpdated(List activities) {
        Log.i(TAG, "onActivitiesUpdated");

        if (mView != null) {
            ((FlowDetailsView) mView).notifyItemsUpdated(activities);
        }
    }

    @Override
    public void onActivitiesDeleted(List activities) {
        Log.i(TAG, "onActivitiesDeleted");

        if (mView != null) {
            ((FlowDetailsView) mView).notifyItemsDeleted(activities);
        }

        // activity types whose removal changes the base object
        for (BinderFeed feed : (List<BinderFeed>) activities) {
            // These type codes trigger a flow refresh event and a base object update. break makes
            // this happen at most once per batch, however many deleted feeds match.
            if (feed.getType() == 640
                    || feed.getType() == 641
                    || feed.getType() == 642
                    || feed.getType() == 645
                    || feed.getType() == 646
                    || feed.getType() == 647
                    || feed.getType() == 606) {
                postFlowRefresh();
                if (mView != null) {
                    ((FlowDetailsView) mView).notifyBaseObjectUpdate();
                }
                break;
            }
        }
    }

    @Override
    public void onFlowAttachmentsCreated(List attachments) {
        // Creating, deleting or updating attachments only asks the view to redraw the base object;
        // no presenter state changes.
        if (mView != null) {
            ((FlowDetailsView) mView).notifyBaseObjectUpdate();
        }
    }

    @Override
    public void onFlowAttachmentsDeleted(List attachments) {
        if (mView != null) {
            ((FlowDetailsView) mView).notifyBaseObjectUpdate();
        }
    }

    @Override
    public void onFlowAttachmentsUpdated(List attachments) {
        if (mView != null) {
            ((FlowDetailsView) mView).notifyBaseObjectUpdate();
        }
    }

    @Override
    public void onFlowTodoUpdated() {
        Log.i(TAG, "onFlowTodoUpdated");
        if (mView != null) {
            ((FlowDetailsView) mView).notifyBaseObjectUpdate();
        }
    }

    @Override
    public void onChecklistsCreated(List checklists) {
        // Re-subscribes so that when the first checklist is newly created, its tasks start being
        // tracked.
        subscribeChecklists();
        if (mView != null) {
            ((FlowDetailsView) mView).notifyChecklistUpdate();
        }
    }

    @Override
    public void onChecklistsUpdated(List checklists) {
        if (mView != null) {
            ((FlowDetailsView) mView).notifyChecklistUpdate();
        }
    }

    @Override
    public void onChecklistsDeleted(List checklists) {
        if (mView != null) {
            ((FlowDetailsView) mView).notifyChecklistUpdate();
        }
    }

    @Override
    public void onChecklistTasksCreated(List tasks) {
        if (mView != null) {
            ((FlowDetailsView) mView).notifyChecklistUpdate();
        }
    }

    @Override
    public void onChecklistTasksUpdated(List tasks) {
        if (mView != null) {
            ((FlowDetailsView) mView).notifyChecklistUpdate();
        }
    }

    @Override
    public void onChecklistTasksDeleted(List tasks) {
        if (mView != null) {
            ((FlowDetailsView) mView).notifyChecklistUpdate();
        }
    }

    @Override
    public void onBinderFlowUpdated() {
        Log.i(TAG, "onBinderFlowUpdated");
        // The header is refreshed before the base object view.
        if (mView != null) {
            ((FlowDetailsView) mView).updateHeaderView();
            ((FlowDetailsView) mView).notifyBaseObjectUpdate();
        }
    }

    @Override
    public void onBinderFlowDeleted() {
        // The view is notified first. The ActionEvent with code 193 then carries the deleted flow
        // to every bus subscriber.
        if (mView != null) {
            ((FlowDetailsView) mView).notifyBaseObjectDelete();
        }
        ActionEvent event = new ActionEvent(flow, 193);
        BusProvider.getInstance().post(event);
    }
}
