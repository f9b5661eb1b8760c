/*
 * Re-runs PopupPhoneRegionCodeDialog with the list and callbacks it captured, forwarding the
 * composer it is given. The stored changed flags are passed with bit 0 set, the flag Compose uses
 * to force that call to recompose.
 */
package com.sc.feature_authentication.ui.onboarding.contact

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.sc.core_config.domain.entities.PhoneRegionItem
import kotlin.jvm.internal.Lambda

internal class PopupPhoneRegionCodeDialogRecomposer(
    private val regionItemList: List<PhoneRegionItem>,
    private val onDismissClick: () -> Unit,
    private val onRegionCodeClick: (String) -> Unit,
    private val changed: Int,
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, i: Int) {
        PopupPhoneRegionCodeDialog(
            regionItemList,
            onDismissClick,
            onRegionCodeClick,
            composer,
            updateChangedFlags(changed or 0b0001),
        )
    }
}
