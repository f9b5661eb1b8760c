/*
 * Folds a MoneyEntity hash into a running value: hash 5, i 2, multiplier 31 gives 217.
 */
package com.sc.core_model.entities;

public final class MoneyEntityHasher {
    public static int combineHash(MoneyEntity moneyEntity, int i, int multiplier) {
        return (moneyEntity.hashCode() + i) * multiplier;
    }
}
