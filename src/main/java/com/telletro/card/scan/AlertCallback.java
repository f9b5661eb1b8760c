/*
 * The capture SDK's alert hook of the card-scan screen (the SDK's interface; the tree lacked it):
 * whether an alert is showing, and showing one (dark, glare, shadow, no edge) or clearing it.
 */
package com.telletro.card.scan;

import com.telletro.card.model.CardAlertType;

public interface AlertCallback {
    boolean isAlertOnScreen();

    void updateAlert(boolean onOrientationUpdate, CardAlertType alertType);
}
