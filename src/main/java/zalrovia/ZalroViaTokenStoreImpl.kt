/*
 * Keeps every value in plain in-memory fields of this instance, so nothing outlives it. clear
 * returns the fields to the defaults they start with, and release does nothing.
 */
package zalrovia

import com.sc.core_model.entities.ZalroViaTokenEntity
import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
class ZalroViaTokenStoreImpl : ZalroViaTokenStore {
    private var token: ZalroViaTokenEntity? = null
    /**
     * The field is non-null, so -1 stands for no stored state, both at start and after clear.
     */
    private var state: Int = -1
    /**
     * Null until setFlag runs, which lets getFlag tell an unset flag apart from false.
     */
    private var flag: Boolean? = null
    /**
     * Null both at start and when set to null, so getAttemptCount cannot tell those two cases
     * apart.
     */
    private var attemptCount: Int? = null
    private var limit: Int? = null

    /**
     * Store a communication token.
     */
    override suspend fun setToken(token: ZalroViaTokenEntity) {
        this.token = token
    }

    /**
     * Retrieve the communication token.
     */
    override fun getToken(): ZalroViaTokenEntity? = token

    /**
     * Store a state code.
     */
    override suspend fun setState(state: Int) {
        this.state = state
    }

    /**
     * Retrieve the state code.
     */
    override suspend fun getState(): Int = state

    /**
     * Store a Boolean flag.
     */
    override fun setFlag(hasReceivedThreshold: Boolean) {
        this.flag = hasReceivedThreshold
    }

    /**
     * Retrieve the Boolean flag.
     */
    override fun getFlag(): Boolean? = flag

    /**
     * Store an integer value.
     */
    override fun setAttemptCount(attemptCount: Int?) {
        this.attemptCount = attemptCount
    }

    /**
     * Retrieve the integer value.
     */
    override fun getAttemptCount(): Int? = attemptCount

    /**
     * Store a second integer value.
     */
    override fun setLimit(limit: Int?) {
        this.limit = limit
    }

    /**
     * Retrieve the second integer value.
     */
    override fun getLimit(): Int? = limit

    /**
     * Clear all stored values.
     */
    override suspend fun clear() {
        token = null
        // Reset to -1 rather than null, matching the initial value, so getState behaves the same
        // as on a new instance.
        state = -1
        flag = null
        attemptCount = null
        limit = null
    }

    /**
     * Empty, so stored values stay in place after release; call clear to drop them.
     */
    override suspend fun release() {
    }
}
