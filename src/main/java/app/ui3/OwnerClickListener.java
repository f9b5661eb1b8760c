/*
 * Forwards each click on a view to the owner's listener, passing the action and payload read from
 * the owner at click time.
 */
package app.ui3;

import android.view.View;

public final class OwnerClickListener implements View.OnClickListener {

    public final ActionHost owner;

    public OwnerClickListener(ActionHost owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.owner.listener.onAction(this.owner.action, this.owner.payload);
    }
}
