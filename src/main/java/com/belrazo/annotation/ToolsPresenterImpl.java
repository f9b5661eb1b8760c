/*
 * Connects the tools view to ToolsStorage. initialize creates and initializes the storage.
 * onViewCreate loads the items and pushes them straight to the view, and save passes the chosen
 * items to storage. onViewDestroy drops the view but keeps the storage for later loads.
 */
package com.belrazo.annotation;

import android.content.Context;

import com.belrazo.binder.ui.pageview.annotation.tools.ToolsInteractor;
import com.belrazo.binder.ui.pageview.annotation.tools.ToolsPresenter;
import com.belrazo.binder.ui.pageview.annotation.tools.ToolsView;

import java.util.List;

/**
 * 注释工具 Presenter 类
 *
 * Class ToolsPresenter
 */
public class ToolsPresenterImpl implements ToolsPresenter {

    private ToolsView view;
    private ToolsInteractor interactor;


    @Override
    public void initialize(Context context) {
        interactor = new ToolsStorage();
        interactor.initialize(context);
    }



    @Override
    public void cleanup() {
    }

    @Override
    public void onViewDestroy() {
        this.view = null;
    }



    @Override
    public void save(List items) {
        // A save before initialize is ignored.
        if (interactor != null) {
            interactor.save(items);
        }
    }



    /**
     * 创建View
     * Create View, load annotation toolsItem, and set to Annotation Tools View
     */
    @Override
    public void onViewCreate(ToolsView view) {
        this.view = view;

        // Requires initialize first, since the interactor is created there; a reload runs on every
        // view creation.
        List items = interactor.load();
        this.view.setListItems(items);
    }
}
