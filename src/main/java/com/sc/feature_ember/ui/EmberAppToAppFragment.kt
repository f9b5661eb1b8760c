/*
 * An EmberScanAndPayFragment subclass with null navArgs and its own navTarget.
 */
package com.sc.feature_ember.ui

import eqwhbtf.an_2
import app.format2.g_2

public class EmberAppToAppFragment : EmberScanAndPayFragment() {
    override val navArgs: g_2? = null
    override val navTarget: String = an_2.a(983)
}
