/*
 * UserCategoriesInteractor, the interactor that UserCategoriesInteractorImpl implements: the calls its screens make and the callbacks
 * through which it reports changes (as its implementation and callers use them).
 */
package com.belrazo.binder.model.interactor;

import androidx.annotation.NonNull;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserCategory;
import java.util.List;

public interface UserCategoriesInteractor extends Interactor {

    void init(OnUserCategoryCallback callback);

    void cleanup();

    void createCategory(@NonNull String categoryName, Interactor.Callback<UserCategory> callback);

    void subscribeCategories(Interactor.Callback<List<UserCategory>> callback);

    void moveCategory(UserCategory sourceCategory, UserCategory nextCategory, Interactor.Callback<Void> callback);

    void updateCategory(@NonNull UserCategory category, String categoryName, Interactor.Callback<Void> callback);

    void deleteCategory(@NonNull UserCategory category, Interactor.Callback<Void> callback);

    void assignToCategory(UserBinder leftBinder, UserCategory parentCategory, UserBinder rightBinder, Interactor.Callback<Void> callback);

    void assignToCategory(UserBinder binder, UserCategory category, Interactor.Callback<Void> callback);

    void retrieveBinders(@NonNull UserCategory category, Interactor.Callback<List<UserBinder>> callback);

    interface OnUserCategoryCallback {

        void onUserCategoriesCreated(List<UserCategory> created);

        void onUserCategoriesDeleted(List<UserCategory> deleted);

        void onUserCategoriesUpdated(List<UserCategory> updated);

    }

}
