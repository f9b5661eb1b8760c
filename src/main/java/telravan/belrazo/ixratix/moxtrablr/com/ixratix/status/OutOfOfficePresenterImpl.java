/*
 * Presenter that drives the out-of-office view through its logout, profile refresh and status
 * lookup. initialize must run first, because it sets the context, the two stores and the API
 * client that the other methods use. The view is held only between onViewCreate and onViewDestroy,
 * and every callback checks it for null, so async results that arrive after destroy are dropped.
 * loadStatusOptions fills the two status tables from StatusManager, fetching master data first
 * when they are empty, and selectStatusByLabel pushes the match to the view.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.status;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPMyProfileInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.StatusManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.UserManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MasterDataResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

import retrofit2.Call;
import retrofit2.Response;

public class OutOfOfficePresenterImpl implements OutOfOfficePresenter {

    public Context context;
    public OutOfOfficeView view;
    public UserManager sessionStore;
    public StatusManager masterDataStore;

    /**
     * Filled from masterDataStore.getStatuses(); only its keys are read, in selectStatusByLabel.
     */
    public Hashtable<String, String> keysByLabel;
    /**
     * Filled from masterDataStore.getLastStatuses(); only its values are read, paired by iteration
     * position with the keys of keysByLabel.
     */
    public Hashtable<String, String> valuesByKey;
    public MEPApiInterface apiInterface;

    /**
     * Collects the keys of keysByLabel and the values of valuesByKey in iteration order, then
     * sends the value at the same index as each key that equals label ignoring case. If the third
     * key matches, the third value goes to the view as both message and code. A null label or no
     * match sends nothing, and because there is no break, when several keys match the last one
     * sent wins.
     */
    public final void selectStatusByLabel(String label) {
        Iterator<Map.Entry<String, String>> iterator = keysByLabel.entrySet().iterator();
        List<String> listData1 = new ArrayList<>();
        while (iterator.hasNext())
            listData1.add(iterator.next().getKey());
        List<String> listData2 = new ArrayList<>();
        for (Map.Entry<String, String> entry : valuesByKey.entrySet()) {
            listData2.add(entry.getValue());
        }
        // Labels and values are matched by their position in each table
        for (int i = 0; i < listData1.size(); i++) {
            if (listData1.get(i).equalsIgnoreCase(label)) {
                if (view != null) {
                    view.setStatusMessage(listData2.get(i));
                    view.setStatusCode(listData2.get(i));
                }
            }
        }
    }

    @Override
    public void refreshUserInfo(boolean showLoading) {
        // The progress indicator is shown only when showLoading is true, but hideProgress is
        // called on every completion or error while a view is attached.
        if (view != null && showLoading) view.showProgress();
        MEPMyProfileInteractorImpl interactor = new MEPMyProfileInteractorImpl(MEPAppConfig.getContext());
        interactor.updateUserInfo(new MEPInteractor.Callback<Void>() {
            @Override
            public void onCompleted(Void data) {
                // The callback carries no data, so the refreshed user is read from MEPAppConfig
                // after the interactor has updated it.
                Users user = MEPAppConfig.getCurrentUser();
                if (view != null) {
                    view.showUserInfo(user);
                    view.hideProgress();
                }
            }

            @Override
            public void onError(int errorCode, String description) {
                if (view != null) {
                    view.hideProgress();
                }
            }
        });
    }

    @Override
    public void initialize(Context context) {
        this.context = context;
        this.sessionStore = new UserManager();
        this.masterDataStore = new StatusManager();
        this.apiInterface = ApiClientProvider.getDefaultApi(context);
    }

    @Override
    public void cleanup() {

    }

    @Override
    public void onViewCreate(OutOfOfficeView view) {
        this.view = view;
    }

    @Override
    public void onViewDestroy() {
        // Clearing the view makes the pending callbacks skip their view calls after the screen is
        // gone.
        this.view = null;
    }

    @Override
    public void logout() {
        if (view != null) view.showProgress();

        // The cast requires that initialize was given an Activity; any other Context throws
        // ClassCastException here.
        MEPMyProfileInteractorImpl myProfileInteractor = new MEPMyProfileInteractorImpl((Activity) context);

        MEPInteractor.Callback callback = new MEPInteractor.Callback<Object>() {
            @Override
            public void onCompleted(Object data) {
                if (view != null) {
                    view.hideProgress();
                    view.onLogoutSuccess();
                }
            }

            // An error is also reported to the view as a finished logout, so the screen moves on
            // either way.
            @Override
            public void onError(int errorCode, String description) {
                if (view != null) {
                    view.hideProgress();
                    view.onLogoutSuccess();
                }
            }
        };
        // The app configuration decides whether logout unlinks; both variants share the same
        // callback.
        if (MEPAppConfig.isEnableLogoutWithoutUnlink()) {
            myProfileInteractor.logoutMEPWithoutUnlink(callback);
        } else {
            myProfileInteractor.logoutMEPWithUnlink(callback);
        }
    }

    @Override
    public void loadStatusOptions(final String label) {
        // The cached tables are reused only when both are non-empty; otherwise the master data is
        // fetched with the language read from PreferenceManager, and the selection waits for the
        // response.
        if (keysByLabel != null && keysByLabel.size() > 0 && valuesByKey != null && valuesByKey.size() > 0) {
            selectStatusByLabel(label);
        } else {
            Call<MasterDataResponse> call = apiInterface.getMasterData(PreferenceManager.getISO(context, "en"));
            call.enqueue(new AppFailureCallback<MasterDataResponse>() {
                @Override
                public void onFailure(Call<MasterDataResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    // On a network failure the tables fall back to whatever statuses StatusManager
                    // already holds, and the selection still runs.
                    keysByLabel = masterDataStore.getStatuses();
                    valuesByKey = masterDataStore.getLastStatuses();
                    selectStatusByLabel(label);
                }

                @Override
                public void onResponse(Call<MasterDataResponse> call, Response<MasterDataResponse> response) {
                    super.onResponse(call, response);
                    if (response != null) {
                        MasterDataResponse data = response.body();
                        // With a null body the tables stay as they were and no selection is made,
                        // so the view is not updated.
                        if (response.body() != null) {
                            MEPAppConfig.setMasterDataBean(data.getData());
                            // Statuses are saved only when AVAIL_STATUS is present; in either case
                            // the tables are then reloaded from the store, so previously stored
                            // statuses are used when it is absent.
                            if (data.getData().getAVAIL_STATUS() != null)
                                masterDataStore.saveAvailableStatuses(data.getData().getAVAIL_STATUS());
                            keysByLabel = masterDataStore.getStatuses();
                            valuesByKey = masterDataStore.getLastStatuses();
                            selectStatusByLabel(label);
                        }
                    }
                }
            });
        }
    }
}
