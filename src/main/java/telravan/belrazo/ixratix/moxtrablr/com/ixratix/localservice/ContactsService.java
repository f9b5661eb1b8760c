/*
 * Fetches the contact list from the server and stores it locally when it carries a newer version.
 * Each intent enqueues getContacts(0) with a fresh default API client. The response callback
 * compares the server's version with the one saved in PreferenceManager, and it hands the Contacts
 * to ContactManager only when the version is newer and the list has customers.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import android.app.IntentService;
import android.content.Intent;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.ContactManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Contacts;

import retrofit2.Call;
import retrofit2.Response;

public class ContactsService extends IntentService {

    public ContactManager contactsHandler;

    public Contacts contacts;

    public ContactsService() {
        super("ContactsService");

        // Created once in the constructor and reused for every intent.
        contactsHandler = new ContactManager();
    }

    @Override
    public void onHandleIntent(Intent intent) {


        try {


            apiInterface = ApiClientProvider.getDefaultApi(MEPAppConfig.getContext());

            Call<Contacts> apiCall = apiInterface.getContacts(0);
            apiCall.enqueue(new AppFailureCallback<Contacts>() {
                @Override
                public void onFailure(Call<Contacts> call, Throwable t) {
                    super.onFailure(call, t);
                }

                @Override
                public void onResponse(Call<Contacts> call, Response<Contacts> response) {
                    super.onResponse(call, response);
                    contacts = response.body();
                    // Example: a stored version of 5 and a reply with version 5 changes nothing,
                    // while version 6 with three customers stores 6 and then saves the contacts. A
                    // lower version, a null body, null data or an empty customer list leaves both
                    // the preference and the local data untouched.
                    if (contacts != null && contacts.getData() != null
                            && contacts.getVersion() > PreferenceManager.getCustomer_Version(MEPAppConfig.getContext())
                            && contacts.getData().getCustomers().size() > 0
                    ) {
                        // The version is written before saveContacts runs.
                        PreferenceManager.setCustomer_Version(MEPAppConfig.getContext(), contacts.getVersion());
                        contactsHandler.saveContacts(contacts);

                    }

                }
            });

        } catch (Exception e) {
            // Exceptions while building or enqueuing the call are only printed; network errors and
            // server replies reach the AppFailureCallback overrides instead.
            e.printStackTrace();
        }

    }

    /**
     * Assigned anew on each intent before use; Java allows the field to be declared after the
     * methods that use it.
     */
    public MEPApiInterface apiInterface;


}
