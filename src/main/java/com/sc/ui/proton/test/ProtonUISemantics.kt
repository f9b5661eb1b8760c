/*
 * Declares custom Compose semantics keys with matching typed properties on
 * SemanticsPropertyReceiver, plus Modifier helpers that write toggle state and selected or
 * unselected colours into the semantics tree, where they can be looked up by key.
 */
package com.sc.ui.proton.test

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import app.theme.ThemeColor
import eqwhbtf.an_2

/**
 * Each key is paired with the delegated property below it, whose type must match the key's type
 * parameter.
 */
val toggleEnabledKey = SemanticsPropertyKey<Boolean>(an_2.a(40894))
var SemanticsPropertyReceiver.toggleEnabled by toggleEnabledKey

val selectedTabKey = SemanticsPropertyKey<Any>(an_2.a(40904))
var SemanticsPropertyReceiver.selectedTab by selectedTabKey

val selectedColorKey = SemanticsPropertyKey<ThemeColor>(an_2.a(40898))
var SemanticsPropertyReceiver.selectedColor by selectedColorKey

val unSelectedColorKey = SemanticsPropertyKey<ThemeColor>(an_2.a(40900))
var SemanticsPropertyReceiver.unSelectedColor by unSelectedColorKey

val unSelectedTabKey = SemanticsPropertyKey<Any>(an_2.a(40905))
var SemanticsPropertyReceiver.unSelectedTab by unSelectedTabKey

/**
 * Passing false for mergeDescendants keeps these properties on this node, not merged with its
 * children's semantics.
 */
@OptIn(ExperimentalMaterialApi::class)
fun Modifier.protonToggleStatusEnableSemantics(enable: SwipeableState<Boolean>) = semantics(false) {
    toggleEnabled = enable.currentValue
}

fun selectedColorSemantics(color: ThemeColor) = Modifier.semantics(false) { selectedColor = color }

fun Modifier.selectedTabSemantics(text: ThemeColor) = semantics(false) {  }

fun Modifier.unSelectedColorSemantics(color: ThemeColor) = semantics(false) { unSelectedColor = color }
