/*
 * Wraps plain text so it can serve as an OverviewValueEntity.
 */
package com.sc.core_model.entities

data class AsStringEntity(val content: String) : OverviewValueEntity()
