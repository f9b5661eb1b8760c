/*
 * Builds one selectable TopicItem per topic string and lays them out in a two-column GridLayout.
 * Each click toggles the item's selected state and then calls onSelectionChanged. getSelectedItems
 * reports the selected texts as one comma-joined string. The grid and the item list are cleared
 * before they are filled.
 */
package com.alnonia.mss.sdk

import android.content.Context
import android.view.View
import androidx.gridlayout.widget.GridLayout
import app.feedback.TopicClickListener

class TopicContainer(
    context: Context,
    topicString: List<String>,
    glTopic: GridLayout,
) {
    /**
     * Read at click time, so it can be assigned after construction, as FeedbackActivity does.
     */
    var onSelectionChanged: ((Int) -> Unit)? = null


    val items = ArrayList<TopicItem>()


    /**
     * With topics A, B, C and A and C selected, this returns "A,C"; with none selected it returns
     * "".
     */
    fun getSelectedItems(): String = items.filter {
        it.textView.isSelected
    }.joinToString(",") {
        it.textView.text
    }


    init {

        val margin = context.resources.getDimensionPixelSize(R.dimen.dp20)
        val margintTopic = context.resources.getDimensionPixelSize(R.dimen.dp15)
        glTopic.removeAllViews()
        items.clear()
        topicString.forEachIndexed { i, text ->
            val item = TopicItem(context).apply {
                textView.tag = i
                index = i
                textView.text = text
            }

            // The lookup uses clickedIndex into items. This works because each item is appended at
            // position i, the same value stored in its tag and index.
            val listener: (index: Int, v: View) -> Unit = { clickedIndex, _ ->
                items[clickedIndex].textView.isSelected = !items[clickedIndex].textView.isSelected
                onSelectionChanged?.invoke(clickedIndex)
            }
            item.content.value.setOnClickListener(TopicClickListener(listener, item, 0))
            items.add(item)

            // 添加到布局
            val row = i / 2  // 第几行 i/2
            val col = i % 2  // 第几列 0 或 1
            glTopic.addView(
                item.content.value, GridLayout.LayoutParams(
                    GridLayout.spec(row, 1f),
                    GridLayout.spec(col, 1f)
                ).apply {
                    // Width 0 with the 1f column weight makes the two columns share the grid width
                    // equally.
                    width = 0
                    bottomMargin = margin
                    // Each column gets half of margintTopic on its inner side, so the gap between
                    // columns adds up to margintTopic and the outer edges get none.
                    setMarginStart(if (col == 0) 0 else margintTopic / 2)
                    setMarginEnd(if (col == 0) margintTopic / 2 else 0)
                }
            )
        }
    }

}
