/*
 * The navigation module's data-binding mapper, which lists the base adapters and ui_components
 * mappers as its dependencies. For its own layouts it only rejects a registered layout id with an
 * untagged view, and otherwise returns null.
 */
package com.sc.core_navigation;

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
        // The capacity of 2 matches the two mappers added, and ui_components is the only
        // module-level dependency.
        List<DataBinderMapper> mappers = new ArrayList<>(2);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.sc.ui_components.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (bindingIds.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException(StringLookup.lookup(25930));
            }
        }
        return null;
    }
}
