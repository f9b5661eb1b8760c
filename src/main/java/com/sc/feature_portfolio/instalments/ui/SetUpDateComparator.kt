/*
 * Sorts instalments newest set-up date first by comparing their dates with the arguments swapped.
 */
package com.sc.feature_portfolio.instalments.ui

import com.sc.core_model.entities.Instalment

import java.util.Comparator

/**
 * Orders instalments by set-up date, newest first; a missing date counts as 0.
 */
class SetUpDateComparator : Comparator<Instalment> {
    override fun compare(instalment1: Instalment, instalment2: Instalment): Int {
        // Swapped so that compare with dates 5 and 9 compares 9 with 5 and returns positive,
        // putting 9 first; undated entries count as 0 and sort after positive dates.
        val value1 = instalment2.setUpDate?.value?.toLong() ?: 0L
        val value2 = instalment1.setUpDate?.value?.toLong() ?: 0L
        return value1.compareTo(value2)
    }
}
