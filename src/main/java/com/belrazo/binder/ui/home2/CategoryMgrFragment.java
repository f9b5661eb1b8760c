/*
 * Lists the user's categories, lets the user reorder them by dragging, and offers rename and
 * delete through a context menu. Tapping a row opens that menu; choosing an item opens a
 * confirmation dialog whose tag and extras carry the category's object id and id. onClickPositive
 * reads them back and passes a rename or delete to the presenter. getView supplies the text-field
 * body for the rename dialog, and the presenter refreshes the list through setListItems.
 */
package com.belrazo.binder.ui.home2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.mobeta.android.dslv.DragSortListView;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.shelf.CategoryMgrPresenter;
import com.belrazo.binder.ui.shelf.CategoryMgrView;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.mvp.MvpFragment2;

import java.util.List;

/**
 * A simple fragment class implements {@link CategoryMgrView}
 * to manage all the categories and their order
 */

public class CategoryMgrFragment extends MvpFragment2 implements
        CategoryMgrView,
        SimpleBarConfigurationFactory,
        View.OnClickListener,
        AdapterView.OnItemClickListener {

    private CategoryMgrPresenter presenter;

    private CategoryMgrAdapter adapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.presenter = new CategoryMgrPresenterImpl();
        // The presenter is given no category; it works on all of the user's categories.
        this.presenter.initialize(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category_mgr, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.adapter = new CategoryMgrAdapter(this.getActivity());
        this.getListView().setAdapter(this.adapter);

        DragSortListView listView = this.getListView();
        // The drop listener must be set on the DragSortListView for drag-to-reorder to have any
        // effect on the adapter.
        listView.setDropListener(this.dropListener);

        if (this.presenter != null) {
            // The presenter is attached only after the adapter is set on the list, because
            // setListItems ignores results while the adapter is null.
            this.presenter.onViewCreate(this);
        }

        // register the context menu
        listView.setOnCreateContextMenuListener(this);
        // A plain tap opens the same context menu as a long press, through onItemClick.
        listView.setOnItemClickListener(this);

    }

    @Override
    public View getView(AlertDialogFragment dialog) {
        String tag = dialog.getTag();

        LayoutInflater inflater = this.getActivity().getLayoutInflater();

        // The dialog tag tells the dialogs apart. Only the rename dialog gets a custom body, and
        // any other tag returns null.
        if ("rename_category".equals(tag)) {
            View dialogView = inflater.inflate(R.layout.dialog_with_edit, null);

            EditText editText = (EditText) dialogView.findViewById(R.id.editText);

            // The category here is rebuilt from the dialog arguments and holds only the object id
            // and the id, so the current name is read from the arguments directly.
            UserCategory category = this.getCategoryFromArguments(dialog);
            if (category != null) {
                editText.setText(dialog.getArguments().getString("name"));
                // The whole text is selected so that typing replaces the current name.
                editText.selectAll();
            }

            return dialogView;
        }

        return null;
    }

    @Override
    public void onDestroyView() {
        if (this.presenter != null) {
            this.presenter.onViewDestroy();
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (this.presenter != null) {
            this.presenter.cleanup();
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (R.id.btn_right_text == id) {
            this.close();
        }
    }

    @Override
    public void onClickPositive(AlertDialogFragment dialog) {
        String tag = dialog.getTag();

        if ("rename_category".equals(tag)) {

            UserCategory category = this.getCategoryFromArguments(dialog);
            // The EditText is looked up in the shown dialog, using the id from the
            // dialog_with_edit layout that getView inflated.
            EditText editText = (EditText) dialog.getDialog().findViewById(R.id.editText);
            String name = editText.getText().toString();

            if (category != null) {
                this.applyRename(category, name);
            }
        } else if ("delete_category".equals(tag)) {
            UserCategory category = this.getCategoryFromArguments(dialog);
            if (category != null && this.presenter != null) {
                this.presenter.deleteCategory(category);
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo adapterMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
        int position = adapterMenuInfo.position;

        if (this.adapter != null) {
            UserCategory category = (UserCategory) this.adapter.getItem(position);

            // Default, org and team categories get no menu at all, so they can't be renamed or
            // deleted from here.
            if (category == null ||
                    category.isDefault() ||
                    category.isOrg() ||
                    category.isTeam()) {
                return;
            }

            // Group 14 marks these items as this fragment's own. Item id 1 is rename and 0 is
            // delete, and onContextItemSelected switches on the same values.
            menu.add(14, 1, 0, R.string.Rename);
            menu.add(14, 0, 0, R.string.Delete);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Items from other groups are ignored, and the call always falls through to the
        // superclass.
        if (item.getGroupId() == 14) {
            AdapterView.AdapterContextMenuInfo adapterMenuInfo = (AdapterView.AdapterContextMenuInfo) item
                    .getMenuInfo();
            int position = adapterMenuInfo.position;

            switch (item.getItemId()) {
                case 0:
                    if (this.adapter != null) {
                        UserCategory category = (UserCategory) this.adapter.getItem(position);
                        this.showDeleteDialog(category);
                    }
                    break;
                case 1:
                    if (this.adapter != null) {
                        UserCategory category = (UserCategory) this.adapter.getItem(position);
                        this.showRenameDialog(category);
                    }
                    break;
            }
        }
        return super.onContextItemSelected(item);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Forwards a tap to the list's context menu, so onCreateContextMenu decides whether any
        // actions appear.
        parent.showContextMenuForChild(view);
    }

    public void dismissAdaptiveUI() {
        UIDevice.destroyAdaptiveUI(this.getActivity());
    }

    public void close() {
        this.dismissAdaptiveUI();
    }

    @Override
    public void setListItems(List items) {
        if (this.adapter != null &&
                items != null) {
            this.adapter.setNotifyOnChange(false);
            this.adapter.clear();
            this.adapter.addAll(items);
            this.adapter.notifyDataSetChanged();
        }
    }


    private void showRenameDialog(UserCategory category) {
        // Default and org categories are refused again here as a guard for callers other than the
        // context menu.
        if (category == null ||
                category.isDefault() ||
                category.isOrg()) {
            return;
        }

        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this.getActivity());
        builder.setTitle(R.string.Rename_Category);
        builder.setView(this);
        builder.setPositiveButton(R.string.Rename, this);
        builder.setNegativeButton(R.string.Cancel, this);

        Bundle extras = new Bundle();
        // The dialog carries these two ids and the current name. getCategoryFromArguments reads
        // the same id keys back when the user confirms.
        extras.putString("objectId", category.getObjectId());
        extras.putString("itemId", category.getId());
        extras.putString("name", category.getName());
        builder.setExtras(extras);

        // The tag passed here is what getView and onClickPositive compare against.
        super.showDialog(builder.create(), "rename_category");
    }

    private void showDeleteDialog(UserCategory category) {
        if (category == null ||
                category.isDefault() ||
                category.isOrg()) {
            return;
        }

        String message = this.getString(R.string.Delete_category, category.getName());

        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this.getActivity());
        builder.setMessage(message);
        builder.setPositiveButton(R.string.Delete, this);
        builder.setNegativeButton(R.string.Cancel, this);

        Bundle extras = new Bundle();
        extras.putString("objectId", category.getObjectId());
        extras.putString("itemId", category.getId());
        builder.setExtras(extras);

        super.showDialog(builder.create(), "delete_category");
    }

    private UserCategory getCategoryFromArguments(AlertDialogFragment dialog) {
        Bundle args = dialog.getArguments();
        String objectId = args.getString("objectId");
        String itemId = args.getString("itemId");

        // A new UserCategory is built on each call from the two ids, so it carries no other
        // fields.
        UserCategory category = new UserCategory();
        category.setObjectId(objectId);
        category.setId(itemId);

        return category;
    }

    public void applyRename(UserCategory category, String name) {
        // An empty name or a missing category is ignored silently, and the dialog just closes.
        if (TextUtils.isEmpty(name) || category == null) {
            return;
        }

        if (this.presenter != null) {
            this.presenter.renameCategory(category, name);
        }

    }

    @Override
    public DragSortListView getListView() {
        // The cast requires the layout to supply a DragSortListView as the fragment's list.
        return (DragSortListView) super.getListView();
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean forFragment) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBar) {
                actionBar.setTitle(R.string.Categories);
                actionBar.showRightTextOnly(R.string.Close);
            }
        };
    }

    private DragSortListView.DropListener dropListener =
            new DragSortListView.DropListener() {
                @Override
                public void drop(int from, int to) {
                    // Dropping a row at its own position does nothing.
                    if (from != to) {
                        // The item is removed first and then inserted at the target index. For
                        // example, from 0 to 2 on [A,B,C,D] gives [B,C,D], then [B,C,A,D].
                        UserCategory item = (UserCategory) adapter.getItem(from);
                        adapter.remove(item);
                        adapter.insert(item, to);
                    }
                }
            };
}
