/*
 * Resolves Android data binding for the portfolio module's seven layouts. A static table maps each
 * layout resource id to a case number from 1 to 7, and getDataBinder uses that number to pick the
 * binding class to construct for an inflated root view. Before constructing, it checks that the
 * root's tag equals the string expected for that layout and throws if not, so a root with the
 * wrong tag is never bound. collectDependencies names the mappers of the modules this one relies
 * on, including the offers and timeline mappers.
 */
package com.sc.feature_portfolio;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import crypto.StringLookup;

import app.portfolio.AccountCardBindingImpl;
import app.portfolio.AccountDetailsBinding;
import app.portfolio.AccountListBindingImpl;
import app.portfolio.ChartCardBinding;
import app.portfolio.CreditCardDetailsBinding;
import app.portfolio.TransactionDetailBinding;
import app.portfolio.WealthLendingBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds;

    static {
        // Capacity 7 matches the seven entries. Case numbers start at 1 because SparseIntArray.get
        // returns 0 for a missing key, which getDataBinder treats as not found.
        SparseIntArray sparseIntArray = new SparseIntArray(7);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.account_details_card, 1);
        sparseIntArray.put(R.layout.credit_card_details_card, 2);
        sparseIntArray.put(R.layout.investment_details_card, 3);
        sparseIntArray.put(R.layout.loan_details_card, 4);
        sparseIntArray.put(R.layout.portfolio_fragment, 5);
        sparseIntArray.put(R.layout.transaction_details_fragment, 6);
        sparseIntArray.put(R.layout.wealth_lending_summary, 7);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 5 matches the five mappers added below.
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.sc.core_navigation.DataBinderMapperImpl());
        result.add(new com.sc.feature_offers.DataBinderMapperImpl());
        result.add(new com.sc.feature_timeline.DataBinderMapperImpl());
        result.add(new com.sc.ui_components.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent mapping, final View root, final int layoutId) {
        // For example, the id of R.layout.loan_details_card yields 4, while a layout from another
        // module yields 0.
        final int tag = layoutIds.get(layoutId);
        if (tag <= 0) {
            return null;
        }
        // A known layout needs a tagged root; an untagged one goes to the else branch and throws a
        // RuntimeException instead of returning null.
        if (root.getTag() != null) {
            switch (tag) {
                case 1: {
                    // Each case compares the root's tag with its own looked-up string; on a match
                    // it builds the binding from the given component and root.
                    if (StringLookup.get(36451).equals(root.getTag())) {
                        return new AccountCardBindingImpl(mapping, root);
                    }
                    // A wrong tag on a known layout is an error, not a null result. The message
                    // joins a looked-up prefix with the actual tag.
                    throw new IllegalArgumentException(Strings.concat(StringLookup.get(36452), root.getTag()));
                }
                case 2: {
                    if (StringLookup.get(36449).equals(root.getTag())) {
                        return new CreditCardDetailsBinding(mapping, root);
                    }
                    throw new IllegalArgumentException(Strings.concat(StringLookup.get(36450), root.getTag()));
                }
                case 3: {
                    if (StringLookup.get(36447).equals(root.getTag())) {
                        return new AccountDetailsBinding(mapping, root);
                    }
                    throw new IllegalArgumentException(Strings.concat(StringLookup.get(36448), root.getTag()));
                }
                case 4: {
                    if (StringLookup.get(36445).equals(root.getTag())) {
                        return new ChartCardBinding(mapping, root);
                    }
                    throw new IllegalArgumentException(Strings.concat(StringLookup.get(36446), root.getTag()));
                }
                case 5: {
                    if (StringLookup.get(36443).equals(root.getTag())) {
                        return new AccountListBindingImpl(mapping, root);
                    }
                    throw new IllegalArgumentException(Strings.concat(StringLookup.get(36444), root.getTag()));
                }
                case 6: {
                    if (StringLookup.get(36441).equals(root.getTag())) {
                        return new TransactionDetailBinding(mapping, root);
                    }
                    throw new IllegalArgumentException(Strings.concat(StringLookup.get(36442), root.getTag()));
                }
                case 7: {
                    if (StringLookup.get(36439).equals(root.getTag())) {
                        return new WealthLendingBindingImpl(mapping, root);
                    }
                    throw new IllegalArgumentException(Strings.concat(StringLookup.get(36440), root.getTag()));
                }
                // Only a stored value outside 1 to 7 would land here, and the method then returns
                // null.
                default:
                    break;
            }
        } else {
            throw new RuntimeException(StringLookup.get(36453));
        }
        return null;
    }
}
