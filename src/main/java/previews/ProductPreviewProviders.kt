package previews

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sc.feature_cyroria.domain.entities.AccountProductEntity
import com.sc.feature_cyroria.domain.entities.CardProductEntity
import com.sc.feature_cyroria.domain.entities.GenericProductEntity
import com.sc.feature_cyroria.domain.entities.LoanProductEntity
import com.sc.feature_cyroria.domain.entities.ProductBenefitEntity
import com.sc.feature_cyroria.domain.entities.ProductTagEntity
import com.sc.feature_cyroria.domain.entities.ProductTagType

/** One plain sample each for the product list items' previews. */
private val sampleTags = listOf(ProductTagEntity("New", ProductTagType.High))
private val sampleBenefits = listOf(ProductBenefitEntity("1.5%", "Cash back"))

class AccountProductPreviewProvider : PreviewParameterProvider<AccountProductEntity> {
    override val values = sequenceOf(
        AccountProductEntity("Savings account", "Savings account", "A savings account", "SAV", "DEPOSITS", "All",
            sampleTags, null, null)
    )
}

class CardProductPreviewProvider : PreviewParameterProvider<CardProductEntity> {
    override val values = sequenceOf(
        CardProductEntity("Credit card", "Credit card", "A credit card", "CC", "CARDS", "All",
            sampleTags, null, null, sampleBenefits)
    )
}

class LoanProductPreviewProvider : PreviewParameterProvider<LoanProductEntity> {
    override val values = sequenceOf(
        LoanProductEntity("Personal loan", "Personal loan", "A personal loan", "PL", "LOAN", "All",
            sampleTags, null, null, sampleBenefits)
    )
}

class GenericProductPreviewProvider : PreviewParameterProvider<GenericProductEntity> {
    override val values = sequenceOf(
        GenericProductEntity("Insurance", "Insurance", "An insurance plan", "INS", "INSURE", "All",
            sampleTags, null, null, sampleBenefits)
    )
}

class ProductTagsPreviewProvider : PreviewParameterProvider<List<ProductTagEntity>> {
    override val values = sequenceOf(sampleTags)
}
