/*
 * The category manager: its presenter end of the screen's contract, declared nowhere in the tree; written from
 * its implementation (com.belrazo.binder.ui.home2.CategoryMgrPresenterImpl) and what CategoryMgrFragment calls.
 */
package com.belrazo.binder.ui.shelf;

import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface CategoryMgrPresenter extends MvpPresenter<CategoryMgrView, Void> {

    void renameCategory(UserCategory category, String newName);

    void deleteCategory(UserCategory category);
}
