/*
 * Loads employee lists from DataManager on background AsyncTasks and hands them to the attached
 * ContactListView on the main thread. It also narrows an in-memory list by role, allowed ids,
 * onboard and connected flags and a name query, and sends a connect request through the Retrofit
 * API before opening a chat. initialize must run before any load, because it creates the
 * repository. onViewCreate and onViewDestroy set and clear the view that every callback checks.
 * setSelectedIds supplies the ids that markSelected uses to split preselected entries from newly
 * chosen ones.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contactlist;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.DataManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ConnectRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ConnectResponse;

import retrofit2.Call;
import retrofit2.Response;

import util.StringUtils2;

public class ContactListPresenter2 implements ContactListPresenter {

    /**
     * Null after onViewDestroy, and every callback checks it first, so results that arrive after
     * the view is gone are dropped.
     */
    public ContactListView view;
    /**
     * Null until initialize runs; a load before that throws inside doInBackground, the catch
     * swallows it, and the view receives an empty list.
     */
    public DataManager repository;
    public MEPApiInterface apiInterface;
    /**
     * Snapshot of the ids passed to setSelectedIds, kept apart so markSelected can tell these from
     * ids added later.
     */
    public ArrayList<String> preselectedIds = new ArrayList<>();
    /**
     * Holds the caller's list itself rather than a copy, so the removeAll and addAll in
     * markSelected also reorder that list.
     */
    public ArrayList<String> selectedIds;
    public boolean showAvailableOnly = false;

    @Override
    public void initialize(Void payload) {
        repository = new DataManager();
    }

    @Override
    public void cleanup() {

    }

    @Override
    public void onViewCreate(ContactListView view) {
        this.view = view;
    }

    @Override
    public void setSelectedIds(ArrayList<String> selectedIds, boolean showAvailableOnly) {
        // Cleared first so repeated calls replace the snapshot instead of piling ids onto it.
        preselectedIds.clear();
        if (selectedIds != null && !selectedIds.isEmpty()) {
            this.preselectedIds.addAll(selectedIds);
        }
        this.selectedIds = selectedIds;
        this.showAvailableOnly = showAvailableOnly;
    }

    @Override
    public void onViewDestroy() {
        view = null;
    }

    @Override
    public void loadEmployees(String searchText, boolean bProgress, boolean is_available) {
        // searchText is dropped here; only the availability flag decides what is loaded.
        fetchEmployees(bProgress, is_available);
    }

    @SuppressLint("StaticFieldLeak")
    public final void fetchEmployees(boolean bProgress, boolean is_available) {
        new AsyncTask<Void, Void, List<EmployeeModel>>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                if (bProgress && view != null)
                    view.showProgress();
            }

            @Override
            protected List<EmployeeModel> doInBackground(Void... voids) {
                List<EmployeeModel> employeeModels = new ArrayList<>();
                // If the repository call throws, employeeModels stays the empty list created
                // above; if markSelected throws, the unmarked list is returned.
                try {
                    if (is_available) {
                        employeeModels = repository.getGroupEmployees(1);
                    } else {
                        employeeModels = repository.getGroupEmployees(0);
                    }
                    // Marking is skipped when nothing was selected, so an empty or null
                    // selectedIds leaves the list untouched.
                    if (employeeModels != null && selectedIds != null && selectedIds.size() > 0) {
                        employeeModels = markSelected(employeeModels);
                    }
                } catch (Exception e) {

                }
                return employeeModels;
            }

            @Override
            protected void onPostExecute(List<EmployeeModel> employeeModels) {
                // Progress is hidden even when bProgress was false and it was never shown.
                if (view != null) {
                    view.hideProgress();
                    view.showEmployees(employeeModels);
                }
            }
        }.execute(null, null, null);
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void filterEmployees(final List<EmployeeModel> employees, final String query, final boolean isCustomer, final boolean isAvailable, final String roleName, final List<String> allowedIds, final Bundle filters) {
        new AsyncTask<Void, Void, List<EmployeeModel>>() {
            @Override
            protected List<EmployeeModel> doInBackground(Void... voids) {

                // Works on a shallow copy so the iterator.remove calls below never shrink the
                // caller's list; the cast requires employees to be an ArrayList.
                List<EmployeeModel> data = employees == null ? null : (List<EmployeeModel>) ((ArrayList<EmployeeModel>) employees).clone();
                // An empty input list means reload: customer lists come from getGroupEmployees,
                // others from getStatusEmployees, each with 1 when isAvailable is true and 0
                // otherwise.
                if (data == null || data.size() == 0) {
                    if (isCustomer) {
                        if (isAvailable)
                            data = repository.getGroupEmployees(1);
                        else
                            data = repository.getGroupEmployees(0);
                    } else {
                        if (isAvailable)
                            data = repository.getStatusEmployees(1);
                        else
                            data = repository.getStatusEmployees(0);
                    }
                    if (employees != null && selectedIds != null && selectedIds.size() > 0) {
                        data = markSelected(data);
                    }
                }

                // The role filter applies only to non-customer lists, and "All" keeps everyone;
                // roleName must be non-null here because equals is called on it.
                if (!isCustomer) {
                    if (!roleName.equals("All")) {
                        Iterator<EmployeeModel> iterator = data.iterator();
                        while(iterator.hasNext()){
                            if(!iterator.next().getRole_name().equals(roleName)){
                                iterator.remove();
                            }
                        }
                    }
                }

                // A null allowedIds means no restriction; an empty one returns an empty list at
                // once and skips the remaining filters and the query.
                if (allowedIds != null) {
                    if (allowedIds.isEmpty()) {
                        return new ArrayList<EmployeeModel>();
                    } else {
                        Iterator<EmployeeModel> iterator = data.iterator();
                        while(iterator.hasNext()){
                            boolean found = false;
                            EmployeeModel next = iterator.next();
                            // The loop does not stop at the first match; one match from
                            // StringUtils2.isEqual against any allowed id is enough to keep the entry.
                            for(String s : allowedIds){
                                if(StringUtils2.isEqual(next.getUnique_id(), s)){
                                    found = true;
                                }
                            }
                            if(!found){
                                iterator.remove();
                            }
                        }
                    }
                }

                if (filters != null) {
                    String srcIsOnboard = null;
                    // The customer key is read only for customer lists and the internal key only
                    // for others; true becomes "Y" and false "N", and entries failing
                    // StringUtils2.equalsIgnoreCase against getBelrazo_on_boarded are removed.
                    if (filters.containsKey("extra_filter_onboard_option_customer") && isCustomer) { //Onboard & Non-onboarded
                        srcIsOnboard = filters.getBoolean("extra_filter_onboard_option_customer") ? "Y" : "N";
                    } else if (filters.containsKey("extra_filter_onboard_option_internal") && !isCustomer) { //Onboard & Non-onboarded
                        srcIsOnboard = filters.getBoolean("extra_filter_onboard_option_internal") ? "Y" : "N";
                    }
                    if (srcIsOnboard != null) {
                        Iterator<EmployeeModel> iterator = data.iterator();
                        while(iterator.hasNext()){
                            if (!StringUtils2.equalsIgnoreCase(iterator.next().getBelrazo_on_boarded(), srcIsOnboard)) {
                                iterator.remove();
                            }
                        }
                    }

                    // This key is read for both customer and internal lists, and a missing key
                    // leaves the list as it is.
                    String srcIsConnected = filters.getString("extra_filter_connected_option_customer");
                    if(srcIsConnected != null){
                        Iterator<EmployeeModel> iterator = data.iterator();
                        while(iterator.hasNext()){
                            if (!StringUtils2.equalsIgnoreCase(iterator.next().getIs_connected(), srcIsConnected)) {
                                iterator.remove();
                            }
                        }
                    }
                }

                // A null or empty query returns the filtered list as is.
                if (TextUtils.isEmpty(query))
                    return data;

                List<EmployeeModel> newData = new ArrayList<>();
                try {
                    for (EmployeeModel employeeModel : data) {
                        String firstName = employeeModel.getFirst_name() == null ? "" : employeeModel.getFirst_name();
                        if (employeeModel.getLast_name() != null) {
                            // First and last name are joined with a space before matching, so the
                            // query "n s" matches first "Ann", last "Smith" through "ann smith".
                            if ((firstName.toLowerCase() + " " + employeeModel.getLast_name().toLowerCase()).contains(query.toLowerCase())) {
                                newData.add(employeeModel);
                            }
                        } else {
                            if (firstName.toLowerCase().contains(query.toLowerCase()))
                                newData.add(employeeModel);
                        }
                    }
                } catch (Exception e) {
                    // An exception ends the loop early, so only the matches found before it are
                    // returned.
                    e.printStackTrace();
                }
                return newData;
            }

            @Override
            protected void onPostExecute(List<EmployeeModel> data) {
                super.onPostExecute(data);
                if (view != null) {
                    // Filter results go to updateEmployees, while the load methods call
                    // showEmployees.
                    view.updateEmployees(data, isCustomer);
                }
            }
        }.execute(null, null, null);
    }

    @Override
    public void connectCustomer(String uniqueId) {
        // Progress is shown before the request and hidden in both the failure and the response
        // callback.
        if (view != null)
            view.showProgress();
        // The API client is fetched again on every call and kept in the field.
        apiInterface = ApiClientProvider.getDefaultApi(MEPAppConfig.getContext());

        ConnectRequest reqData = new ConnectRequest();
        reqData.setPlatform("Android");
        reqData.setCustomer_unique_id(uniqueId);

        apiInterface.connectNonRegisteredUser(reqData).enqueue(new AppFailureCallback<ConnectResponse>() {
            @Override
            public void onFailure(Call<ConnectResponse> call, Throwable t) {
                super.onFailure(call, t);
                if (view != null) {
                    view.hideProgress();
                }
            }

            @Override
            public void onResponse(Call<ConnectResponse> call, Response<ConnectResponse> response) {
                super.onResponse(call, response);
                if (view != null) {
                    view.hideProgress();
                }
                // Only a successful response opens the chat, using the binder id from the body;
                // any other response just hides progress.
                if (response.isSuccessful()) {
                    if (view != null) {
                        view.openChat(uniqueId, response.body().getBinder_id());
                    }
                }

            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void loadAllEmployees(String searchText, boolean bProgress, boolean is_available) {
        new AsyncTask<Void, Void, List<EmployeeModel>>() {


            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (bProgress && view != null)
                    view.showProgress();
            }

            @Override
            protected List<EmployeeModel> doInBackground(Void... voids) {
                List<EmployeeModel> employeeModels = new ArrayList<>();
                try {
                    // Unlike fetchEmployees, which reads getGroupEmployees, this reads
                    // getStatusEmployees, with 1 or 0 from is_available.
                    employeeModels = repository.getStatusEmployees(is_available ? 1 : 0);
                    if (employeeModels != null && selectedIds != null && selectedIds.size() > 0) {
                        employeeModels = markSelected(employeeModels);
                    }
                } catch (Exception e) {

                }
                return employeeModels;
            }


            @Override
            protected void onPostExecute(List<EmployeeModel> employeeModels) {
                if (view != null) {
                    view.hideProgress();
                    view.showEmployees(employeeModels);
                }
            }
        }.execute();

    }

    /**
     * Changes the given list in place and returns it. When preselected ids exist, their employees
     * are removed from the list altogether, and only the remaining selected ids mark entries as
     * selected.
     */
    public final List<EmployeeModel> markSelected(List<EmployeeModel> colleagues) {

        if (selectedIds != null) {
            ArrayList<String> tempSelectedIds = new ArrayList<>();
            if (preselectedIds.size() > 0) {
                Iterator<EmployeeModel> iterator = colleagues.iterator();
                while (iterator.hasNext()) {
                    EmployeeModel employeeModel = iterator.next();
                    for (String preSuid : preselectedIds) {
                        // Matching is by suffix, so the id "42" matches both "u42" and "142".
                        if (employeeModel.getUnique_id().endsWith(preSuid)) {
                            iterator.remove();
                            break;
                        }
                    }
                }
                // Preselected ids move to the end of selectedIds. For example, selected [a, b]
                // with preselected [a] gives tempSelectedIds [b] and leaves selectedIds as [b, a].
                selectedIds.removeAll(preselectedIds);
                tempSelectedIds.addAll(selectedIds);

                selectedIds.addAll(preselectedIds);
            } else {
                tempSelectedIds.addAll(selectedIds);
            }

            if (tempSelectedIds.size() > 0) {
                // Matching entries are set to selected but never set back, so earlier selected
                // flags on shared objects stay in place.
                for (EmployeeModel colleague : colleagues) {
                    for (String suid : tempSelectedIds) {
                        if (colleague.getUnique_id().endsWith(suid)) {
                            colleague.setSelected(true);
                        }
                    }
                }
            }
        }
        return colleagues;
    }
}
