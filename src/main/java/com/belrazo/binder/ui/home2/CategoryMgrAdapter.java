/*
 * Adapter for the category list. newView inflates a row_category_mgr row and stores a holder with
 * its name TextView in the row's tag; bindView fetches that holder and sets the text to the
 * category name at that position.
 */
package com.belrazo.binder.ui.home2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.binder.ui.util.ImageRecycler;

public class CategoryMgrAdapter extends EnhancedArrayAdapter {

    public class CategoryViewHolder{
        public TextView nameView;

        public void bind(Context context, UserCategory category, int position){
            if(category == null){
                return;
            }

            this.nameView.setText(category.getName());
        }
    }

    @Override
    public View newView(
            Context context,
            int cursorPosition,
            ViewGroup parent,
            int viewType
    ) {

        final CategoryViewHolder holder = new CategoryViewHolder();

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        int resId = R.layout.row_category_mgr;
        View row = layoutInflater.inflate(resId,null);

        holder.nameView = (TextView)row.findViewById(R.id.tv_binder_name);

        // The holder kept in the tag lets bindView reuse the row without looking up the view
        // again.
        row.setTag(holder);
        ImageRecycler.addAdapterView(this, row);

        return row;
    }

    @Override
    public void bindView(View row, Context context, int cursorPosition) {

        UserCategory category = (UserCategory)this.getItem(cursorPosition);

        CategoryViewHolder viewHolder = (CategoryViewHolder)row.getTag();

        // A null item leaves the row as it was, because bind returns before setting any text.
        viewHolder.bind(context, category, cursorPosition);
    }

    public CategoryMgrAdapter(Context context){
        super(context);
    }
}
