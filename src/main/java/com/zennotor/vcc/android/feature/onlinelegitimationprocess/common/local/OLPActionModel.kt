/*
 * An online legitimation model that is a one-off action for the screen (a hint, ...) rather than a step.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

interface OLPActionModel : OLPModel
