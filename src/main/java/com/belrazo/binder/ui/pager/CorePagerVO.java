/*
 * Carries the inputs for CorePagerPresenterImpl.initialize, which copies each value once, so
 * setter calls made after that have no effect on the presenter. Which fields are set decides what
 * reload lists. All references start null and openedFileOnly starts false, which leads to the
 * opened-folder listing when an opened page is present.
 */
package com.belrazo.binder.ui.pager;

import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;

public class CorePagerVO {
    private boolean openedFileOnly = false;
    private BinderObject binder;
    private BinderFolder openedFolder;
    /**
     * Expected to be a BinderFile or BinderPage; a file is swapped for its first page by the
     * presenter.
     */
    private EntityBase openedPage;
    private BinderTransaction transaction;
    private BinderFlow flow;
    private BinderTodo todo;

    public BinderObject getBinder() {
        return binder;
    }

    public BinderFlow getFlow() {
        return flow;
    }

    public BinderFolder getOpenedFolder() {
        return openedFolder;
    }

    public EntityBase getOpenedPage() {
        return openedPage;
    }

    public BinderTodo getTodo() {
        return todo;
    }

    public BinderTransaction getTransaction() {
        return transaction;
    }

    public boolean isOpenedFileOnly() {
        return openedFileOnly;
    }

    public void setBinder(BinderObject binder) {
        this.binder = binder;
    }

    public void setFlow(BinderFlow flow) {
        this.flow = flow;
    }

    public void setOpenedFileOnly(boolean openedFileOnly) {
        this.openedFileOnly = openedFileOnly;
    }

    public void setOpenedFolder(BinderFolder openedFolder) {
        this.openedFolder = openedFolder;
    }

    public void setOpenedPage(EntityBase openedPage) {
        this.openedPage = openedPage;
    }

    public void setTodo(BinderTodo todo) {
        this.todo = todo;
    }

    public void setTransaction(BinderTransaction transaction) {
        this.transaction = transaction;
    }

}
