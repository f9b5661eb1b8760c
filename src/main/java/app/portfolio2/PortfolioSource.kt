/*
 * Defines a contract for reading portfolios directly or refreshing them in a suspending call that
 * can be forced.
 */
package app.portfolio2

import androidx.compose.runtime.internal.StabilityInferred
import com.sc.core_model.entities.PortfolioEntity
import kotlinx.coroutines.flow.Flow

@StabilityInferred(parameters = 0)
abstract class PortfolioSource {

    abstract fun getPortfolios(): Flow<PortfolioEntity>

    abstract suspend fun refreshPortfolios(forceFetch: Boolean): Flow<PortfolioEntity>

    companion object
}
