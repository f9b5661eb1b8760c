package payment.dashboard

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

/**
 * Hero item of the payment dashboard.
 * [heroAnimRes] — optional raw animation resource.
 * [span] — grid span of the hero.
 */
data class PaymentDashboardHeroUIState(
    val heroTitle: String,
    @DrawableRes val heroIcon: Int,
    @RawRes val heroAnimRes: Int? = null,
    val heroCode: String,
    override val span: Int = 10,
) : HeroSpanProvider
