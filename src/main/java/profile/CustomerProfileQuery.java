/*
 * The date library set-up the chat shell runs first when its SDK starts (MEPAppConfig
 * .isMEPSDKInitialsed): Joda-Time's default zone is put at the device's, as the shell's date
 * helpers (DateAndTime) do before they convert. Declared nowhere in the tree under this name;
 * written from its one caller.
 */
package profile;

import android.content.Context;

import org.joda.time.DateTimeZone;

import java.util.TimeZone;

public final class CustomerProfileQuery {

    private CustomerProfileQuery() {
    }

    public static void init(Context context) {
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault()));
    }
}
