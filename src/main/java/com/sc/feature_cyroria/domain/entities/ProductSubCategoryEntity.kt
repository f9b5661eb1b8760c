/*
 * A sub-category of a catalogue category (name, type, code, icon): the same record the UDP
 * configuration carries.
 */
package com.sc.feature_cyroria.domain.entities

typealias ProductSubCategoryEntity = ProductSubCategoryUdpEntity
