/*
 * Fetches and caches a user's portfolio lists through AccountRemoteDataSource, and passes most
 * other account calls straight through to it. Three list caches (local, investments, all) are
 * filled from SuccessResult or PartialResult data, set to null on ErrorResult and left as they are
 * on LoadingResult. A null cache or an invalidate or refresh flag forces a remote call.
 * getPortfolios can send its request under a hybrid scheme: a fresh symmetric key is RSA-encrypted
 * with a server-supplied public key, and a function that decrypts the reply travels with it in
 * ApiFiledEncryptParam. onAuthChanged drops the list caches so the next read refetches.
 */
package com.sc.feature_portfolio.data.repositories

import android.util.Base64
import app.analytics.AnalyticsLogger
import app.cards.repository.AccountRemoteDataSource
import app.investment2.PortfolioRepository
import app.managetab.data.StabilityHolder
import app.network.response.ApiResult
import io.ktor.utils.io.charsets.encodeToByteArray
import com.sc.core_authentication.repository.AuthenticatedRepository
import com.sc.core_model.entities.AccountEntity
import com.sc.core_model.entities.AssetAccountEntity
import com.sc.core_model.entities.InstalmentSection
import com.sc.core_model.entities.LabelsEntity
import com.sc.core_model.entities.LoanAccountEntity
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.Product
import com.sc.core_model.entities.RandomChallengeEncryptParam
import com.sc.core_model.entities.timeline.model.TimeLineWithInsightEntity
import com.sc.feature_portfolio.exeception.DecryptException
import crypto.StringLookup
import crypto2.AesKeystoreCipher
import crypto3.ApiFiledEncryptParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.TimeoutCancellationException
import kotlin.coroutines.cancellation.CancellationException
import org.koin.core.component.inject
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.RSAPublicKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class PortfolioRepositoryImpl(
    private val remoteSource: AccountRemoteDataSource,
    stabilityHolder: StabilityHolder
) : PortfolioRepository, AuthenticatedRepository() {
    /**
     * Both dependencies are resolved through Koin only when .value is first read, not when the
     * repository is built.
     */
    private val encryptionConfig: Lazy<AesKeystoreCipher> = inject()
    private val performanceTracer: Lazy<AnalyticsLogger> = inject()

    /**
     * Shared by getPortfolios and getLocalPortfolios, so a fetch through either one serves cached
     * reads from the other.
     */
    private var localPortfolios: List<PortfolioEntity>? = null
    private var investments: List<PortfolioEntity>? = null
    private var allPortfolios: List<PortfolioEntity>? = null
    private var lastFetchTime: Long = 0
    /**
     * Read only by getAllPortfolios to decide whether its cache is older than CACHE_DURATION_MS.
     */
    private var allPortfoliosFetchTime: Long = 0
    /**
     * Holds at most one id and portfolio pair; storing a new pair replaces the old one.
     */
    private var cachedPortfolio: Pair<String, PortfolioEntity>? = null
    private var product: Product? = null

    override fun setProduct(product: Product) {
        this.product = product
    }

    /**
     * A lookup that misses also empties the slot. With ("a", p) cached, findCachedPortfolio("b")
     * returns null and clears it, so a later findCachedPortfolio("a") returns null too. A null id
     * always clears.
     */
    override fun findCachedPortfolio(id: String?): PortfolioEntity? =
        if (id != null && cachedPortfolio?.first == id) {
            cachedPortfolio?.second
        } else {
            cachedPortfolio = null
            null
        }

    /**
     * A null id or a null portfolio clears the slot instead of storing a partial pair.
     */
    override fun cachePortfolio(portfolio: PortfolioEntity?, id: String?) {
        if (id != null && portfolio != null) {
            cachedPortfolio = id to portfolio
        } else {
            cachedPortfolio = null
        }
    }

    override fun getPortfolios(
        isRefresh: Boolean,
        randomChallengeFlow: Flow<RandomChallengeEncryptParam>?
    ): Flow<List<PortfolioEntity>> = flow {
        val cached = localPortfolios
        // The cache is reused only when isRefresh is false. Otherwise the request goes through the
        // encryption path.
        val data: List<PortfolioEntity> = if (cached != null && !isRefresh) {
            cached
        } else {
            // LoadingResult becomes an empty list, which is then cached and emitted. ErrorResult
            // is thrown to the collector and leaves the cache unchanged.
            when (val result = internalGetLocalPortfoliosWithEncrypt(randomChallengeFlow)) {
                is ApiResult.LoadingResult -> emptyList()
                is ApiResult.PartialResult -> result.data

                is ApiResult.SuccessResult -> result.data
                is ApiResult.ErrorResult -> throw result.exception
            }.also {
                lastFetchTime = System.currentTimeMillis()
                localPortfolios = it
            }
        }
        emit(data)
    }

    override suspend fun getLocalPortfolios(invalidate: Boolean): ApiResult<List<PortfolioEntity>> {
        val cached: ApiResult<List<PortfolioEntity>>? = localPortfolios?.let {
            ApiResult.SuccessResult(it, null)
        }
        // Returns a fresh SuccessResult around the cached list with null as its second argument.
        // It does not reuse the original remote result.
        if (cached != null && !invalidate) return cached

        val remoteResult = remoteSource.postRequest(null)
        // A LoadingResult is returned to the caller but does not touch the cache.
        if (remoteResult !is ApiResult.LoadingResult) {
            when (remoteResult) {
                is ApiResult.SuccessResult,
                is ApiResult.PartialResult -> {
                    lastFetchTime = System.currentTimeMillis()
                    localPortfolios = when (remoteResult) {
                        is ApiResult.SuccessResult -> remoteResult.data
                        is ApiResult.PartialResult -> remoteResult.data
                        else -> null
                    }
                }

                is ApiResult.ErrorResult -> localPortfolios = null
                else -> {}
            }
        }
        return remoteResult
    }

    /**
     * Fetches the local portfolios with an encrypted request built from the random challenge.
     * When no challenge arrives within the timeout, or the response cannot be decrypted,
     * the request is made without encryption.
     *
     * @param randomChallengeFlow a flow of the random challenge with the public key modulus and exponent.
     * */
    private suspend fun internalGetLocalPortfoliosWithEncrypt(
        randomChallengeFlow: Flow<RandomChallengeEncryptParam>?
    ): ApiResult<List<PortfolioEntity>> {
        val randomChallenge = randomChallengeFlow?.let {
            runCatching {
                // Waits up to 3000 ms for the first challenge. A timeout, an empty flow or any
                // other failure gives null and a plain request. Only a cancellation that is not a
                // timeout is rethrown, so the caller's cancellation still propagates.
                withTimeout(3000) { it.first() }
            }.onFailure { e ->
                if (e is CancellationException && e !is TimeoutCancellationException) throw e
            }.getOrNull()
        }
            ?: return remoteSource.postRequest(null) // no challenge, so the request is not encrypted.

        // Generate a new set of random numbers.
        val randomNums = IntArray(16) { SecureRandom().nextInt(10) }
        // The IV text is 16 random decimal digits, with the looked-up delimiter between them and
        // at both ends: digits 3, 0, 7, … become D3D0D7…D. Its UTF-8 bytes form the IV, so the
        // IV's length depends on the delimiter.
        val delimiter = StringLookup.get(2767)
        val ivStr = StringBuilder().apply {
            append(delimiter)
            randomNums.forEachIndexed { index, num ->
                if (index > 0) append(delimiter)
                append(num.toString())
            }
            append(delimiter)
        }.toString()

        // Generate a new 256-bit key.
        val generator = KeyGenerator.getInstance(StringLookup.get(2769)).apply { init(256) }
        // The raw key is kept only as Base64. decryptFun decodes it again when it builds the
        // decrypt key.
        val keyBase64 = Base64.encodeToString(generator.generateKey().encoded, Base64.NO_WRAP)

        // The key is sent together with the challenge.
        val serializedKeyData = "$keyBase64${StringLookup.get(2774)}${randomChallenge.base64Challenge}"

        // Decode the modulus from Hex String to BigInteger.
        val modulus = BigInteger(randomChallenge.modulus, 16)

        // Decode the public exponent from Hex String.
        val pubExponent = BigInteger(randomChallenge.exponent, 16)

        // Create RSAPublicKeySpec from the modulus and exponent
        val rsaPublicKeySpec = RSAPublicKeySpec(modulus, pubExponent)

        // The modulus and exponent strings are parsed as hex, so "ff" gives 255. A string that is
        // not hex throws NumberFormatException, which propagates out of this method.
        val cipher = Cipher.getInstance(StringLookup.get(2775)).apply {
            init(
                Cipher.ENCRYPT_MODE,
                KeyFactory.getInstance(StringLookup.get(2777)).generatePublic(rsaPublicKeySpec)
            )
        }

        // Only this RSA-encrypted key-and-challenge string leaves the device. The holder of the
        // matching private key can recover the symmetric key.
        val encryptedString = Base64.encodeToString(
            cipher.doFinal(serializedKeyData.toByteArray()),
            Base64.NO_WRAP
        )

        // Builds a new cipher on each call, using the same key and IV text that were generated for
        // this one request. Its transformation comes from the injected AesKeystoreCipher.
        val decryptFun: (String) -> String = { encodedData ->
            val iv = IvParameterSpec(Charsets.UTF_8.newEncoder().encodeToByteArray(ivStr, 0, ivStr.length))

            // Decode the Base64 encoded string.
            val decodedData = Base64.decode(encodedData, Base64.NO_WRAP)

            val decryptCipher = Cipher.getInstance(encryptionConfig.value.TRANSFORMATION).apply {
                init(
                    Cipher.DECRYPT_MODE,
                    SecretKeySpec(Base64.decode(keyBase64, Base64.NO_WRAP), StringLookup.get(43768)),
                    iv
                )
            }

            // Decrypt the data.
            String(decryptCipher.doFinal(decodedData), StandardCharsets.UTF_8)
        }

        // The regex is passed to the data source as a predicate together with decryptFun. Which
        // strings it is applied to is decided there.
        val regex = Regex(StringLookup.get(2781))
        val predicate: (String) -> Boolean = {
            it matches regex
        }
        val encryptParam =
            ApiFiledEncryptParam(keyBase64, ivStr, encryptedString, predicate, decryptFun)

        // A DecryptException leads to exactly one unencrypted retry. Any other exception
        // propagates unchanged.
        return try {
            remoteSource.postRequest(encryptParam)
        } catch (e: DecryptException) {
            // The response could not be decrypted, so request again without encryption.
            remoteSource.postRequest(null)
        }
    }


    override suspend fun getInvestments(invalidate: Boolean):
            ApiResult<List<PortfolioEntity>> {
        // The same looked-up string is passed to both logScreen and setUserId.
        val cacheKey = StringLookup.get(2785)

        val cachedInvestments = investments?.let { ApiResult.SuccessResult(it, null) }

        if (cachedInvestments != null && !invalidate) return cachedInvestments

        // Logged only when the cache is bypassed. Cached returns log nothing.
        performanceTracer.value.logScreen(cacheKey)

        val remoteResult = remoteSource.getPortfolios()
        if (remoteResult !is ApiResult.LoadingResult) {
            when (remoteResult) {
                is ApiResult.SuccessResult,
                is ApiResult.PartialResult -> {
                    // When invalidate is true, setUserId is called twice on a successful fetch:
                    // once here and once after the cache update.
                    if (invalidate) {
                        performanceTracer.value.setUserId(cacheKey)
                    }

                    // Investments share lastFetchTime with the local portfolio fetches and have no
                    // separate timestamp.
                    lastFetchTime = System.currentTimeMillis()
                    investments = when (remoteResult) {
                        is ApiResult.SuccessResult -> remoteResult.data
                        is ApiResult.PartialResult -> remoteResult.data
                        else -> null
                    }

                    performanceTracer.value.setUserId(cacheKey)
                }

                is ApiResult.ErrorResult -> {
                    // An error still reaches setUserId, so a remote call that bypasses the cache
                    // makes that call at least once unless it returns LoadingResult.
                    investments = null
                    performanceTracer.value.setUserId(cacheKey)
                }

                else -> {}
            }
        }

        return remoteResult
    }

    /**
     * Throws NullPointerException if setProduct has not been called first.
     */
    override fun getProduct(): Product = product!!

    override suspend fun getAssetAccount(
        accountId: String,
        portfolioId: String
    ): ApiResult<AssetAccountEntity> =
        remoteSource.getAssetAccount(accountId, portfolioId)

    override suspend fun getAccount(
        number: String,
        channelId: String,
        deviceId: String,
        deviceName: String,
        deviceType: String,
        gid: String,
        hasBrokerage: Boolean?
    ): ApiResult<AccountEntity> = remoteSource.getAccountDetails(
        number,
        channelId,
        deviceId,
        deviceName,
        deviceType,
        gid,
        hasBrokerage
    )

    override suspend fun requestSessionToken(
        challenge: String,
        deviceId: String,
        deviceName: String,
        deviceType: String,
        gid: String
    ): ApiResult<String> = remoteSource.submitRequest(
        challenge,
        deviceId,
        deviceName,
        deviceType,
        gid
    )

    override suspend fun getLoanAccounts(
        code: String,
        id: String
    ): ApiResult<List<LoanAccountEntity>> =
        remoteSource.getLoanAccounts(code, id)

    override suspend fun getTimelineWithInsight(
        number: String,
        channelId: String,
        deviceId: String?,
        deviceName: String?,
        deviceType: String?,
        label: String?
    ): ApiResult<TimeLineWithInsightEntity> =
        remoteSource.getTimeline(
            number,
            channelId,
            deviceId,
            deviceName,
            deviceType,
            label
        )

    override suspend fun getLabels(): ApiResult<List<LabelsEntity>> = remoteSource.getLabels()

    /**
     * A null gid is replaced by a fixed looked-up value, so the data source always receives a
     * non-null string.
     */
    override suspend fun getInstalmentSection(
        number: String,
        gid: String?
    ): ApiResult<InstalmentSection> =
        remoteSource.getInstalmentSection(
            number,
            gid ?: StringLookup.get(2784)
        )

    override suspend fun getAllPortfolios(
        forceRefresh: Boolean
    ): ApiResult<List<PortfolioEntity>> {
        val cached: ApiResult<List<PortfolioEntity>>? = allPortfolios?.let {
            ApiResult.SuccessResult(it, null)
        }
        // A hit needs a non-null cache, no forceRefresh, and an age of at most one hour. A list
        // fetched at time t is reused at t+59 min and refetched at t+61 min.
        if (cached != null && !forceRefresh && System.currentTimeMillis() - allPortfoliosFetchTime <= CACHE_DURATION_MS) return cached

        val remoteResult = remoteSource.postRequest(null)
        if (remoteResult !is ApiResult.LoadingResult) {
            when (remoteResult) {
                is ApiResult.SuccessResult,
                is ApiResult.PartialResult -> {
                    allPortfoliosFetchTime = System.currentTimeMillis()
                    allPortfolios = when (remoteResult) {
                        is ApiResult.SuccessResult -> remoteResult.data
                        is ApiResult.PartialResult -> remoteResult.data
                        else -> null
                    }
                }

                is ApiResult.ErrorResult -> allPortfolios = null
                else -> {}
            }
        }
        return remoteResult
    }

    /**
     * Only the three list caches are cleared. The fetch times, cachedPortfolio and product stay as
     * they are, but a null list forces a remote call whatever its timestamp.
     */
    override fun onAuthChanged() {
        localPortfolios = null
        investments = null
        allPortfolios = null
    }

    companion object {
        /**
         * 60 × 60 × 1000 = 3,600,000 ms, which is one hour.
         */
        private const val CACHE_DURATION_MS = 60 * 60 * 1000
    }
}
