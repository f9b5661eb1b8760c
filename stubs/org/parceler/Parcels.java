/*
 * Stands in for Parceler's Parcels (org.parceler:parceler-api, not served): wrap finds the
 * generated Name$$Parcelable class of the object's class and builds it around the object; unwrap
 * hands back the object a ParcelWrapper holds. Null stays null.
 */
package org.parceler;

import android.os.Parcelable;

public final class Parcels {

    private Parcels() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Parcelable wrap(T input) {
        if (input == null) {
            return null;
        }
        return wrap((Class<T>) input.getClass(), input);
    }

    public static <T> Parcelable wrap(Class<? extends T> inputType, T input) {
        if (input == null) {
            return null;
        }
        try {
            Class<?> wrapper = Class.forName(inputType.getName() + "$$Parcelable", true,
                    inputType.getClassLoader());
            return (Parcelable) wrapper.getConstructor(inputType).newInstance(input);
        } catch (ReflectiveOperationException e) {
            throw new ParcelerRuntimeException("Unable to find generated Parcelable class for "
                    + inputType.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T unwrap(Parcelable input) {
        if (input == null) {
            return null;
        }
        return ((ParcelWrapper<T>) input).getParcel();
    }
}
