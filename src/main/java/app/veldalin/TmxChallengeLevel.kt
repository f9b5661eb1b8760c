/*
 * Turns an ApiResult from a TMX check call into the level string its callers read.
 */
package app.veldalin

import app.network.response.ApiResult
import com.sc.core_model.entities.CheckTMXResultEntity
import com.sc.core_network.util.BSOIException

// Only a TMX challenge error from the backend raises the level; everything else stays low
fun toChallengeLevel(response: ApiResult<CheckTMXResultEntity>) =
    when (response) {
        is ApiResult.SuccessResult -> "LOW_LEVEL"
        is ApiResult.ErrorResult ->
            with(response.exception) {
                // Any error that is not a BSOIException, or that carries any other code, falls to
                // LOW_LEVEL; the code match is exact and case-sensitive.
                if (this is BSOIException && code == "ERROR_TRANSACTION_TMX_CHALLENGE_HITH")
                    "HIGH_LEVEL" else
                        "LOW_LEVEL"
            }
        else -> "LOW_LEVEL"
    }
