/*
 * Loads the internal contacts for the customer number stored in preferences and saves them only
 * when the response version is not older than the last one recorded. CustomerInfoService starts
 * this service after writing that customer number. The request is enqueued from onHandleIntent,
 * and the response is handled later in the callback. On acceptance, the version preference is
 * updated first and the employee data is then passed to EmployeeManager.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.ContactManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.EmployeeManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Employees;

import retrofit2.Call;
import retrofit2.Response;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class CustomerInternalContactsService extends IntentService {
    public MEPApiInterface apiInterface;
    public ContactManager contactManager = new ContactManager();
    /**
     * Created in the constructor, unlike contactManager, which uses a field initializer; both
     * exist before onHandleIntent runs.
     */
    public EmployeeManager employeeManager;
    public Employees employees;

    public CustomerInternalContactsService() {
        super("CustomerInternalContactsService");
        employeeManager = new EmployeeManager();
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        try {
            apiInterface = ApiClientProvider.getDefaultApi(MEPAppConfig.getContext());
            // The customer number is read at the moment of the request, so it reflects whatever
            // CustomerInfoService last wrote.
            Call<Employees> getInternalContacts = apiInterface.getInternalContacts(0,
                    PreferenceManager
                            .getCustomerNumber(MEPAppConfig.getContext()));
            getInternalContacts.enqueue(new AppFailureCallback<Employees>() {
                @Override
                public void onFailure(Call<Employees> call, Throwable t) {
                    super.onFailure(call, t);
                }

                @Override
                public void onResponse(Call<Employees> call, Response<Employees> response) {
                    super.onResponse(call, response);
                    // Failures reach only onFailure, so nothing is saved and the stored version
                    // stays unchanged.
                    if (response != null) {
                        employees = response.body();
                        // The comparison uses >=, so an equal version is accepted again: with 5
                        // stored, a response at version 5 is saved again and one at version 4 is
                        // dropped.
                        if (employees != null && employees.getData() != null && employees
                                .getVersion() >= PreferenceManager.getCustomerEmployeeStatusVersion
                                (MEPAppConfig.getContext())) {
                            // The version is recorded before the save, so it advances even if
                            // saveEmployee throws afterwards.
                            PreferenceManager.setCustomerEmployeeStatusVersion(MEPAppConfig
                                    .getContext(), employees.getVersion());
                            employeeManager.saveEmployee(employees.getData());
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
