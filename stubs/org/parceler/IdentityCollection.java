/*
 * Stands in for Parceler's IdentityCollection (org.parceler:parceler-api, not served): the
 * objects met while one Parcel is written or read, by key, so that a shared reference is written
 * once and read back as one instance; a reserved key marks an object still being built.
 */
package org.parceler;

import java.util.ArrayList;
import java.util.List;

public final class IdentityCollection {

    private static final Object RESERVED = new Object();

    private final List<Object> values = new ArrayList<>();

    public boolean containsKey(int id) {
        return id >= 0 && id < values.size();
    }

    public boolean isReserved(int id) {
        return values.get(id) == RESERVED;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(int id) {
        return (T) values.get(id);
    }

    public int reserve() {
        values.add(RESERVED);
        return values.size() - 1;
    }

    public int put(Object input) {
        values.add(input);
        return values.size() - 1;
    }

    public void put(int id, Object input) {
        while (values.size() <= id) {
            values.add(RESERVED);
        }
        values.set(id, input);
    }

    public int getKey(Object input) {
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i) == input) {
                return i;
            }
        }
        return -1;
    }
}
