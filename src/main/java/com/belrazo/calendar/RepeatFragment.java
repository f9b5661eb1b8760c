/*
 * Lets the user edit a repeat rule (never, daily, weekly or monthly) held in a RepeatEntity that
 * arrives in the fragment arguments and goes back in the result, both under the key
 * "RepeatEntity". Once the views are bound, the current frequency is applied from a posted
 * runnable. That step shows the matching controls and fills either the weekday list or the
 * month-day grid. Every control writes straight into the shared repeatEntity and then refreshes
 * the summary text. Tapping the frequency row or the interval row opens a choice dialog. The
 * action bar's Confirm button hands the edited entity back, while Cancel closes without a result.
 */
package com.belrazo.calendar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.graphics.compat.MathUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.calendar.RepeatEntity;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.parceler.Parcels;

public class RepeatFragment extends MXFragment implements View.OnClickListener, SimpleBarConfigurationFactory {
    private RelativeLayout titleContainer;
    private TextView frequencyTv;
    private TextView infoTv;
    private RelativeLayout dailyContainer;
    private TextView dayTv;
    private ListView weeklyListView;
    private GridView monthlyGridView;

    private WeekdayAdapter weeklyAdapter;
    private List<DayItem> weekDays;

    private MonthlyArrayAdapter monthAdapter;
    private List<DayItem> monthDays;

    private RepeatEntity repeatEntity;
    /**
     * Last position picked in the frequency dialog; that position is used directly as the
     * frequency type value.
     */
    private int freqType;
    /**
     * Gap in dp between grid cells, converted to pixels when the month grid is sized.
     */
    private static int GRID_SPACING_DP = 1;
    /**
     * One column per weekday, so the 31 month days fill ceil(31 / 7) = 5 rows.
     */
    private static int COLUMN_COUNT = 7;

