/*
 * The two looks of MobileKeyScreen: plain entry, or showing the error text of a rejected key.
 */
package com.sc.feature_melvavo.ui.pin

enum class MobileKeyScreenType {
    NORMAL,
    ERROR
}
