/*
 * Hosts the statement flow: the activity sets its layout and, in onCreate, adds a
 * StatementNavFragment into the statement_fragment container.
 */
package com.welnozo.estatement.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.commit
import com.welnozo.estatement.R
import com.welnozo.estatement.ui.profile.StatementNavFragment

class StatementActivity : FragmentActivity(), FragmentResultListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must contain the statement_fragment container that the transaction below adds
        // into.
        setContentView(R.layout.activity_statement)

        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.statement_fragment, StatementNavFragment())
            }
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
    }
}
