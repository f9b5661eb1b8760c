/*
 * How a transfer type draws its icon.
 */
package com.sc.core_model.entities

enum class TransferTypeConfigIconType {
    HERO_ICON
}
