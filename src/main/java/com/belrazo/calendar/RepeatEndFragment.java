/*
 * Screen for choosing how a repeating meet ends: never, or on a picked date. onCreate unwraps the
 * RepeatEntity from the arguments and sets the earliest allowed date, and bindViews shows the
 * entity's current end type. Row taps change the end type, the date text opens a picker limited to
 * that earliest date, and Confirm returns the entity in a RESULT_OK intent. Every choice writes
 * straight into repeatEntity, so the result is whatever it holds at Confirm.
 */
package com.belrazo.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.calendar.RepeatEntity;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.parceler.Parcels;

public class RepeatEndFragment extends MXFragment implements View.OnClickListener, SimpleBarConfigurationFactory, DatePickerDialog.OnDateSetListener {
    private RelativeLayout neverLayout;
    private RelativeLayout onDateLayout;
    private ImageView neverSelectIcon;
    private ImageView onDateSelectIcon;
    private TextView dateText;
    private RepeatEntity repeatEntity;
    /**
     * Last millisecond of the meet's start day, used as the picker's minimum and as the default
     * end date.
     */
    private Calendar minDate;

    /**
     * Tag used to find the dialog in onResume; showDatePicker shows it under the same literal.
     */
    private final String dialogTag = "Datepickerdialog";
    public static String DATE_FORMAT = "yyyy-MM-dd";

    public RepeatEndFragment() {

    }

    private void bindViews(View view) {
        neverLayout = (RelativeLayout) view.findViewById(R.id.never_layout);
        neverLayout.setOnClickListener(this);
        onDateLayout = (RelativeLayout) view.findViewById(R.id.on_date_layout);
        onDateLayout.setOnClickListener(this);
        dateText = (TextView) view.findViewById(R.id.date_tv);
        dateText.setOnClickListener(this);
        neverSelectIcon = (ImageView) view.findViewById(R.id.never_select_iv);
        onDateSelectIcon = (ImageView) view.findViewById(R.id.on_date_select_iv);
        // Runs after the views are found, because applyEndType changes them; it also writes the
        // end type back into the entity.
        applyEndType(repeatEntity.getEndType());
    }

    private void showDatePicker() {
        // The picker opens on today's date rather than the stored end date, and setMinDate keeps
        // days before minDate out.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.setAccentColor(OrgBranding.getInstance().getBrandingColor());
        datePickerDialog.setMinDate(minDate);
        datePickerDialog.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
    }

    private void onClose() {
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean isActive) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBarView) {
                actionBarView.setTitle(R.string.End_Repeat);
                actionBarView.showLeftText(R.string.Cancel);
                actionBarView.showRightTextOnly(R.string.Confirm);
            }
        };
    }

    @Override
    public void onClick(View clickedView) {
        int id = clickedView.getId();
        if (R.id.btn_left_text == id) {
            onClose();
        } else if (R.id.btn_right_text == id) {
            finishWithResult();
        } else if (R.id.never_layout == id) {
            applyEndType(RepeatEntity.END_TYPE_NEVER);
        } else if (R.id.on_date_layout == id) {
            applyEndType(RepeatEntity.END_TYPE_ON_DATE);
        } else if (R.id.date_tv == id) {
            showDatePicker();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the RepeatEntity parcel under this key; a missing start-time long reads as 0.
        repeatEntity = Parcels.unwrap(getArguments().getParcelable("RepeatEntity"));

        GregorianCalendar now = new GregorianCalendar();
        now.setTimeInMillis(getArguments().getLong("extra_schedule_meet_start_time"));
        // Example: a start at 14:30 gives a minimum of 23:59:59.999 that same day, the same time
        // of day onDateSet stores.
        now.set(Calendar.HOUR_OF_DAY, 23);
        now.set(Calendar.MINUTE, 59);
        now.set(Calendar.SECOND, 59);
        now.set(Calendar.MILLISECOND, 999);

        minDate = now;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repeat_end, container, false);
        return view;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar selectTime = Calendar.getInstance();
        // The picked day is stored at 23:59:59.999, matching minDate; the month index is passed to
        // Calendar.set unchanged.
        selectTime.set(year, monthOfYear, dayOfMonth, 23, 59, 59);
        selectTime.set(Calendar.MILLISECOND, 999);
        displayDate(selectTime.getTime());
        if (repeatEntity != null) {
            repeatEntity.setEndDate(selectTime.getTime());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A dialog restored by the fragment manager is found by its tag and gets this fragment as
        // its listener again.
        DatePickerDialog dpd = (DatePickerDialog) getActivity().getSupportFragmentManager().findFragmentByTag(dialogTag);
        if (dpd != null) {
            dpd.setOnDateSetListener(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    /**
     * Any other type value only updates the entity and leaves the icons and date text as they
     * were.
     */
    private void applyEndType(int endTYpe) {
        repeatEntity.setEndType(endTYpe);
        if (endTYpe == RepeatEntity.END_TYPE_NEVER) {
            neverSelectIcon.setVisibility(View.VISIBLE);
            onDateSelectIcon.setVisibility(View.GONE);
            dateText.setVisibility(View.GONE);
        } else if (endTYpe == RepeatEntity.END_TYPE_ON_DATE) {
            neverSelectIcon.setVisibility(View.GONE);
            onDateSelectIcon.setVisibility(View.VISIBLE);
            dateText.setVisibility(View.VISIBLE);
            // An existing end date is kept; with none, minDate becomes both the shown and the
            // stored end date, so the on-date type has a date after this runs.
            if (repeatEntity != null && repeatEntity.getEndDate() != null) {
                displayDate(repeatEntity.getEndDate());
            } else {
                Date date = minDate.getTime();
                displayDate(date);
                repeatEntity.setEndDate(date);
            }
        }
    }

    private void finishWithResult() {
        if (repeatEntity == null) {
            return;
        }
        Intent endIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("RepeatEntity", Parcels.wrap(repeatEntity));
        endIntent.putExtras(bundle);
        // The entity goes back under the same RepeatEntity key it was read from, with RESULT_OK.
        UIDevice.destroyAdaptiveUI(getActivity(), Activity.RESULT_OK, endIntent);
    }

    private void displayDate(Date date) {
        // Formats as year-month-day with the default locale.
        final SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT);
        String reportDate = df.format(date);
        dateText.setText(reportDate);
    }
}
