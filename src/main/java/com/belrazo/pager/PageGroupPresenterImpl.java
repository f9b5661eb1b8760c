/*
 * Holds one BinderFile, and when a view attaches, hands that file's page list to it once; later
 * page changes are not sent.
 */
package com.belrazo.pager;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.pageview.PageGroupPresenter;
import com.belrazo.binder.ui.pageview.PageGroupView;

import java.util.List;

public class PageGroupPresenterImpl implements PageGroupPresenter {
    private PageGroupView view;
    private BinderFile file;

    @Override
    public void initialize(BinderFile file) {
        this.file = file;
    }

    @Override
    public void cleanup() {

    }

    @Override
    public void onViewDestroy() {
        view = null;
    }

    @Override
    public void onViewCreate(PageGroupView view) {
        this.view = view;
        // With no file, because initialize was not called or was given null, the view gets no
        // items at all.
        if(file != null) {
            List<BinderPage> pages = file.getPages();
            this.view.setListItems(pages);
        }
    }
}
