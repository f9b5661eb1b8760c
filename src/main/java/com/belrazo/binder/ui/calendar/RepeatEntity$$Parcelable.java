/*
 * Wraps a RepeatEntity as an Android Parcelable so it can travel in intents and bundles. write and
 * read handle the fields in one fixed order: identity, end date, end type, day count with the
 * days, frequency, then interval. The two methods must stay in step, or later fields are misread.
 * Through an IdentityCollection, an instance already written appears only as its identity number,
 * and read returns the stored instance for that number.
 */
package com.belrazo.binder.ui.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RepeatEntity$$Parcelable
        implements Parcelable, ParcelWrapper<RepeatEntity> {

    private RepeatEntity repeatEntity;

    public RepeatEntity$$Parcelable(RepeatEntity entity) {
        repeatEntity = entity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(repeatEntity, parcel, flags, new IdentityCollection());
    }

    /**
     * A first-seen entity gets a new identity followed by all its fields; a repeated one is
     * written as its identity alone.
     */
    public static void write(RepeatEntity entity, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(entity);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(entity));
            parcel.writeSerializable(entity.getEndDate());
            parcel.writeInt(entity.getEndType());
            // -1 marks a null list so that read can restore null rather than an empty list.
            if (entity.getSelectDays() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(entity.getSelectDays().size());
                for (String string : entity.getSelectDays()) {
                    parcel.writeString(string);
                }
            }
            parcel.writeInt(entity.getFreqType());
            // Written through getInterval, so a stored 0 arrives as 1 after reading.
            parcel.writeInt(entity.getInterval());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public RepeatEntity getParcel() {
        return repeatEntity;
    }

    /**
     * Android uses this creator to rebuild the wrapper; each read starts with a fresh identity
     * collection.
     */
    public static final Parcelable.Creator<RepeatEntity$$Parcelable> CREATOR = new Parcelable.Creator<RepeatEntity$$Parcelable>() {
        @Override
        public RepeatEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new RepeatEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public RepeatEntity$$Parcelable[] newArray(int size) {
            return new RepeatEntity$$Parcelable[size];
        }
    };

    /**
     * An identity already in the collection returns the earlier instance. One that is reserved but
     * not yet filled means a reference loop, and read throws.
     */
    public static RepeatEntity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RepeatEntity) identityMap.get(identity);
        } else {
            // The slot is reserved and filled with the empty entity before its fields are read, so
            // a nested reference back to it resolves to this instance.
            int reservation = identityMap.reserve();
            RepeatEntity entity = new RepeatEntity();
            identityMap.put(reservation, entity);
            entity.setEndDate((Date) parcel.readSerializable());
            entity.setEndType(parcel.readInt());
            List<String> list;
            // A negative count gives a null list; otherwise exactly that many strings are read.
            int size = parcel.readInt();
            if (size < 0) {
                list = null;
            } else {
                list = new ArrayList<String>(size);
                for (int i = 0; i < size; i++) {
                    list.add(parcel.readString());
                }
            }
            entity.setSelectDays(list);
            entity.setFreqType(parcel.readInt());
            entity.setInterval(parcel.readInt());
            identityMap.put(identity, entity);
            return entity;
        }
    }

}
