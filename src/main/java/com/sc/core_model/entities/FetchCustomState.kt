/*
 * Closed set of four singleton fetch states, so an exhaustive `when` needs no else branch.
 */
package com.sc.core_model.entities

import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
sealed class FetchCustomState {
    object Init : FetchCustomState()
    object Loading : FetchCustomState()
    object Loaded : FetchCustomState()
    object Error : FetchCustomState()
}
