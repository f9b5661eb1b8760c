/*
 * A Mobile20WebFragment with no navigation arguments and a fixed navTarget.
 */
package com.sc.feature_ember.ui

import eqwhbtf.an_2
import app.format2.g_2

public class EmberAddMoneyFragment : Mobile20WebFragment() {
    override val navArgs: g_2? = null
    override val navTarget: String = an_2.a(6353)
}
