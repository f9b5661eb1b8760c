/*
 * The borrow module's data-binding mapper, which lists the base adapters, core_navigation and
 * ui_components mappers as dependencies. getDataBinder builds no binding and returns null.
 */
package com.sc.feature_borrow;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import crypto.StringLookup;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray bindingIds = new SparseIntArray(0);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 matches the three mappers added below.
        List<DataBinderMapper> mappers = new ArrayList<>(3);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.sc.core_navigation.DataBinderMapperImpl());
        mappers.add(new com.sc.ui_components.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (bindingIds.get(layoutId) > 0) {
            if (view.getTag() == null) {
                // bindingIds starts empty and get yields 0 for absent keys, so this throw is
                // reached only once a positive entry is stored for layoutId.
                throw new RuntimeException(StringLookup.lookup(862));
            }
        }
        return null;
    }
}
