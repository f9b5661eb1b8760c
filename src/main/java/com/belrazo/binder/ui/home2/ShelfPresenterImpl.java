/*
 * Builds and maintains the sectioned shelf data behind ShelfView: a list of CategorySection
 * entries that starts with the recent and favorites sections, followed by one section per
 * category. initialize registers on the event bus and creates a binders interactor and a
 * categories interactor, both reporting back to this object. onViewCreate loads categories first,
 * then binders, and placeBinder sorts each binder into sections. Later create, update and delete
 * callbacks edit the shared items list under its own lock and push it to the view. A bus event
 * assigns a binder chosen earlier by setTargetBinder to a category. cleanup releases both
 * interactors and unregisters from the bus.
 */
package com.belrazo.binder.ui.home2;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.UserBindersInteractor;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.interactor.UserCategoriesInteractor;
import com.belrazo.binder.model.interactor.UserCategoriesInteractorImpl;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.shelf.ShelfPresenter;
import com.belrazo.binder.ui.shelf.ShelfView;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.UserCategoryUtil;
import com.belrazo.feed.CategorySection;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ShelfPresenterImpl
        implements ShelfPresenter, UserBindersInteractor.OnUserBinderCallback,
        UserCategoriesInteractor.OnUserCategoryCallback {

    private static final String TAG = "i";
    private UserBindersInteractor bindersInteractor;
    private UserCategoriesInteractor categoriesInteractor;
    private ShelfView view;
    /**
     * The shared section list; it stays null until the first category result, and several
     * callbacks return early while it is null. Changes lock on the list object itself.
     */
    private List items;

    /**
     * Set by setTargetBinder and cleared once an assignment finishes, whether it succeeds or
     * fails.
     */
    private UserBinder targetBinder = null;
    /**
     * When false, team and org categories get no section of their own.
     */
    private boolean showTeamAndOrgCategories = false;

    @Override
    public void initialize(Void args) {
        Log.d(TAG, "initialize()");
        // Register event bus
        BusProvider.getInstance().register(this);

        // Create UserBindersInteractor
        bindersInteractor = new UserBindersInteractorImpl();
        bindersInteractor.setOnUserBinderCallback(this);

        // Create UserCategoriesInteractor
        categoriesInteractor = new UserCategoriesInteractorImpl();
        // This interactor reports category changes back through the onUserCategories callbacks
        // below.
        categoriesInteractor.init(this);
    }

    @Override
    public void cleanup() {
        if (bindersInteractor != null) {
            bindersInteractor.cleanup();
            bindersInteractor = null;
        }
        if (categoriesInteractor != null) {
            categoriesInteractor.cleanup();
            categoriesInteractor = null;
        }

        targetBinder = null;

        // Unregister event bus
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        // Assign the target binder to the chosen category
        if (event.getId() == 130) {
            UserCategory category = (UserCategory) event.getSource();
            if (category != null && categoriesInteractor != null && targetBinder != null) {
                if (this.view != null) {
                    this.view.showProgress();
                }
                categoriesInteractor
                        .assignToCategory(targetBinder, category, new Interactor.Callback<Void>() {
                            @Override
                            public void onCompleted(Void result) {
                                if (view != null) {
                                    view.hideProgress();
                                }

                                // Clearing the target means a repeated event does nothing until
                                // setTargetBinder is called again.
                                targetBinder = null;
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                Log.e(TAG, "assignToCategory() errorCode {} message {}",
                                        errorCode, errorMessage);
                                if (view != null) {
                                    view.hideProgress();
                                }

                                targetBinder = null;
                            }
                        });
            }
        }
    }

    @Override
    public void onUserBindersCreated(List binders) {
        if (binders != null) {
            // New binders are sorted into sections and the per-category member lists are
            // refreshed.
            placeBinders(binders);
        }
    }

    @Override
    public void onUserBindersDeleted(List binders) {
        if (items == null || binders == null) {
            return;
        }
        // The binder is removed from every section that holds it, for example both favorites and
        // its own category, before the view gets the list.
        for (UserBinder binder : (List<UserBinder>) binders) {
            // Remove it from items
            removeBinderFromItems(binder);
        }

        if (view != null) {
            view.setItems(items);
        }
    }

    @Override
    public void onUserBindersUpdated(List binders) {
        if (items == null || binders == null) {
            return;
        }

        // Remove at first
        for (UserBinder binder : (List<UserBinder>) binders) {
            removeBinderFromItems(binder);
        }

        // And then put it again
        placeBinders(binders);
    }

    @Override
    public void onUserCategoriesCreated(List categories) {
        if (items == null) {
            return;
        }

        synchronized (items) {
            // Each new category is appended as its own section after the existing ones.
            for (UserCategory category : (List<UserCategory>) categories) {
                if ((category.isTeam() || category.isOrg()) && !showTeamAndOrgCategories) {
                    continue;
                }
                CategorySection section = CategorySection.forCategory(category);
                items.add(section);
            }

            if (view != null) {
                view.setItems(items);
            }
        }
    }

    @Override
    public void onUserCategoriesDeleted(List categories) {
        if (items == null) {
            return;
        }

        synchronized (items) {
            List list = new ArrayList();
            // Find categories from items and remove
            for (UserCategory category : (List<UserCategory>) categories) {
                // The inner loop breaks as soon as it removes a section, so the list is never
                // iterated after being changed.
                for (CategorySection section : (List<CategorySection>) items) {
                    if (UserCategoryUtil.isSameCategory(category, section.getCategory())) {
                        if (section.getMembers() != null) {
                            list.addAll(section.getMembers());
                        }
                        items.remove(section);
                        break;
                    }
                }
            }

            if (list != null && !list.isEmpty()) {
                // Move the removed category's binders to the first section of type 0
                for (CategorySection section : (List<CategorySection>) items) {
                    if (section.getType() == 0) {
                        section.getMembers().addAll(list);
                        break;
                    }
                }
            }

            if (view != null) {
                view.setItems(items);
            }
        }
    }

    @Override
    public void onUserCategoriesUpdated(List categories) {
        // No section content changes here; the view is simply handed the current list again.
        if (items == null) {
            return;
        }
        if (view != null) {
            view.setItems(items);
        }
    }

    @Override
    public void onViewCreate(ShelfView view) {
        this.view = view;
        // Categories are loaded before binders because placeBinders sorts binders into the
        // sections that loadCategories creates.
        loadCategories();
        loadBinders();
        // The list is pushed only if it already exists at this point; otherwise later callbacks
        // deliver it.
        if(this.view != null && items != null) {
            this.view.setItems(items);
        }
    }

    @Override
    public void onViewDestroy() {
        this.view = null;
    }

    @Override
    public void setTargetBinder(UserBinder binder) {
        targetBinder = binder;
    }

    private void loadBinders() {
        // Load binders
        if (bindersInteractor != null) {
            bindersInteractor.subscribe(true, new Interactor.Callback<Collection<UserBinder>>() {

                @Override
                public void onCompleted(Collection<UserBinder> userBinders) {
                    // The collection is copied into a list because placeBinders takes a List.
                    placeBinders(new ArrayList<>(userBinders));
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "retrieveBinders(), errorCode={}, message={}", errorCode,
                            errorMessage);
                }
            });
        }
    }

    private void loadCategories() {
        // Load binders categories
        categoriesInteractor.subscribeCategories(new Interactor.Callback<List<UserCategory>>() {
            @Override
            public void onCompleted(List<UserCategory> categories) {
                // Get the latest categories. Remove all existing categories first.
                items = new ArrayList();

                synchronized (items) {
                    CategorySection recentSection = CategorySection.getRecent();
                    items.add(recentSection);
                    CategorySection favoritesSection = CategorySection.getFavorites();
                    items.add(favoritesSection);

                    for (UserCategory category : categories) {
                        // Team and org categories are skipped unless the flag is set: for results
                        // Work and a team category, only Work gets a section.
                        if (!(category.isTeam() || category.isOrg()) || showTeamAndOrgCategories) {
                            CategorySection section = CategorySection.forCategory(category);
                            items.add(section);
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "subscribeCategories(), errorCode={}, message={}", errorCode,
                        errorMessage);
            }
        });
    }

    private void removeBinderFromItems(UserBinder binder) {
        // Remove the binder from every section that holds it
        synchronized (items) {
            if (items == null) {
                return;
            }
            for (CategorySection section : (List<CategorySection>) items) {
                List list = section.getMembers();
                if (list == null) {
                    continue;
                }
                // The iterator's own remove is used so that the member list can be changed while
                // it is being walked.
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    UserBinder b = (UserBinder) iterator.next();
                    if (BinderUtil.isSameUserBinder(binder, b)) {
                        iterator.remove();
                        // Only the first matching entry is removed from each section; any other
                        // sections are still checked.
                        break;
                    }
                }
            }
        }
    }

    private void placeBinder(UserBinder binder) {
        // Place the binder into its category
        if (items == null) {
            return;
        }
        for (CategorySection section : (List<CategorySection>) items) {
            // A favorite is added to the type 4 section, and continue keeps it in the loop so it
            // can also land in a later matching section.
            if (binder.isFavorite() && (section.getType() == 4)) {
                section.getMembers().add(binder);
                continue;
            }
            // A conversation with exactly two members goes to the type 5 section, and placement
            // stops there.
            if (binder.isConversation() && (binder.getMemberCount() == 2) && (
                (section.getType() == 5))) {
                section.getMembers().add(binder);
                break;
            }
            // Otherwise the binder goes to the first type 3 or type 0 section whose category
            // matches its own.
            if ((section.getType() == 3
                || section.getType() == 0)
                && UserCategoryUtil.isSameCategory(binder.getCategory(), section.getCategory())) {
                section.getMembers().add(binder);
                break;
            }
        }
    }

    private void placeBinders(List<UserBinder> binders) {
        boolean removedFavorite = false;
        boolean removedRecent = false;
        if (items == null) {
            return;
        }
        // Sort into corresponding categories and add.
        synchronized (items) {
            for (UserBinder binder : binders) {
                placeBinder(binder);
            }

            // Only sections of type 1 and 2 load their binders; the others are checked for being empty.
            for (CategorySection section : (List<CategorySection>) items) {
                if (section.getType() != 1 && section.getType() != 2) {
                    if (section.getType() == 4 && section.getMembers().isEmpty()) {
                        removedFavorite = true;
                    }
                    if (section.getType() == 5 && section.getMembers().isEmpty()) {
                        removedRecent = true;
                    }
                    continue;
                }
                loadSectionBinders(section);
            }

            // Drop the empty sections.
            if (removedFavorite) {
                // An empty favorites or recent section is dropped from the list once the loop has
                // finished, so the list never changes while it is being iterated.
                items.remove(CategorySection.FAVORITES);
            }
            if (removedRecent) {
                items.remove(CategorySection.RECENT);
            }

            if (view != null) {
                view.setItems(items);
            }
        }
    }

    private void loadSectionBinders(final CategorySection section) {
        categoriesInteractor.retrieveBinders(section.getCategory(), new Interactor.Callback<List<UserBinder>>() {

            @Override
            public void onCompleted(List<UserBinder> userBinders) {
                // The member list is replaced by the server's list when it arrives, so binders
                // placed into this section earlier are overwritten.
                section.getMembers().clear();
                section.getMembers().addAll(userBinders);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "retrieveBinders(), errorCode={}, message={}", errorCode, errorMessage);
            }
        });
    }

}
