/*
 * Click listener that asks the captured fragment to perform its default back navigation.
 */
package app.webbridge2;

import android.view.View;

import com.sc.securewebview.BackNavigationHandler;
import com.sc.securewebview.SecureWebViewFragment;

import fd0.o_2;

public final class FragmentClickListener implements View.OnClickListener {
    public final SecureWebViewFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SecureWebViewFragment this$0 = this.fragment;
        int i = SecureWebViewFragment.DEFAULT_FLAG;
        o_2.f(this$0, "this$0");
        // Under Kotlin's default-argument convention, mask 3 sets bits 0 and 1, so the first two
        // parameters take their defaults and the passed null is ignored.
        BackNavigationHandler.BackNavigationHandlerDefaults.handleBackNavigation$default(this$0, null, 3);
    }

    public FragmentClickListener(SecureWebViewFragment fragment) {
        this.fragment = fragment;
    }
}
