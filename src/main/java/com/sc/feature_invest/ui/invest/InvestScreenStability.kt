/*
 * Declares an empty class whose only member is a companion object.
 */
package com.sc.feature_invest.ui.invest

class CachedValueHolder {
    companion object
}
