/*
 * Holds sixty-six string values as one serializable record, with each value defaulting to a string
 * returned by StringLookup. kotlinx.serialization matches each key to the property of the same
 * name, so part00 to part65 are also the keys read and written. The class defines no logic of its
 * own. Callers read the properties directly and get changed instances through the data class copy
 * function. After the parts come the addresses that callers read by name, each an empty string
 * until the configuration document gives it.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable
import strings.StringLookup

/**
 * Every parameter has a default, so URL() with no arguments is valid, and decoding fills any
 * missing key from its default. Default expressions run on each construction, so StringLookup.get
 * is called once for every omitted field whenever an instance is made: 2100 for every field except
 * part09, which uses 2101. With Json's default settings, fields still equal to their defaults are
 * left out when encoding. Equality, hashCode and copy cover all sixty-six fields, so two instances
 * that differ in any single part are unequal.
 */
@Serializable
data class URL(
    val part00: String = StringLookup.get(2100),
    val part01: String = StringLookup.get(2100),
    val part02: String = StringLookup.get(2100),
    val part03: String = StringLookup.get(2100),
    val part04: String = StringLookup.get(2100),
    val part05: String = StringLookup.get(2100),
    val part06: String = StringLookup.get(2100),
    val part07: String = StringLookup.get(2100),
    val part08: String = StringLookup.get(2100),
    // The only field with its own default value.
    val part09: String = StringLookup.get(2101),
    val part10: String = StringLookup.get(2100),
    val part11: String = StringLookup.get(2100),
    val part12: String = StringLookup.get(2100),
    val part13: String = StringLookup.get(2100),
    val part14: String = StringLookup.get(2100),
    val part15: String = StringLookup.get(2100),
    val part16: String = StringLookup.get(2100),
    val part17: String = StringLookup.get(2100),
    val part18: String = StringLookup.get(2100),
    val part19: String = StringLookup.get(2100),
    val part20: String = StringLookup.get(2100),
    val part21: String = StringLookup.get(2100),
    val part22: String = StringLookup.get(2100),
    val part23: String = StringLookup.get(2100),
    val part24: String = StringLookup.get(2100),
    val part25: String = StringLookup.get(2100),
    val part26: String = StringLookup.get(2100),
    val part27: String = StringLookup.get(2100),
    val part28: String = StringLookup.get(2100),
    val part29: String = StringLookup.get(2100),
    val part30: String = StringLookup.get(2100),
    val part31: String = StringLookup.get(2100),
    val part32: String = StringLookup.get(2100),
    val part33: String = StringLookup.get(2100),
    val part34: String = StringLookup.get(2100),
    val part35: String = StringLookup.get(2100),
    val part36: String = StringLookup.get(2100),
    val part37: String = StringLookup.get(2100),
    val part38: String = StringLookup.get(2100),
    val part39: String = StringLookup.get(2100),
    val part40: String = StringLookup.get(2100),
    val part41: String = StringLookup.get(2100),
    val part42: String = StringLookup.get(2100),
    val part43: String = StringLookup.get(2100),
    val part44: String = StringLookup.get(2100),
    val part45: String = StringLookup.get(2100),
    val part46: String = StringLookup.get(2100),
    val part47: String = StringLookup.get(2100),
    val part48: String = StringLookup.get(2100),
    val part49: String = StringLookup.get(2100),
    val part50: String = StringLookup.get(2100),
    val part51: String = StringLookup.get(2100),
    val part52: String = StringLookup.get(2100),
    val part53: String = StringLookup.get(2100),
    val part54: String = StringLookup.get(2100),
    val part55: String = StringLookup.get(2100),
    val part56: String = StringLookup.get(2100),
    val part57: String = StringLookup.get(2100),
    val part58: String = StringLookup.get(2100),
    val part59: String = StringLookup.get(2100),
    val part60: String = StringLookup.get(2100),
    val part61: String = StringLookup.get(2100),
    val part62: String = StringLookup.get(2100),
    val part63: String = StringLookup.get(2100),
    val part64: String = StringLookup.get(2100),
    val part65: String = StringLookup.get(2100),
    // The addresses the callers read by name (nothing here says which part, if any, holds the
    // same value): the configuration document fills each under its own key.
    val baseUrl: String = "",
    val url: String = "",
    val google: String = "",
    val huawei: String = "",
    val indexBaseUrl: String = "",
    val queryBaseUrl: String = "",
    val apiKey: String = "",
    val secret: String = "",
    val channel: String = "",
    val subtitle: String = "",
    val marketViewsUrl: String = "",
    val wealthNeedsUrl: String = "",
    val wealthUrl: String = "",
    val deeplinkMappingUrl: String = "",
    val pelviTorUrl: String = "",
    val stacyUrl: String = "",
    val englishValue: String = "",
    val localValue: String = "",
    val udpPrimaryUrlEn: String = "",
    val udpPrimaryUrlOther: String = "",
    val udpUrl: String = "",
    val titleEn: String = "",
    val titleLocal: String = "",
    val forgotPasswordUrl: String = "",
    val registrationUrl: String = "",
    val npsUrl: String = "",
    val protocol: String = "",
    val langBSOI: String = "",
    val envBSOI: String = "",
    val origin: String = "",
    val langCSL: String = "",
    val envCSL: String = "",
    val appIdCSL: String = "",
    val langProxy: String = "",
    val envProxy: String = "",
    val prefixPath: String = ""
)
