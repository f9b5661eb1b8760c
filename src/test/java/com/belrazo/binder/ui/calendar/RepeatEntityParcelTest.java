/*
 * A meeting's repeat rule crosses screens in a Parcel (RepeatEntity$$Parcelable): its frequency,
 * end, end date and days come back as written, an unset interval comes back as 1, and one rule
 * written twice into the same parcel is read back as one instance.
 */
package com.belrazo.binder.ui.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Parcel;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.IdentityCollection;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RepeatEntityParcelTest {

    @Test
    public void weeklyRuleComesBackAsWrittenWithIntervalOne() {
        RepeatEntity rule = new RepeatEntity(RepeatEntity.FREQUENCY_TYPE_WEEKLY, RepeatEntity.END_TYPE_ON_DATE);
        rule.setEndDate(new Date(1_700_000_000_000L));
        rule.setSelectDays(Arrays.asList("MO", "WE"));

        Parcel parcel = Parcel.obtain();
        new RepeatEntity$$Parcelable(rule).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        RepeatEntity read = RepeatEntity$$Parcelable.CREATOR.createFromParcel(parcel).getParcel();
        parcel.recycle();

        assertEquals(RepeatEntity.FREQUENCY_TYPE_WEEKLY, read.getFreqType());
        assertEquals(RepeatEntity.END_TYPE_ON_DATE, read.getEndType());
        assertEquals(new Date(1_700_000_000_000L), read.getEndDate());
        assertEquals(Arrays.asList("MO", "WE"), read.getSelectDays());
        assertEquals(1, read.getInterval());
    }

    @Test
    public void oneRuleWrittenTwiceIsReadBackAsOneInstance() {
        RepeatEntity rule = new RepeatEntity(RepeatEntity.FREQUENCY_TYPE_DAILY, RepeatEntity.END_TYPE_NEVER);

        Parcel parcel = Parcel.obtain();
        IdentityCollection written = new IdentityCollection();
        RepeatEntity$$Parcelable.write(rule, parcel, 0, written);
        RepeatEntity$$Parcelable.write(rule, parcel, 0, written);
        parcel.setDataPosition(0);
        IdentityCollection read = new IdentityCollection();
        RepeatEntity first = RepeatEntity$$Parcelable.read(parcel, read);
        RepeatEntity second = RepeatEntity$$Parcelable.read(parcel, read);
        parcel.recycle();

        assertSame(first, second);
        assertEquals(RepeatEntity.FREQUENCY_TYPE_DAILY, first.getFreqType());
    }
}
