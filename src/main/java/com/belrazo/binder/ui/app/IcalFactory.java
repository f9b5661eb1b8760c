/*
 * Source of the recurrence-rule converter that ApplicationDelegate holds (setIcalFactory /
 * getIcalFactory); declared nowhere in the tree, written from the meeting screens that read a
 * binder's RRULE into a RepeatEntity and write one back.
 */
package com.belrazo.binder.ui.app;

import com.belrazo.binder.ui.calendar.RepeatEntity;

public interface IcalFactory {

    Provider getProvider();

    interface Provider {
        RepeatEntity fromRRule(String rrule);

        String toRRule(RepeatEntity repeatEntity);
    }
}
