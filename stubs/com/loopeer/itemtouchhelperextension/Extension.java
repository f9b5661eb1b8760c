/*
 * Stand-in for loopeer's ItemTouchHelperExtension (see ItemTouchHelperExtension): the row
 * holder's contract, the width of the actions its swipe reveals.
 */
package com.loopeer.itemtouchhelperextension;

public interface Extension {
    float getActionWidth();
}
