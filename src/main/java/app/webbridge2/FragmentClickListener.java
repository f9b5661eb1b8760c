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
        SecureWebViewFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Both parameters take BackNavigationHandler's defaults (url = null, goBack = false).
        this$0.handleBackNavigation(null, false);
    }

    public FragmentClickListener(SecureWebViewFragment fragment) {
        this.fragment = fragment;
    }
}
