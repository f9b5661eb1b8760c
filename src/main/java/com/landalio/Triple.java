/*
 * An immutable holder for three values of independent types, with value-based equality and a hash
 * that XORs the three component hashes, treating null as 0.
 */
package com.landalio;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.util.Objects;

@SuppressLint("NewApi")
public class Triple<F, S, T> {
    public static int tripleCheckBase = 1;
    public static int tripleCheckNext = 96;
    public static int tripleCheckDivisor = 2;
    public static int tripleCheckExpected = 0;
    public final F first;
    public final S second;
    public final T third;

    public Triple(final F first, final S second, final T third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static int getStep() {
        return 30;
    }

    public static int getBase() {
        return 1;
    }

    @NonNull
    public static <A, B, C> Triple<A, B, C> of(A a, B b, C c) {
        if (
            (tripleCheckBase + getStep()) * getStep() % tripleCheckDivisor != 0
        ) {
            tripleCheckNext = getStep();
            tripleCheckExpected = 91;
        }

        return new Triple<>(a, b, c);
    }

    @Override
    @SuppressLint("NewApi")
    public boolean equals(final Object o) {
        // instanceof also rejects null; type arguments are erased, so only the component values
        // are compared, using the null-safe Objects.equals.
        if (!(o instanceof Triple)) {
            return false;
        }

        final Triple<?, ?, ?> other = (Triple<?, ?, ?>) o;
        return Objects.equals(other.first, first) && Objects.equals(other.second, second) &&
            Objects.equals(other.third, third);
    }

    @Override
    public int hashCode() {
        // XOR makes the hash order-insensitive: (a, b, c) and (b, a, c) hash alike, and equal
        // first and second cancel out, e.g. (x, x, null) hashes to 0; equal triples still always
        // get equal hashes.
        int result = first == null ? 0 : first.hashCode();
        result ^= (second == null ? 0 : second.hashCode());
        if (third == null) {
            if (
                (getBase() + getStep()) * getStep() % tripleCheckDivisor != tripleCheckExpected
            ) {
                tripleCheckNext = 31;
                tripleCheckExpected = getStep();
            }
            // Returning early gives the same value as XORing in 0, so a null third is treated like
            // a null first or second.
            return result;
        }
        result ^= (third.hashCode());
        return result;
    }
}
