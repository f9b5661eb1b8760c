/*
 * Attaches icon identifiers to Compose semantics nodes, so the icon a composable shows is recorded
 * in its semantics tree. Each private key defines a named property, and each public extension var
 * delegates to one key, so assigning it inside a semantics block stores the value under that key.
 */
package app.ui.icons

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.sc.ui.proton.icon.ProtonIcons

object SemanticsIcons {
    /**
     * Holds a plain Int, while the other keys hold ProtonIcons values; each key's string is the
     * name shown when the semantics tree is printed.
     */
    private val pnlArrowImageIconKey: SemanticsPropertyKey<Int> = SemanticsPropertyKey("pnlArrowImageIcon")
    private val buttonWithDrawableIconKey: SemanticsPropertyKey<ProtonIcons> = SemanticsPropertyKey("buttonWithDrawableIcon")
    private val cipIconKey: SemanticsPropertyKey<ProtonIcons> = SemanticsPropertyKey("cipIcon")
    private val insurancePolicyIconKey: SemanticsPropertyKey<ProtonIcons> = SemanticsPropertyKey("insurancePolicyIcon")
    private val emailMePolicyDocumentsKey: SemanticsPropertyKey<ProtonIcons> = SemanticsPropertyKey("emailMePolicyDocumentsIcon")
    private val allianzBannerCloseIconKey: SemanticsPropertyKey<ProtonIcons> = SemanticsPropertyKey("allianzBannerCloseIcon")
    private val cipRightIconKey: SemanticsPropertyKey<ProtonIcons> = SemanticsPropertyKey("cipRightIcon")
    private val protonIconKey: SemanticsPropertyKey<ProtonIcons> = SemanticsPropertyKey("protonIcon")

    /**
     * Usable only with a SemanticsPropertyReceiver, such as inside a semantics modifier block;
     * when nodes merge, the keys' default merge policy keeps the parent's value over the child's.
     */
    var SemanticsPropertyReceiver.cipIcon by cipIconKey
    var SemanticsPropertyReceiver.insurancePolicyIcon by insurancePolicyIconKey
    var SemanticsPropertyReceiver.allianzBannerCloseIcon by allianzBannerCloseIconKey
    var SemanticsPropertyReceiver.buttonWithDrawableIcon by buttonWithDrawableIconKey
    var SemanticsPropertyReceiver.emailMePolicyDocumentsIcon by emailMePolicyDocumentsKey
    var SemanticsPropertyReceiver.cipRightIcon by cipRightIconKey
    var SemanticsPropertyReceiver.pnlArrowImageIcon by pnlArrowImageIconKey
    var SemanticsPropertyReceiver.protonIcon by protonIconKey
}
