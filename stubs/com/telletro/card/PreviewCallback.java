/*
 * Stand-in for the card-capture SDK's camera scanner (a card.io-derived camera and native edge/card
 * detector that no registry serves). The preview tells its screen to lay the overlay out again.
 */
package com.telletro.card;

public interface PreviewCallback {
    void updateLayout();
}
