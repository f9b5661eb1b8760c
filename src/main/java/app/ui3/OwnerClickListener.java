/*
 * Forwards each click on a view to the owner's listener, passing the payload and action read from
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
        this.owner.listener.onStatementClick(this.owner.payload, this.owner.action);
    }
}
