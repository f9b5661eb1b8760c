/*
 * Resolves the profile module's only data-bound layout, the refer club layout, to
 * ReferClubBindingImpl. Other layouts fall through to four dependency mappers, including the
 * portfolio module's mapper. A known layout must come with a view carrying the matching tag.
 */
package com.sc.feature_profile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import java.util.ArrayList;
import java.util.List;

import app.binding.ReferClubBindingImpl;
import strings.StringLookup;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Holds one entry, refer_club_layout mapped to index 1. Unknown ids read back as 0.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.refer_club_layout, 1);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.sc.core_navigation.DataBinderMapperImpl());
        result.add(new com.sc.feature_portfolio.DataBinderMapperImpl());
        result.add(new com.sc.ui_components.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Returns null so the data binding framework can try another mapper for layouts outside
        // this module.
        if (localizedLayoutId <= 0) {
            return null;
        }
        // A null tag on a refer club view always ends in a RuntimeException. No binding is built.
        Object tag = view.getTag();
        if (tag != null) {
            switch (localizedLayoutId) {
                case 1:
                    // Only an exact tag match creates the binding; a mismatched tag becomes an
                    // IllegalArgumentException.
                    if (StringLookup.get(34891).equals(tag)) {
                        return new ReferClubBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringLookup.get(34892) + tag);
                default:
                    return null;
            }
        } else {
            throw new RuntimeException(StringLookup.get(34893));
        }
    }
}
