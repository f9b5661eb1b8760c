/*
 * A web-note editor presenter that creates web files inside a binder. initialize wraps the
 * binder's id in a BinderObject and binds a file-import interactor to it. createWebFile then
 * forwards the title, content, size and docker id to that interactor. Failures come back through a
 * callback and are only logged.
 */
package com.belrazo.webnote;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.FileImportInteractor;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.webnote.WEditorPresenter;
import com.belrazo.binder.ui.webnote.WEditorView;
import com.belrazo.util.Log;

public class WEditorPresenterImpl extends MvpPresenterBase<WEditorView, UserBinder> implements WEditorPresenter {

    private static final String TAG = "b";
    private BinderObject binderObject;

    private FileImportInteractor fileImportInteractor;

    @Override
    public void onViewCreate(WEditorView view) {
        super.onViewCreate(view);
    }

    @Override
    public void initialize(UserBinder binder) {
        // A null binder returns early and leaves binderObject and fileImportInteractor unset.
        if (binder == null) {
            return;
        }
        // Only the binder id is copied into the new BinderObject, which is the object the
        // interactor is initialized against.
        binderObject = new BinderObject();
        binderObject.setObjectId(binder.getBinderId());

        fileImportInteractor = new FileImportInteractorImpl();
        fileImportInteractor.init(binderObject);
    }

    @Override
    public void cleanup() {

        super.cleanup();
    }

    @Override
    public void createWebFile(BinderFolder folder, String title, String content, int width,
            int height, String dockerId) {
        // Requires a prior initialize call with a non-null binder; otherwise fileImportInteractor
        // is still null here. The call returns at once, and the result arrives later through the
        // callback.
        fileImportInteractor.createWebFile(folder, title, content, width, height, dockerId, false,
                new Interactor.Callback() {
                    @Override
                    public void onCompleted(Object result) {
                        onFileCreated((BinderFile) result);
                    }

                    @Override
                    public void onError(int errorCode, String source) {
                        // Errors are written to the log only; the view is not told about them.
                        Log.e(TAG, "onError(), errorCode={}, message={}", errorCode, source);
                    }

                    private void onFileCreated(BinderFile file) {

                    }
                });
    }
}
