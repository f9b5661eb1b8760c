/*
 * Rejects corrupt data by rethrowing the given CorruptionException, so handleCorruption never
 * returns a value.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import corruption.CorruptionStrategy

/**
 * 数据读取异常：不做恢复，直接抛出
 */
class ThrowingCorruptionHandler<T> : CorruptionStrategy<T> {
    override fun handleCorruption(exception: CorruptionException): T {
        throw exception
    }
}
