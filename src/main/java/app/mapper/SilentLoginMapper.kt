/*
 * Builds from a SilentLoginResponse the same LoginResultEntity that LoginMapper builds from a
 * LoginResponse, with an identical field mapping. The work sits in a companion function that
 * convert delegates to, so it can also be called without a mapper instance.
 */
package app.mapper

import app.network.response.ErrorCodes
import app.session3.Converter2
import com.sc.core_model.entities.CustomerSegmentEntity
import com.sc.core_model.entities.LoginResultEntity
import com.sc.feature_authentication.data.payload.SilentLoginResponse

class SilentLoginMapper : Converter2<LoginResultEntity, SilentLoginResponse> {
    override fun convert(result: SilentLoginResponse): LoginResultEntity {
        // convert adds nothing beyond delegating, so both entry points always give the same result
        // for the same response.
        return toLoginResult(result)
    }

    companion object {
        /**
         * Only the login block of the response is read, and all fields copy straight across except
         * three. employee comes from isEmployee, and a null isCCLogin becomes false.
         * customerSegment is chosen by testing segmentCode against ErrorCodes.codeGroup01 through
         * codeGroup04 in that order, with the first match winning and UNKNOWN__ when no group
         * contains it.
         */
        fun toLoginResult(response: SilentLoginResponse): LoginResultEntity {
            val resultEntity = response.login
            return LoginResultEntity(
                dncEnableFlag = resultEntity.dncEnableFlag,
                isEmployee = resultEntity.isEmployee,
                inAppEnableFlag = resultEntity.inAppEnableFlag,
                enableAnalytics = resultEntity.enableAnalytics,
                olympusEnableFlag = resultEntity.olympusEnableFlag,
                isConcordiaEnabled = resultEntity.concordiaEnabled,
                preLoginKey = resultEntity.preLoginKey,
                rewardsEnabled = resultEntity.rewardsEnabled,
                customerName1 = resultEntity.customerName1,
                customerId = resultEntity.customerId,
                customerIdType = resultEntity.customerIdType,
                custEBID = if (resultEntity.custEBID != null && resultEntity.custEBID?.length != 0) {
                    // custEBID is used only if it is non-null with non-zero length; otherwise
                    // customerEBID is taken. For example, a null custEBID with customerEBID "X1"
                    // gives "X1", while custEBID "A7" gives "A7" whatever customerEBID holds.
                    resultEntity.custEBID
                } else {
                    resultEntity.customerEBID
                },
                loginSuccessCount = resultEntity.loginSuccessCount,
                lastLoginDate = resultEntity.lastLoginDate,
                userId = resultEntity.userId,
                nonPilotFunction = resultEntity.nonPilotFunction,
                c2cFloaterType = resultEntity.c2c_floater_type,
                securityCode = resultEntity.securityCode,
                sessionId = resultEntity.sessionId,
                segmentCode = resultEntity.segmentCode,
                relTyp = resultEntity.relTyp,
                coolOffTimer = resultEntity.coolOffTimer,
                segmentType = when (resultEntity.segmentCode) {
                    in ErrorCodes.codeGroup01 -> CustomerSegmentEntity.PERSONAL
                    in ErrorCodes.codeGroup02 -> CustomerSegmentEntity.PREMIUM
                    in ErrorCodes.codeGroup03 -> CustomerSegmentEntity.PRIORITY
                    in ErrorCodes.codeGroup04 -> CustomerSegmentEntity.PRIVATE
                    else -> CustomerSegmentEntity.UNKNOWN__
                },
                launchCheck = resultEntity.launchCheck,
                isCCLogin = resultEntity.isCCLogin?:false,
                emailAddress = resultEntity.emailAddress
            )
        }
    }
}
