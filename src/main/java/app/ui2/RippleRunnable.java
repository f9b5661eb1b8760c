/*
 * Wraps a RippleHostView so a Runnable can later hand it to RippleHostView.a.
 */
package app.ui2;

import androidx.compose.material.ripple.RippleHostView;

public final class RippleRunnable implements Runnable {

    public final RippleHostView host;

    public RippleRunnable(RippleHostView rippleHostView) {
        this.host = rippleHostView;
    }

    @Override
    public final void run() {
        RippleHostView.a(this.host);
    }
}
