/*
 * Stand-in for the card-capture SDK's camera scanner (a card.io-derived camera and native edge/card
 * detector that no registry serves). Thrown where the camera cannot be opened.
 */
package com.telletro.card;

public class CameraUnavailableException extends RuntimeException {
    public CameraUnavailableException() {
        super();
    }
}
