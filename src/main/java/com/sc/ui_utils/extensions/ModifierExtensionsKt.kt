/*
 * Compose Modifier helpers: one sets a test tag plus a semantics step, and the other appends a
 * modifier only when a condition holds.
 */
package com.sc.ui_utils.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import v1.m_2
import v1.q_2

/**
 * Sets [tagAndDescription] as the test tag and as the content description.
 */
fun Modifier.testTagAndContentDescription(tagAndDescription: String) =
        m_2.a(testTag(tagAndDescription), false) { q_2.e(it, tagAndDescription) }

/**
 * The condition is evaluated once per call; when it is false, the receiver is returned unchanged.
 */
inline fun Modifier.thenIf(other: Modifier, condition: () -> Boolean) =
        if (condition()) then(other) else this
