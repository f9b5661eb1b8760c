/*
 * Rebuilds a Status from a parcel by reading tagged fields until the data position reaches the
 * value from SafeParcelReader.B: field 1 is the status code, 2 the message, 3 a PendingIntent, 4 a
 * ConnectionResult and 1000 a further int. Fields may arrive in any order, and any absent field
 * keeps its default of 0 or null.
 */
package api.client;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelPosition = SafeParcelReader.B(parcel);
        int statusCode = 0;
        int securedWrapper = 0;
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        ConnectionResult connectionResult = null;
        while (parcel.dataPosition() < parcelPosition) {
            int readInt = parcel.readInt();

            // Only the low 16 bits of the header pick the case, so a header whose low bits equal
            // 1000 reaches case 1000 regardless of its upper half.
            switch ((char) readInt) {
                case 1:
                    statusCode = SafeParcelReader.v(parcel, readInt);
                    break;
                case 2:
                    statusMessage = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, readInt, PendingIntent.CREATOR);
                    break;
                case 4:
                    connectionResult = SafeParcelReader.createParcelable(parcel, readInt, ConnectionResult.CREATOR);
                    break;
                case 1000:
                    securedWrapper = SafeParcelReader.v(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.A(parcel, readInt);
            }
        }
        SafeParcelReader.n(parcel, parcelPosition);
        // Field 1000 is the first constructor argument and field 1 the second, so swapping them
        // would build a different Status.
        return new Status(securedWrapper, statusCode, statusMessage, pendingIntent, connectionResult);
    }

    @Override
    public final Object[] newArray(int n) {
        return new Status[n];
    }
}
