/*
 * Three states for FX membership details: loading, success carrying the entity, or error with an
 * optional message.
 */
package app.state3

import com.sc.core_model.entities.FxMembershipDetailsEntity

sealed class FxMembershipState {
    class FxMembershipSuccess(val details: FxMembershipDetailsEntity) : FxMembershipState()
    class FxMembershipError(val message: String?) : FxMembershipState()
    object FxMembershipLoading : FxMembershipState()
}
