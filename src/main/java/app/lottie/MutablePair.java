/*
 * Pair of nullable, publicly writable values whose equality is tested against androidx.core.util.Pair objects.
 */
package app.lottie;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public final class MutablePair<T> {
    @Nullable
    public T first;
    @Nullable
    public T second;

    // Equal to a pair object whose two values match this one's.
    @Override
    public final boolean equals(Object obj) {
        // Another MutablePair is not an androidx.core.util.Pair, so comparing two MutablePairs returns false here.
        if (!(obj instanceof androidx.core.util.Pair)) {
            return false;
        }
        androidx.core.util.Pair<?, ?> other = (androidx.core.util.Pair<?, ?>) obj;
        Object otherFirst = other.first;
        T first = this.first;
        // Matches when both references are identical, including both null, or when the other's
        // value equals this one's.
        if (otherFirst != first && (otherFirst == null || !otherFirst.equals(first))) {
            return false;
        }
        Object otherSecond = other.second;
        T second = this.second;
        return otherSecond == second || (otherSecond != null && otherSecond.equals(second));
    }

    @Override
    public final int hashCode() {
        T t = this.first;
        int i = 0;
        // A null value counts as 0 in the hash.
        int hashCode = t == null ? 0 : t.hashCode();
        T t2 = this.second;
        if (t2 != null) {
            i = t2.hashCode();
        }
        // XOR makes order irrelevant: hashes 5 and 3 give 6 either way, and two equal non-null
        // values give 0.
        return hashCode ^ i;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Pair{");
        // String.valueOf writes "null" for a missing value instead of throwing.
        builder.append(String.valueOf(this.first));
        builder.append(" ");
        return builder.append(this.second).append("}").toString();
    }
}
