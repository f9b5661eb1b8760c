/*
 * Tracks a navigator's back stack as a list in a MutableStateFlow, with the last entry on top, and
 * tracks the set of entries that are transitioning in a second flow. Both are exposed through
 * read-only StateFlows. push and popWithoutTransition change the list under a fair lock. The
 * transition variants first add the affected entries to transitionsInProgress and then delegate to
 * those methods. markTransitionComplete removes an entry from that set again. Subclasses supply
 * createBackStackEntry.
 */
package app.format2

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.RestrictTo
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

public abstract class NavigatorState {
    /**
     * The lock is fair, so waiting threads acquire it in arrival order. It guards only the
     * back-stack writes in push and popWithoutTransition; the transition set and replaceTop are
     * updated without it.
     */
    val lock = ReentrantLock(true)

    val backStack =
        MutableStateFlow(emptyList<NavBackStackEntry>())

    val transitionsInProgress =
        MutableStateFlow(emptySet<NavBackStackEntry>())

    /**
     * Read-only view of the back stack. The last entry is the top of the stack.
     */
    val backStackFlow: StateFlow<List<NavBackStackEntry>> = backStack.asStateFlow()

    /**
     * Read-only view of the back stack entries that are currently transitioning.
     */
    val transitionsInProgressFlow: StateFlow<Set<NavBackStackEntry>> =
        transitionsInProgress.asStateFlow()

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public var isAttached : Boolean = false

    /**
     * Creates a new [NavBackStackEntry] for [destination] with [arguments].
     */
    public abstract fun createBackStackEntry(
        destination: NavDestination,
        arguments: Bundle?
    ): NavBackStackEntry

    /**
     * Marks the current top entry and [backStackEntry] as transitioning, then pushes
     * [backStackEntry].
     *
     * @param backStackEntry entry to mark as transitioning.
     */
    public fun pushWithTransition(backStackEntry: NavBackStackEntry) {
        // Mark the current top of the back stack as transitioning
        backStackFlow.value.lastOrNull()?.let {
            // Adding to a set ignores duplicates, so an entry that is already marked stays marked
            // only once.
            transitionsInProgress.value = transitionsInProgress.value + it
        }
        transitionsInProgress.value = transitionsInProgress.value + backStackEntry
        // Both entries are marked before the push, so observers see the new entry in the
        // transition set before it appears on the back stack.
        push(backStackEntry)
    }

    /**
     * Directly add the [backStackEntry] to the back stack synchronously.
     *
     * @param backStackEntry entry to add to the back stack.
     */
    public open fun push(backStackEntry: NavBackStackEntry) {
        lock.withLock {
            backStack.value = backStack.value + backStackEntry
        }
    }

    /**
     * Mark the transition associated with the [backStackEntry] complete.
     *
     * @param backStackEntry Entry that completed transitioning
     */
    public open fun markTransitionComplete(backStackEntry: NavBackStackEntry) {
        // Removing an entry that is not in the set leaves the set unchanged.
        transitionsInProgress.value = transitionsInProgress.value - backStackEntry
    }

    /**
     * Removes [popUpTo] and every entry above it from the back stack.
     *
     * @param popUpTo entry to pop from the back stack.
     */
    public open fun popWithoutTransition(popUpTo: NavBackStackEntry, saveState: Boolean) {
        lock.withLock {
            // takeWhile keeps the entries below the first one equal to popUpTo: [A,B,C,D] popped
            // up to C becomes [A,B]. If popUpTo is absent, the list is unchanged.
            backStack.value = backStack.value.takeWhile { it != popUpTo }
        }
    }

    /**
     * Marks [popUpTo] and the last entry below it as transitioning, then pops [popUpTo].
     *
     * @param popUpTo entry to pop from the back stack.
     */
    public open fun popWithTransitions(popUpTo: NavBackStackEntry, saveState: Boolean) {
        transitionsInProgress.value = transitionsInProgress.value + popUpTo
        // This finds the last entry whose last index lies below popUpTo's: for [A,B,C] and popUpTo
        // C it is B. If popUpTo is not on the stack, lastIndexOf returns -1, nothing qualifies,
        // and previous is null.
        val previous = backStackFlow.value.lastOrNull {
            it != popUpTo &&
                backStackFlow.value.lastIndexOf(it) < backStackFlow.value.lastIndexOf(popUpTo)
        }
        previous?.let {
            transitionsInProgress.value = transitionsInProgress.value + it
        }
        // Marking happens before the pop, so both entries stay in the transition set until
        // markTransitionComplete removes them.
        popWithoutTransition(popUpTo, saveState)
    }

    /**
     * Replaces the top-most entry of the back stack with [backStackEntry].
     */
    @CallSuper
    public fun replaceTop(backStackEntry: NavBackStackEntry) {
        // last() throws NoSuchElementException on an empty back stack. Unlike push, this write is
        // not made under the lock.
        backStack.value = backStack.value - backStack.value.last() + backStackEntry
    }
}
