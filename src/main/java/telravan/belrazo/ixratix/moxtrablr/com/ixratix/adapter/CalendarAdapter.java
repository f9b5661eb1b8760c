/*
 * Feeds a row of fixed-width calendar day cells to a TwoWayView, one cell per CalendarEvent. The
 * constructor fixes the screen width, the column width and the branding color once. getView then
 * styles each cell by whether its date is before or after the current moment, and highlights the
 * current day with the branding color. It also fades cells by their distance from the screen
 * center through applyShade and shadeView, which read on-screen positions from getScreenX, so the
 * fade depends on where the cell currently sits.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.calendar.CalendarEvent;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.calendar.CalendarStyle;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.widget.TwoWayView;

public class CalendarAdapter extends BaseAdapter {

    public final Context context;
    public List<CalendarEvent> days;
    /**
     * Width of the default display in pixels, read once; the shading measures distances from its
     * midpoint.
     */
    public int screenWidth;

    public CalendarStyle style;
    public Context displayContext;
    /**
     * Screen width divided by the column count with the remainder dropped, for example 1080 / 7 =
     * 154.
     */
    public int columnWidth;

    /**
     * The ConfigUtils branding color, or mep_colorPrimary when ConfigUtils reports INVALID_COLOR.
     */
    public int brandingColor;

    public CalendarAdapter(CalendarStyle style, Context context, List<CalendarEvent> days, int numColumns) {
        this.context = context;
        this.days = days;
        // The context must be an Activity, because its window manager supplies the display size;
        // any other context throws ClassCastException.
        Display display = ((Activity) context).getWindowManager()
                .getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);

        screenWidth = size.x;
        // A numColumns of zero throws ArithmeticException here.
        columnWidth = screenWidth / numColumns;
        displayContext = context;
        this.style = style;

        brandingColor = ConfigUtils.getBrandingColor() != ConfigUtils.INVALID_COLOR ? ConfigUtils.getBrandingColor()
                : context.getResources().getColor(R.color.mep_colorPrimary);
    }

    public int getCount() {
        return days.size();
    }

    /**
     * Returns the position itself rather than the CalendarEvent; callers that need the event must
     * read days.
     */
    public Integer getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Fades toShade by how far its horizontal middle (rightX, not its right edge) is from the
     * screen middle. The distance is square-rooted, truncated and scaled to 0..255 against the
     * truncated root of half the screen, then subtracted from 255 and floored at 0 to give the
     * background alpha.
     * Example on a 1080 px screen: the half is 540 with root 23; a 154 px cell at x 100 has its
     * middle at 177, distance 363, root 19, and 255*19/23 = 210, giving alpha 45. Only an exactly
     * centered cell keeps the branding color on canvas.
     */
    public final void shadeView(View toShade, View canvas) {
        int screenWidth = this.screenWidth;
        int defaultBackgroundColor = this.brandingColor;
        canvas.setBackgroundColor(defaultBackgroundColor);

        int leftX = getScreenX(toShade);
        int width = toShade.getMeasuredWidth();
        int rightX = leftX + width / 2;
        double ratio;

        //Screen center
        int screenCenterX = screenWidth / 2;

        if (rightX > screenCenterX) {
            canvas.setBackgroundColor(Color.parseColor("#00000000"));
            ratio = Math.sqrt(rightX - screenWidth / 2);
        } else if (rightX < screenCenterX) {
            canvas.setBackgroundColor(Color.parseColor("#00000000"));
            ratio = Math.sqrt(screenWidth / 2 - rightX);

        } else {
            canvas.setBackgroundColor(defaultBackgroundColor);
            ratio = Math.sqrt(screenWidth / 2 - rightX);
        }

        int focusRadius = Math.round((255 * (long) ratio) / (long) Math.sqrt(screenWidth / 2));
        focusRadius = Math.max(0, 255 - focusRadius);
        // toShade must have a background drawable, or setAlpha throws NullPointerException.
        Drawable bg = toShade.getBackground();
        bg.setAlpha(focusRadius);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Child lookups are cached in a CalendarViewHolder stored as the view tag, so only a fresh
        // inflation pays for findViewById. The styling branches reset typefaces, sizes and colors
        // because a reused view still carries the style of its previous day.
        CalendarViewHolder holder;
        CalendarEvent calendarEvent = days.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);

            // Each new cell is forced to columnWidth, so numColumns cells span the screen width
            // minus the dropped remainder.
            convertView.setLayoutParams(new TwoWayView.LayoutParams(columnWidth,
                    convertView.getLayoutParams().height));
            holder = new CalendarViewHolder();
            holder.dayNumberView = convertView
                    .findViewById(R.id.dayNumber);

            holder.dayNameView = convertView.findViewById(R.id.dayName);
            holder.monthNameView = convertView.findViewById(R.id.monthName);
            holder.drawingImage = convertView.findViewById(R.id.DrawingImageView);
            holder.backgroundLayout = convertView.findViewById(R.id.layoutBackground);
            holder.dotImage = convertView.findViewById(R.id.iv_calendar_dot);
            convertView.setTag(holder);

        } else {
            holder = (CalendarViewHolder) convertView.getTag();

        }

        // The dot follows isMarked and is tinted with the branding color; its background must be a
        // GradientDrawable for the cast to hold.
        if (holder.dotImage != null) {
            holder.dotImage.setVisibility(calendarEvent.isMarked() ? View.VISIBLE : View.GONE);
            ((GradientDrawable) holder.dotImage.getBackground()).setColor(brandingColor);
        }
        Date date = calendarEvent.getDate();
        if (date != null) {
            // today is the current moment, not midnight. An earlier time on the current day
            // therefore falls in the before branch and a later one in the after branch, and each
            // branch checks daysFromToday for the highlight.
            Date today = new Date(System.currentTimeMillis());

            if (calendarEvent.isMarked()) {
                holder.dotImage.setVisibility(View.VISIBLE);
            }
            // Past days get gray text with the style sizes reduced by 4, 1 and 4. If the date is
            // today (same day, month and year), the text turns to the branding color and
            // shadeView applies the fade again.
            if (date.before(today)) {
                holder.backgroundLayout.setBackgroundColor(Color.WHITE);
                applyShade(holder.backgroundLayout, holder.drawingImage);
                holder.dayNumberView.setTypeface(Typeface.SANS_SERIF);
                holder.dayNameView.setTypeface(Typeface.SANS_SERIF);
                holder.monthNameView.setTypeface(Typeface.SANS_SERIF);
                holder.dayNameView.setTextSize(style.getDaySize() - 4);
                holder.dayNumberView.setTextSize(style.getDayNumberSize() - 1);
                holder.monthNameView.setTextSize(style.getMonthNumberSize() - 4);
                holder.dayNameView.setTextColor(Color.GRAY);
                holder.dayNumberView.setTextColor(Color.GRAY);
                holder.monthNameView.setTextColor(Color.GRAY);
                if (daysFromToday(date) == 0) {
                    holder.backgroundLayout.setBackgroundColor(Color.WHITE);
                    shadeView(holder.backgroundLayout, holder.drawingImage);
                    holder.dayNumberView.setTypeface(Typeface.SANS_SERIF);
                    holder.dayNameView.setTypeface(Typeface.SANS_SERIF);
                    holder.monthNameView.setTypeface(Typeface.SANS_SERIF);
                    holder.dayNameView.setTextSize(style.getDaySize() - 4);
                    holder.dayNumberView.setTextSize(style.getDayNumberSize() - 1);
                    holder.monthNameView.setTextSize(style.getMonthNumberSize() - 4);
                    holder.dayNameView.setTextColor(brandingColor);
                    holder.dayNumberView.setTextColor(brandingColor);
                    holder.monthNameView.setTextColor(brandingColor);
                }
            } else if (date.after(today)) {
                holder.backgroundLayout.setBackgroundColor(Color.WHITE);
                applyShade(holder.backgroundLayout, holder.drawingImage);
                holder.dayNumberView.setTypeface(Typeface.SANS_SERIF);
                holder.dayNameView.setTypeface(Typeface.SANS_SERIF);
                holder.monthNameView.setTypeface(Typeface.SANS_SERIF);
                holder.dayNameView.setTextSize(style.getDaySize() - 4);
                holder.dayNumberView.setTextSize(style.getDayNumberSize() - 1);
                holder.monthNameView.setTextSize(style.getMonthNumberSize() - 4);

                holder.dayNameView.setTextColor(Color.DKGRAY);

                holder.dayNumberView.setTextColor(Color.DKGRAY);
                holder.monthNameView.setTextColor(Color.DKGRAY);
                if (daysFromToday(date) == 0) {
                    holder.backgroundLayout.setBackgroundColor(Color.WHITE);
                    holder.dayNumberView.setTypeface(Typeface.SANS_SERIF);
                    holder.dayNameView.setTypeface(Typeface.SANS_SERIF);
                    holder.monthNameView.setTypeface(Typeface.SANS_SERIF);
                    holder.dayNameView.setTextSize(style.getDaySize() - 3);
                    holder.dayNumberView.setTextSize(style.getDayNumberSize() - 1);
                    holder.monthNameView.setTextSize(style.getMonthNumberSize() - 3);
                    holder.dayNameView.setTextColor(brandingColor);
                    holder.dayNumberView.setTextColor(brandingColor);
                    holder.monthNameView.setTextColor(brandingColor);
                }
            }
            // The style's DateFormat patterns decide what each of the three text views shows.
            holder.dayNumberView.setText(DateFormat.format(style.getFormatDayNumber(), date).toString());
            holder.dayNameView.setText(DateFormat.format(style.getFormatDay(), date).toString());
            holder.monthNameView.setText(DateFormat.format(style.getFormatMonth(), date).toString());
        } else {
            // A null date leaves a blank cell with a transparent background.
            holder.backgroundLayout.setBackgroundColor(Color.TRANSPARENT);
            holder.dayNumberView.setText("");
            holder.dayNameView.setText("");
            holder.monthNameView.setText("");
        }

        return convertView;
    }

    // 0 when the date falls on today's day, month and year, 1 otherwise
    public final int daysFromToday(Date date) {
        Calendar today = Calendar.getInstance(Locale.getDefault());

        Date setToday = today.getTime();
        setToday.setHours(0);
        setToday.setMinutes(0);
        setToday.setSeconds(0);
        if (date.getDate() == setToday.getDate() && date.getMonth() == setToday.getMonth()
                && date.getYear() == setToday.getYear()) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Applies the same fade as shadeView. Alpha falls from 255 at the screen middle to 0 for a
     * middle one half-screen away, and canvas keeps the branding color only when the middle
     * matches exactly.
     */
    public final void applyShade(View toShadeVisibleRect, View canvas) {
        int screenWidth = this.screenWidth;
        int defaultBackgroundColor = brandingColor;
        canvas.setBackgroundColor(defaultBackgroundColor);

        int leftX = getScreenX(toShadeVisibleRect);
        int width = toShadeVisibleRect.getMeasuredWidth();
        int rightX = leftX + width / 2;
        double ratio;

        //Screen center
        int screenCenterX = screenWidth / 2;

        if (rightX > screenCenterX) {
            canvas.setBackgroundColor(Color.parseColor("#00000000"));
            ratio = Math.sqrt(rightX - screenWidth / 2);
        } else if (rightX < screenCenterX) {
            canvas.setBackgroundColor(Color.parseColor("#00000000"));
            ratio = Math.sqrt(screenWidth / 2 - rightX);
        } else {
            canvas.setBackgroundColor(defaultBackgroundColor);
            ratio = Math.sqrt(screenWidth / 2 - rightX);
        }

        int focusRadius = Math.round((255 * (long) ratio) / (long) Math.sqrt(screenWidth / 2));
        focusRadius = Math.max(0, 255 - focusRadius);
        Drawable drawable = toShadeVisibleRect.getBackground();
        drawable.setAlpha(focusRadius);
    }

    /**
     * Returns the left edge of v in screen coordinates, taken from the first entry that
     * getLocationOnScreen fills.
     */
    public final int getScreenX(View v) {
        int[] locationOnScreen = new int[2];
        v.getLocationOnScreen(locationOnScreen);
        return locationOnScreen[0];
    }

    /**
     * Cached child views of one cell, stored as the convertView tag; dotImage is null-checked
     * before the dot is tinted.
     */
    public static class CalendarViewHolder {
        public TextView dayNumberView;
        public TextView dayNameView;
        public TextView monthNameView;
        public ConstraintLayout backgroundLayout;
        public ImageView drawingImage;
        public ImageView dotImage;

    }
}
