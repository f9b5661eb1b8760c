/*
 * View binding of layout insights_loading, whose root is the loading animation.
 */
package databinding;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

public final class InsightsLoadingBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LottieAnimationView rootView;

    public InsightsLoadingBinding(@NonNull LottieAnimationView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LottieAnimationView getRoot() {
        return rootView;
    }
}
