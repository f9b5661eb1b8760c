/*
 * Lets the user set an out-of-office status made of a remark and a start and end day.
 * saveOutOfOffice sends the status to the server and deleteOutOfOffice clears it; on success each
 * one finishes the host activity with RESULT_OK. The fragment arguments msg, from_date and to_date
 * prefill the form, and an existing message makes the form read-only so that only delete is
 * offered. Every keystroke and every picked day passes through refreshViews and updateStatusCount.
 * These keep Save enabled only for non-blank text without the listed symbols and with a start day
 * not after the end day.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.status;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings.BaseFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings.ScheduleMeetFragment2;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.UserManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BaseResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.OooRequest;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so that one onClick handles cancel, save, both date rows and
 * delete, chosen by view id.
 */
public class OutOfOfficeFragment extends BaseFragment implements View.OnClickListener {

    public UserManager userManager;

    public Toolbar toolbar;
    public AppCompatTextView cancelButton, titleText;
    public AppCompatTextView saveButton;
    public AppCompatTextView alertText;
    public AppCompatTextView errorText;
    public EditText statusMessage;
    public RelativeLayout startTimeLayout, endTimeLayout;
    public TextView startTimeText, endTimeText;
    public TextView statusCountText;
    public TextView deleteOooText;

    /**
     * One progress dialog is shared by save and delete: it is shown before each request and
     * dismissed in every callback path.
     */
    public ProgressDialog progressDialog4;
    /**
     * Fetched again from ApiClientProvider at the start of every save or delete call.
     */
    public MEPApiInterface apiInterface;
    public MenuItem menuItem;
    /**
     * Fetched on the first save from the menu and then reused for later menu saves.
     */
    public InputMethodManager inputMethodManager = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_remark, container, false);
        progressDialog4 = createProgressDialog();

        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ConfigUtils.getHeaderBgColor(getContext()));
        View backgroundLine = (View) toolbar.findViewById(R.id.bg_line);
        backgroundLine.setVisibility(View.GONE);

        cancelButton = toolbar.findViewById(R.id.text_left);
        cancelButton.setText(getResources().getString(R.string.Cancel));
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(this);

        titleText = toolbar.findViewById(R.id.tv_title);
        titleText.setTextColor(Color.BLACK);
        titleText.setText(getResources().getString(R.string.ASU_SERV_LBL4));

        saveButton = toolbar.findViewById(R.id.text_right);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText(getResources().getString(R.string.Save));
        saveButton.setOnClickListener(this);

        statusMessage = view.findViewById(R.id.status_msg);

        startTimeLayout = view.findViewById(R.id.layout_start_time);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout = view.findViewById(R.id.layout_end_time);
        endTimeLayout.setOnClickListener(this);
        startTimeText = view.findViewById(R.id.tv_start_time);
        endTimeText = view.findViewById(R.id.tv_end_time);
        statusCountText = view.findViewById(R.id.txt_status);
        deleteOooText = view.findViewById(R.id.tv_delete_ooo);
        deleteOooText.setOnClickListener(this);
        alertText = view.findViewById(R.id.txt_alert);
        errorText = view.findViewById(R.id.error_msg);


        // Stays empty when there are no arguments, so the form then starts editable.
        String message = "";

        // Without arguments the date texts keep their layout values and refreshViews is not called
        // here.
        if (getArguments() != null) {
            message = getArguments().getString("msg", "");
            String from = getArguments().getString("from_date", "");
            String to = getArguments().getString("to_date", "");

            // An empty or "0" date argument means no date is set, so today's time is shown
            // instead; any other value is parsed by getDateByTime and reformatted for display.
            if (TextUtils.isEmpty(from) || from.equalsIgnoreCase("0")) {
                from = DateAndTime.toCalendarLocalDateTimeString(DateAndTime.getTodayTime());
            } else {
                from = DateAndTime.toCalendarLocalDateTimeString(DateAndTime.getDateByTime(from));
            }
            startTimeText.setText(from);

            if (TextUtils.isEmpty(to) || to.equalsIgnoreCase("0")) {
                to = DateAndTime.toCalendarLocalDateTimeString(DateAndTime.getTodayTime());
            } else {
                to = DateAndTime.toCalendarLocalDateTimeString(DateAndTime.getDateByTime(to));
            }
            endTimeText.setText(to);
            // This runs before the message is put into the field, so updateStatusCount sees empty
            // text, disables Save and writes a full 350 counter; the block below then overwrites
            // the counter.
            refreshViews();
        }

        // The counter shows 350 minus the message length, so a 20-character stored message shows
        // (330).
        if (TextUtils.isEmpty(message)) {
            statusCountText.setText(getResources().getString(R.string.status_message) + "(" + "350" + ")");
        } else {
            // An existing status is read-only: the date rows, Save and the text field are disabled
            // and only the delete row is shown. Save stays disabled because the watcher is
            // attached after setText, so updateStatusCount does not run for this text.
            startTimeLayout.setClickable(false);
            endTimeLayout.setClickable(false);
            saveButton.setEnabled(false);
            statusMessage.setText(message);
            statusCountText.setText(getResources().getString(R.string.status_message) + "(" + (350 - message.length()) + ")");
            statusMessage.setEnabled(false);
            statusMessage.setFocusable(false);
            deleteOooText.setVisibility(View.VISIBLE);
        }

        // buildRequiredLabel can return null; in that case the plain counter text is kept.
        SpannableStringBuilder style = ScheduleMeetFragment2.buildRequiredLabel(statusCountText.getText().toString());
        if (style != null) statusCountText.setText(style);

        // Attached last so that prefilled text causes no validation; after this, every edit
        // recomputes the counter, the error line and the Save state.
        statusMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateStatusCount(s.toString());
            }
        });

        return view;
    }

    /**
     * Shows the alert only when the start day is after the end day, then re-runs the text checks
     * so that Save also reflects the date order. The null checks let it run even if a view is not
     * bound.
     */
    public final void refreshViews() {
        if (alertText != null) {
            alertText.setVisibility(isDateRangeValid() ? View.GONE : View.VISIBLE);
        }
        if (statusMessage != null) {
            updateStatusCount(statusMessage.getText().toString());
        }
    }

    /**
     * Sends only the current time in millis as the today date, not midnight as saveOutOfOffice
     * does. On a success code it writes a "Status:Available" audit entry and finishes with
     * RESULT_OK. A failure or any other code only dismisses the progress dialog, so the fragment
     * stays open.
     */
    public final void deleteOutOfOffice() {
        progressDialog4.show();
        apiInterface = ApiClientProvider.getDefaultApi(MEPAppConfig.getContext());
        OooRequest request = new OooRequest();
        request.setTodayDate(String.valueOf(new Date().getTime()));
        apiInterface.DeleteOutofoffice(request).enqueue(new AppFailureCallback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
                progressDialog4.dismiss();
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                progressDialog4.dismiss();
                if (response.body() != null && response.body().getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {
                    String body = AuditUtil.getAuditBody(null, null, "Status:Available", null);
                    AuditUtil.postLogAudit("USER_AVAILABILITY_STATUS_UPDATED_NEW", body);
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Whitespace-only text counts as blank: Save is disabled, the error is hidden and the counter
     * resets to 350. Otherwise any listed symbol disables Save and shows the error, and if there
     * is none, Save follows isDateRangeValid. The counter uses the untrimmed length, so "  hi"
     * shows (346).
     */
    public final void updateStatusCount(String statusValue) {
        if (TextUtils.isEmpty(statusValue.trim())) {
            saveButton.setEnabled(false);
            errorText.setVisibility(View.GONE);
            statusCountText.setText(getResources().getString(R.string.CPS_SCRN_LBL) + "(" + "350" + ")");
        } else {
            if (hasInvalidCharacters(statusValue)) {
                saveButton.setEnabled(false);
                errorText.setVisibility(View.VISIBLE);
                // The symbol list is formatted into the string resource's placeholder, so the
                // message names exactly the characters the user must remove.
                errorText.setText(String.format(getResources().getString(R.string.Invalid_characters_are_entered_Please_enter_valid_characters), "#$%^=[]{};:<>\\/?+"));
            } else {
                saveButton.setEnabled(isDateRangeValid());
                errorText.setVisibility(View.GONE);
            }
            statusCountText.setText(getResources().getString(R.string.CPS_SCRN_LBL) + "(" + (350 - statusValue.length()) + ")");
        }
    }

    /**
     * find() returns true on the first occurrence anywhere in the text of any character in the
     * class. For example, "Back at 9:00" is rejected for its colon while "Back Monday" passes. The
     * pattern is compiled again on each call.
     */
    public boolean hasInvalidCharacters(String name) {
        boolean isStringContainSpecialCharacter = false;
        Pattern p0 = Pattern.compile("[#$%^=\\[\\]{};:<>\\/?++]");
        isStringContainSpecialCharacter = p0.matcher(name).find();
        return isStringContainSpecialCharacter;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu would not be called, and the menu save
        // action would not exist.
        setHasOptionsMenu(true);
        userManager = new UserManager();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first removes items the host added, so only this screen's menu is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_custom_status, menu);
        menuItem = menu.findItem(R.id.action_add);
        // If action_add is missing, findItem returns null and the exception from setting the
        // listener is caught and printed, which leaves the menu without a save handler.
        try {
            menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // An empty field is refused here, and so is any state in which Save is
                    // disabled.
                    if (!statusMessage.getText().toString().isEmpty() && saveButton.isEnabled()) {

                        // The message is written to preferences before the request is sent, so it
                        // is kept even if the save then fails.
                        PreferenceManager.setBinderName(MEPAppConfig.getContext(), statusMessage.getText().toString());
                        if (inputMethodManager == null) {
                            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        }
                        // The keyboard is hidden before saveOutOfOffice shows the progress dialog.
                        inputMethodManager.hideSoftInputFromWindow(statusMessage.getWindowToken(), 0);
                        saveOutOfOffice(statusMessage.getText().toString());

                    } else {
                        Toast.makeText(getActivity(), MEPAppConfig.getContext().getResources().getString(R.string.CST_DLOG_MSG1), Toast.LENGTH_LONG).show();
                    }
                    // Returning true marks the click as handled, including when the field is
                    // empty.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel finishes the activity without setting a result.
        if (v.getId() == R.id.text_left) {
            getActivity().finish();
        } else if (v.getId() == R.id.text_right) {
            UIDevice.hideSoftKeyboard(getActivity(), statusMessage);
            saveOutOfOffice(statusMessage.getText().toString());
        } else if (v.getId() == R.id.layout_start_time) {
            // The picker opens on today and setMinDate(now) blocks earlier days. The chosen day
            // replaces the start text, and refreshViews then re-checks the date order and Save.
            Calendar now = Calendar.getInstance();
            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                            startTimeText.setText(DateAndTime.toCalendarLocalDateTimeString(DateAndTime.ymdToDate(year, monthOfYear, dayOfMonth)));
                            refreshViews();
                        }
                    },
                    now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            dpd.setMinDate(now);
            dpd.show(getActivity().getSupportFragmentManager(), "");
        } else if (v.getId() == R.id.layout_end_time) {
            // Works the same way as the start picker but writes the end text.
            Calendar now = Calendar.getInstance();
            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                            endTimeText.setText(DateAndTime.toCalendarLocalDateTimeString(DateAndTime.ymdToDate(year, monthOfYear, dayOfMonth)));
                            refreshViews();
                        }
                    },
                    now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            dpd.setMinDate(now);
            dpd.show(getActivity().getSupportFragmentManager(), "");
        } else if (v.getId() == R.id.tv_delete_ooo) {
            deleteOutOfOffice();
        }
    }

    /**
     * The displayed day texts are converted by getLongTimeString for from_date and to_date, and
     * msg becomes the remarks. Both the toolbar Save and the menu action call this.
     */
    public final void saveOutOfOffice(String msg) {
        progressDialog4.show();
        apiInterface = ApiClientProvider.getDefaultApi(MEPAppConfig.getContext());
        OooRequest request = new OooRequest();
        request.setFrom_date(DateAndTime.getLongTimeString(startTimeText.getText().toString()));
        request.setTo_date(DateAndTime.getLongTimeString(endTimeText.getText().toString()));
        // Today at midnight
        Calendar currentDate = Calendar.getInstance();
        currentDate.set(Calendar.HOUR_OF_DAY, 0);
        currentDate.set(Calendar.MINUTE, 0);
        currentDate.set(Calendar.SECOND, 0);
        currentDate.set(Calendar.MILLISECOND, 0);
        request.setToday_date(String.valueOf(currentDate.getTimeInMillis()));
        request.setRemarks(msg);
        // The request is asynchronous; Retrofit on Android delivers these callbacks on the main
        // thread, so the dialogs and activity can be used there.
        apiInterface.saveOutofoffice(request).enqueue(new AppFailureCallback<BaseResponse>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                progressDialog4.dismiss();
                MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                builder.title(MEPAppConfig.getContext().getResources().getString(R.string.DLG_WARN_TXT));
                builder.cancelable(false);
                builder.canceledOnTouchOutside(false);
                builder.autoDismiss(false);
                builder.content(MEPAppConfig.getContext().getResources().getString(R.string.BSC_DLOG_MSG6));
                builder.positiveText(MEPAppConfig.getContext().getResources().getString(R.string.LGN_DLOG_BTN1));
                builder.callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        dialog.dismiss();
                    }
                });
                builder.show();
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                progressDialog4.dismiss();
                // With a null body only the progress dialog is dismissed, and no message appears.
                if (response.body() != null) {
                    // The code is compared ignoring case. Success writes a "Status Out-Of-Office"
                    // audit entry and finishes with RESULT_OK; any other code shows the same
                    // warning dialog as a failure.
                    if (response.body().getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {
                        String body = AuditUtil.getAuditBody(null, null, "Status Out-Of-Office", null);
                        AuditUtil.postLogAudit("USER_AVAILABILITY_STATUS_UPDATED_NEW", body);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                        builder.title(MEPAppConfig.getContext().getResources().getString(R.string.DLG_WARN_TXT));
                        builder.cancelable(false);
                        builder.canceledOnTouchOutside(false);
                        builder.autoDismiss(false);
                        builder.content(MEPAppConfig.getContext().getResources().getString(R.string.BSC_DLOG_MSG6));
                        builder.positiveText(MEPAppConfig.getContext().getResources().getString(R.string.LGN_DLOG_BTN1));
                        builder.callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                }
            }
        });
    }

    /**
     * Both texts are parsed with the pattern "dd/MM/yyyy", and the result is true unless the start
     * is strictly after the end. So the same day at both ends is valid, while a start one day
     * after the end gives false, which shows the alert and disables Save.
     */
    public final boolean isDateRangeValid() {
        String startDateValue = startTimeText != null ? startTimeText.getText().toString() : "";
        String endDateValue = endTimeText != null ? endTimeText.getText().toString() : "";
        return !DateAndTime.getDateWithPattern(startDateValue, "dd/MM/yyyy")
                .after(DateAndTime.getDateWithPattern(endDateValue, "dd/MM/yyyy"));
    }
}
