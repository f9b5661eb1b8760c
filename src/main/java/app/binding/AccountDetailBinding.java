/*
 * Holds the ten views of an account detail layout: a linear-layout root, a close button, four
 * Compose hosts, a content constraint layout, a Lottie animation, a title text and an account-name
 * text view. Every field is final and assigned only in the constructor, and getRoot returns the
 * linear layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.sc.ui_components.textview.AccountNameTextView;

public final class AccountDetailBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ComposeView headerCompose;
    @NonNull
    public final ComposeView bodyCompose;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LottieAnimationView lottieAnimation;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ComposeView footerCompose;
    @NonNull
    public final AccountNameTextView accountName;
    @NonNull
    public final ComposeView listCompose;

    /**
     * Four arguments are ComposeView, in the order headerCompose, bodyCompose, footerCompose,
     * listCompose, at positions three, four, eight and ten; any exchange among them compiles but
     * hands content to the wrong host.
     */
    public AccountDetailBinding(@NonNull LinearLayout root, @NonNull ImageButton closeButton, @NonNull ComposeView headerCompose, @NonNull ComposeView bodyCompose, @NonNull ConstraintLayout contentLayout, @NonNull LottieAnimationView lottieAnimation, @NonNull TextView titleText, @NonNull ComposeView footerCompose, @NonNull AccountNameTextView accountName, @NonNull ComposeView listCompose) {
        this.root = root;
        this.closeButton = closeButton;
        this.headerCompose = headerCompose;
        this.bodyCompose = bodyCompose;
        this.contentLayout = contentLayout;
        this.lottieAnimation = lottieAnimation;
        this.titleText = titleText;
        this.footerCompose = footerCompose;
        this.accountName = accountName;
        this.listCompose = listCompose;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the linear-layout root, not contentLayout.
        return this.root;
    }
}
