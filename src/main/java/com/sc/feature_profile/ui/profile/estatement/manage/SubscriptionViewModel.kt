/*
 * Builds a profile result from a bundled asset instead of the network and stores it in the view
 * model's state. The asset text is copied into an okio Buffer and read into a map, which OperationResponseParser
 * parses with ProfileOperations and the default scalar adapters. The profile is then mapped to an
 * entity.
 */
package com.sc.feature_profile.ui.profile.estatement.manage

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.feature_profile.apollo.ProfileOperations
import eqwhbtf.an_2
import kotlinx.coroutines.launch
import app.profile.mapper.ProfileResponseMapper
import app.network.response.ApiResult
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import com.apollographql.apollo.api.internal.json.BufferedSourceJsonReader
import com.apollographql.apollo.api.internal.json.ResponseJsonStreamReader
import com.apollographql.apollo.response.OperationResponseParser
import app.statements.StatementViewModel

/**
 * Reads the bundled profile services response from the assets, parses it and publishes the mapped result.
 */
fun StatementViewModel.loadProfileServicesData(context: Context?) {
    viewModelScope.launch {
        // A null context makes response null, so state is set to null rather than left unchanged.
        val response = context?.applicationContext?.assets
            ?.open(an_2.a(40788))
            ?.let { stream ->
                val json = stream.bufferedReader().use { it.readText() }
                val buffer = Buffer().write(json.encodeUtf8())
                // use closes the reader once parsing finishes or throws.
                BufferedSourceJsonReader(buffer).use { reader ->
                    reader.beginObject()
                    val map = ResponseJsonStreamReader(reader).toMap()
                    val operation = ProfileOperations()
                    OperationResponseParser(
                        operation,
                        operation.responseFieldMapper(),
                        ScalarTypeAdapters.DEFAULT,
                    ).parse(map.orEmpty())
                }
            }
            ?.data

        // A response without a profile also yields null data.
        val data = response?.profile?.let { ProfileResponseMapper.toProfileEntity(it) }
        // The value is always wrapped as a success, even when data is null; only its data is kept.
        val result = ApiResult.SuccessResult(data, null)
        state.value = result.data
    }
}
