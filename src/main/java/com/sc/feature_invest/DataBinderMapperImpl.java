/*
 * Maps layout ids to binding objects for this package, and from a returns the mappers of three
 * other packages. The layoutIds table is empty, so b never produces a binding.
 */
package com.sc.feature_invest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import eqwhbtf.an_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Built empty in the static block and never filled, so every lookup misses.
     */
    public static final SparseIntArray layoutIds;

    public DataBinderMapperImpl() {
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(0);
        layoutIds = sparseIntArray;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // A new list on every call, in this fixed order.
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.sc.core_navigation.DataBinderMapperImpl());
        arrayList.add(new com.sc.ui_components.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so with the empty table mappedLayout is
        // always 0 here.
        int mappedLayout = layoutIds.get(layoutId);
        // A non-positive mapping or a view that already has a tag both give null; the exception is
        // reached only for a positive mapping on an untagged view.
        if (mappedLayout <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException(an_2.a(32297));
    }
}
