/*
 * Connects an injected DialogManager to an activity's fragment manager. On create it registers
 * fragment lifecycle callbacks and, when the manager is a DialogQueue, observes its show and
 * dismiss events. Each unconsumed show event becomes a MessageDialogFragment, shown under the
 * event's tag unless a fragment with that tag already exists. Each unconsumed dismiss event closes
 * the MessageDialogFragment found by tag. Results return through onFragmentResult keyed by that
 * tag, which runs the stored callback and moves the queue on, while pause and resume are forwarded
 * to the manager.
 */
package com.sc.securewebview.dialog

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.sc.securewebview.R
import crypto.StringLookup
import app.dialog2.DialogManager
import app.dialog2.DialogQueue
import androidx.lifecycle.Observer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * This class turns on observers for [DialogManager] of dialogs classes.
 */
internal class DialogObserver : DefaultLifecycleObserver, FragmentResultListener, KoinComponent {

    /**
     * Resolved lazily through Koin on first use, shared by every observer and callback below.
     */
    private val dialogViewModel: DialogManager by inject()
    val dialogHandler: DialogManager get() = dialogViewModel

    private val attachListener = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentDetached(fm: FragmentManager, fragment: Fragment) {
            // Only MessageDialogFragment instances matter here, and their message is passed to the
            // manager as the tag to remove.
            if (fragment is MessageDialogFragment)
                dialogViewModel.removeByTag(fragment.message)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Owners that are not a FragmentActivity are ignored, so nothing is registered or observed
        // for them.
        val activity = owner as? FragmentActivity ?: return
        // Non-recursive, so only fragments of the activity's own manager trigger the callbacks,
        // not child fragments.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(attachListener, false)

        (dialogViewModel as? DialogQueue)?.showEvents?.observe(
            activity,
            Observer { holder ->
                if (dialogViewModel.isPaused()) return@Observer

                // Paused events return before this point and stay unconsumed. Marking consumed
                // before reading the value keeps a redelivered holder from showing the same dialog
                // twice.
                holder.takeIf { !it.consumed }?.run {
                    consumed = true
                    value
                }?.run {
                    val title = title
                    val stringMessage = content
                    val icon = icon
                    val dialogMode = dialogMode
                    val dialogButtons = btnList
                    val tag = tag
                    val dialogLevel = dialogLevel
                    // A missing maxLine becomes 0 in the arguments.
                    val maxLines = maxLine ?: 0

                    // A null message yields a null MessageInfo, which is still stored in the
                    // bundle.
                    val content = stringMessage?.run {
                        MessageInfo(
                            listOf(this),
                            R.style.CommonRdcUiDialogMessageInfoStyle
                        )
                    }

                    val dialog = MessageDialogFragment()
                    val bundle = Bundle().apply {
                        // An event without an icon falls back to R.drawable.info.
                        putInt(
                            StringLookup.lookup(41728),
                            icon?.id ?: R.drawable.info
                        )
                        putString(StringLookup.lookup(41729), title)
                        putSerializable(StringLookup.lookup(41730), content)
                        putString(StringLookup.lookup(41725), dialogMode.name)
                        // Bundle needs an ArrayList, so the button list is copied into one.
                        putStringArrayList(StringLookup.lookup(41726), ArrayList(dialogButtons))
                        putString(StringLookup.lookup(41731), tag)
                        putBoolean(StringLookup.lookup(41732), false)
                        putInt(StringLookup.lookup(41733), 4)
                        putBoolean(StringLookup.lookup(41734), true)
                        putInt(StringLookup.lookup(41735), maxLines)
                        putInt(StringLookup.lookup(41736), 0)
                        putBoolean(StringLookup.lookup(41737), false)
                        putInt(StringLookup.lookup(41727), dialogLevel.level)
                    }

                    dialog.arguments = bundle
                    // Use the tag to avoid duplicate dialogs
                    if (activity.supportFragmentManager.findFragmentByTag(tag) == null) {
                        // Set listener that allows us to receive the dialog result
                        activity.supportFragmentManager.setFragmentResultListener(tag, activity, this@DialogObserver)
                        // Cancelability comes from the event, not from the fragment's default.
                        dialog.isCancelable = this.isCancelable
                        dialog.show(activity.supportFragmentManager, tag)
                        activity.supportFragmentManager.executePendingTransactions()
                    }
                }
            })

        (dialogViewModel as? DialogQueue)?.dismissEvents?.observe(
            activity,
            Observer { tag ->
                tag?.takeIf { !it.consumed }
                    ?.run {
                        consumed = true
                        value
                    }
                    ?.run {
                        // Only a MessageDialogFragment is dismissed, so another fragment sharing
                        // the tag is left alone.
                        val dialogByTag = activity.supportFragmentManager.findFragmentByTag(this)
                        if (dialogByTag is MessageDialogFragment) {
                            // Allowing state loss lets the dismiss go through even after the
                            // activity has saved its state.
                            dialogByTag.dismissAllowingStateLoss()
                        }
                    }
            }
        )
    }


    override fun onDestroy(owner: LifecycleOwner) {
        val activity = owner as? FragmentActivity ?: return
        // Undoes the onCreate registration, so the callbacks object does not outlive this
        // activity.
        activity.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(attachListener)
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Bundle.getInt returns 0 when the key is absent, so a result without a value reaches the
        // callback as 0.
        val result = bundle.getInt(StringLookup.lookup(37951))
        (dialogViewModel as? DialogQueue)?.also { viewModel ->
            viewModel.current = null
            viewModel.callbacksByTag[requestKey]?.invoke(result)
            // Callbacks are one-shot: the entry is removed once invoked, and showNext runs only
            // after current has been cleared.
            viewModel.callbacksByTag.remove(requestKey)
            viewModel.showNext()
        }

    }

    override fun onPause(owner: LifecycleOwner) {
        // Forwards the activity's pause to the manager.
        dialogViewModel.onPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        dialogViewModel.onResume()
    }

}
