/*
 * Contract for holding a communication hub token together with a state code, a threshold flag, an
 * attempt count and a limit. The token setter, both state accessors, clear and release suspend,
 * while the flag, count and limit accessors do not.
 */
package zalrovia

import com.sc.core_model.entities.ZalroViaTokenEntity
import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
interface ZalroViaTokenStore {
    suspend fun setToken(token: ZalroViaTokenEntity)
    fun getToken(): ZalroViaTokenEntity?

    suspend fun setState(state: Int)
    suspend fun getState(): Int

    fun setFlag(hasReceivedThreshold: Boolean)
    fun getFlag(): Boolean?

    fun setAttemptCount(attempts: Int?)
    fun getAttemptCount(): Int?

    fun setLimit(limit: Int?)
    fun getLimit(): Int?

    suspend fun clear()

    suspend fun release()
}
