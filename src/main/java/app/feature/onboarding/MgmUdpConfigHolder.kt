/*
 * Pairs an observable store with app config in one holder.
 */
package app.feature.onboarding

import app.localization.AppConfig2
import app.storage.ObservableStore

class MgmUdpConfigHolder(
    val mgmUdpRepository: ObservableStore,
    val configService: AppConfig2
)
