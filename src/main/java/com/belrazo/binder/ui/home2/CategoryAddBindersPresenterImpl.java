/*
 * Drives the binder picker. It loads the user's binders, filters them, and on completion assigns
 * the chosen binders to a category, creating that category first when a topic was set. The view is
 * held only between onViewCreate and onViewDestroy, and every callback checks it for null, so
 * replies that arrive after the view is gone change nothing on screen. Assignments run one request
 * per binder, and a shared counter decides when all of them have answered so the view can be
 * closed.
 */
package com.belrazo.binder.ui.home2;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.UserBindersInteractor;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.interactor.UserCategoriesInteractor;
import com.belrazo.binder.model.interactor.UserCategoriesInteractorImpl;
import com.belrazo.binder.ui.shelf.CategoryAddBindersPresenter;
import com.belrazo.binder.ui.shelf.CategoryAddBindersView;
import com.belrazo.binder.ui.util.UserCategoryUtil;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A class provide implementation for interface {@link CategoryAddBindersPresenter}
 */
public class CategoryAddBindersPresenterImpl implements CategoryAddBindersPresenter {

    private UserCategoriesInteractor categoriesInteractor;
    private UserBindersInteractor bindersInteractor;
    private CategoryAddBindersView view;
    private UserCategory category = null;

    private String topic = null;

    /**
     * Number of assignment requests still waiting for a reply; it is set to the batch size and
     * decremented once per success or error.
     */
    private int pendingCount = 0;

    private static final String TAG = "c";

    @Override
    public void initialize(UserCategory category) {
        Log.d(TAG, "initialize()");
        this.category = category;
        this.bindersInteractor = new UserBindersInteractorImpl();
        this.categoriesInteractor = new UserCategoriesInteractorImpl();
    }

    @Override
    public void cleanup() {

        if (this.bindersInteractor != null) {
            this.bindersInteractor.cleanup();
            this.bindersInteractor = null;
        }

        if (this.categoriesInteractor != null) {
            this.categoriesInteractor.cleanup();
            this.categoriesInteractor = null;
        }

        this.category = null;
    }

    @Override
    public void onViewCreate(CategoryAddBindersView view) {
        Log.d(TAG, "onViewCreate()");
        this.view = view;
        this.retrieveBinders();
    }

    @Override
    public void onViewDestroy() {
        // Clearing the view stops late interactor callbacks from calling into a destroyed
        // fragment.
        this.view = null;
    }

    @Override
    public void onCompleted(List binders) {
        // A non-empty topic means a new category is created with that name first; otherwise the
        // binders go to the category given to initialize.
        if (!TextUtils.isEmpty(this.topic)) {
            this.createCategoryAndAssign(this.topic, binders);
        } else {
            this.assignBindersToCategory(this.category, binders);
        }
    }

    @Override
    public void setTopic(String topic) {
        this.topic = topic;
    }

    private void retrieveBinders() {
        if (this.bindersInteractor != null) {
            if (this.view != null) {
                this.view.showProgress();
            }
            this.bindersInteractor.retrieveBinders(true, new Interactor.Callback() {
                @Override
                public void onCompleted(Object userBinders) {
                    // The result is treated as a Collection of UserBinder and copied into a fresh
                    // ArrayList before filtering.
                    onBindersRetrieved((Collection) userBinders);
                }

                @Override
                public void onError(int status, String errorMessage) {
                    // On a fetch error only the progress is hidden; the list stays as it was and
                    // nothing is retried.
                    if (view != null) {
                        view.hideProgress();
                    }
                }

                public void onBindersRetrieved(Collection userBinders) {
                    if (view != null) {
                        view.hideProgress();
                    }

                    showFilteredBinders(new ArrayList(userBinders));
                }
            });
        }
    }

    private void showFilteredBinders(List binders) {
        List<UserBinder> newList = new ArrayList<UserBinder>();
        Iterator<UserBinder> iterator = binders.iterator();
        while (iterator.hasNext()) {
            // Skip conversations between exactly two members
            UserBinder binder = iterator.next();
            // Conversations with exactly two members are never offered.
            if (binder.isConversation() && binder.getMemberCount() == 2)
                continue;

            UserCategory innerCategory = binder.getCategory();
            // With a target category, binders already in that category are left out, since adding
            // them again would change nothing. With no category, every remaining binder is listed.
            if (category != null) {
                if (!UserCategoryUtil.isSameCategory(category, innerCategory)) {
                    newList.add(binder);
                }
            } else {
                newList.add(binder);
            }
        }

        if (this.view != null) {
            this.view.setItems(newList);
        }
    }

    public void assignBindersToCategory(UserCategory category, List binders) {
        // An empty or null selection closes the screen straight away without calling the
        // interactor.
        if (binders == null || binders.isEmpty()) {
            if (this.view != null) {
                this.view.close();
            }
            return;
        }

        if (this.categoriesInteractor == null || category == null) {
            if (this.view != null) {
                this.view.close();
            }
            return;
        }

        if (this.view != null) {
            this.view.showProgress();
        }

        // The counter is set before any request is sent, so a reply that comes back quickly cannot
        // reach zero early. For example, with 3 binders where one fails: 3, 2, 1, 0, and then done
        // runs.
        this.pendingCount = binders.size();
        Iterator<UserBinder> iterator = binders.iterator();
        while (iterator.hasNext()) {
            UserBinder binder = iterator.next();
            this.categoriesInteractor.assignToCategory(binder, category, new Interactor.Callback() {
                @Override
                public void onCompleted(Object aVoid) {
                    onCategoryAssigned((Void) aVoid);
                }

                public void onCategoryAssigned(Void aVoid) {
                    --pendingCount;
                    if (pendingCount == 0) {
                        done();
                    }
                }

                @Override
                public void onError(int status, String errorMessage) {
                    Log.e(TAG, "Error Set Category errorCode {} message {}", status, errorMessage);
                    // An error counts as an answer, so one failed binder never keeps the screen
                    // open; the failure is only logged.
                    --pendingCount;
                    if (pendingCount == 0) {
                        done();
                    }
                }
            });
        }
    }

    private void createCategoryAndAssign(String topic, final List binders) {
        if (this.categoriesInteractor != null) {
            if (this.view != null) {
                this.view.showProgress();
            }

            this.categoriesInteractor.createCategory(topic, new Interactor.Callback() {
                @Override
                public void onCompleted(Object category) {
                    onCategoryCreated((UserCategory) category);
                }

                public void onCategoryCreated(UserCategory category) {
                    Log.i(TAG, "createCategory() success");
                    if (view != null) {
                        // Progress is hidden here, and assignBindersToCategory shows it again for
                        // the assignment phase.
                        view.hideProgress();
                    }

                    // The category passed on is the newly created one from the callback, not the
                    // field set in initialize.
                    assignBindersToCategory(category, binders);
                }

                @Override
                public void onError(int errorCode, String message) {
                    Log.e(TAG, "createCategory(), errorCode={}, message={}", errorCode, message);
                    // If creating the category fails, progress is hidden and the view stays open,
                    // so the user can retry.
                    if (view != null) {
                        view.hideProgress();
                    }
                }
            });
        }
    }

    public void done() {
        if (this.view != null) {
            this.view.hideProgress();
        }
        // The counter is reset to zero in case done is called other than by the count reaching
        // zero.
        this.pendingCount = 0;
        if (this.view != null) {
            this.view.close();
        }
    }
}
