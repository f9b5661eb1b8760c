/*
 * Alert kinds; CardCaptureStatus starts every instance at no_alert.
 */
package com.telletro.card.model;

public enum CardAlertType {
    edge_not_found, face_not_found, background_too_dark, too_dark, glare, shadow, no_alert
}