    /**
     * Closes the adaptive UI without a result code or intent, so no edits are handed back.
     */
    private void onClose() {
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean applyLeftPadding) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBarView) {
                actionBarView.setTitle(R.string.Repeat);
                actionBarView.showLeftText(R.string.Cancel);
                actionBarView.showRightPlainText(R.string.Confirm);
            }
        };
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_container) {
            showFrequencyDialog();
        } else if (v.getId() == R.id.daily_container) {
            showIntervalDialog();
        } else if (R.id.btn_left_text == v.getId()) {
            onClose();
        } else if (R.id.btn_right_text == v.getId()) {
            confirm();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entity must arrive as a Parceler-wrapped Parcelable under "RepeatEntity"; confirm()
        // returns it under the same key.
        Parcelable entity = getArguments().getParcelable("RepeatEntity");
        repeatEntity = Parcels.unwrap(entity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_repeat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // Must run after bindViews, because applying the frequency touches the bound views.
        applyCurrentFrequency();
    }

    /**
     * Rebuilds the seven weekday rows, Sunday first, and marks a row selected when its name from
     * AndroidUtils.getWeekName is among the entity's selected days. Matching is by exact string,
     * so selections must store those same names. The adapter and the list are reused and cleared
     * first, so switching back to weekly does not duplicate rows.
     */
    private void populateWeekDays() {
        if (weeklyAdapter == null) {
            weeklyAdapter = new WeekdayAdapter(getActivity());
        }
        weeklyAdapter.clear();

        if (weekDays == null) {
            weekDays = new ArrayList<DayItem>();
        }
        weekDays.clear();

        // With no entity or no selected-day list, the list stays empty and no rows are shown.
        if (repeatEntity != null && repeatEntity.getSelectDays() != null) {
            weekDays.add(new DayItem(AndroidUtils.getWeekName(Calendar.SUNDAY), repeatEntity.getSelectDays().contains(AndroidUtils.getWeekName(Calendar.SUNDAY))));
            weekDays.add(new DayItem(AndroidUtils.getWeekName(Calendar.MONDAY), repeatEntity.getSelectDays().contains(AndroidUtils.getWeekName(Calendar.MONDAY))));
            weekDays.add(new DayItem(AndroidUtils.getWeekName(Calendar.TUESDAY), repeatEntity.getSelectDays().contains(AndroidUtils.getWeekName(Calendar.TUESDAY))));
            weekDays.add(new DayItem(AndroidUtils.getWeekName(Calendar.WEDNESDAY), repeatEntity.getSelectDays().contains(AndroidUtils.getWeekName(Calendar.WEDNESDAY))));
            weekDays.add(new DayItem(AndroidUtils.getWeekName(Calendar.THURSDAY), repeatEntity.getSelectDays().contains(AndroidUtils.getWeekName(Calendar.THURSDAY))));
            weekDays.add(new DayItem(AndroidUtils.getWeekName(Calendar.FRIDAY), repeatEntity.getSelectDays().contains(AndroidUtils.getWeekName(Calendar.FRIDAY))));
            weekDays.add(new DayItem(AndroidUtils.getWeekName(Calendar.SATURDAY), repeatEntity.getSelectDays().contains(AndroidUtils.getWeekName(Calendar.SATURDAY))));
        }
        weeklyAdapter.addAll(weekDays);

        weeklyListView.setAdapter(weeklyAdapter);
        weeklyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the tapped row, then rebuilds the whole selected-day list from the rows
                // in display order, so the entity holds names from Sunday to Saturday rather than
                // in tap order.
                if (weekDays != null) {
                    weekDays.get(position).selected = !weekDays.get(position).selected;
                    if (weeklyAdapter != null) {
                        weeklyAdapter.notifyDataSetChanged();
                    }

                    ArrayList<String> selectday = new ArrayList<String>();
                    for (DayItem day : weekDays) {
                        if (day.selected) {
                            selectday.add(day.label);
                        }
                    }
                    repeatEntity.setSelectDays(selectday);
                    updateInfoText();
                }
            }
        });
        // Sizes the list to the full height of its rows plus the dividers between them, so every
        // row shows at once. For example, seven 48 px rows with a 1 px divider give 336 + 6 = 342
        // px.
        int totalHeight = 0;
        for (int i = 0; i < weeklyAdapter.getCount(); i++) {
            View listItem = weeklyAdapter.getView(i, null, weeklyListView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = weeklyListView.getLayoutParams();
        int dividerHeight = weeklyListView.getDividerHeight();
        params.height = totalHeight + (dividerHeight * (weeklyListView.getCount() - 1));
        weeklyListView.setLayoutParams(params);
    }

    /**
     * Hands the edited entity back with RESULT_OK and closes the adaptive UI.
     */
    private void confirm() {
        if (repeatEntity == null) {
            return;
        }

        // Weekly and monthly rules need at least one selected day; with none, the tap does nothing
        // and the screen stays open.
        if (repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_WEEKLY || repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_MONTHLY) {
            if (repeatEntity.getSelectDays().size() <= 0) {
                return;
            }
        }
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        extras.putParcelable("RepeatEntity", Parcels.wrap(repeatEntity));
        intent.putExtras(extras);
        UIDevice.destroyAdaptiveUI(getActivity(), Activity.RESULT_OK, intent);
    }

    /**
     * Row model shared by both adapters: label is the exact string stored in the entity's selected
     * days, and the click listeners flip selected in place.
     */
    public class DayItem {
        public String label;
        public boolean selected;

        public DayItem(String label, boolean selected) {
            this.label = label;
            this.selected = selected;
        }
    }

    /**
     * Seeds the selection from today's date after a frequency change. Weekly gets today's weekday
     * name, monthly gets today's day of month as text (for example "15" on the 15th), and never or
     * daily get an empty list.
     */
    private void setDefaultSelectDays() {
        GregorianCalendar cal = new GregorianCalendar();

        ArrayList<String> selectday = new ArrayList<String>();
        if (repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_WEEKLY) {
            selectday.add(AndroidUtils.getWeekName(cal.get(Calendar.DAY_OF_WEEK)));
        } else if (repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_MONTHLY) {
            selectday.add(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
        }
        repeatEntity.setSelectDays(selectday);
    }

    /**
     * Shows the singular form for an interval of 1 and the numbered plural otherwise; for example,
     * an interval of 3 on a weekly rule formats number_Weeks with "3". Monthly and never leave
     * dayTv untouched.
     */
    private void updateIntervalText() {
        if (repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_DAILY) {
            if (repeatEntity.getInterval() == 1) {
                dayTv.setText(getString(R.string.Day));
            } else {
                dayTv.setText(getString(R.string.number_Days, String.valueOf(repeatEntity.getInterval())));
            }
        } else if (repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_WEEKLY) {
            if (repeatEntity.getInterval() == 1) {
                dayTv.setText(getString(R.string.Week));
            } else {
                dayTv.setText(getString(R.string.number_Weeks, String.valueOf(repeatEntity.getInterval())));
            }
        }
    }

    private void updateInfoText() {
        infoTv.setText(BinderUtil.getRepeatMeetFrequencyDescription(repeatEntity));
    }

    /**
     * Offers intervals 1 to 30. The stored interval is 1-based, so an interval of 1 preselects
     * position 0, and picking position 4 stores 5.
     */
    private void showIntervalDialog() {
        String[] intervals = new String[30];
        for (int i = 0; i < 30; i++) {
            intervals[i] = String.valueOf(i + 1);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MXAlertDialog);
        if (repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_DAILY) {
            builder.setTitle(getString(R.string.Daily));
        } else if (repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_WEEKLY) {
            builder.setTitle(getString(R.string.Weekly));
        }
        builder.setSingleChoiceItems(intervals, (repeatEntity.getInterval() - 1), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                repeatEntity.setInterval((which + 1));
                updateIntervalText();
                updateInfoText();
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();

        // Caps the dialog at 60% of the screen height, for example 1152 px on a 1920 px screen.
        // The dialog wraps its content only when the display height is below that cap.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int maxHeight = (int) (UIDevice.getScreenSize(getActivity()).height * 0.6);
        if (metrics.heightPixels < maxHeight) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, maxHeight);
        }
        dialog.show();
    }

    /**
     * The label order Never, Daily, Weekly, Monthly doubles as the frequency type values. The
     * stored type is used as the checked position, and the picked position is stored back as the
     * type.
     */
    private void showFrequencyDialog() {
        String[] freq = new String[]{getString(R.string.Never), getString(R.string.Daily), getString(R.string.Weekly), getString(R.string.Monthly)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MXAlertDialog);
        builder.setTitle(getString(R.string.Frequency));
        builder.setSingleChoiceItems(freq, repeatEntity.getFreqType(), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                freqType = which;
                // Only a real change resets the rule: the entity is cleared, seeded with today's
                // day, and the matching controls are rebuilt. Picking the current frequency again
                // keeps the existing selection.
                if (freqType != repeatEntity.getFreqType()) {
                    repeatEntity.setFreqType(freqType);
                    repeatEntity.clear();
                    setDefaultSelectDays();
                    setFrequencyType(repeatEntity.getFreqType());
                }
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Looks up the views and registers this fragment as the click listener for the frequency row
     * and the interval row.
     */
    private void bindViews(View view) {
        frequencyTv = (TextView) view.findViewById(R.id.frequency_tv);
        infoTv = (TextView) view.findViewById(R.id.info_tv);

        titleContainer = (RelativeLayout) view.findViewById(R.id.title_container);
        titleContainer.setOnClickListener(this);

        dailyContainer = (RelativeLayout) view.findViewById(R.id.daily_container);
        dailyContainer.setOnClickListener(this);
        dayTv = (TextView) view.findViewById(R.id.day_tv);

        weeklyListView = (ListView) view.findViewById(R.id.weekly_list_view);

        monthlyGridView = (GridView) view.findViewById(R.id.monthly_grid_view);
    }

    /**
     * Rebuilds the 31 month-day cells labelled "1" to "31", each selected when its label is among
     * the entity's selected days. With no selected-day list, the grid stays empty.
     */
    private void populateMonthDays() {
        if (monthDays == null) {
            monthDays = new ArrayList<DayItem>();
        }
        monthDays.clear();

        for (int i = 1; i <= 31; i++) {//max 31 days in one month
            if (repeatEntity != null && repeatEntity.getSelectDays() != null) {
                monthDays.add(new DayItem(String.valueOf(i), repeatEntity.getSelectDays().contains(String.valueOf(i))));
            }
        }

        // Number of rows
        int rowCount = (int) Math.ceil((double) monthDays.size() / COLUMN_COUNT);
        // Column width
        int viewWith = titleContainer.getWidth();
        // Splits the title row's width into seven columns after six gaps; for example, 720 px with
        // a 2 px gap gives (720 - 12) / 7 = 101 px. getWidth only has a real value after layout,
        // which is why this runs from the posted runnable.
        int columnWidth = (viewWith - (COLUMN_COUNT - 1) * (UIDevice.dip2px(getActivity(), GRID_SPACING_DP))) / COLUMN_COUNT;

        // The column width is fixed when the adapter is first created; later calls reuse that
        // adapter and its width.
        if (monthAdapter == null) {
            monthAdapter = new MonthlyArrayAdapter(getActivity(), columnWidth);
        }
        monthAdapter.clear();
        monthAdapter.addAll(monthDays);

        monthlyGridView.setAdapter(monthAdapter);
        monthlyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same toggle and rebuild as the weekly list, so selected days are stored
                // in ascending order: tapping 20 and then 3 stores "3", "20".
                if (monthDays != null) {
                    monthDays.get(position).selected = !monthDays.get(position).selected;
                    if (monthAdapter != null) {
                        monthAdapter.notifyDataSetChanged();
                    }

                    ArrayList<String> selectday = new ArrayList<String>();
                    for (DayItem day : monthDays) {
                        if (day.selected) {
                            selectday.add(day.label);
                        }
                    }
                    repeatEntity.setSelectDays(selectday);
                    updateInfoText();
                }
            }
        });

        // Measures only the first cell and multiplies by the row count, so every cell is taken to
        // have the same height; five rows of 100 px give 500 px before spacing.
        int totalHeight = 0;
        if (monthAdapter.getCount() > 0) {
            final View anyListItem = monthAdapter.getView(0, null, monthlyGridView);
            anyListItem.measure(0, 0);
            int itemHeight = anyListItem.getMeasuredHeight();
            totalHeight = itemHeight * rowCount;
        }

        ViewGroup.LayoutParams params = monthlyGridView.getLayoutParams();
        // MathUtils.scaleAndOffset receives the row count, the grid gap in pixels and the summed
        // row height, and its result becomes the grid's fixed height.
        params.height = MathUtils.scaleAndOffset(rowCount, 1, UIDevice.dip2px(getActivity(), GRID_SPACING_DP), totalHeight);
        monthlyGridView.setLayoutParams(params);
    }

    /**
     * Posting to the grid delays the first setFrequencyType until after layout, so
     * populateMonthDays can read a non-zero title width.
     */
    private void applyCurrentFrequency() {
        monthlyGridView.post(new Runnable() {

            @Override
            public void run() {
                if (null != repeatEntity) {
                    setFrequencyType(repeatEntity.getFreqType());
                }
            }
        });
    }

    /**
     * Shows the controls for one frequency: the interval row for daily and weekly, the weekday
     * list for weekly, and the day grid for monthly. The list or grid is rebuilt from the entity
     * each time. The summary text is cleared first and recomputed from the entity at the end.
     */
    private void setFrequencyType(int freqnecytype) {
        infoTv.setText("");
        if (freqnecytype == RepeatEntity.FREQUENCY_TYPE_NEVER) {
            dailyContainer.setVisibility(View.GONE);
            weeklyListView.setVisibility(View.GONE);
            monthlyGridView.setVisibility(View.GONE);
            frequencyTv.setText(getString(R.string.Never));
        } else if (freqnecytype == RepeatEntity.FREQUENCY_TYPE_DAILY) {
            dailyContainer.setVisibility(View.VISIBLE);
            weeklyListView.setVisibility(View.GONE);
            monthlyGridView.setVisibility(View.GONE);
            frequencyTv.setText(getString(R.string.Daily));
            updateIntervalText();
        } else if (freqnecytype == RepeatEntity.FREQUENCY_TYPE_WEEKLY) {
            dailyContainer.setVisibility(View.VISIBLE);
            weeklyListView.setVisibility(View.VISIBLE);
            monthlyGridView.setVisibility(View.GONE);
            frequencyTv.setText(getString(R.string.Weekly));
            updateIntervalText();
            populateWeekDays();
        } else if (freqnecytype == RepeatEntity.FREQUENCY_TYPE_MONTHLY) {
            dailyContainer.setVisibility(View.GONE);
            weeklyListView.setVisibility(View.GONE);
            monthlyGridView.setVisibility(View.VISIBLE);
            frequencyTv.setText(getString(R.string.Monthly));
            populateMonthDays();
        }

        updateInfoText();
    }
}
