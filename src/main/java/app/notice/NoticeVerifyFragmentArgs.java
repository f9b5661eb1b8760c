/*
 * Reads navigation arguments out of a Bundle into one map and exposes them through typed getters,
 * value equality, hashing and a readable string. fromBundle requires transactionId and from, and
 * fills in stRequestDetails as an empty string and disableHRT as false when they are absent. After
 * a successful parse all four keys are therefore present, which the getters depend on. The
 * getters, equals, hashCode and toString all read from the same map, so they always agree with one
 * another.
 */
package app.notice;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class NoticeVerifyFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    public static NoticeVerifyFragmentArgs fromBundle(@NonNull Bundle bundle) {
        NoticeVerifyFragmentArgs noticeVerifyFragmentArgs = new NoticeVerifyFragmentArgs();
        // Makes any values in the bundle unparcel with this app's class loader before the first
        // lookup.
        bundle.setClassLoader(NoticeVerifyFragmentArgs.class.getClassLoader());
        // The checks are nested, so they run in a fixed order and stop at the first problem. A
        // bundle missing both required keys reports transactionId, and the outermost throws below
        // belong to the outermost checks.
        if (bundle.containsKey("transactionId")) {
            String transactionId = bundle.getString("transactionId");
            if (transactionId != null) {
                noticeVerifyFragmentArgs.arguments.put("transactionId", transactionId);
                if (bundle.containsKey("from")) {
                    String from = bundle.getString("from");
                    if (from != null) {
                        noticeVerifyFragmentArgs.arguments.put("from", from);
                        if (bundle.containsKey("stRequestDetails")) {
                            String stRequestDetails = bundle.getString("stRequestDetails");
                            if (stRequestDetails != null) {
                                noticeVerifyFragmentArgs.arguments.put("stRequestDetails", stRequestDetails);
                            } else {
                                // A key that is present but holds null is rejected, whereas an
                                // absent key falls back to the empty-string default.
                                throw new IllegalArgumentException("Argument \"stRequestDetails\" is marked as non-null but was passed a null value.");
                            }
                        } else {
                            noticeVerifyFragmentArgs.arguments.put("stRequestDetails", "");
                        }
                        if (bundle.containsKey("disableHRT")) {
                            boolean disableHRT = bundle.getBoolean("disableHRT");
                            // The primitive is boxed into a Boolean, and getDisableHRT casts it
                            // back.
                            noticeVerifyFragmentArgs.arguments.put("disableHRT", disableHRT);
                        } else {
                            noticeVerifyFragmentArgs.arguments.put("disableHRT", Boolean.FALSE);
                        }
                        return noticeVerifyFragmentArgs;
                    }
                    throw new IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"transactionId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"transactionId\" is missing and does not have an android:defaultValue");
    }

    public final boolean getDisableHRT() {
        // If the map lacks this key, as on an instance built with the implicit constructor, the
        // cast yields null and unboxing throws NullPointerException.
        return ((Boolean) this.arguments.get("disableHRT")).booleanValue();
    }

    @NonNull
    public final String getFrom() {
        return (String) this.arguments.get("from");
    }

    @NonNull
    public final String getStRequestDetails() {
        return (String) this.arguments.get("stRequestDetails");
    }

    @NonNull
    public final String getTransactionId() {
        return (String) this.arguments.get("transactionId");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || NoticeVerifyFragmentArgs.class != obj.getClass()) {
            return false;
        }
        NoticeVerifyFragmentArgs noticeVerifyFragmentArgs = (NoticeVerifyFragmentArgs) obj;
        // Each key is compared first for presence and then for value. get returns null both for a
        // missing key and for a null value, so the value check alone could not tell the two apart.
        if (this.arguments.containsKey("transactionId") != noticeVerifyFragmentArgs.arguments.containsKey("transactionId")) {
            return false;
        }
        if (getTransactionId() != null ? !getTransactionId().equals(noticeVerifyFragmentArgs.getTransactionId()) : noticeVerifyFragmentArgs.getTransactionId() != null) {
            return false;
        }
        if (this.arguments.containsKey("from") != noticeVerifyFragmentArgs.arguments.containsKey("from")) {
            return false;
        }
        if (getFrom() != null ? !getFrom().equals(noticeVerifyFragmentArgs.getFrom()) : noticeVerifyFragmentArgs.getFrom() != null) {
            return false;
        }
        if (this.arguments.containsKey("stRequestDetails") != noticeVerifyFragmentArgs.arguments.containsKey("stRequestDetails")) {
            return false;
        }
        if (getStRequestDetails() != null ? !getStRequestDetails().equals(noticeVerifyFragmentArgs.getStRequestDetails()) : noticeVerifyFragmentArgs.getStRequestDetails() != null) {
            return false;
        }
        if (this.arguments.containsKey("disableHRT") != noticeVerifyFragmentArgs.arguments.containsKey("disableHRT")) {
            return false;
        }
        // Both sides are unboxed here, so an instance whose map lacks disableHRT throws instead of
        // comparing unequal.
        if (getDisableHRT() == noticeVerifyFragmentArgs.getDisableHRT()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // This is the usual 31-multiplier chain seeded with 1, and the flag is added last as 1 or
        // 0. For example, three empty strings (hash 0) with disableHRT true give ((31*31)*31)*31 +
        // 1 = 923522. Large string hashes wrap silently in int arithmetic.
        int hashCode = (((((getTransactionId() != null ? getTransactionId().hashCode() : 0) + 31) * 31) + (getFrom() != null ? getFrom().hashCode() : 0)) * 31 + (getStRequestDetails() != null ? getStRequestDetails().hashCode() : 0)) * 31;
        if (getDisableHRT()) {
            i = 1;
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        // The fields are appended in a fixed order, so equal arguments always print identically.
        StringBuilder s = new StringBuilder("NoticeVerifyFragmentArgs{transactionId=");
        s.append(getTransactionId());
        s.append(", from=");
        s.append(getFrom());
        s.append(", stRequestDetails=");
        s.append(getStRequestDetails());
        s.append(", disableHRT=");
        s.append(getDisableHRT());
        s.append("}");
        return s.toString();
    }
}
