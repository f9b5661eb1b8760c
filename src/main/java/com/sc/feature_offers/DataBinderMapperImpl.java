/*
 * Gives Android data binding this module's layout-to-binding mapping and the mappers of the three
 * modules it depends on. Its layout table holds no entries, so getDataBinder returns null for
 * every layout id.
 */
package com.sc.feature_offers;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import crypto.StringLookup;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds;

    static {
        // With no entries, SparseIntArray.get returns 0 for any key.
        SparseIntArray sparseIntArray = new SparseIntArray(0);
        layoutIds = sparseIntArray;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 3 matches the three mappers added below.
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.sc.core_navigation.DataBinderMapperImpl());
        result.add(new com.sc.ui_components.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent mapping, final View root, final int layoutId) {
        final int tag = layoutIds.get(layoutId);
        // An unknown id reads as 0, and null tells the caller that this mapper has no binding for
        // the layout.
        if (tag <= 0) {
            return null;
        }
        // A root that reaches this check must carry a tag, otherwise a RuntimeException is thrown.
        if (root.getTag() == null) {
            throw new RuntimeException(StringLookup.get(2083));
        }
        return null;
    }
}
