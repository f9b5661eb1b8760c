/*
 * A contract for a file chooser, tied to a Fragment, that returns the chosen files through
 * onFileNameReturn.
 */
package app.filechooser

import androidx.fragment.app.Fragment
import com.sc.securewebview.SecureWebViewFragment

interface FileChooserCallback {
    fun bindFragment(fragment: Fragment)

    fun openFileChooser(
        webViewFragment: SecureWebViewFragment,
        onFileNameReturn: (files: Files) -> Unit,
    )
}
