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
        // customerSegment tests segmentCode against ErrorCodes.codeGroup01 to codeGroup04 in that
        // order and takes the first group containing it, so a code listed in two groups maps to
        // the earlier segment, and a code in none gives UNKNOWN__. A null from isCCLogin() is
        // stored as false, and employee comes from isEmployee() rather than a plain field.
        return LoginResultEntity(
            dncEnableFlag = resultEntity.dncEnableFlag,
            employee = resultEntity.isEmployee(),
            inAppEnableFlag = resultEntity.inAppEnableFlag,
            enableAnalytics = resultEntity.enableAnalytics,
            olympusEnableFlag = resultEntity.olympusEnableFlag,
            concordiaEnabled = resultEntity.concordiaEnabled,
            preLoginKey = resultEntity.preLoginKey,
            rewardsEnabled = resultEntity.rewardsEnabled,
            customerNameFirst = resultEntity.customerName1,
            customerId = resultEntity.customerId,
            customerIdType = resultEntity.customerIdType,
            CustEBID = if (resultEntity.custEBID != null && resultEntity.custEBID?.length != 0) {
                // custEBID wins only when it is non-null and non-empty. For example, custEBID ""
                // with customerEBID "X1" stores "X1".
                resultEntity.custEBID
            } else {
                resultEntity.customerEBID
            },
            loginSuccessCount = resultEntity.loginSuccessCount,
            lastSuccessfulFingerPrintLoginTimeStr = resultEntity.lastLoginDate,
            userId = resultEntity.userId,
            nonPilotFunction = resultEntity.nonPilotFunction,
            c2c_floater_type = resultEntity.c2c_floater_type,
            securityCode = resultEntity.securityCode,
            sessionId = resultEntity.sessionId,
            segmentCode = resultEntity.segmentCode,
            relTyp = resultEntity.relTyp,
            coolOffTimer = resultEntity.coolOffTimer,
            customerSegment = when (resultEntity.segmentCode) {
                in ErrorCodes.codeGroup01 -> CustomerSegmentEntity.PERSONAL
                in ErrorCodes.codeGroup02 -> CustomerSegmentEntity.PREMIUM
                in ErrorCodes.codeGroup03 -> CustomerSegmentEntity.PRIORITY
                in ErrorCodes.codeGroup04 -> CustomerSegmentEntity.PRIVATE
                else -> CustomerSegmentEntity.UNKNOWN__
            },
            launchCheck = resultEntity.launchCheck,
            isCCLogin = resultEntity.isCCLogin()?:false,
            email = resultEntity.emailAddress
        )
    }


}
