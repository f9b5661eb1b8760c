/*
 * Adding a payee asks the TMX check for a challenge level (TMXPayeeUseCase): only the backend's TMX
 * challenge error raises it; any other failure, or a pass, keeps the step-up low.
 */
package app.veldalin

import app.network.response.ApiResult
import com.sc.core_model.entities.CheckTMXResultEntity
import com.sc.core_network.util.BSOIException
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test

class TmxChallengeLevelTest {

    @Test
    fun onlyTheTmxChallengeErrorRaisesTheLevel() {
        assertEquals("HIGH_LEVEL", toChallengeLevel(ApiResult.ErrorResult(BSOIException(code = "ERROR_TRANSACTION_TMX_CHALLENGE_HITH"))))
        assertEquals("LOW_LEVEL", toChallengeLevel(ApiResult.ErrorResult(BSOIException(code = "ERROR_OTHER"))))
        assertEquals("LOW_LEVEL", toChallengeLevel(ApiResult.ErrorResult(IOException())))
        assertEquals("LOW_LEVEL", toChallengeLevel(ApiResult.SuccessResult(CheckTMXResultEntity(), null)))
    }
}
