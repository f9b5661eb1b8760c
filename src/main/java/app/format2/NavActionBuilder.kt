/*
 * Both optional fields start null, so only the id is held until they are set.
 */
package app.format2

import android.os.Bundle
import androidx.annotation.IdRes

/**
 * Holds a destination id with optional action info and default arguments.
 */
class NavActionBuilder(@IdRes val id: Int) {
    var defaultArguments: Bundle? = null

    var action: NavActionInfo? = null
}
