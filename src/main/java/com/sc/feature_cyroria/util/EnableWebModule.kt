/*
 * Holds a DiscoverDiff that Koin resolves lazily under a named qualifier and exposes it; nothing
 * else.
 */
package com.sc.feature_cyroria.util

import com.sc.core_config.domain.entities.DiscoverDiff

import crypto.StringLookup

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class EnableWebModule : KoinComponent {
    val discoverDiff: DiscoverDiff by inject(named(StringLookup.get(9288)))
}
