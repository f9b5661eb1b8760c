/*
 * Click listener that asks the captured fragment to perform its default back navigation.
 */
package app.webbridge2;

import android.view.View;

import com.sc.securewebview.SecureWebViewFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentClickListener implements View.OnClickListener {
    public final SecureWebViewFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SecureWebViewFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Both parameters take BackNavigationHandler's defaults (url = null, goBack = false).
        fragment.handleBackNavigation(null, false);
    }

    public FragmentClickListener(SecureWebViewFragment fragment) {
        this.fragment = fragment;
    }
}
