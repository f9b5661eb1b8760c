/*
 * Base row view for the table: the constructor stores the row's IndexPath, fills the shared color
 * statics once, inflates the subclass layout into this LinearLayout and only then calls bindViews,
 * so subclasses find their children there. Backgrounds are later chosen from the row's position
 * through updateBackground.
 */
package com.belrazo.tableview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.widget.uitableview.adapter.UITableViewInternalAccessoryListener;
import com.belrazo.tablemodel.IndexPath;

public abstract class TableViewCell extends LinearLayout {
    /**
     * lineColors and pressedLineColors stay null until the first cell is constructed.
     */
    public static int[] lineColors;
    /**
     * Starts at a sentinel value that the constructor reads as not yet resolved and replaces with
     * the cell_border color.
     */
    public static int borderColor = 0x80000000;
    public static int[] pressedLineColors;
    public IndexPath indexPath;
    public UITableViewInternalAccessoryListener internalAccessoryListener;

    public TableViewCell(Context context, IndexPath indexPath) {
        super(context);
        this.indexPath = indexPath;
        // Shared colors are resolved once, by the first cell created
        if (borderColor == 0x80000000) {
            borderColor = resolveColor(R.color.cell_border);
            Resources resources = getResources();
            lineColors = new int[]{resources.getColor(R.color.base_start_color_line_default), resources.getColor(R.color.base_end_color_line_default)};
            pressedLineColors = new int[]{resources.getColor(R.color.base_start_color_line_pressed), resources.getColor(R.color.base_end_color_line_pressed)};
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached with this cell as root; with no inflater nothing is inflated and
        // bindViews finds no children.
        if (inflater != null) inflater.inflate(getLayoutId(), this);

        // Called inside the constructor, before subclass field initializers run, so subclasses
        // should only assign views here.
        bindViews();
    }

    public abstract void bindViews();

    public abstract int getLayoutId();

    // Picks the cell background from the cell's position in its section
    public void updateBackground(int[] startcolors, int[] endcolors) {
        // A section with one row gets the cell drawable; otherwise a row whose index path reports
        // isFirst gets cell_top and every other row gets cell_bottom. Example: getRowCount 3 with
        // the first row gives cell_top, the other two cell_bottom.
        Drawable background = indexPath.getRowCount() == 1 ? super.getResources().getDrawable(R.drawable.cell) : (indexPath.isFirst() ? (((endcolors == null) || (endcolors.length == 0)) ? super.getResources().getDrawable(R.drawable.cell_top) : super.getResources().getDrawable(R.drawable.cell_top)) : super.getResources().getDrawable(R.drawable.cell_bottom));
        indexPath.isLast();
        setBackgroundDrawable(new InsetDrawable(background, 0, 0, 0, 0));
    }

    public void applyDefaultBackground() {
        // Uses the shared colors, which the constructor has filled by the time any cell exists.
        updateBackground(lineColors, pressedLineColors);
    }

    public IndexPath getIndexPath() {
        return indexPath;
    }


    public UITableViewInternalAccessoryListener getInternalAccessoryListener() {
        return internalAccessoryListener;
    }

    public void setIndexPath(IndexPath indexPath) {
        this.indexPath = indexPath;
    }

    public void setInternalAccessoryListener(UITableViewInternalAccessoryListener internalAccessoryListener) {
        this.internalAccessoryListener = internalAccessoryListener;
    }


    public int resolveColor(int colorRes) {
        return getResources().getColor(colorRes);
    }
}
