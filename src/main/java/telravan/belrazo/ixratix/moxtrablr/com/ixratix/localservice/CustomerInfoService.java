/*
 * Fetches the signed-in customer's record from the API, keyed by the unique id kept in
 * preferences, and caches what comes back locally and in preferences. onHandleIntent calls
 * fetchCustomerInfo on the worker thread. The request is only enqueued there, so the response
 * callback runs after onHandleIntent has returned. For each returned customer, the callback stores
 * the response version and the customer number, starts CustomerInternalContactsService, saves the
 * customer, and sets both availability preferences from the active flag.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.CustomerManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CustomerModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.LoggedInCustomerInfo;

import retrofit2.Call;
import retrofit2.Response;

public class CustomerInfoService extends IntentService {

    /**
     * Rebuilt on every fetch rather than reused between intents.
     */
    public MEPApiInterface apiInterface = null;
    public CustomerManager customerManager = new CustomerManager();
    public LoggedInCustomerInfo customerInfo;

    public CustomerInfoService() {
        super("UserInfoService");
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        try {
            fetchCustomerInfo();
        } catch (Exception e) {
            // Ignored
        }
    }

    public void fetchCustomerInfo() {
        try {
            apiInterface = ApiClientProvider.getDefaultApi(MEPAppConfig.getContext());
            Call<LoggedInCustomerInfo> fetchUserInfo = apiInterface.getCustomerInfo(0, PreferenceManager.getUniqueId
                    (MEPAppConfig.getContext()));
            // Work inside the callbacks runs outside the surrounding try, so an exception thrown
            // there is not caught by it.
            fetchUserInfo.enqueue(new AppFailureCallback<LoggedInCustomerInfo>() {
                @Override
                public void onFailure(Call<LoggedInCustomerInfo> call, Throwable t) {
                    super.onFailure(call, t);

                }

                @Override
                public void onResponse(Call<LoggedInCustomerInfo> call, Response<LoggedInCustomerInfo> response) {
                    super.onResponse(call, response);
                    customerInfo = new LoggedInCustomerInfo();
                    // The body is null for an unsuccessful response, and the null checks below
                    // then skip all caching.
                    customerInfo = response.body();

                    if (customerInfo != null && customerInfo.getData() != null) {
                        // Each customer overwrites the same version and customer-number
                        // preferences, so after two customers they hold the second one's values,
                        // and the contacts service has been started twice.
                        for (CustomerModel customerModel : customerInfo.getData().getCustomers()) {
                            PreferenceManager.setVersion(MEPAppConfig.getContext(), customerInfo.getVersion());
                            // The customer number is written before the contacts service is
                            // started, because that service reads this preference to build its
                            // request.
                            PreferenceManager.setCustomerNumber(MEPAppConfig.getContext(), customerModel.getUnique_id());
                            startService(new Intent(CustomerInfoService.this, CustomerInternalContactsService.class));
                            customerManager.saveCustomer(customerModel);
                            // The match ignores case, so "Y" or "y" gives Available; any other
                            // value gives Offline.
                            if(customerModel.getIs_active().equalsIgnoreCase("Y")) {
                                PreferenceManager.setUserAvailableStatus(MEPAppConfig.getContext(), "Available");
                                PreferenceManager.setUserDisplayAvailableStatus(MEPAppConfig.getContext(), "Available");

                            }else{
                                PreferenceManager.setUserAvailableStatus(MEPAppConfig.getContext(), "Offline");
                                PreferenceManager.setUserDisplayAvailableStatus(MEPAppConfig.getContext(), "Offline");
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
