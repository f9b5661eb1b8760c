/*
 * Stands in for the chat engine's interactor base (com.belrazo.binder.model.interactor.Interactor),
 * which the tree lacks: the callback through which every interactor answers its caller, a result
 * or an error code with its message.
 */
package com.belrazo.binder.model.interactor;

public interface Interactor {

    interface Callback<T> {

        void onCompleted(T response);

        void onError(int errorCode, String errorMessage);
    }
}
