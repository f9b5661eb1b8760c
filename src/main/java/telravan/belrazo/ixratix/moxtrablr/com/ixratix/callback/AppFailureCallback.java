/*
 * Base Retrofit callback that reports errors to the shared app failure interactor. A transport
 * failure is reported as code 107, and any HTTP status other than 200 as code 101, each with its
 * message from MEPErrorCode. A 200 response is passed over with no further action.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPAppFailureInteractorTemp;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPAppInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports failed calls and non-200 responses to the app failure interactor.
 */
public abstract class AppFailureCallback<T> implements Callback<T> {

    @Override
    public void onFailure(Call<T> call, Throwable t) {

        // The interactor may be null, and then the failure is not reported anywhere.
        MEPAppInteractorImpl mepAppInteractor = MEPAppFailureInteractorTemp.getMepAppFailureInteractor(null);
        if (mepAppInteractor != null) {
            mepAppInteractor.onAppFailure(107, MEPErrorCode.getErrorMsg(107));
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        // Only exactly 200 counts as success, so a 201 or 204 is reported as code 101 just like a
        // 500.
        if (response.code() != 200) {

            MEPAppInteractorImpl mepAppInteractor = MEPAppFailureInteractorTemp.getMepAppFailureInteractor(null);
            if (mepAppInteractor != null) {
                mepAppInteractor.onAppFailure(101, MEPErrorCode.getErrorMsg(101));
            }
        }
    }
}
