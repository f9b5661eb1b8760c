/*
 * Flattens the login block of a LoginResponse into a LoginResultEntity, mostly by direct copy.
 * Three fields are derived: CustEBID picks between two id fields, customerSegment is classified
 * from segmentCode, and isCCLogin defaults to false.
 */
package app.mapper

import app.network.response.ErrorCodes
import app.session3.Converter2
import com.sc.core_model.entities.CustomerSegmentEntity
import com.sc.core_model.entities.LoginResultEntity
import com.sc.feature_authentication.data.payload.LoginResponse

class LoginMapper : Converter2<LoginResultEntity,LoginResponse> {

    override fun convert(result: LoginResponse): LoginResultEntity {
        // Every field is read from the nested login object; the outer response contributes nothing
        // else.
        val resultEntity = result.login
        // segmentType tests segmentCode against ErrorCodes.codeGroup01 to codeGroup04 in that
        // order and takes the first group containing it, so a code listed in two groups maps to
        // the earlier segment, and a code in none gives UNKNOWN__. A null from isCCLogin is
        // stored as false.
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
                // custEBID wins only when it is non-null and non-empty. For example, custEBID ""
                // with customerEBID "X1" stores "X1".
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
            isCCLogin = resultEntity.isCCLogin ?: false,
            emailAddress = resultEntity.emailAddress
        )
    }


}
