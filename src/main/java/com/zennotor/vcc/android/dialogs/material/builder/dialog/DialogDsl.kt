/*
 * Marks the builders of the material dialogs (DialogBuilder, its buttons and form items) as one DSL,
 * so a nested block cannot reach an outer builder by accident.
 */
package com.zennotor.vcc.android.dialogs.material.builder.dialog

@DslMarker
annotation class DialogDsl
