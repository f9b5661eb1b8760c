/*
 * Where a detail row's info icon sits: right after the label, or at the end of the row after the
 * value (DetailsTabScreen's money rows).
 */
package com.sc.feature_portfolio.config

enum class DetailInfoIconPosition {
    RIGHT_OF_LABEL,
    END_OF_LINE,
}
