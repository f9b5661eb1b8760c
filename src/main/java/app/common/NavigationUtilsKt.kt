/*
 * Navigates only when the graph or current destination resolves resId; otherwise the call does
 * nothing.
 */
package app.common

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController

fun NavController.navigateSafely(
    @IdRes resId: Int,
    args: Bundle? = null,
) {
    if (findDestination(resId) != null || currentDestination?.getAction(resId) != null) {
        navigate(resId, args, null)
    }
}
