/*
 * Exposes the non-null array of features that an implementing object makes available.
 */
package api.client;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.annotation.KeepForSdk;

public interface FeatureHolder {
    @KeepForSdk
    @NonNull
    Feature[] getAvailableFeatures();
}
