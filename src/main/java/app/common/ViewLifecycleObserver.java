/*
 * Observer that, each time a LifecycleOwner value is delivered, builds a new
 * AutoCleanedValue$1$1$viewLifecycleOwnerObserver$1$1 around the owning AutoCleanedValue. It then
 * hands that object to the owner's Lifecycle through its a method.
 */
package app.common;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.sc.core_utils.AutoCleanedValue;
import com.sc.core_utils.AutoCleanedValue$1$1$viewLifecycleOwnerObserver$1$1;

import fd0.o_2;

public final class ViewLifecycleObserver implements Observer {

    public final AutoCleanedValue owner;

    public ViewLifecycleObserver(final AutoCleanedValue owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        AutoCleanedValue owner = this.owner;
        LifecycleOwner lifecycleOwner = (LifecycleOwner) value;

        o_2.f(owner, "this$0");
        // A null owner or a null lifecycle is ignored. Every non-null delivery creates and passes
        // on another object, one per emitted owner.
        if (lifecycleOwner != null) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.a(new AutoCleanedValue$1$1$viewLifecycleOwnerObserver$1$1(owner));
            }
        }
    }

}
