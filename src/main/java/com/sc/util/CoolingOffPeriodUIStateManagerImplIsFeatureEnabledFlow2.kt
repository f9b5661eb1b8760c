/*
 * Logs both feature flags with looked-up labels, then returns true only when both are true.
 */
package com.sc.util

import crypto.StringLookup
import logging.Logger2

internal suspend fun isFeatureEnabledFlow2(firstEnabled: Boolean, secondEnabled: Boolean):Boolean{
    Logger2.log(StringLookup.lookup(44136) + firstEnabled + StringLookup.lookup(44137) + secondEnabled)
    return  firstEnabled && secondEnabled
}
