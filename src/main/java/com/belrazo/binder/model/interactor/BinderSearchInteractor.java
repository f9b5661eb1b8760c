/*
 * BinderSearchInteractor, the interactor that BinderSearchInteractorImpl implements: the calls its screens make and the callbacks
 * through which it reports changes (as its implementation and callers use them).
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import java.util.List;

public interface BinderSearchInteractor extends Interactor {

    <T extends EntityBase> void search(String keyword, T entity, BinderSearchInteractor.OnSearchCallback callback);

    <T extends EntityBase> void search(String keyword, T entity, int fromIndex, int size, BinderSearchInteractor.OnSearchCallback callback);

    <T extends EntityBase> void search(String keyword, T entity, int fromIndex, int size, long startTime, long endTime, BinderSearchInteractor.OnSearchCallback callback);

    interface OnSearchCallback {

        void onSearchRequestFailed(int errorCode, String message);

        void onSearchRequestSuccess(List<BinderFeed> feeds, List<BinderPage> pages, List<BinderFile> files, List<BinderTodo> todos, List<BinderTransaction> transactions, String keyword);

    }

}
