/*
 * Starts a multi-currency debit card request from the holdings screen when it is run. The card
 * list comes from the shared holdings state. If that list has entries, the runnable writes request
 * details into the fragment's secure storage and then navigates through the router. If the list is
 * empty, it shows the debit card error dialog. The fragment, state, view and router are captured
 * at construction, so the run works on whatever the state holds at that moment.
 */
package com.sc.feature_portfolio.holdings;

import android.view.View;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.ComposeView;
import androidx.navigation.NavController;

import account.multicurrency.MultiCurrencyDebitCardData;
import com.sc.feature_portfolio.R;

import app.deeplink5.RequestDebitCardDeeplink;
import app.links.KeyboardUtilsKt;
import errors.DebitCardErrorDialogKt;

import io.ktor.http.CodecsKt;

import java.util.Collection;
import java.util.List;

import strings.StringLookup;

public final class DebitCardRequestRunnable implements Runnable {

    /**
     * Supplies the secure storage (through remoteConfig) and the dependency scope used to resolve
     * the translator and dialog manager.
     */
    public final HoldingsFragment fragment;

    /**
     * Holds the card list; each access below re-reads getValue(), so it is cast both to Collection
     * and to List.
     */
    public final MutableState holdingsState;

    /**
     * Used only for its Context, which resolves the deep link text resource.
     */
    public final ComposeView composeView;

    public final NavController navController;

    public DebitCardRequestRunnable(HoldingsFragment fragment, MutableState holdingsState, ComposeView composeView, NavController navController) {
        this.fragment = fragment;
        this.holdingsState = holdingsState;
        this.composeView = composeView;
        this.navController = navController;
    }

    @Override
    public final void run() {
        HoldingsFragment holdingsFragment = this.fragment;
        MutableState holdingsState = this.holdingsState;
        View composeView = this.composeView;
        NavController navController = this.navController;
        // Runs before the branch, so it applies whether or not any cards exist.
        KeyboardUtilsKt.hideKeyboard(holdingsFragment);
        // With cards available, store the request details and open the debit card deeplink; otherwise show an error dialog.
        if (!((Collection) holdingsState.getValue()).isEmpty()) {
            holdingsFragment.getRemoteConfig().putString(StringLookup.get(22576), String.valueOf(((List) holdingsState.getValue()).size()));
            holdingsFragment.getRemoteConfig().putString(StringLookup.get(22577), StringLookup.get(22578));
            // Only a single card gets a stored deep link. With two or more cards, just the count
            // and the fixed value are written, and navigation still follows.
            if (((List) holdingsState.getValue()).size() == 1) {
                // Builds the request-debit-card link from the first card's urlTemplate, URL-encoded
                // (spaces as %20), plus its accountNumber, resolved against the view's context.
                String deepLink = new RequestDebitCardDeeplink(CodecsKt.encodeURLParameter(((MultiCurrencyDebitCardData) ((List) holdingsState.getValue()).get(0)).getUrlTemplate(), false), ((MultiCurrencyDebitCardData) ((List) holdingsState.getValue()).get(0)).getAccountNumber()).build(composeView.getContext());
                holdingsFragment.getRemoteConfig().putString(StringLookup.get(22580), deepLink);
            }
            navController.navigate(StringLookup.get(22581) + composeView.getContext().getString(R.string.deeplink_mcydebit_request));
        } else {
            DebitCardErrorDialogKt.showDebitCardErrorDialog(holdingsFragment);
        }
    }
}
