/*
 * Process-wide singleton holding a map from string keys to LottieComposition objects, created with capacity 20.
 */
package app.lottie;

import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.airbnb.lottie.LottieComposition;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public final class LottieCompositionCache {
    public static final LottieCompositionCache instance = new LottieCompositionCache();
    public final androidx.collection.LruCache<String, LottieComposition> cache = new androidx.collection.LruCache<>(20);

    // Public only for tests; other callers share instance.
    @VisibleForTesting
    public LottieCompositionCache() {
    }
}
