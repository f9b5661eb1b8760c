/*
 * A Mobile10WebFragment that takes no navigation arguments and has a fixed an_2 navTarget.
 */
package com.sc.feature_ember.ui

import eqwhbtf.an_2
import androidx.navigation.NavArgs

/**
 * Alipay transfer
 */
public class EmberAlipayTransferFragment : Mobile10WebFragment() {
    override val navArgs: NavArgs? = null
    override val navTarget: String = an_2.a(25300)
}
