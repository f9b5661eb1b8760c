/*
 * A contract for a file chooser, tied to a Fragment, that returns the chosen file's Uri (or null)
 * through callback.
 */
package app.filechooser

import android.net.Uri
import androidx.fragment.app.Fragment
import com.sc.securewebview.SecureWebViewFragment

interface FileChooserCallback {
    fun bindFragment(fragment: Fragment)

    fun openFileChooser(
        fragment: SecureWebViewFragment,
        callback: (Uri?) -> Unit,
    )
}
