/*
 * Holds a row layout's views: a linear-layout root, an icon, a divider, a label and an
 * account-name text view. Each is final and set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sc.ui_components.textview.AccountNameTextView;

public final class AccountRowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView icon;
    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final TextView label;
    @NonNull
    public final AccountNameTextView accountName;

    /**
     * icon, divider, label and accountName must come in this order; divider accepts any view type,
     * so a mistaken argument there still compiles.
     */
    public AccountRowBinding(@NonNull LinearLayout root, @NonNull ImageView icon, @NonNull View divider, @NonNull TextView label, @NonNull AccountNameTextView accountName) {
        this.root = root;
        this.icon = icon;
        this.divider = divider;
        this.label = label;
        this.accountName = accountName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
