/*
 * The timeline's filter list (TimelineListFragment shows it under the filter button). Declared
 * nowhere in the tree; written from that caller: three fixed rows first, All, Favorites and Unread
 * (view types 0, 1 and 2; All is defaultCategory, the timeline's first selection), then the user's
 * categories, the default category typed 5, a team's 3, the organisation's 4 and the others 6 (the
 * fragment sets filter mode 3 for all four). setItems hands in the timeline's binders, whose numbers
 * the fixed rows show; the selected row is shown activated. Each show passes the whole category
 * list, which replaces the one before.
 */
package com.belrazo.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CategoryFilterAdapter extends ArrayAdapter<UserCategory> {

    public static final UserCategory defaultCategory = new UserCategory();
    private static final UserCategory FAVORITES = new UserCategory();
    private static final UserCategory UNREAD = new UserCategory();

    private final List<UserBinder> binders = new ArrayList<>();
    private UserCategory selectedCategory = defaultCategory;

    public CategoryFilterAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
        super.add(defaultCategory);
        super.add(FAVORITES);
        super.add(UNREAD);
    }

    public void setItems(List<UserBinder> items) {
        binders.clear();
        if (items != null) {
            binders.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setSelectedCategory(UserCategory category) {
        selectedCategory = category;
        notifyDataSetChanged();
    }

    @Override
    public void addAll(Collection<? extends UserCategory> categories) {
        setNotifyOnChange(false);
        while (getCount() > 3) {
            remove(getItem(3));
        }
        if (categories != null) {
            super.addAll(categories);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < 3) {
            return position;
        }
        UserCategory category = getItem(position);
        if (category.isDefault()) {
            return 5;
        }
        if (category.isTeam()) {
            return 3;
        }
        return category.isOrg() ? 4 : 6;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        UserCategory category = getItem(position);
        int type = getItemViewType(position);
        if (type == 0) {
            view.setText(getContext().getString(R.string.All) + " (" + binders.size() + ")");
        } else if (type == 1) {
            int count = 0;
            for (UserBinder binder : binders) {
                if (binder.isFavorite()) {
                    count++;
                }
            }
            view.setText(getContext().getString(R.string.Favorites) + " (" + count + ")");
        } else if (type == 2) {
            int count = 0;
            for (UserBinder binder : binders) {
                if (binder.getUnreadFeedCount() > 0) {
                    count++;
                }
            }
            view.setText(getContext().getString(R.string.Unread) + " (" + count + ")");
        } else if (type == 5) {
            view.setText(R.string.Default_Category);
        } else {
            view.setText(category.getName());
        }
        view.setActivated(category == selectedCategory);
        return view;
    }
}
