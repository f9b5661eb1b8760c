/*
 * Supplies a Modifier whose semantics block hands a looked-up string to q_2.e for this node.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import crypto.StringLookup
import androidx.compose.ui.semantics.contentDescription

fun TextStepSemantics() = Modifier
    .semantics {
        contentDescription = StringLookup.get(21148)
    }
