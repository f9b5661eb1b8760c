/*
 * Wraps a bridge and a response in a Runnable so that dispatchToJs can run later on whichever
 * thread or queue executes it.
 */
package app.webbridge2;

import com.sc.securewebview.jsbridge.JSResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseDispatcher implements Runnable {
    public final JsBridge owner;
    public final JSResponse response;

    @Override // java.lang.Runnable
    public final void run() {
        JsBridge owner = this.owner;
        JSResponse response = this.response;
        // Both checks throw before dispatch if either captured value is null.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(response, "$response");
        owner.dispatchToJs(response);
    }

    public ResponseDispatcher(JsBridge owner, JSResponse response) {
        this.owner = owner;
        this.response = response;
    }
}
