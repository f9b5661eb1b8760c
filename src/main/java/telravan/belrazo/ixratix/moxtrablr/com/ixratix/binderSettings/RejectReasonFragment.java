/*
 * The reject-reason screen MEPChatActivity and TransactionTCActivity open for result 4129 when a
 * transaction step's configs ask for a reject reason: it lists the master data's
 * TRANSACT_REJECT_REASONS, takes remarks, and answers RESULT_OK with the "extra_reject_data"
 * TransactionData carrying the chosen reason's id (trm_id) and the remarks, which both screens'
 * update requests send. Declared nowhere in the tree; written from its callers, laid out as the
 * sign decline screen (DeclineSignFragment).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.sdk.chat.model.TransactionData;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MasterDataResponse;

public class RejectReasonFragment extends MXFragment implements SimpleBarConfigurationFactory, View.OnClickListener {

    private ListView reasonList;
    private EditText remarksInput;
    private final List<MasterDataResponse.TRANSACTREJECTREASONSDTO> reasons = new ArrayList<>();

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean isExpand) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBar) {
                actionBar.showLeftText(R.string.Cancel);
                actionBar.showRightTextOnly(R.string.Done);
            }
        };
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_left_text) {
            UIDevice.destroyAdaptiveUI(getActivity());
        } else if (id == R.id.btn_right_text) {
            TransactionData data = getArguments().getParcelable("extra_reject_data");
            int position = reasonList.getCheckedItemPosition();
            if (data == null || position == ListView.INVALID_POSITION) {
                return;
            }
            data.setRejectReasonId(reasons.get(position).getTrmId());
            data.setRejectRemarks(remarksInput.getText().toString());
            Intent intent = new Intent();
            intent.putExtra("extra_reject_data", data);
            UIDevice.destroyAdaptiveUIForResult(getActivity(), Activity.RESULT_OK, intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reject_reason, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reasonList = (ListView) view.findViewById(R.id.reject_reason_list);
        remarksInput = (EditText) view.findViewById(R.id.et_reject_remarks);
        MasterDataResponse.DataBean masterData = MEPAppConfig.getMasterDataBean();
        reasons.clear();
        if (masterData != null && masterData.getTransactRejectReasons() != null) {
            reasons.addAll(masterData.getTransactRejectReasons());
        }
        List<String> names = new ArrayList<>();
        for (MasterDataResponse.TRANSACTREJECTREASONSDTO reason : reasons) {
            names.add(reason.getRejectReason());
        }
        reasonList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        reasonList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, names));
    }
}
