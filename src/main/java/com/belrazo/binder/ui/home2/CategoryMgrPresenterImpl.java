/*
 * Backs the category management screen: it loads the user's categories, passes a filtered list to
 * the attached view, and performs rename and delete requests. initialize must run first because it
 * creates the interactor; onViewCreate then attaches the view and subscribes to categories. Every
 * successful rename or delete triggers a fresh subscription, so the view always receives a newly
 * filtered list. Both the interactor and the view can become null, through cleanup and
 * onViewDestroy, and every method and callback checks for this, so late calls and late results do
 * nothing.
 */
package com.belrazo.binder.ui.home2;

import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.UserCategoriesInteractor;
import com.belrazo.binder.model.interactor.UserCategoriesInteractorImpl;
import com.belrazo.binder.ui.shelf.CategoryMgrPresenter;
import com.belrazo.binder.ui.shelf.CategoryMgrView;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CategoryMgrPresenterImpl implements CategoryMgrPresenter {

    private static final String TAG = "f";
    /**
     * Created in initialize and set to null in cleanup; every use checks it first, so calls made
     * after cleanup have no effect.
     */
    private UserCategoriesInteractor interactor;
    /**
     * Held only between onViewCreate and onViewDestroy; asynchronous results can arrive after the
     * view is gone, which is why each view call is guarded.
     */
    private CategoryMgrView view;

    @Override
    public void initialize(Void args) {
        Log.d(TAG, "initialize()");
        interactor = new UserCategoriesInteractorImpl();
    }

    @Override
    public void cleanup() {
        if (interactor != null) {
            interactor.cleanup();
            interactor = null;
        }
    }

    @Override
    public void onViewCreate(CategoryMgrView view) {
        Log.d(TAG, "onViewCreate()");
        this.view = view;

        // Categories are requested as soon as a view is attached, so initialize must already have
        // created the interactor or nothing loads.
        loadCategories();
    }

    @Override
    public void onViewDestroy() {
        view = null;
    }

    private void loadCategories() {
        if (interactor != null) {
            interactor.subscribeCategories(new Interactor.Callback<List<UserCategory>>() {
                @Override
                public void onCompleted(List<UserCategory> categories) {
                    // A new list is built on each result, so the interactor's list is never
                    // changed here.
                    List<UserCategory> filtered = new ArrayList<>();
                    for (UserCategory category : categories) {
                        // Only plain user categories remain: for results Default, Work and a team
                        // category, the view receives just Work.
                        if (!category.isTeam() && !category.isOrg() && !category.isDefault()) {
                            filtered.add(category);
                        }
                    }

                    if (view != null) {
                        view.setListItems(filtered);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "subscribeCategories(), errorCode={}, message={}", errorCode,
                            errorMessage);
                }
            });
        }
    }

    @Override
    public void renameCategory(UserCategory category, String newName) {
        if (interactor != null) {
            // The view may already be detached; the rename request is still sent even when no
            // progress can be shown.
            if (view != null) {
                view.showProgress();
            }
            interactor.updateCategory(category, newName, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    Log.i(TAG, "updateCategoryName() success");
                    if (view != null) {
                        view.hideProgress();
                    }

                    // Reload categories
                    loadCategories();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "updateCategoryName(), errorCode={}, message={}", errorCode,
                            errorMessage);
                    // Progress is hidden on failure as well, so the spinner never stays up; the
                    // list is left unchanged.
                    if (view != null) {
                        view.hideProgress();
                    }
                }
            });
        }
    }

    @Override
    public void deleteCategory(UserCategory category) {
        if (interactor != null) {
            if (view != null) {
                view.showProgress();
            }
            interactor.deleteCategory(category, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    Log.i(TAG, "deleteCategory() success");
                    if (view != null) {
                        view.hideProgress();
                    }

                    // Reload categories
                    loadCategories();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "deleteCategory(), errorCode={}, message={}", errorCode,
                            errorMessage);
                    if (view != null) {
                        view.hideProgress();
                    }
                }
            });
        }
    }

}
