/*
 * Adds a red title for type 9 rows on top of the parent binding, which already colors type 8
 * titles red and wires checkboxes and switches.
 */
package com.belrazo.binder.settings;

import android.content.Context;
import android.graphics.Color;

import com.belrazo.binder.ui.conversation.settings.BinderSettingsProvider;
import com.belrazo.tablemodel.CellModel;
import com.belrazo.tablemodel.IndexPath;
import com.belrazo.tableview.CellView;

public class BinderSettingsHighlightRowFactory extends BinderSettingsRowFactory {

    public BinderSettingsHighlightRowFactory(BinderSettingsProvider provider) {
        super(provider);
    }

    @Override
    public CellView resolveValue(Context context, IndexPath indexPath,
                                         CellModel cell, CellView item) {
        // The parent binding runs first, so every listener and visibility rule still applies and
        // only the color is added.
        item = super.resolveValue(context, indexPath, cell, item);

        int type = super.getItemViewType(indexPath);
        switch (type) {
            case 9:
                item.getTitleView().setTextColor(Color.RED);
                break;
        }

        return item;
    }
}
