/*
 * Declares page loading for one binder: init binds the BinderObject and a file-page listener. The
 * subscribe overloads then deliver the pages of a file, a folder or a signature file as EntityBase
 * lists.
 */
package com.belrazo.binder.model.interactor;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;

import java.util.List;

public interface PageViewInteractor extends Interactor {

    void init(BinderObject binderObject, BinderFileFolderInteractor.OnBinderFilePageCallback callback);

    void cleanup();

    void subscribeFilePages(BinderFile binderFile, Callback<List<EntityBase>> callback);

    void subscribePages(BinderFolder binderFolder, Callback<List<EntityBase>> callback);

    void subscribePages(SignatureFile file, Callback<List<EntityBase>> callback);

    /**
     * Takes a required description and a list of user ids, and answers with the created
     * BinderTodo.
     */
    void createTodo(@NonNull String todoDescription, List<String> userIds, Callback<BinderTodo> callback);

    void setLocalMode(boolean localMode, Callback<Void> callback);
}
