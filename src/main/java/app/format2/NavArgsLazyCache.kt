/*
 * Shared lookup state for NavArgsLazy: the fromBundle parameter list and the per-class method
 * cache.
 */
package app.format2

import android.os.Bundle
import androidx.collection.a_2
import java.lang.reflect.Method
import kotlin.reflect.KClass

val paramTypes = arrayOf(Bundle::class.java)

val methodCache = a_2<KClass<out NavArgs>, Method>()
