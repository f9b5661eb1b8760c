/*
 * Holds the two navigation arguments of the article list screen and rebuilds them from a Bundle.
 * fromBundle requires the filter condition ID but treats the feature type as optional. equals and
 * hashCode both compare the two strings, so equal argument sets give equal hashes.
 */
package article.list

import android.os.Bundle
import androidx.navigation.NavArgs

class ArticleListFragmentArgs(val keyArticleFilterConditionID: String, val keyArticleFeatureType: String) :
    NavArgs {

    override fun toString(): String {
        return "ArticleListFragmentArgs(keyArticleFilterConditionID=$keyArticleFilterConditionID, keyArticleFeatureType=$keyArticleFeatureType)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleListFragmentArgs) return false
        if (keyArticleFilterConditionID != other.keyArticleFilterConditionID) return false
        if (keyArticleFeatureType != other.keyArticleFeatureType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = keyArticleFilterConditionID.hashCode()
        result = 31 * result + keyArticleFeatureType.hashCode()
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ArticleListFragmentArgs {
            // Sets the class loader on the bundle before any read, so values stored in it can be
            // resolved with this class's loader.
            bundle.classLoader = ArticleListFragmentArgs::class.java.classLoader
            val articleFilterConditionId: String?
            if (bundle.containsKey(ARG_ARTICLE_FILTER_CONDITION_ID)) {
                articleFilterConditionId = bundle.getString(ARG_ARTICLE_FILTER_CONDITION_ID)
                if (articleFilterConditionId == null) {
                    throw IllegalArgumentException("Argument \"keyArticleFilterConditionID\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"keyArticleFilterConditionID\" is missing and does not have an android:defaultValue")
            }
            // The feature type falls back to an empty string only when its key is absent; a key
            // that is present with a null value still throws. For example, a bundle holding only
            // keyArticleFilterConditionID = "7" yields ("7", "").
            return ArticleListFragmentArgs(
                articleFilterConditionId,
                if (!bundle.containsKey(ARG_ARTICLE_FEATURE_TYPE)) "" else bundle.getString(
                    ARG_ARTICLE_FEATURE_TYPE
                ) ?: throw IllegalArgumentException("Argument \"keyArticleFeatureType\" is marked as non-null but was passed a null value.")
            )
        }

        const val ARG_ARTICLE_FILTER_CONDITION_ID = "keyArticleFilterConditionID"
        const val ARG_ARTICLE_FEATURE_TYPE = "keyArticleFeatureType"
    }
}
