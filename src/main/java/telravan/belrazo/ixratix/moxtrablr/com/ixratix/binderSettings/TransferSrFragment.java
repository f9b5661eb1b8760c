/*
 * Shows a service request's details and lets the user pick an employee from a pool to transfer the
 * request to, then sends the transfer. The request details and the pool arrive as serializable
 * arguments under "extra_data" and "extra_data_2"; onViewCreated binds the text fields and hides
 * the selected-employee row. Tapping the invite row pushes a contact picker with request code
 * 8706, and onActivityResult matches the returned unique id against the pool and passes that
 * employee to showEmployee, which fills the row and enables the transfer button. The transfer
 * button posts the request id and the chosen employee's unique id, then finishes the activity.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.contactlist.TransferSrContactsFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BaseResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.PoolUsersResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.SRRequest;

import retrofit2.Call;
import retrofit2.Response;
import util.StringUtils2;

public class TransferSrFragment extends BaseFragment implements View.OnClickListener {
    private TextView requestIdText, requestTimeText, customerNameText, customerIdText, assignToTitle, transferButton, cancelButton, inviteNameLabel, itemText, itemInviteText;
    private View inviteLayout, outView;
    private ImageView itemImage, statusImage;
    /**
     * Read from the "extra_data" argument; it stays null without arguments, and then the detail
     * fields stay unbound and transfers are refused.
     */
    private BinderConfigResponse.DataBean.ServiceRequestDetailsDTO requestDetails;
    /**
     * Read from "extra_data_2"; only employees in this list can become the target after the picker
     * returns.
     */
    private PoolUsersResponse.DataDTO poolUsers;
    /**
     * The chosen transfer target, set only by showEmployee; while it is null, transferRequest
     * returns without calling the API.
     */
    private EmployeeModel employee;

    private final String tag = "q";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transfer_sr, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before any view exists, so bindRequest in onViewCreated already
        // sees them.
        if (getArguments() != null) {
            requestDetails = (BinderConfigResponse.DataBean.ServiceRequestDetailsDTO) getArguments().getSerializable("extra_data");
            poolUsers = (PoolUsersResponse.DataDTO) getArguments().getSerializable("extra_data_2");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestIdText = view.findViewById(R.id.request_id_content);
        requestTimeText = view.findViewById(R.id.request_time_content);
        customerNameText = view.findViewById(R.id.customer_name_content);
        customerIdText = view.findViewById(R.id.customer_id_content);
        assignToTitle = view.findViewById(R.id.assign_to_title);
        inviteLayout = view.findViewById(R.id.inviteRelativeLayout);
        transferButton = view.findViewById(R.id.btn_transfer);
        cancelButton = view.findViewById(R.id.btn_cancel);
        outView = view.findViewById(R.id.out_view);
        inviteNameLabel = view.findViewById(R.id.inviteContactsNameLable);
        itemText = view.findViewById(R.id.item_text);
        itemImage = view.findViewById(R.id.item_image);
        itemInviteText = view.findViewById(R.id.item_invite_text);
        statusImage = view.findViewById(R.id.iv_status);
        view.findViewById(R.id.tv_title1).setVisibility(View.GONE);
        view.findViewById(R.id.tv_title2).setVisibility(View.GONE);

        // outView is the selected-employee row; tapping it opens the profile/remove action menu.
        transferButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        outView.setOnClickListener(this);

        // Binding must come after the lookups above, because bindRequest silently skips any field
        // that is still null.
        bindRequest();
    }

    private void openInviteScreen() {
        Fragment contactFragment = TransferSrContactsFragment.newInstance(true, new ArrayList<String>(), null, false, false, false);
        // The picker's own arguments bundle is reused and extended with the request and pool under
        // the same keys this fragment reads; newInstance must therefore return a fragment whose
        // arguments are non-null.
        Bundle B = contactFragment.getArguments();
        B.putSerializable("extra_data", requestDetails);
        B.putSerializable("extra_data_2", poolUsers);
        // Request code 8706 links the picker's result to the check in onActivityResult, so the two
        // values must match.
        contactFragment.setTargetFragment(this, 8706);
        UIDevice.pushFragment(getActivity(), contactFragment, B, false);
    }

    private void transferRequest() {
        if (requestDetails == null || employee == null) return;
        // The progress HUD is dismissed in both callbacks, so it is hidden whether the call
        // succeeds or fails.
        MXProgressHUD.show(getContext());
        MEPApiInterface apiInterface = ApiClientProvider.getDefaultApi(MEPAppConfig.getContext());
        SRRequest srRequest = new SRRequest();
        srRequest.setRequest_id(requestDetails.getRequestId());
        srRequest.setRm_unique_id(employee.getUnique_id());
        apiInterface.transferSR(srRequest).enqueue(new AppFailureCallback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
                MXProgressHUD.dismiss();
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // On any response the hosting activity is finished without inspecting the body
                // here; on failure the screen stays open for a retry.
                super.onResponse(call, response);
                MXProgressHUD.dismiss();
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    private void showActionMenu() {
        SparseIntArray resourceIdss = new SparseIntArray();
        // Item ids 1101 and 1102 are the same values the click handler switches on through
        // adapter.getItemId, so they must stay in sync.
        resourceIdss.put(1101, R.string.profile);
        resourceIdss.put(1102, R.string.BNS_DLOG_ITM3);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MXAlertDialog);
        final ArrayAdapter<String> adapter = AndroidUtils.createArrayAdapter(getActivity(), resourceIdss);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch ((int) adapter.getItemId(which)) {
                    case 1101: {
                        Intent in = new Intent(getActivity(), MEPEmptyFragmentActivity.class);
                        in.putExtra("view", "profile");
                        // The profile screen is opened for the currently chosen employee's unique
                        // id.
                        in.putExtra("uniqueid", employee.getUnique_id());
                        startActivity(in);
                        break;
                    }
                    case 1102: {
                        // Passing null clears the choice: the row is hidden, the invite row is
                        // enabled again and the transfer button is disabled.
                        showEmployee(null);
                        break;
                    }
                }
            }
        });
        builder.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            getActivity().finish();
        } else if (id == R.id.btn_transfer) {
            transferRequest();
        } else if (id == R.id.inviteRelativeLayout) {
            openInviteScreen();
        } else if (id == R.id.out_view) {
            showActionMenu();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 8706 with RESULT_OK and an "extra_data" extra are used;
        // any other result keeps the current choice.
        if (requestCode == 8706 && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("extra_data")) {
            String unique_id = data.getStringExtra("extra_data");
            if (poolUsers != null && poolUsers.getEmployees() != null) {
                for (EmployeeModel employeeModel : poolUsers.getEmployees()) {
                    // The first pool employee whose unique id matches is shown; an id missing from
                    // the pool leaves the current choice unchanged.
                    if (StringUtils2.isEqual(unique_id, employeeModel.getUnique_id())) {
                        showEmployee(employeeModel);
                        break;
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showEmployee(EmployeeModel employee) {
        // Before the view exists, outView is null and the UI is left alone, but the employee is
        // still stored below.
        if (outView != null) {
            if (employee == null) {
                outView.setVisibility(View.GONE);
                inviteLayout.setEnabled(true);
                transferButton.setEnabled(false);
                inviteNameLabel.setTextColor(getResources().getColor(R.color.mep_colorPrimary, null));
            } else {
                employee.setSelected(false);
                outView.setVisibility(View.VISIBLE);
                itemText.setText(employee.getFirst_name() + " " + employee.getLast_name());
                itemInviteText.setText(employee.getRole_display_name());
                if (statusImage != null) {
                    // A missing background or an unparsable status colour string throws here;
                    // catching it lets the name, role and avatar still be filled in.
                    try {
                        Drawable drawable = statusImage.getBackground();
                        drawable.setColorFilter(Color.parseColor(employee.getStatus_color_code()), PorterDuff.Mode.SRC_ATOP);
                        statusImage.setBackground(drawable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The profile url is loaded as a local file path; when it is empty, the image view
                // keeps whatever it showed before.
                if (!TextUtils.isEmpty(employee.getProfile_url())) {
                    RequestCreator requestCreator = Picasso.get().load(Uri.fromFile(new File(employee.getProfile_url())));
                    requestCreator.transform(new CircleTransformRound());
                    requestCreator.placeholder(R.drawable.user_avatar);
                    requestCreator.error(R.drawable.user_avatar);
                    requestCreator.fit();
                    requestCreator.into(itemImage, null);
                }
                // With a target chosen, the invite row is disabled and the transfer button is
                // enabled; clearing the choice reverses both.
                inviteLayout.setEnabled(false);
                transferButton.setEnabled(true);
                inviteNameLabel.setTextColor(getResources().getColor(R.color.gray, null));
            }
        }
        // The field is set last, whether or not the UI was updated, so transferRequest always uses
        // the latest choice.
        this.employee = employee;
    }

    private void bindRequest() {
        if (requestDetails != null) {
            if (requestIdText != null) {
                requestIdText.setText(requestDetails.getRequestId());
            }
            if (requestTimeText != null) {
                requestTimeText.setText(requestDetails.getRequestedAt());
            }
            if (customerIdText != null) {
                customerIdText.setText(requestDetails.getCustomerId());
            }
            if (customerNameText != null) {
                customerNameText.setText(requestDetails.getCustomerName());
            }
        }
        if (assignToTitle != null) {
            // The assign-to title is rebuilt as a required-field label from its current text; if
            // the builder returns null, the plain text stays.
            SpannableStringBuilder stringBuilder = ScheduleMeetFragment2.buildRequiredLabel(assignToTitle.getText().toString());
            if (stringBuilder != null) {
                assignToTitle.setText(stringBuilder);
            }
        }

        if (outView != null) {
            // The selected-employee row starts hidden, which matches an empty choice.
            outView.setVisibility(View.GONE);
        }
    }
}
