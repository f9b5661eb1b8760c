/*
 * Wraps a mutable list of instalment entities as a single value.
 */
package com.sc.core_model.entities

data class OnGoingInstalments(val instalments:ArrayList<InstalmentEntity>)
