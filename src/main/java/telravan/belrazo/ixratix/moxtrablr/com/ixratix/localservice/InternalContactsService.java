/*
 * Downloads the whole employee list in pages of 1000 and hands each page to DataManager.
 * onHandleIntent starts at page 1. Each response callback saves its page and, if the page was
 * full, requests the next one. Paging stops on a short page, a null body or data, a failure, or an
 * exception while building the request.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import android.app.IntentService;
import android.content.Intent;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.ContactManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.DataManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Employees;

import retrofit2.Call;
import retrofit2.Response;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class InternalContactsService extends IntentService {

    public MEPApiInterface apiInterface;

    public ContactManager contactManager = new ContactManager();
    public DataManager dataManager = new DataManager();
    /**
     * Overwritten by each page's response, so it holds only the most recent page.
     */
    public Employees employees;

    public InternalContactsService() {
        super("InternalContactsService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        loadEmployees(1);
    }

    // Fetches employees page by page; a full page of 1000 triggers the next page
    public final void loadEmployees(int pageNo) {
        try {
            apiInterface = ApiClientProvider.getDefaultApi(MEPAppConfig.getContext());
            // The page size 1000 must match the full-page check in the callback; otherwise paging
            // stops after the first page or never ends correctly.
            Call<Employees> call = apiInterface.fetchEmployees(1000, pageNo, "all", null);
            call.enqueue(new AppFailureCallback<Employees>() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                }

                @Override
                public void onResponse(Call<Employees> call, Response<Employees> response) {
                    super.onResponse(call, response);
                    if (response != null) {
                        employees = response.body();
                        if (employees != null && employees.getData() != null) {
                            dataManager.saveEmployeeData(employees.getData());
                            // Example: 2500 employees come back as pages of 1000, 1000 and 500, so
                            // pages 2 and 3 are requested and the 500-entry page ends the chain.
                            if (employees.getData().getEmployees().size() == 1000) {
                                // This is not stack recursion: the next page is only enqueued
                                // here, and its callback arrives later, after onHandleIntent has
                                // returned.
                                loadEmployees(pageNo + 1);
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
