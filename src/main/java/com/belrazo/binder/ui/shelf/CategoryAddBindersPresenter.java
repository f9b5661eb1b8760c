/*
 * The adding conversations to a category: its presenter end of the screen's contract, declared nowhere in the tree; written from
 * its implementation (com.belrazo.binder.ui.home2.CategoryAddBindersPresenterImpl) and what CategoryAddBindersFragment calls.
 */
package com.belrazo.binder.ui.shelf;

import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.binder.ui.base.MvpPresenter;
import java.util.List;

public interface CategoryAddBindersPresenter extends MvpPresenter<CategoryAddBindersView, UserCategory> {

    void onCompleted(List binders);

    void setTopic(String topic);
}
