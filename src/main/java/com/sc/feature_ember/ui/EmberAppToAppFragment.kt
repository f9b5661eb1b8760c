/*
 * An EmberScanAndPayFragment subclass with null navArgs and its own navTarget.
 */
package com.sc.feature_ember.ui

import eqwhbtf.an_2
import androidx.navigation.NavArgs

public class EmberAppToAppFragment : EmberScanAndPayFragment() {
    override val navArgs: NavArgs? = null
    override val navTarget: String = an_2.a(983)
}
