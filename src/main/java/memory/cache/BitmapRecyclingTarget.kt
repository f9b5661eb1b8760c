/*
 * After a successful load, marks the result's bitmap as not poolable in the reference counter.
 * Results whose drawable is not a BitmapDrawable are left untouched.
 */
package memory.cache

import android.graphics.drawable.BitmapDrawable
import app.image.SuccessResult
import memory.bitmap.BitmapReferenceCounter

internal class BitmapRecyclingTarget(
    private val referenceCounter: BitmapReferenceCounter,
) : TargetDelegate() {

    override suspend fun onSuccess(result: SuccessResult) {
        val bitmap = (result.drawable as? BitmapDrawable)?.bitmap ?: return
        referenceCounter.setPoolable(bitmap, false)
    }
}
