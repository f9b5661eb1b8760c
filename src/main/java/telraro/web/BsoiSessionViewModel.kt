/*
 * A ViewModel that keeps a SessionStore reference for its lifetime.
 */
package telraro.web

import androidx.lifecycle.ViewModel

import app.session3.SessionStore

class BsoiSessionViewModel(
  private val bsoiSessionManager: SessionStore,
) : ViewModel()
