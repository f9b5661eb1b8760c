/*
 * A filter screen for the trigger list with three groups of controls. Event-type checkboxes are
 * built from the options passed in the arguments, a start and end date are picked in dialogs, and
 * a status is chosen with radio buttons. onViewCreated binds the views, adds the checkboxes, reads
 * triggerDays from config and then calls restoreFilter, which reapplies a previous request; the
 * checkboxes must exist before that call. apply() turns the current selection into a
 * TriggerFilterRequest and fetchTriggers sends it. On a non-empty result the request and the
 * response are handed back to the activity with RESULT_OK, and the activity finishes. clear() returns
 * the controls to their defaults without sending anything.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.mepsdk.common.BlankFilterActivity;
import com.belrazo.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggerFilterOptionsResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggerFilterRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggersListResponse;

import retrofit2.Call;
import retrofit2.Response;

public class TriggerFilterFragment extends telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings.BaseFragment implements BlankFilterActivity.FilterListener, View.OnClickListener {
    private static final String TAG = "b";
    private TextView eventTypeTitle;
    private TextView dateTitle;
    private TextView startDateView;
    private TextView endDateView;
    private TextView statusTitle;
    private RadioButton statusAllRadio;
    private RadioButton statusCompletedRadio;
    private RadioButton statusOpenRadio;
    /**
     * Chosen start and end bounds; null means no bound. The pickers and restoreFilter set them,
     * clear() clears them, and apply() sends them as epoch-millisecond strings.
     */
    private Calendar fromDate;
    private Calendar toDate;
    private ViewGroup eventTypeContainer;
    private ViewGroup statusContainer;

    /**
     * How many days back the start picker may go. It stays 0 when no config bean exists, which
     * makes today the earliest start date.
     */
    int triggerDays = 0;

    public TriggerFilterFragment() {
    }

    /**
     * Resets the filter to its defaults: both dates cleared, Open (Pending) selected, the date
     * labels back to their placeholders and every event-type checkbox unticked. Only UI state
     * changes here.
     */
    @Override
    public void clear() {

        fromDate = null;
        toDate = null;

        // All and Completed are unchecked before Open is checked, so Open is the only status left
        // selected.
        if (statusAllRadio != null) {
            statusAllRadio.setChecked(false);
        }
        if (statusCompletedRadio != null) {
            statusCompletedRadio.setChecked(false);
        }
        if (statusOpenRadio != null) {
            statusOpenRadio.setChecked(true);
        }

        if (endDateView != null)
            endDateView.setText(R.string.set_end);

        if (startDateView != null)
            startDateView.setText(R.string.set_start);


        if (eventTypeContainer != null) {
            int childCount = eventTypeContainer.getChildCount();
            // Walks the children from last to first. Only CheckBox children are unticked; any
            // other child view is left alone.
            for (int i = childCount; i > 0; i--) {
                View child = eventTypeContainer.getChildAt(i - 1);
                if (child instanceof CheckBox)
                    ((CheckBox) child).setChecked(false);
            }
        }


    }

    /**
     * Reads the TriggerFilterRequest stored under extra_data_2 and puts its values back on screen.
     * Dates are epoch-millisecond strings, the status chooses a radio button, and each tm_id ticks
     * the matching checkbox. It must run after populateTriggerOptions, or there are no checkboxes
     * to tick.
     */
    private void restoreFilter() {
        Bundle b = getArguments();
        if (b != null && b.containsKey("extra_data_2")) {
            TriggerFilterRequest triggerFilterRequest = (TriggerFilterRequest) b.getSerializable("extra_data_2");
            String from_date = triggerFilterRequest.getFrom_date();
            String to_date = triggerFilterRequest.getTo_date();
            String status = triggerFilterRequest.getStatus();
            List<String> tm_id = triggerFilterRequest.getTm_id();

            if (from_date != null) {
                try {
                    // A string that is not a long is ignored and leaves the bound unset. The
                    // string apply() builds from getTimeInMillis parses back to the same instant.
                    long timeInMillis = Long.parseLong(from_date);
                    Calendar startCalender = Calendar.getInstance();
                    startCalender.setTimeInMillis(timeInMillis);
                    // The bound is stored only when its label exists, so the field and the text
                    // shown stay in step.
                    if (startDateView != null) {
                        startDateView.setText(formatDate(startCalender));
                        fromDate = startCalender;
                    }
                } catch (NumberFormatException ignored) {
                }
            }

            if (to_date != null) {
                try {
                    long timeInMillis = Long.parseLong(to_date);
                    Calendar endCalender = Calendar.getInstance();
                    endCalender.setTimeInMillis(timeInMillis);
                    if (endDateView != null) {
                        endDateView.setText(formatDate(endCalender));
                        toDate = endCalender;
                    }
                } catch (NumberFormatException ignored) {
                }
            }

            // A null status or "Pending" selects Open, which mirrors getSelectedStatus mapping
            // Open to "Pending". An unknown value leaves the Open default set in onViewCreated.
            if (status == null || StringUtils.equals("Pending", status)) {
                if (statusOpenRadio != null) {
                    statusOpenRadio.setChecked(true);
                }
            } else if (StringUtils.equals("All", status)) {
                if (statusAllRadio != null) {
                    statusAllRadio.setChecked(true);
                }
            } else if (StringUtils.equals("Completed", status)) {
                if (statusCompletedRadio != null) {
                    statusCompletedRadio.setChecked(true);
                }
            }

            // Each checkbox tag holds the DataBean set in populateTriggerOptions. A box is ticked
            // when its tm_id equals any saved id. Ids of inactive options have no checkbox, so
            // they are silently dropped.
            if (tm_id != null && !tm_id.isEmpty() && eventTypeContainer != null) {
                int childCount = eventTypeContainer.getChildCount();
                for (int i = childCount; i > 0; i--) {
                    View child = eventTypeContainer.getChildAt(i - 1);
                    if (child instanceof CheckBox && child.getTag() != null) {
                        TriggerFilterOptionsResponse.DataBean data = (TriggerFilterOptionsResponse.DataBean) child.getTag();
                        String triggerId = data.getTm_id();
                        for (String uuid : tm_id) {
                            if (StringUtils.equals(uuid, triggerId)) {
                                ((CheckBox) child).setChecked(true);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Both date labels share this listener. Each opens the picker with its own limits and, once a
     * date is chosen, updates the label and the matching bound.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_start_date) {
            showDatePicker(new MEPInteractor.Callback<Calendar>() {
                @Override
                public void onCompleted(Calendar calendar) {
                    // A null calendar or a missing label leaves the previous start bound
                    // untouched.
                    if (startDateView != null && calendar != null) {
                        startDateView.setText(formatDate(calendar));
                        fromDate = calendar;
                    }
                }

                @Override
                public void onError(int code, String message) {

                }
            }, true);
        } else if (id == R.id.tv_end_date) {
            showDatePicker(new MEPInteractor.Callback<Calendar>() {
                @Override
                public void onCompleted(Calendar calendar) {
                    // The end date follows the same rule: the label and toDate change only when
                    // both are non-null.
                    if (endDateView != null && calendar != null) {
                        endDateView.setText(formatDate(calendar));
                        toDate = calendar;
                    }
                }

                @Override
                public void onError(int code, String message) {

                }
            }, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trigger_filter_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        eventTypeTitle = (TextView) view.findViewById(R.id.tv_event_type_title);
        dateTitle = (TextView) view.findViewById(R.id.tv_date_title);

        startDateView = (TextView) view.findViewById(R.id.tv_start_date);
        endDateView = (TextView) view.findViewById(R.id.tv_end_date);

        statusTitle = (TextView) view.findViewById(R.id.tv_status_title);
        statusAllRadio = (RadioButton) view.findViewById(R.id.rb_status_all);
        statusCompletedRadio = (RadioButton) view.findViewById(R.id.rb_status_completed);
        statusOpenRadio = (RadioButton) view.findViewById(R.id.rb_status_open);
        // set default radio button selected
        if (statusOpenRadio != null) {
            statusOpenRadio.setChecked(true);
        }


        eventTypeContainer = (ViewGroup) view.findViewById(R.id.event_type_container);
        statusContainer = (ViewGroup) view.findViewById(R.id.status_container);

        if (startDateView != null) {
            startDateView.setOnClickListener(this);
        }
        if (endDateView != null) {
            endDateView.setOnClickListener(this);
        }

        // Options must be added before restoreFilter runs below, because restoring ticks
        // checkboxes by their tags.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("extra_data")) {
            TriggerFilterOptionsResponse response = (TriggerFilterOptionsResponse) bundle.getSerializable("extra_data");
            populateTriggerOptions(response);
        }


        // triggerDays has to be read here, before any picker can open, because showDatePicker uses
        // it for the start limit.
        if (MEPAppConfig.getConfigDataBean() != null) {
            triggerDays = MEPAppConfig.getConfigDataBean().getTrigger_no_of_days();
        }
        // restore selected filter values
        restoreFilter();
    }

    /**
     * Builds a fresh request from the current controls. Each field is set only when there is a
     * value: a date bound, at least one ticked type, or a checked status. The request is then
     * passed to fetchTriggers.
     */
    @Override
    public void apply() {
        TriggerFilterRequest request = new TriggerFilterRequest();
        if (fromDate != null) {
            // Appending the long gives a plain decimal string of milliseconds, the same form
            // restoreFilter parses back with Long.parseLong.
            request.setFrom_date(new StringBuilder().append(fromDate.getTimeInMillis()).toString());
        }
        if (toDate != null) {
            request.setTo_date(new StringBuilder().append(toDate.getTimeInMillis()).toString());
        }
        ArrayList<String> triggerIds = getSelectedTriggerIds();
        if (triggerIds != null) {
            request.setTm_id(triggerIds);
        }

        String selectedStatus = getSelectedStatus();
        if (!TextUtils.isEmpty(selectedStatus)) {
            request.setStatus(selectedStatus);
        }

        fetchTriggers(request);
    }

    /**
     * Checks All, then Open, then Completed, and maps Open to "Pending". Returns null when nothing
     * is checked, in which case apply() leaves the status unset.
     */
    private String getSelectedStatus() {
        String status = null;
        if (statusAllRadio != null && statusAllRadio.isChecked()) {
            status = "All";
        } else if (statusOpenRadio != null && statusOpenRadio.isChecked()) {
            status = "Pending";
        } else if (statusCompletedRadio != null && statusCompletedRadio.isChecked()) {
            status = "Completed";
        }
        return status;
    }

    /**
     * Collects the non-empty tm_id of each ticked checkbox in reverse child order. It returns null
     * rather than an empty list when nothing qualifies, so apply() leaves tm_id unset.
     */
    private ArrayList<String> getSelectedTriggerIds() {
        if (eventTypeContainer != null) {
            ArrayList<String> triggerIds = new ArrayList<>();
            int childCount = eventTypeContainer.getChildCount();
            for (int i = childCount; i > 0; i--) {
                View child = eventTypeContainer.getChildAt(i - 1);
                if (child instanceof CheckBox) {
                    if (((CheckBox) child).isChecked()) {
                        if (child.getTag() != null) {
                            TriggerFilterOptionsResponse.DataBean data = (TriggerFilterOptionsResponse.DataBean) child.getTag();
                            String tmId = data.getTm_id();
                            if (!TextUtils.isEmpty(tmId)) {
                                triggerIds.add(tmId);
                            }
                        }
                    }
                }
            }
            if (!triggerIds.isEmpty()) {
                return triggerIds;
            }
        }
        return null;
    }

    /**
     * Opens the dialog at today's date. The start picker is capped at toDate when one is set and
     * cannot go back more than triggerDays. The end picker starts no earlier than fromDate and
     * reaches at most 30 days ahead. Example: with triggerDays 7, the start range begins seven
     * days before today.
     */
    private void showDatePicker(final MEPInteractor.Callback<Calendar> callback, boolean isStart) {
        Calendar now = Calendar.getInstance();
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(new com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // Hour and minute are zeroed, but seconds and milliseconds keep the current time's
                // values. monthOfYear goes straight to Calendar.set, the same way the initial
                // month was read from Calendar.
                calendar.set(year, monthOfYear, dayOfMonth, 0, 0);
                if (callback != null) {
                    callback.onCompleted(calendar);
                }
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        if (isStart) {
            if (toDate != null) {
                dpd.setMaxDate(toDate);
            }
            // now has already supplied the initial date, so shifting it here changes only the
            // limit.
            now.add(Calendar.DAY_OF_YEAR, -triggerDays);
            dpd.setMinDate(now);
        } else {
            if (fromDate != null) {
                dpd.setMinDate(fromDate);
            }
            now.add(Calendar.DAY_OF_YEAR, 30);
            dpd.setMaxDate(now);
        }
        // Shows the dialog through the activity's framework fragment manager, so the fragment must
        // be attached when a label is tapped.
        dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Formats as yyyy-MM-dd with a new formatter on each call and returns null for a null
     * calendar.
     */
    private String formatDate(Calendar calendar) {
        if (calendar != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            return format.format(calendar.getTime());
        }
        return null;
    }

    /**
     * Adds one checkbox per option whose is_active equals "Y" and skips the rest. The DataBean is
     * kept as the tag so that restoreFilter and getSelectedTriggerIds can read its tm_id later.
     */
    private void populateTriggerOptions(TriggerFilterOptionsResponse response) {
        if (response != null && response.getData() != null) {
            if (eventTypeContainer != null) {
                Iterator<TriggerFilterOptionsResponse.DataBean> iterator = response.getData().iterator();
                while (iterator.hasNext()) {
                    TriggerFilterOptionsResponse.DataBean option = iterator.next();
                    if (TextUtils.equals(option.getIs_active(), "Y")) {
                        CheckBox checkBox = new CheckBox(getActivity());
                        checkBox.setText(option.getTrigger_name());
                        checkBox.setTag(option);
                        checkBox.setTextColor(getResources().getColor(R.color.filter_text_color));
                        eventTypeContainer.addView(checkBox);
                    }
                }
            }
        }
    }


    /**
     * Shows the progress HUD, then sends the request's toString form to getTriggersList. A null
     * request is replaced with an empty one. savedRequest is a final copy so the callback can
     * return it.
     */
    private void fetchTriggers(TriggerFilterRequest request) {
        MXProgressHUD.show(getContext());
        if (request == null) {
            request = new TriggerFilterRequest();
        }
        final TriggerFilterRequest savedRequest = request;
        ApiClientProvider.getDefaultApi(MEPAppConfig.getContext()).getTriggersList(request.toString()).enqueue(new telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback<TriggersListResponse>() {
            @Override
            public void onFailure(Call<TriggersListResponse> call, Throwable t) {
                // The superclass handler runs first; the HUD is then dismissed so a failed call
                // does not leave it on screen.
                super.onFailure(call, t);

                Log.e(TAG, "getTriggersList onFailure:" + t.getMessage());
                MXProgressHUD.dismiss();
            }

            @Override
            public void onResponse(Call<TriggersListResponse> call, Response<TriggersListResponse> response) {
                super.onResponse(call, response);

                Log.d(TAG, "getTriggersList success");
                if (response != null && response.isSuccessful()) {
                    TriggersListResponse data = response.body();
                    // A null body or an empty data list shows a toast and keeps the screen open. A
                    // body whose data list is null takes the else branch and is returned.
                    if (data == null || (data.getData() != null && data.getData().isEmpty())) {
                        if (getContext() != null) {
                            Toast.makeText(getContext(), R.string.no_matching_result_found, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Intent returnIntent = new Intent();
                        // The applied request goes back under extra_data and the response under
                        // extra_data_2, and the activity is then finished with RESULT_OK.
                        returnIntent.putExtra("extra_data", savedRequest);
                        returnIntent.putExtra("extra_data_2", data);
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.setResult(Activity.RESULT_OK, returnIntent);
                            activity.finish();
                        }
                    }
                }
                // Runs after every response, including unsuccessful ones, which show no message
                // and only clear the HUD.
                MXProgressHUD.dismiss();
            }
        });

    }
}
