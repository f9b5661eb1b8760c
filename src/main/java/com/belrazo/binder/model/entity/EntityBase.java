/*
 * Base for model objects that act as handles into the binder SDK's property store: an object id
 * and an item id name a record, and typed getters read its properties through MxBinderSdk. An
 * optional per-instance cache stores each value after its first read, keyed by property name,
 * until caching is toggled. getPropertyValueAsync sends a RETRIEVE_PROPERTY request for one
 * property, and subclasses use it for downloads that report progress. Equality and hashing depend
 * only on the two ids, so two handles to the same record compare equal.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import util.StringUtils2;

public abstract class EntityBase {

    public String mId;
    public String mObjectId;
    /**
     * When the SDK is null, every getter returns its empty result (null, false, 0 or the given
     * default), and getPropertyValueAsync does nothing.
     */
    public MxBinderSdk mBinderSdk;
    private boolean cacheEnabled = false;
    /**
     * Keyed by property name alone, it holds the boxed values of whichever getter stored them.
     * While caching is on, a property must always be read through the same typed getter, or the
     * cast on a cache hit fails.
     */
    private Map propertyCache = new HashMap();

    public interface OnDownloadListener {
        void onProgressUpdate(final String requestId, final long value, final long max);

        void onComplete(final String requestId, String filePath);

        void onError(final String requestId, final int errorcode, final String errormessage);
    }

    public EntityBase() {
        // Chains to the three-argument constructor with empty ids and the SDK obtained from
        // SdkFactory.
        this("");
    }

    public EntityBase(String objectId) {
        this(objectId, "");
    }

    public EntityBase(String objectId, String id) {
        this(SdkFactory.getBinderSdk(), objectId, id);
    }

    public EntityBase(MxBinderSdk binderSdk, String objectId, String id) {
        mBinderSdk = binderSdk;
        mObjectId = objectId;
        mId = id;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getObjectId() {
        return mObjectId;
    }

    public void setObjectId(String objectId) {
        mObjectId = objectId;
    }

    public void getPropertyValueAsync(String property, String uuid, MxBinderSdk.OnResponseListener listener) {
        if (mBinderSdk == null)
            return;

        // The uuid is passed to RequestFactory together with the request type; subclasses pass a
        // fresh random UUID for each download.
        JsonRequest req = RequestFactory.createRequest("RETRIEVE_PROPERTY", uuid);
        req.setObjectId(mObjectId);
        req.setItemId(mId);
        req.addDataItem("properties", Arrays.asList(property));
        // Progress reporting is requested only when there is a listener to receive the updates.
        if (listener != null)
            req.setReportProgress(true);

        mBinderSdk.sendRequest(req, listener);
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        EntityBase entity = (EntityBase) o;
        // Compares mId and then mObjectId; hashCode uses the same two fields, so handles that are
        // equal also hash alike.
        EqualsBuilder result = new EqualsBuilder();
        result.append(mId, entity.mId);
        result.append(mObjectId, entity.mObjectId);
        return result.isEquals();
    }

    public String getProperty(String property) {
        if (mBinderSdk == null)
            return null;
        if (cacheEnabled) {
            // Uses containsKey rather than a null check, so a null value that was read once is
            // also served from the cache.
            if (propertyCache.containsKey(property))
                return (String) propertyCache.get(property);
            String value = mBinderSdk.getPropertyStringValue(mObjectId, mId, property);
            propertyCache.put(property, value);
            return value;
        }

        return mBinderSdk.getPropertyStringValue(mObjectId, mId, property);
    }

    public boolean getPropertyBoolValue(String property) {
        if (mBinderSdk == null)
            return false;
        if (cacheEnabled) {
            if (propertyCache.containsKey(property))
                return (Boolean) propertyCache.get(property);
            boolean value = mBinderSdk.getPropertyBoolValue(mObjectId, mId, property);
            propertyCache.put(property, Boolean.valueOf(value));
            return value;
        }
        return mBinderSdk.getPropertyBoolValue(mObjectId, mId, property);
    }

    public float getPropertyFloatValue(String property, float defaultValue) {
        if (mBinderSdk == null)
            return defaultValue;
        if (cacheEnabled) {
            if (propertyCache.containsKey(property))
                return ((Float) propertyCache.get(property)).floatValue();
            String value = mBinderSdk.getPropertyStringValue(mObjectId, mId, property);
            // An empty value returns the default without being cached, so the next call asks the
            // SDK again. For example, "2.5" yields 2.5f and is cached, while an absent value
            // yields the caller's default on every call.
            if (StringUtils2.isEmpty(value))
                return defaultValue;
            // Float.valueOf throws NumberFormatException when the stored text is not a number.
            float floatValue = Float.valueOf(value).floatValue();
            propertyCache.put(property, Float.valueOf(floatValue));
            return floatValue;
        }
        String value = mBinderSdk.getPropertyStringValue(mObjectId, mId, property);
        if (StringUtils2.isEmpty(value)) {
            return defaultValue;
        } else {
            return Float.valueOf(value).floatValue();
        }
    }

    public int getPropertyIntValue(String property) {
        if (mBinderSdk == null)
            return 0;
        if (cacheEnabled) {
            if (propertyCache.containsKey(property))
                return ((Integer) propertyCache.get(property)).intValue();
            int value = mBinderSdk.getPropertyIntValue(mObjectId, mId, property);
            propertyCache.put(property, Integer.valueOf(value));
            return value;
        }
        return mBinderSdk.getPropertyIntValue(mObjectId, mId, property);
    }

    public long getPropertyLongValue(String property) {
        if (mBinderSdk == null)
            return 0;
        if (cacheEnabled) {
            if (propertyCache.containsKey(property))
                return ((Long) propertyCache.get(property)).longValue();
            long value = mBinderSdk.getPropertyLongValue(mObjectId, mId, property);
            propertyCache.put(property, Long.valueOf(value));
            return value;
        }
        return mBinderSdk.getPropertyLongValue(mObjectId, mId, property);
    }

    public ArrayList<String> getPropertyStringArrayValue(String property) {
        if (mBinderSdk == null)
            return null;
        if (cacheEnabled) {
            if (propertyCache.containsKey(property))
                return (ArrayList<String>) propertyCache.get(property);
            ArrayList<String> value = mBinderSdk.getPropertyStringArrayValue(mObjectId, mId, property);
            propertyCache.put(property, value);
            return value;
        }
        return mBinderSdk.getPropertyStringArrayValue(mObjectId, mId, property);
    }

    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(mId);
        builder.append(mObjectId);
        return builder.toHashCode();
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
        // Clearing on every toggle means values cached before caching was turned off are never
        // served after it is turned on again.
        propertyCache.clear();
    }

    public String toString() {
        final StringBuffer sb = new StringBuffer("EntityBase{");
        sb.append("mId='").append(mId).append('\'');
        sb.append(", mObjectId='").append(mObjectId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
