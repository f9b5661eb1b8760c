/*
 * Wraps a list of account summaries as a single value.
 */
package com.sc.core_model.entities

data class GlanceCasasEntity(val glanceCasa: List<GlanceCasaEntity>)
