/*
 * Web screen with a fixed navigation target and no navigation arguments.
 */
package com.sc.feature_ember.ui

import androidx.navigation.NavArgs
import eqwhbtf.an_2

class EmberViewPendingEddaFragment : Mobile10WebFragment() {
    override val navTarget: String = an_2.a(28419)
    override val navArgs: NavArgs? = null


}
