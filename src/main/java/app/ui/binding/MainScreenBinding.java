/*
 * Holds fixed references to the views of the main screen: header controls, an action button, two
 * MultiStateView containers, a ComposeView, a list, an account name view and an account spinner.
 * The constructor stores all twelve as public final fields and getRoot returns the outer
 * LinearLayout. There is no inflate or bind method here, so callers must find and pass every view
 * themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sc.ui_components.MultiStateView;
import com.sc.ui_components.textview.AccountNameTextView;

public final class MainScreenBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageButton menuButton;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final MultiStateView primaryStateView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final MultiStateView secondaryStateView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AccountNameTextView accountNameView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatSpinner accountSpinner;

    /**
     * Several arguments share a type: root and headerLayout are LinearLayout, and primaryStateView
     * and secondaryStateView are MultiStateView. Swapping either pair still compiles and silently
     * misroutes state changes, so match the parameter order exactly. Nulls are not checked.
     */
    public MainScreenBinding(
            @NonNull LinearLayout root,
            @NonNull ImageButton menuButton, @NonNull LinearLayout headerLayout,
            @NonNull Button actionButton, @NonNull MultiStateView primaryStateView,
            @NonNull ComposeView composeView, @NonNull TextView titleView,
            @NonNull MultiStateView secondaryStateView, @NonNull RecyclerView recyclerView,
            @NonNull AccountNameTextView accountNameView,
            @NonNull ConstraintLayout contentLayout, @NonNull AppCompatSpinner accountSpinner) {
        this.root = root;
        this.menuButton = menuButton;
        this.headerLayout = headerLayout;
        this.actionButton = actionButton;
        this.primaryStateView = primaryStateView;
        this.composeView = composeView;
        this.titleView = titleView;
        this.secondaryStateView = secondaryStateView;
        this.recyclerView = recyclerView;
        this.accountNameView = accountNameView;
        this.contentLayout = contentLayout;
        this.accountSpinner = accountSpinner;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
