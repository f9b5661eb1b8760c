/*
 * Supplies this module's data binding lookup: collectDependencies hands back three further
 * mappers, and getDataBinder checks its own layout table. While that table is empty, getDataBinder
 * returns null for every layout, so bindings come from the dependency mappers.
 */
package com.sc.feature_wealth;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import crypto.StringLookup;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout IDs this mapper binds itself, with positive values. SparseIntArray.get
     * returns 0 for an absent key, so an empty table matches no layout.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 3 fits the three mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.sc.core_navigation.DataBinderMapperImpl());
        result.add(new com.sc.ui_components.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A view inflated from a layout known here must carry a binding tag
        if (layoutIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException(StringLookup.lookup(25910));
        }
        // Null tells the caller that this mapper has no binding for the layout.
        return null;
    }
}
