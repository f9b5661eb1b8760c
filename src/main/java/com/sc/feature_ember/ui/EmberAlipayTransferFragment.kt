/*
 * A Mobile10WebFragment that takes no navigation arguments and has a fixed an_2 navTarget.
 */
package com.sc.feature_ember.ui

import eqwhbtf.an_2
import app.format2.g_2

/**
 * Alipay transfer
 */
public class EmberAlipayTransferFragment : Mobile10WebFragment() {
    override val navArgs: g_2? = null
    override val navTarget: String = an_2.a(25300)
}
