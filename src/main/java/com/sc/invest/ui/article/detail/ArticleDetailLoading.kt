/*
 * Draws placeholder skeletons for the article detail screen while it loads. ArticleDetailLoading
 * picks one of two layouts from isVideoArticle and hands each the Brush that InvestUiLoadingAnim
 * supplies, so every block is painted with that same brush.
 */
package com.sc.invest.ui.article.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import com.sc.invest.ui.common.InvestUiLoadingAnim

@Composable
fun ArticleDetailLoading(isVideoArticle: Boolean) {
    InvestUiLoadingAnim {
        if (isVideoArticle) {
            VideoArticleDetailContent(it)
        } else {
            NormalArticleDetailContent(it)
        }
    }
}

@Composable
fun NormalArticleDetailContent(
    brush: Brush,
) {
    // Padding comes before clip and background, so the 30dp bottom gap stays unpainted and only
    // the 73dp body shows the brush.
    Box(
        modifier = Modifier
            .padding(bottom = 30.dp)
            .fillMaxWidth()
            .height(73.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(brush)
    )
    // Each of the fifteen rows takes 48dp plus a 10dp gap, 58dp apiece, 870dp for all of them.
    repeat(15) {
        Box(
            modifier = Modifier
                .padding(bottom = 10.dp)
                .fillMaxWidth()
                .height(48.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(brush)
        )
    }
}

@Composable
fun VideoArticleDetailContent(
    brush: Brush,
) {
    // The video layout opens with a 204dp block, then repeats the 73dp block of the text layout.
    Box(
        modifier = Modifier
            .padding(bottom = 30.dp)
            .fillMaxWidth()
            .height(204.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(brush)
    )
    Box(
        modifier = Modifier
            .padding(bottom = 30.dp)
            .fillMaxWidth()
            .height(73.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(brush)
    )
    // Only three rows here, 174dp in all, against fifteen in the text layout.
    repeat(3) {
        Box(
            modifier = Modifier
                .padding(bottom = 10.dp)
                .fillMaxWidth()
                .height(48.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(brush)
        )
    }
    // A final 350dp block with its own 30dp gap closes the video layout.
    Box(
        modifier = Modifier
            .padding(bottom = 30.dp)
            .fillMaxWidth()
            .height(350.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(brush)
    )
}
