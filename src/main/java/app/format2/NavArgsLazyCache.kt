/*
 * Shared lookup state for NavArgsLazy: the fromBundle parameter list and the per-class method
 * cache.
 */
package app.format2

import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.navigation.NavArgs
import java.lang.reflect.Method
import kotlin.reflect.KClass

val paramTypes = arrayOf(Bundle::class.java)

val methodCache = ArrayMap<KClass<out NavArgs>, Method>()
