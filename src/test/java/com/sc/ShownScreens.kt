/*
 * What the tests of Compose screens share: a fragment shown in a plain activity's content view
 * with its screen composed and laid out, the first web view of a view tree, and the texts a view
 * tree shows (those of its visible TextViews and, inside a Compose view, the text and content
 * descriptions of its semantics nodes, in drawing order); inside a Compose screen, the root of its
 * unmerged semantics, the texts under a node and the clickable node that holds a label.
 */
package com.sc

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

internal fun showFragment(fragment: Fragment): FragmentActivity {
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    layOut(fragment)
    return activity
}

/** Lays the fragment's screen out again, as after a change of what it shows. */
internal fun layOut(fragment: Fragment) {
    // The screens' insets provider asks for the window insets (FragmentInsetsComposeView then waits
    // for them before measuring its content); this plain activity's decor consumes them before they
    // reach the fragment, so they are handed to its view as the app's host does.
    fragment.requireView().dispatchApplyWindowInsets(WindowInsets.Builder().build())
    fragment.requireView().requestLayout()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

/** The first web view in a view tree (a Compose screen's AndroidView included). */
internal fun shownWebView(view: View): WebView? = when (view) {
    is WebView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownWebView(view.getChildAt(it)) }
    else -> null
}

internal fun shownTexts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is RootForTest -> semanticsTexts(view.semanticsOwner.rootSemanticsNode)
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

private fun semanticsTexts(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
        node.children.flatMap { semanticsTexts(it) }

/** The unmerged semantics root of the first Compose view in a view tree. */
internal fun semanticsRoot(view: View): SemanticsNode? = when (view) {
    is RootForTest -> view.semanticsOwner.unmergedRootSemanticsNode
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { semanticsRoot(view.getChildAt(it)) }
    else -> null
}

/** The texts of a semantics node and of the nodes below it, in drawing order. */
internal fun texts(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.children.flatMap { texts(it) }

/** The innermost clickable node whose texts hold the label. */
internal fun clickable(node: SemanticsNode, label: String): SemanticsNode? =
    if (node.config.getOrNull(SemanticsActions.OnClick) != null && label in texts(node)) {
        node.children.firstNotNullOfOrNull { clickable(it, label) } ?: node
    } else {
        node.children.firstNotNullOfOrNull { clickable(it, label) }
    }

/** Every clickable node at or below a node, in drawing order. */
internal fun clickables(node: SemanticsNode): List<SemanticsNode> =
    listOfNotNull(node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null }) +
        node.children.flatMap { clickables(it) }
