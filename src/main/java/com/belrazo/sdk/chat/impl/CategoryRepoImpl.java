/*
 * Exposes user chat categories through the SDK: creating, renaming, deleting and fetching them,
 * and forwarding create, delete and update events to a registered listener. Every call goes to the
 * UserCategoriesInteractor obtained from InteractorFactory. Each interactor callback turns
 * UserCategory entities into CategoryImpl wrappers and interactor error codes into SDK codes
 * before handing them to the caller. Listing works only asynchronously, through fetchCategories(),
 * and Category arguments must be CategoryImpl instances because the repo unwraps them to reach the
 * entity.
 */
package com.belrazo.sdk.chat.impl;

import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.UserCategoriesInteractor;
import com.belrazo.sdk.chat.model.Category;
import com.belrazo.sdk.chat.repo.CategoryRepo;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CategoryRepoImpl implements CategoryRepo {
    private static final String TAG = "CategoryRepoImpl";

    /**
     * Cleans up the interactor, then passes null to setOnChangedListener(), whose null branch
     * calls cleanup() on the interactor a second time.
     */
    @Override
    public void cleanup() {
        if (InteractorFactory.getInstance().makeUserCategoriesInteractor() != null) {
            InteractorFactory.getInstance().makeUserCategoriesInteractor().cleanup();
        }
        setOnChangedListener(null);
    }

    /**
     * No list is cached here, so this always throws; callers must use fetchCategories(), which
     * delivers the list through its callback.
     */
    @Override
    public List<Category> getList() {
        throw new UnsupportedOperationException("Use API fetchCategories() instead.");
    }

    /**
     * A non-null listener is installed through init() with a callback that converts each created,
     * deleted or updated batch. A null listener instead calls cleanup() on the interactor. A null
     * batch reaches the listener as an empty list, through toCategoryImpls().
     */
    @Override
    public void setOnChangedListener(final BaseRepo.OnRepoChangedListener<Category> listener) {
        Log.i(TAG, "setOnChangedListener() called with listener = {}", listener);
        if (listener != null) {
            InteractorFactory.getInstance().makeUserCategoriesInteractor().init(new UserCategoriesInteractor.OnUserCategoryCallback() {
                @Override
                public void onUserCategoriesCreated(List<UserCategory> created) {
                    Log.i(CategoryRepoImpl.TAG, "CategoryEventListener onCategoriesCreated()");
                    listener.onCreated(CategoryRepoImpl.this.toCategoryImpls(created));
                }

                @Override
                public void onUserCategoriesDeleted(List<UserCategory> deleted) {
                    Log.i(CategoryRepoImpl.TAG, "CategoryEventListener onCategoriesDeleted()");
                    listener.onDeleted(CategoryRepoImpl.this.toCategoryImpls(deleted));
                }

                @Override
                public void onUserCategoriesUpdated(List<UserCategory> updated) {
                    Log.i(CategoryRepoImpl.TAG, "CategoryEventListener onCategoriesUpdated()");
                    listener.onUpdated(CategoryRepoImpl.this.toCategoryImpls(updated));
                }
            });
        } else {
            InteractorFactory.getInstance().makeUserCategoriesInteractor().cleanup();
        }
    }

    @Override
    public void createCategory(String name, final ApiCallback<Category> callback) {
        Log.i(TAG, "createCategory() called with name = {}, callback = {}", name, callback);
        InteractorFactory.getInstance().makeUserCategoriesInteractor().createCategory(name, new Interactor.Callback<UserCategory>() {
            public void onCategoryCreated(UserCategory category) {
                Log.i(CategoryRepoImpl.TAG, "createCategory() success.");
                callback.onCompleted(new CategoryImpl(category));
            }

            @Override
            public void onCompleted(UserCategory category) {
                onCategoryCreated(category);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(CategoryRepoImpl.TAG, "createCategory() failed with errorCode = {}, errorMessage = {}", Integer.valueOf(errorCode), errorMessage);
                // The message is derived from the converted SDK code; the interactor's
                // errorMessage only reaches the log. The other callbacks below follow the same
                // pattern.
                int code = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                callback.onError(code, ErrorCodeUtils.convertToSDKErrorMessage(code));
            }
        });
    }

    @Override
    public void updateCategoryName(Category category, String newName, final ApiCallback<Void> callback) {
        Log.i(TAG, "updateCategoryName() called with new name = {}, callback = {}", newName, callback);
        UserCategory userCategory = ((CategoryImpl) category).getUserCategory();
        InteractorFactory.getInstance().makeUserCategoriesInteractor().updateCategory(userCategory, newName, new Interactor.Callback<Void>() {
            public void onCategoryNameUpdated(Void aVoid) {
                Log.i(CategoryRepoImpl.TAG, "updateCategoryName() success.");
                callback.onCompleted(null);
            }

            @Override
            public void onCompleted(Void aVoid) {
                onCategoryNameUpdated(aVoid);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(CategoryRepoImpl.TAG, "updateCategoryName() failed with errorCode = {}, errorMessage = {}", Integer.valueOf(errorCode), errorMessage);
                int code = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                callback.onError(code, ErrorCodeUtils.convertToSDKErrorMessage(code));
            }
        });
    }

    @Override
    public void deleteCategory(Category category, final ApiCallback<Void> callback) {
        Log.i(TAG, "deleteCategory() called with category = {}, callback = {}", category.getName(), callback);
        UserCategory userCategory = ((CategoryImpl) category).getUserCategory();
        InteractorFactory.getInstance().makeUserCategoriesInteractor().deleteCategory(userCategory, new Interactor.Callback<Void>() {
            public void onCategoryDeleted(Void aVoid) {
                Log.i(CategoryRepoImpl.TAG, "deleteCategory() success.");
                callback.onCompleted(null);
            }

            @Override
            public void onCompleted(Void aVoid) {
                onCategoryDeleted(aVoid);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(CategoryRepoImpl.TAG, "deleteCategory() failed with errorCode = {}, errorMessage = {}", Integer.valueOf(errorCode), errorMessage);
                int code = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                callback.onError(code, ErrorCodeUtils.convertToSDKErrorMessage(code));
            }
        });
    }

    @Override
    public void fetchCategories(final ApiCallback<List<Category>> callback) {
        Log.i(TAG, "getCategories() called");
        final List<Category> categories = new ArrayList<>();
        InteractorFactory.getInstance().makeUserCategoriesInteractor().subscribeCategories(new Interactor.Callback<List<UserCategory>>() {
            public void onCategoriesFetched(List<UserCategory> category) {
                Log.i(CategoryRepoImpl.TAG, "getCategories() success");
                categories.addAll(CategoryRepoImpl.this.toCategoryImpls(category));
                callback.onCompleted(categories);
            }

            @Override
            public void onCompleted(List<UserCategory> userCategories) {
                onCategoriesFetched(userCategories);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(CategoryRepoImpl.TAG, "getCategories() failed with errorCode = {}, errorMessage = {}", Integer.valueOf(errorCode), errorMessage);
                int code = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                callback.onError(code, ErrorCodeUtils.convertToSDKErrorMessage(code));
            }
        });
    }

    /**
     * Keeps the input order, with one CategoryImpl per entry; for example, entities with sequences
     * 1, 2 and 5 give ids "1", "2" and "5".
     */
    private List<Category> toCategoryImpls(List<UserCategory> userCategories) {
        List<Category> categories = new ArrayList<>();
        if (userCategories == null) {
            return categories;
        }
        for (UserCategory userCategory : userCategories) {
            categories.add(new CategoryImpl(userCategory));
        }
        return categories;
    }
}
