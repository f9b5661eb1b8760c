/*
 * Maps this module's single data-bound layout, the product mall landing fragment, to its generated
 * binding. Requests for other layouts are handed on through the listed dependency mappers. The
 * binding class is chosen by both the layout id and the view's tag.
 */
package com.sc.feature_cyroria;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import java.util.ArrayList;
import java.util.List;

import productbinding.FragmentProductMallLandingBindingImpl;
import strings.StringLookup;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are local indices starting at 1. SparseIntArray.get
     * returns 0 for a missing key, which the <= 0 check treats as a layout this module does not
     * own.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_mall_landing, 1);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Four dependency mappers, so layouts from the base adapters, navigation, offers and UI
        // component modules are resolved by their own mappers.
        ArrayList<DataBinderMapper> result = new ArrayList<>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.sc.core_navigation.DataBinderMapperImpl());
        result.add(new com.sc.feature_offers.DataBinderMapperImpl());
        result.add(new com.sc.ui_components.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // A view without a tag cannot be matched to a binding and throws, rather than returning
        // null as an unknown layout does.
        Object tag = view.getTag();
        if (tag != null) {
            switch (localizedLayoutId) {
                case 1:
                    // The tag must equal the expected string exactly; any other tag throws with
                    // that tag in the message.
                    if (StringLookup.get(15924).equals(tag)) {
                        return new FragmentProductMallLandingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringLookup.get(15925) + tag);
                default:
                    return null;
            }
        } else {
            throw new RuntimeException(StringLookup.get(15926));
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException(StringLookup.get(15926));
        }
        // The only layout this module owns has a single root view, so no multi-view binding exists.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        return StringLookup.get(15924).equals(tag) ? R.layout.fragment_product_mall_landing : 0;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Unknown ids return null so the dependency mappers are consulted.
        return null;
    }
}
