/*
 * Keeps a single process-wide MEPChatInteractor that is built from the first Context passed in,
 * then handed back unchanged to every later caller.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.common;

import android.content.Context;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPChatInteractor;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPChatInteractorImpl;

public class MEPChatInteractorTemp {

    private static MEPChatInteractor mepChatInteractor;

    /**
     * The field is typed as the interface, so callers see only MEPChatInteractor methods, and once
     * it exists a new Context has no effect.
     */
    public static MEPChatInteractor getMepChatInteractor(Context context) {
        if(mepChatInteractor==null)
            mepChatInteractor = new MEPChatInteractorImpl(context);

        return mepChatInteractor;
    }
}
