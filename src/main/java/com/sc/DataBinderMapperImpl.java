/*
 * Registers the app-level data-binding mapper, which lists the mappers of the other modules so
 * that lookups can be passed on to them. Its own getDataBinder never builds a binding: it only
 * checks that a layout id registered in bindingIds comes with a tagged view, then returns null.
 */
package com.sc;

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
     * Maps layout ids to positive values. SparseIntArray.get returns 0 for an absent key, so while
     * the table is empty every lookup skips the tag check.
     */
    public static final SparseIntArray bindingIds = new SparseIntArray(0);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 12 matches the twelve mappers added below, starting with the base
        // adapters and followed by each module mapper.
        List<DataBinderMapper> mappers = new ArrayList<>(12);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.sc.core_navigation.DataBinderMapperImpl());
        mappers.add(new com.sc.feature_borrow.DataBinderMapperImpl());
        mappers.add(new com.sc.feature_invest.DataBinderMapperImpl());
        mappers.add(new com.sc.feature_offers.DataBinderMapperImpl());
        mappers.add(new com.sc.feature_payments.DataBinderMapperImpl());
        mappers.add(new com.sc.feature_portfolio.DataBinderMapperImpl());
        mappers.add(new com.sc.feature_cyroria.DataBinderMapperImpl());
        mappers.add(new com.sc.feature_profile.DataBinderMapperImpl());
        mappers.add(new com.sc.feature_wealth.DataBinderMapperImpl());
        mappers.add(new com.sc.ui_components.DataBinderMapperImpl());
        mappers.add(new com.welnozo.estatement.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // With layoutId absent, get gives 0 and the call returns null. With a positive entry and a
        // view whose tag is null, the call throws.
        if (bindingIds.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException(StringLookup.lookup(20152));
            }
        }
        return null;
    }
}
