/*
 * Wraps a bridge and a response in a Runnable so that dispatchToJs can run later on whichever
 * thread or queue executes it.
 */
package app.webbridge2;

import com.sc.securewebview.jsbridge.JSResponse;

import fd0.o_2;

public final class ResponseDispatcher implements Runnable {
    public final JsBridge owner;
    public final JSResponse response;

    @Override // java.lang.Runnable
    public final void run() {
        JsBridge this$0 = this.owner;
        JSResponse response = this.response;
        // Both checks throw before dispatch if either captured value is null.
        o_2.f(this$0, "this$0");
        o_2.f(response, "$response");
        this$0.dispatchToJs(response);
    }

    public ResponseDispatcher(JsBridge owner, JSResponse response) {
        this.owner = owner;
        this.response = response;
    }
}
