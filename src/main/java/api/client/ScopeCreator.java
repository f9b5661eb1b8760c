/*
 * Rebuilds a Scope from a parcel by reading tagged fields until the data position reaches the
 * value from SafeParcelReader.B, keeping field 1 as the version code and field 2 as the scope
 * string; newArray supplies a Scope array for the Parcelable framework.
 */
package api.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelPosition = SafeParcelReader.B(parcel);
        int versionCode = 0;
        String scopeUri = null;
        while (parcel.dataPosition() < parcelPosition) {
            int readInt = parcel.readInt();

            // The cast keeps only the low 16 bits of the header, so a header whose low 16 bits are
            // 2 selects the string case whatever its upper bits are.
            switch ((char) readInt) {
                case 1:
                    versionCode = SafeParcelReader.v(parcel, readInt);
                    break;
                case 2:
                    scopeUri = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.A(parcel, readInt);
            }
        }
        SafeParcelReader.n(parcel, parcelPosition);
        // A field absent from the parcel leaves its default of 0 or null.
        return new Scope(versionCode, scopeUri);
    }

    @Override
    public final Object[] newArray(int n) {
        return new Scope[n];
    }
}
