/*
 * Click handler that closes a MultiCurrencyPopup by finding the navigation controller for that
 * popup and popping its back stack.
 */
package app.currency.popup;

import android.view.View;

import com.sc.ui_components.multiCurrencyPopup.MultiCurrencyPopup;

import app.dialogs2.NavControllersKt;

public final class PopupClickListener implements View.OnClickListener {

    public final MultiCurrencyPopup popup;

    public PopupClickListener(MultiCurrencyPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        NavControllersKt.findNavController(popup).popBackStack();
    }
}
