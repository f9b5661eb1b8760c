/*
 * Gives callers an Ion request builder bound to the injected context, and JSON conversion through
 * the Gson instance named "gson_default". Both libraries are resolved lazily, on first use.
 */
package com.zennotor.vcc.shared.communication.proxies

import android.content.Context
import dagger.Lazy
import com.google.gson.Gson
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.builder.Builders
import com.koushikdutta.ion.builder.LoadBuilder
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class IonWrapper @Inject constructor(private val context: Context, @param:Named("gson_default") private val gson: Lazy<Gson>, private val ion: Lazy<Ion>) : IIonWrapper {

    /**
     * The builder returned here has no load target yet; the caller chains the URL and request
     * options onto it.
     */
    override fun forNoUrl(): LoadBuilder<Builders.Any.B> {
        return ion.get().build(context)
    }

    /**
     * Delegates to Gson fromJson with the given class.
     */
    override fun <T> parseToType(json: String, type: Class<T>): T {
        return gson.get().fromJson(json, type)
    }

    override fun <T> serializeToJson(obj: T): String {
        return gson.get().toJson(obj)
    }
}
