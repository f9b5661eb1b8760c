/*
 * Holds the thirteen views of a loading screen layout: a frame-layout root, a coordinator layout,
 * a Lottie loading animation, a content linear layout, a recycler list and eight text views. The
 * fields are final and filled only by the constructor, and getRoot returns the frame layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class LoadingScreenBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final TextView backText;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final AppCompatTextView statusText;

    /**
     * Five TextView and three AppCompatTextView arguments share types, and AppCompatTextView also
     * fits a TextView slot, so any of these eight text views can be passed in the wrong position
     * without a compile error; keep the order backText, subtitleText, messageText, footerText,
     * actionText, hintText, countText, statusText.
     */
    public LoadingScreenBinding(@NonNull FrameLayout root, @NonNull TextView backText, @NonNull CoordinatorLayout coordinator, @NonNull TextView subtitleText, @NonNull TextView messageText, @NonNull LottieAnimationView loadingAnimation, @NonNull LinearLayout contentLayout, @NonNull RecyclerView itemList, @NonNull AppCompatTextView footerText, @NonNull TextView actionText, @NonNull TextView hintText, @NonNull AppCompatTextView countText, @NonNull AppCompatTextView statusText) {
        this.root = root;
        this.backText = backText;
        this.coordinator = coordinator;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.loadingAnimation = loadingAnimation;
        this.contentLayout = contentLayout;
        this.itemList = itemList;
        this.footerText = footerText;
        this.actionText = actionText;
        this.hintText = hintText;
        this.countText = countText;
        this.statusText = statusText;
    }

    /** The profile hub's Allianz consent button (allianz_button), looked up in the root when read. */
    @NonNull
    public final TextView getAllianzButton() {
        return root.findViewById(com.sc.feature_profile.R.id.allianz_button);
    }

    /** The container of the hub's Allianz consent button (allianz_container). */
    @NonNull
    public final View getAllianzContainer() {
        return root.findViewById(com.sc.feature_profile.R.id.allianz_container);
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the frame-layout root, not the coordinator field.
        return this.root;
    }
}
