/* Stands in for Parceler's ParcelWrapper (org.parceler:parceler-api, not served). */
package org.parceler;

public interface ParcelWrapper<T> {
    T getParcel();
}
