/*
 * Hosts nested navigation for the statement flow: it inflates a layout holding a NavHostFragment
 * and runs navigation events from the injected dispatcher against that host's controller. On the
 * first view creation in the process, it installs an asset-based time-zone rules loader, guarded
 * by a shared atomic flag. It also watches its child fragments. When a dialog fragment from the UI
 * component library is detached, the dialog manager cancels the matching entry. The dialog manager
 * is also resumed on each onResume.
 */
package com.welnozo.estatement.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.fragment.NavHostFragment
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.RdcUiDialogFragment
import com.welnozo.estatement.R
import app.navigation.NavigationDispatcher
import org.koin.android.ext.android.inject
import elvavio.tzdb.TzdbAssetLoader
import elvavio.tzdb.TzdbLoadedFlag
import org.threeten.bp.zone.ZoneRulesInitializer

class StatementNavFragment : Fragment(), FragmentResultListener {
    private val viewModel: NavigationDispatcher by inject()
    private val dialogManager: DialogManager by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_statement_nav, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Installs the time-zone rules initializer once per process
        if (!TzdbLoadedFlag.loaded.getAndSet(true)) {
            // The loader needs a context, so this setup waits for the view rather than running at
            // class load.
            val assetLoader = TzdbAssetLoader(context)
            // A loader can only be installed before the zone rules are initialized, and only
            // once; otherwise this throws IllegalStateException.
            ZoneRulesInitializer.setInitializer(assetLoader)
        }

        // The cast throws if statement_nav_fragment is missing from the inflated layout or is not
        // a NavHostFragment.
        val nestedNavFragment = childFragmentManager
            .findFragmentById(R.id.statement_nav_fragment) as NavHostFragment

        val navController = nestedNavFragment.navController
        // The observer's lifecycle owner is this fragment's view, not the activity. Each command
        // is run against the nested controller, and a null command is skipped.
        viewModel.commands.observe(viewLifecycleOwner) { command ->
            command?.invoke(navController)
        }

        // false limits callbacks to direct children of childFragmentManager; dialogs nested deeper
        // are not reported.
        childFragmentManager.registerFragmentLifecycleCallbacks(detachedFragmentCallback, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated, so the callback does not outlive this
        // fragment.
        childFragmentManager.unregisterFragmentLifecycleCallbacks(detachedFragmentCallback)
    }

    override fun onResume() {
        super.onResume()
        dialogManager.onResume()
    }

    /**
     * Cancels the dialog tracked by the dialog manager when a dialog fragment is detached.
     */
    private val detachedFragmentCallback = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            if (f is RdcUiDialogFragment) {
                // The dialog's message is the id passed to cancelById, so it has to match the id
                // the dialog manager tracks.
                dialogManager.cancelById(f.message)
            }
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
    }
}
