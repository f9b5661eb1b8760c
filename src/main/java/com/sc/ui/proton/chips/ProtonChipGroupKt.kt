/*
 * Draws a column holding one lazy list of chips, one ProtonChip per ChipItem, with spacers before
 * each chip and after the last. Parameters flagged in defaultBits fall back to theme colours, a
 * null border or a callback that does nothing. A coroutine scope is remembered for the
 * composition. It passes the index of the selected item to the list state when the list changes,
 * and the clicked index after a click. A click first reports the index and id through
 * onItemSelected, then rewrites every item's selected flag. The end of the function registers a
 * lambda that calls the function again with the resolved values.
 */
package com.sc.ui.proton.chips

import a0.g_2
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.d_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.platform.y1_2
import androidx.compose.ui.unit.LayoutDirection
import b2.q_2
import composeutil.ComposerGroups
import d0.b0_2
import d0.l0_2
import ui.state.s_2
import kotlin.coroutines.EmptyCoroutineContext
import model.ChipItem
import app.util.a1_2
import app.util.w
import app.util.z0_2
import q1.u_2
import qd0.h0_2
import app.theme.ThemeColor

@SuppressLint("ResourceType")
@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
fun ProtonChipGroup(
    list: List<ChipItem>,
    iconColorChange: Boolean?,
    selectedTextWeight: q_2?,
    selectedTextColor: Long,
    notSelectedTextColor: Long,
    selectedBackgroundColor: Long,
    notSelectedColor: Long,
    border: g_2?,
    onItemSelected: ((Int, String) -> Unit)?,
    composer: Composer?,
    changed: Int,
    defaultBits: Int,
) {

    // The double bang makes a null composer throw before anything is drawn.
    val protonComposer: ComposerImpl = composer!!.s(152591369)

    // Each set bit of defaultBits marks a parameter left at its default value
    val IconColorChange = if ((defaultBits and 0x2) != 0) true else iconColorChange
    // Bit 0x1 is never tested because list has no default, so defaults start at bit 0x2.
    val SelectedTextWeight = if ((defaultBits and 0x4) != 0) q_2.n else selectedTextWeight
    // Dirty flags of the parameters; defaulted colours drop their flags
    var nchanged: Int
    var SelectedTextColor = selectedTextColor
    if ((defaultBits and 0x8) != 0) {
        SelectedTextColor = ThemeColor.ResourceColor.BlackRes.composeColor(protonComposer)
        // Each parameter owns a three-bit slot in changed, and the slots step by three bits:
        // 0x1c00, 0xe000, 0x70000, 0x380000 for the four colours. A defaulted colour clears its
        // slot so no stale caller state is passed on.
        nchanged = changed and 0x1c00.inv()
    } else {
        nchanged = changed
    }
    var NotSelectedTextColor = notSelectedTextColor
    if ((defaultBits and 0x10) != 0) {
        NotSelectedTextColor = ThemeColor.ResourceColor.WhiteRes.composeColor(protonComposer)
        nchanged = nchanged and 0xe000.inv()
    }
    var SelectedBackgroundColor = selectedBackgroundColor
    if ((defaultBits and 0x20) != 0) {
        SelectedBackgroundColor = ThemeColor.ResourceColor.WhiteRes.composeColor(protonComposer)
        nchanged = nchanged and 0x70000.inv()
    }
    var NotSelectedColor = notSelectedColor
    if ((defaultBits and 0x40) != 0) {
        NotSelectedColor = ThemeColor.ResourceColor.BlackRes.composeColor(protonComposer)
        nchanged = nchanged and 0x380000.inv()
    }
    val Border = if ((defaultBits and 0x80) != 0) null else border
    // A caller that passes a null onItemSelected without setting bit 0x100 makes the click
    // handler's double bang throw.
    val OnItemSelected: ((Int, String) -> Unit)? = if ((defaultBits and 0x100) != 0) {
        { _: Int, _: String -> }
    } else {
        onItemSelected
    }

    val state: LazyListState = d_2.a(protonComposer)

    // Coroutine scope remembered for this composition
    protonComposer.z(773894976)
    protonComposer.z(-492369756)
    val remembered = protonComposer.f0()
    // The first composition finds the empty marker and builds a new holder. Later passes take
    // whatever object the slot returns.
    val scopeHolder = if (remembered === Composer.a_3.a) {
        s_2.a(w.g(EmptyCoroutineContext, protonComposer), protonComposer)
    } else {
        remembered
    }
    protonComposer.V(false)
    // The cast throws if the remembered object is not an n0.o_2.
    val coroutineScope: h0_2 = (scopeHolder as n0.o_2).a
    protonComposer.V(false)

    // Scrolls to the selected chip whenever the list changes
    w.d(list, {
        // indexOfFirst gives -1 for an empty list or when no item is selected, and then nothing is
        // launched. For flags false, true, false it gives 1.
        val selectedIndex = list.indexOfFirst { it.selected }
        if (selectedIndex >= 0) {
            kotlinx.coroutines.a_2.c(coroutineScope, null, null, {
                state.g(selectedIndex, 0)
            }, 3)
        }
    }, protonComposer)

    protonComposer.z(-483455358)
    val modifier: Modifier = Modifier.a_2.a
    val measurePolicy: u_2 = ColumnKt.a(androidx.compose.foundation.layout.b_2.c, y0.a_2.a_3.m, protonComposer)
    protonComposer.z(-1323940314)
    val density = protonComposer.D(CompositionLocalsKt.e) as o2.d_2
    val direction = protonComposer.D(CompositionLocalsKt.k) as LayoutDirection
    val viewConfiguration = protonComposer.D(CompositionLocalsKt.p) as y1_2
    val factory: () -> ComposeUiNode = ComposeUiNode.Companion.b
    val skippableUpdate: ComposableLambdaImpl = LayoutKt.b(modifier)
    // Any applier other than n0.d_2 ends in a thrown NullPointerException.
    if (protonComposer.a !is n0.d_2) {
        n0.e_2.b()
        throw NullPointerException()
    }
    protonComposer.i()
    // While inserting, a new node is created from the factory. On later passes the existing node
    // is reused.
    if (protonComposer.L) {
        protonComposer.G(factory)
    } else {
        protonComposer.e()
    }
    protonComposer.x = false
    // The column's measure policy, the density and the layout direction are written onto the node
    // before the child content is emitted.
    Updater.c(protonComposer, measurePolicy, ComposeUiNode.Companion.e)
    Updater.c(protonComposer, density, ComposeUiNode.Companion.d)
    Updater.c(protonComposer, direction, ComposeUiNode.Companion.f)
    skippableUpdate.invoke(
        y.d_2.a(protonComposer, viewConfiguration, ComposeUiNode.Companion.g, protonComposer),
        protonComposer,
        0
    )
    protonComposer.z(2058660585)

    LazyDslKt.d(null, state, null, false, null, null, null, false, { scope: LazyListScope ->
        if (!list.isEmpty()) {
            scope.items(
                list.size,
                null,
                { index: Int ->
                    list[index]
                    null
                },
                u0.a_2.c({ itemScope: e0.e_2, index: Int, itemComposer: Composer?, itemChanged: Int ->
                    var dirty = itemChanged
                    if ((itemChanged and 0xe) == 0) {
                        dirty = itemChanged or (if (itemComposer!!.l(itemScope)) 4 else 2)
                    }
                    if ((itemChanged and 0x70) == 0) {
                        dirty = dirty or (if (itemComposer!!.p(index)) 32 else 16)
                    }
                    // The value 146 keeps bits 1, 4 and 7 set and clears the other masked bits.
                    // Only with that pattern, and itemComposer.c() true, is the body skipped
                    // through j().
                    if ((dirty and 0x2db) == 146 && itemComposer!!.c()) {
                        itemComposer.j()
                    } else {
                        val item = list[index]
                        val itemModifier: Modifier = Modifier.a_2.a
                        // The first chip gets a 14f spacer and every later chip gets 10f.
                        l0_2.a(SizeKt.s(itemModifier, if (index == 0) 14f else 10f), itemComposer, 0)
                        // The item id becomes the test tag, so items with duplicate ids share one
                        // tag.
                        val chipModifier = TestTagKt.testTag(b0_2.h(itemModifier, 0f, 0f, 3), item.id)
                        // The outer dirty slots are moved to ProtonChip's parameter positions. For
                        // example, a notSelectedTextColor flag in bits 13-15 shifts right by 6
                        // into bits 7-9 of the second word. The weight and background slots move
                        // into bits 25-30 of the first word.
                        val flags = nchanged
                        val shifted = flags shr 6
                        ProtonChip(
                            item.selected,
                            item.id,
                            chipModifier,
                            null,
                            item.icon,
                            IconColorChange ?: true,
                            null,
                            0,
                            SelectedTextWeight,
                            SelectedBackgroundColor,
                            NotSelectedColor,
                            SelectedTextColor,
                            NotSelectedTextColor,
                            Border,
                            { clickedId: String ->
                                OnItemSelected!!.invoke(index, clickedId)
                                // The list items are changed in place. Every item whose id equals
                                // clickedId becomes selected, and every other item is cleared.
                                for (chip in list) {
                                    chip.selected = chip.id == clickedId
                                }
                                // The launch uses the clicked position, not a new search of the
                                // list.
                                kotlinx.coroutines.a_2.c(coroutineScope, null, null, {
                                    state.g(index, 0)
                                }, 3)
                            },
                            itemComposer,
                            (0xe000000 and (flags shl 18)) or (0x70000000 and (flags shl 12)),
                            ((flags shr 18) and 0xe) or (shifted and 0x70) or (shifted and 0x380) or
                                ((flags shr 12) and 0x1c00),
                            200
                        )
                        // Only the last item gets the trailing 10f spacer.
                        if (index == list.size - 1) {
                            l0_2.a(b0_2.f(itemModifier, 10f), itemComposer, 6)
                        }
                    }
                }, -1091073711, true)
            )
        }
    }, protonComposer, 0, 253)

    // A null result means no restart lambda is registered.
    val restartScope: z0_2? = ComposerGroups.endGroups(protonComposer, false, true, false, false)
    if (restartScope != null) {
        // defaultBits is passed again unchanged, so defaulted colours are read from the theme
        // again on each restart. Bit 0 of changed is always set here.
        restartScope.d = { tmpComposer: Composer?, _: Int ->
            ProtonChipGroup(
                list,
                IconColorChange,
                SelectedTextWeight,
                SelectedTextColor,
                NotSelectedTextColor,
                SelectedBackgroundColor,
                NotSelectedColor,
                Border,
                OnItemSelected,
                tmpComposer,
                a1_2.a(changed or 1),
                defaultBits
            )
        }
    }
}
