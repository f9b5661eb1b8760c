/*
 * A screen for choosing one user from a pool passed in the arguments, so it does not load through
 * the presenter. As the user types, it filters that list locally by name. It acts as its own
 * SelectionHost and collects chosen ids in selectedIds2. Done sends the first chosen id to the
 * target fragment through onActivityResult and pops the screen.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contactlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrazo.binder.ui.util.UIDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MyProfileUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.PoolUsersResponse;

import util.StringUtils2;

public class TransferSrContactsFragment extends ContactListFragment implements View.OnClickListener, TextWatcher, ContactListFragment.SelectionHost {

    public static final String TAG = "i";
    /**
     * The bundle built here has no extra_data or extra_data_2 entry; without them data stays null
     * and nothing is ever shown.
     */
    public static  TransferSrContactsFragment newInstance(boolean isSelectContact, ArrayList<String> selectIds, SelectionHost host, boolean mNeedAvailable, boolean isBinder, boolean isUpdate) {
        Bundle args = new Bundle();
        args.putBoolean("isSelectContact", isSelectContact);
        args.putStringArrayList("selectIds", selectIds);
        args.putBoolean("mNeedAvailable", mNeedAvailable);
        args.putBoolean("isBinder", isBinder);
        args.putBoolean("isUpdate", isUpdate);
        TransferSrContactsFragment fragment = new TransferSrContactsFragment();
        fragment.setHost(host);
        fragment.setArguments(args);
        return fragment;
    }
    public TextView btnDone, btnBack;
    public BinderConfigResponse.DataBean.ServiceRequestDetailsDTO serviceRequest;
    public PoolUsersResponse.DataDTO data;
    public EditText etSearch;
    public ImageView ivClearBtn;
    /**
     * Ids in the order they were selected, with duplicates allowed; only the first one is returned
     * on Done.
     */
    public List<String> selectedIds2 = new ArrayList<>();
    /**
     * Null when the pool data is missing. A non-empty query then throws inside onBinderAction's
     * try and produces an empty list.
     */
    public List<EmployeeModel> employeeModels2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            serviceRequest = (BinderConfigResponse.DataBean.ServiceRequestDetailsDTO) getArguments().getSerializable("extra_data");
            data = (PoolUsersResponse.DataDTO) getArguments().getSerializable("extra_data_2");
        }
        if (data != null && data.getEmployees() != null) {
            employeeModels2 = data.getEmployees();
            Iterator<EmployeeModel> iterator = employeeModels2.iterator();
            // Every entry is examined, and any that belongs to the current user is dropped.
            while(iterator.hasNext()){
                if (MyProfileUtil.isCurrentUser(iterator.next().getUnique_id())) {
                    iterator.remove();
                }
            }
        }
        // Replaces any host given to newInstance, so selection callbacks land in addSelected and
        // removeSelected here.
        setHost(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transfer_sr_contacts, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnDone = view.findViewById(R.id.btn_done);
        btnBack = view.findViewById(R.id.btn_back);
        etSearch = view.findViewById(R.id.search_text_et);
        ivClearBtn = view.findViewById(R.id.clear_button_iv);

        // Listeners are attached only to the views the layout actually provides.
        if (btnBack != null) {
            btnBack.setOnClickListener(this);
        }
        if (btnDone != null) {
            btnDone.setOnClickListener(this);
        }
        if (etSearch != null) {
            etSearch.addTextChangedListener(this);
        }
        if (ivClearBtn != null) {
            ivClearBtn.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_back) {
            UIDevice.popFragment(getActivity());
        } else if (v.getId() == R.id.btn_done) {
            // Done does nothing until something is selected. With selections [u1, u2] it returns
            // u1 under "extra_data", and a target fragment must have been set.
            if (selectedIds2 != null && !selectedIds2.isEmpty()) {
                Intent intent = new Intent();
                intent.putExtra("extra_data", selectedIds2.get(0));
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                UIDevice.popFragment(getActivity());
            }
        } else if (v.getId() == R.id.clear_button_iv) {
            if (etSearch != null)
                etSearch.setText("");
        }
    }

    @Override
    public void setProgressVisible(String query, boolean progress) {
        // Ignores the query and always shows the full pool list.
        if (employeeModels2 != null)
            showEmployees(employeeModels2);
    }

    @Override
    public boolean isNeedAvailable() {
        return false;
    }

    @Override
    public boolean isBinderMode() {
        return false;
    }

    @Override
    public boolean isUpdateMode() {
        return true;
    }

    @Override
    public boolean isMeetMode() {
        return true;
    }

    @Override
    public boolean isChatMode() {
        return false;
    }

    @Override
    public String getSearchText() {
        return null;
    }

    @Override
    public void onBinderAction(String filterQuery, String filterRole, List<String> filterProject, Bundle filterFlags) {
        List<EmployeeModel> colleagues = new ArrayList<>();

        // Unless StringUtils2.isEmpty holds for the query, entries are matched against the lowercased
        // "first last" name; otherwise the full list is used.
        if (!StringUtils2.isEmpty(filterQuery)) {
            try{
                for (EmployeeModel employeeModel : employeeModels2) {
                    String firstName = employeeModel.getFirst_name() != null ? employeeModel.getFirst_name().toLowerCase() : "";
                    if (employeeModel.getLast_name() != null) {
                        if ((firstName + " " + employeeModel.getLast_name().toLowerCase()).contains(filterQuery.toLowerCase())) {
                            colleagues.add(employeeModel);
                        }
                    } else {
                        if (firstName.contains(filterQuery.toLowerCase())) {
                            colleagues.add(employeeModel);
                        }
                    }
                }
            }catch (Exception e){
                // An exception stops the scan, and the matches found so far are still shown.
                e.printStackTrace();
            }
        } else {
            colleagues = employeeModels2;
        }

        // Always shown as a non-customer list.
        updateEmployees(colleagues, false);
    }

    @Override
    public String getFilterName() {
        return null;
    }

    @Override
    public List<String> getFilterValues() {
        return null;
    }

    @Override
    public void addSelectedContact(String userId) {
        // Appends without checking for duplicates.
        if (selectedIds2 != null) {
            selectedIds2.add(userId);
        }
    }

    @Override
    public void removeSelectedContact(String userId) {
        if (selectedIds2 != null) {
            for (String id : selectedIds2) {
                if (StringUtils2.isEqual(id,userId)) {
                    // Removes only the first matching id and returns at once, so the for-each
                    // never continues over the changed list.
                    selectedIds2.remove(id);
                    return;
                }
            }
        }
    }

    @Override
    public Bundle getFilterBundle() {
        return null;
    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Refilters on every keystroke on the main thread; the null role, project and flags are
        // unused by this override.
        onBinderAction(s.toString(), null, null, null);
        if (ivClearBtn != null) {
            // The clear button is visible only while there is text.
            ivClearBtn.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
