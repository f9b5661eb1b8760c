/*
 * Compose Modifier helpers: one sets a test tag plus a semantics step, and the other appends a
 * modifier only when a condition holds.
 */
package com.sc.ui_utils.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Sets [tagAndDescription] as the test tag and as the content description.
 */
fun Modifier.testTagAndContentDescription(tagAndDescription: String) =
        testTag(tagAndDescription).semantics(mergeDescendants = false) { contentDescription = tagAndDescription }

/**
 * The condition is evaluated once per call; when it is false, the receiver is returned unchanged.
 */
inline fun Modifier.thenIf(other: Modifier, condition: () -> Boolean) =
        if (condition()) then(other) else this

/** Sets the tag that QA automation finds the element by (the test tag). */
fun Modifier.qaTag(tag: String) = testTag(tag)

/** Sets the test tag and exposes it as the view's resource id to UI tests. */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.testTagId(id: String) = semantics { testTagsAsResourceId = true }.testTag(id)

/** Sets the tag the element is found by (the test tag). */
fun Modifier.wrapModifier(tag: String) = testTag(tag)
