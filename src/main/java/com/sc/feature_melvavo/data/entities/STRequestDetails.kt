/*
 * Holds the details of a soft-token request as a parcelable value and turns chosen subsets of them
 * into Base64 header strings or a JSON request body. Each header builder puts a fixed set of
 * fields into a fresh JSONObject, serialises it and encodes its bytes. The request body is read
 * from the shared StPinResponseHolder.response, so that holder must be filled before
 * getRequestBody is called.
 */
package com.sc.feature_melvavo.data.entities

import android.os.Parcelable
import android.util.Base64
import com.sc.core_network.Method
import eqwhbtf.an_2
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import app.fenririo.StPinResponseHolder

@Parcelize
data class STRequestDetails(
    val query:String = an_2.a(7141),
    val variables:String= an_2.a(7141),
    val method:Method? = null,
    val challengeCode:String =an_2.a(7141),
    val url:String = an_2.a(7141),
    val txRefNum:String = an_2.a(7141),
    val randomNum:String = an_2.a(7141),
    var sequenceNumber:String= an_2.a(7141),
    var serialNumber:String= an_2.a(7141),
    var encryptOtp:String= an_2.a(7141),
    var highRiskToken:String= an_2.a(7141),
    val stRequestType: STRequestType = STRequestType.OTHERS,
    val challengeOTP: String = an_2.a(7141),
    // What an out-of-band verification (NoticeVerifySubViewModel) names: the pending request
    // read from its request JSON, the transaction, the session and the offline PIN typed.
    val requestId: String = an_2.a(7141),
    val clientId: String = an_2.a(7141),
    val name: String = an_2.a(7141),
    val username: String = an_2.a(7141),
    val transactionId: String = an_2.a(7141),
    val deviceUniqueIdentifier: String = an_2.a(7141),
    val sessionToken: String = an_2.a(7141),
    val pin: String = an_2.a(7141)
) : Parcelable {

    /**
     * JSON String used for producing the BASE64 encoded header
     * */
    private fun getJSONString(): String {
        return JSONObject().apply {
            put(an_2.a(7142), txRefNum)
            put(an_2.a(7143), encryptOtp)
            put(an_2.a(7144), randomNum)
            put(an_2.a(7145), serialNumber)
            put(an_2.a(7146), sequenceNumber)
        }.toString()
    }

    /**
     * Carries only txRefNum and highRiskToken, unlike the five-field header above.
     */
    private fun getJSONStringHeaderForHrtSecondaryDevice(): String {
        return JSONObject().apply {
            put(an_2.a(7148), txRefNum)
            put(an_2.a(7149), highRiskToken)
        }.toString()
    }

    private fun getJSONStringHeaderForOfflineHrtSecondaryDevice(): String {
        return JSONObject().apply {
            put(an_2.a(7151), txRefNum)
            put(an_2.a(7152), randomNum)
            put(an_2.a(7153), challengeOTP)
        }.toString()
    }

    /**
     * NO_WRAP keeps the encoded header on a single line with no trailing newline.
     */
    fun getBase64Header(): String = Base64.encodeToString(getJSONString().toByteArray(), Base64.NO_WRAP)
    fun getBase64HeaderForHrtSecondaryDevice(): String =Base64.encodeToString( getJSONStringHeaderForHrtSecondaryDevice().toByteArray(), Base64.NO_WRAP)

    fun getBase64HeaderForOfflineHrtSecondaryDevice():String =Base64.encodeToString( getJSONStringHeaderForOfflineHrtSecondaryDevice().toByteArray(), Base64.NO_WRAP)

    /**
     * JSON String used for producing the Request Body, copied from the stored response
     * */
    fun getRequestBody(): String = JSONObject().apply {
        // getJSONObject and getString throw JSONException when a key is absent, so the stored
        // response must hold the data object with both entries.
        val response = StPinResponseHolder.response ?: JSONObject()
        val data = response.getJSONObject(an_2.a(7173))
        val idKey = an_2.a(7174)
        val iid = data.getString(idKey)
        val infoKey = an_2.a(7175)
        val info = data.getJSONObject(infoKey)
        // The body reuses the same key names, so it mirrors the id and info entries of the stored
        // data.
        put(idKey, iid)
        put(infoKey, info)
    }.toString()

    fun isValidRequests():Boolean{
        // highRiskToken and challengeOTP are not checked here, so a valid request may still lack
        // them.
        return query.isNotEmpty()&&
                variables.isNotEmpty()&&
                challengeCode.isNotEmpty()&&
                url.isNotEmpty() &&
                txRefNum.isNotEmpty() &&
                randomNum.isNotEmpty() &&
                sequenceNumber.isNotEmpty() &&
                serialNumber.isNotEmpty() &&
                encryptOtp.isNotEmpty() &&
                method != null
    }
}
