/*
 * A Mobile20WebFragment with no navigation arguments and a fixed navTarget.
 */
package com.sc.feature_ember.ui

import eqwhbtf.an_2
import androidx.navigation.NavArgs

public class EmberAddMoneyFragment : Mobile20WebFragment() {
    override val navArgs: NavArgs? = null
    override val navTarget: String = an_2.a(6353)
}
