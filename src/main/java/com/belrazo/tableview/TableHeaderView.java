/*
 * Section header cell: the TableViewCell constructor inflates the header layout, and the title
 * TextView it binds is then read, set or hidden through this class.
 */
package com.belrazo.tableview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.tablemodel.IndexPath;

public class TableHeaderView extends TableViewCell {
    private TextView titleView;

    public TableHeaderView(Context context, IndexPath indexPath) {
        super(context, indexPath);
    }

    @Override
    public void bindViews() {
        // Runs from the superclass constructor, so titleView must keep no field initializer or it
        // would be reset to null afterwards.
        titleView = (TextView) findViewById(R.id.title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.table_header;
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitle(String title) {
        // A null title hides the view entirely; any other string makes it visible.
        if (title == null) titleView.setVisibility(View.GONE);
        else titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }
}
