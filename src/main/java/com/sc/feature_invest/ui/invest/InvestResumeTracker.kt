package com.sc.feature_invest.ui.invest

/** Touched by InvestFragment on each resume; it keeps no state of its own. */
class InvestResumeTracker {
    companion object
}
