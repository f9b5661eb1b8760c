/*
 * Which captured picture a CardContent holds (the capture SDK's own names; the tree lacked the
 * enum): the card's front at 0, 320 and 335 degrees and with flash, its back with and without
 * flash, the metadata and the selfies.
 */
package com.telletro.card.model;

public enum RawDataAttribute {
    CARD_FRONT, CARD_FRONT_DEGREE320, CARD_FRONT_DEGREE335, CARD_FRONT_FLASH,
    CARD_BACK, CARD_BACK_FLASH, METADATA, SELFIE1, SELFIE2, SELFIE_ALL
}
