/*
 * Base of the telravan shell's interactors: the callback through which each of them reports its
 * result, or an error code (MEPErrorCode) and message. Declared nowhere in the tree; written from
 * its callers (the login, chat, meet and profile interactors and their screens).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

public interface MEPInteractor {

    interface Callback<T> {
        void onCompleted(T result);

        void onError(int errorCode, String errorMessage);
    }
}
