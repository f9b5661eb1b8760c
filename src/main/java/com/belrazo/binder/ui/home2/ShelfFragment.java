/*
 * Shows the user's categories as a list with an action bar, and acts as the ShelfView that a
 * ShelfPresenterImpl fills. The presenter is created in onCreate, attached when the lazily created
 * content view is set up, detached in onDestroyView and cleaned up in onDestroy. An overflow menu
 * opens the create-category and manage-categories screens, and a context menu on binder rows
 * routes through handleContextItem. setItems is the presenter's entry point for new data: it
 * rebuilds the adapter contents in one batch.
 */
package com.belrazo.binder.ui.home2;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.ProgressFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.shelf.ShelfPresenter;
import com.belrazo.binder.ui.shelf.ShelfView;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.feed.CategorySection;

import java.util.ArrayList;
import java.util.List;

public class ShelfFragment extends ProgressFragment implements View.OnClickListener, ShelfView {
    private ListView listView;
    private ListAdapter adapter;
    private ShelfPresenter presenter;
    private ActionBarView actionBar;

    /**
     * The lazy-load flag is read by ProgressFragment, and showBack decides whether the bar shows a
     * Back button or no left control.
     */
    public static ShelfFragment newInstance(boolean showBack) {
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", true);
        args.putBoolean("showBack", showBack);
        ShelfFragment fragment = new ShelfFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViews() {
        actionBar = (ActionBarView) findViewById(R.id.navigation_bar);
        actionBar.setTitle(R.string.Categories);

        if (shouldShowBack()) {
            actionBar.showLeftBackButton(R.string.Back);
        } else {
            actionBar.hideLeftSwitcher();
        }
        // The overflow icon gets 10dp of padding, converted to pixels for the current screen
        // density.
        actionBar.showRightImagePadded(R.drawable.nav_more_button,
                UIDevice.dip2px(getContext(), 10.0F));
        actionBar.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.lv_shelf_list);
        adapter = new ListAdapter(getActivity());
        listView.setAdapter(adapter);
        View emptyView = findViewById(R.id.empty);
        listView.setEmptyView(emptyView);
        // The list is registered for context menus, whose selections come back through
        // onContextItemSelected.
        listView.setOnCreateContextMenuListener(this);

        // The presenter is attached only after the adapter is set, so any items it pushes right
        // away have an adapter to go into.
        if (presenter != null) {
            presenter.onViewCreate(this);
        }
    }

    /**
     * With no arguments the fragment shows no Back button, the same as showBack being false.
     */
    private boolean shouldShowBack() {
        if (getArguments() == null) {
            return false;
        }
        return getArguments().getBoolean("showBack", false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The right image button opens the overflow menu; the left text button finishes the
        // hosting activity.
        if (R.id.btn_right_image == id) {
            showOverflowMenu(v);
        } else if (id == R.id.btn_left_text) {
            getActivity().finish();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Context menu group of the binder items
        if (15 == item.getGroupId()) {
            handleContextItem(item);
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ShelfPresenterImpl();
        // The presenter exists from onCreate, before setupViews can attach the view to it.
        presenter.initialize(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cleanup();
            presenter = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The view is detached before the view hierarchy is torn down, so presenter callbacks stop
        // calling into it.
        if (presenter != null) {
            presenter.onViewDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void setItems(List categories) {
        List items = new ArrayList();

        // A list holding only the default category with no members counts as empty, so the adapter
        // is cleared and the empty view shows. Any other list is copied in full.
        if (categories != null && categories.size() == 1 && ((CategorySection) categories.get(
                0)).getCategory().isDefault() && ((CategorySection) categories.get(
                0)).getMembers().isEmpty()) {

        } else {
            items.addAll(categories);
        }
        if (adapter != null) {
            // Change notices are turned off while clearing and refilling, then prepareItems runs
            // and one notifyDataSetChanged covers the whole update.
            adapter.setNotifyOnChange(false);
            adapter.clear();
            adapter.addAll(items);
            adapter.prepareItems();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        super.setContentView(R.layout.fragment_tab_shelf);
        setupViews();
    }

    public void showOverflowMenu(View anchor) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), anchor);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                // Item ids 0 and 1 are the ids given in the menu.add calls below.
                switch (id) {
                    case 0:
                        // Launch CreateCategoryFragment
                        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                                CreateCategoryFragment.class.getName(), null,
                                CreateCategoryFragment.TAG);
                        break;

                    case 1:
                        // Launch CategoryMgrFragment
                        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                                CategoryMgrFragment.class.getName(), null,
                                "category_mgr_fragment");
                        break;
                }
                // False is returned for every item, after any launch has already been started.
                return false;
            }
        });
        popupMenu.getMenu().add(0, 0, 0, R.string.add_category);
        popupMenu.getMenu().add(0, 1, 0, R.string.manage_categories);
        popupMenu.show();
    }

    public boolean handleContextItem(MenuItem item) {
        // Item id 0 acts on the binder whose row opened the context menu.
        if (item.getItemId() == 0) {
            BinderListAdapter.BinderViewHolder holder =
                    (BinderListAdapter.BinderViewHolder) ((android.widget.AdapterView.AdapterContextMenuInfo) item
                            .getMenuInfo()).targetView.getTag();
            // The binder is read from the tag set on the row holder's name view.
            final UserBinder binder = (UserBinder) holder.nameView.getTag();
            removeBinder(binder);
        }
        return true;
    }

    private void removeBinder(final UserBinder binder) {
    }

}
