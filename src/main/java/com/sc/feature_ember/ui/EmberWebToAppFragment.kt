/*
 * Scan-and-pay login flow with its own target and fragment-argument navigation args.
 */
package com.sc.feature_ember.ui

import androidx.navigation.fragment.navArgs
import eqwhbtf.an_2

class EmberWebToAppFragment : EmberScanAndPayFragment() {
    override val navTarget: String = an_2.a(41962)
    override val navArgs by navArgs<EmberWebToAppFragmentArgs>()
}
