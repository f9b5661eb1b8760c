/*
 * Base for model objects identified by an id and a version. Two objects are equal only when they
 * are the same concrete class with equal id and version. The version also serves as the
 * TimestampProvider timestamp, and toString returns the subclass's describe text.
 */
package com.belrazo.model;

import com.belrazo.timing.TimestampProvider;

public abstract class VersionedEntity implements TimestampProvider {

    private long id = 0;

    private long version = 1;

    public void setId(long id) {
        this.id = id;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (getClass() != obj.getClass()) {
            return false;
        }

        VersionedEntity that = (VersionedEntity) obj;
        if (this.id != that.id) {
            return false;
        }
        return this.version == that.version;
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by XORing its two halves; for id 1 and version 1 this
        // gives 32, then 31 * 32 + 1 = 993.
        int result = 31 + (int) (id ^ (id >>> 32));
        result = 31 * result + (int) (version ^ (version >>> 32));
        return result;
    }

    public abstract String describe();

    @Override
    public String toString() {
        return describe();
    }

    @Override
    public long getTimestamp() {
        return version;
    }
}
