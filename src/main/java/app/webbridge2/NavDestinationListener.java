/*
 * On each navigation change, checks that the controller and destination are non-null, then reads
 * the bundle's string form and the manager's static handler-list function without storing or using
 * either.
 */
package app.webbridge2;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.filechooser.AdditionalDynamicHandlerEntity;

import com.sc.securewebview.jsbridge.BridgeInterface;
import com.sc.securewebview.util.SecureWebViewManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    @Override // androidx.navigation.NavController.OnDestinationChangedListener
    public final void onDestinationChanged(NavController navController, NavDestination destination, Bundle bundle) {
        // The controller is used for nothing else, but a null one still throws here.
        Intrinsics.checkNotNullParameter(navController, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // Objects.toString yields "null" for a null bundle, so a change without arguments is
        // accepted.
        Objects.toString(bundle);
        // Reading this static field initialises SecureWebViewManager if nothing has yet.
        Function1<? super BridgeInterface, ? extends List<AdditionalDynamicHandlerEntity>> function1 = SecureWebViewManager.INSTANCE.getAdditionalDynamicHandlerList();
    }
}
