/*
 * Maps the timeline feature's layout resources to their generated binding classes. A static table
 * turns each layout id into a case number from 1 to 6. getDataBinder then checks the root view's
 * tag against the expected string for that case before building the binding. collectDependencies
 * names the other mappers to consult for layouts this one does not know.
 */
package com.sc.feature_timeline;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import crypto.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

import ui.timeline.binding.FooterStatementsBinding;
import ui.timeline.binding.InsightCardBinding;
import ui.timeline.binding.InsightEntryPointBinding;
import ui.timeline.binding.BalanceIndicatorBinding;
import timelinebinding.TransactionListBinding;
import ui.timeline.binding.TimelineLoadingBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values run from 1 to 6; the capacity of 6 matches the six
     * entries put below.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(6);

    static {
        layoutIdMap.put(R.layout.item_timeline_date, 1);
        layoutIdMap.put(R.layout.item_timeline_footer, 2);
        layoutIdMap.put(R.layout.item_timeline_insight, 3);
        layoutIdMap.put(R.layout.item_timeline_loader, 4);
        layoutIdMap.put(R.layout.item_timeline_transaction, 5);
        layoutIdMap.put(R.layout.transaction_list, 6);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // A new list holding fresh mapper instances is built on every call, in the order base
        // adapters, navigation, then shared UI components.
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.sc.core_navigation.DataBinderMapperImpl());
        arrayList.add(new com.sc.ui_components.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // SparseIntArray.get returns 0 for an unknown key, so a layout that is not in the table
        // gives 0 here.
        int i2 = layoutIdMap.get(i);
        // Example: an unlisted layout id gives 0, so null is returned and no binding is built.
        if (i2 <= 0) {
            return null;
        }
        // A binding is built only for a view that carries a tag; an untagged view falls through to
        // the RuntimeException below.
        Object tag = view.getTag();
        if (tag != null) {
            switch (i2) {
                case 1:
                    if (StringDecryptor.decrypt(20765).equals(tag)) {
                        return new InsightEntryPointBinding(dataBindingComponent, view);
                    }
                    // A tag that does not match the expected string for its case is rejected, with
                    // the tag's value formatted into the message.
                    throw new IllegalArgumentException(StringDecryptor.decrypt(20766) + tag);
                case 2:
                    if (StringDecryptor.decrypt(20763).equals(tag)) {
                        return new FooterStatementsBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringDecryptor.decrypt(20764) + tag);
                case 3:
                    if (StringDecryptor.decrypt(20761).equals(tag)) {
                        return new InsightCardBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringDecryptor.decrypt(20762) + tag);
                case 4:
                    // Example: R.layout.item_timeline_loader maps to 4, so a tag equal to the
                    // expected string yields a TimelineLoadingBinding for this view.
                    if (StringDecryptor.decrypt(20759).equals(tag)) {
                        return new TimelineLoadingBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringDecryptor.decrypt(20760) + tag);
                case 5:
                    if (StringDecryptor.decrypt(20757).equals(tag)) {
                        return new BalanceIndicatorBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringDecryptor.decrypt(20758) + tag);
                case 6:
                    if (StringDecryptor.decrypt(20755).equals(tag)) {
                        return new TransactionListBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringDecryptor.decrypt(20756) + tag);
            }
            // Reached only for a case number outside 1 to 6, which the static block never stores.
            return null;
        } else {
            throw new RuntimeException(StringDecryptor.decrypt(20767));
        }
    }
}
