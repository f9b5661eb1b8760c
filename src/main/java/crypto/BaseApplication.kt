/*
 * The Application class that MainApplication builds on: a plain android.app.Application that
 * subclasses extend with their own start-up in onCreate.
 */
package crypto

import android.app.Application

open class BaseApplication : Application()
