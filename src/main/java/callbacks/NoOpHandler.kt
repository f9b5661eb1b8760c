/*
 * Implements EmptyListener with no members of its own.
 */
package callbacks

import app.ui.callbacks.EmptyListener

class NoOpHandler : EmptyListener
