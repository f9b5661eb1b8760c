/*
 * Turns a click into one feedback submission through the SDK client and then closes the feedback
 * screen. The submission joins the selected topics and the typed comment with an underscore and
 * sends it with the journey and question identifiers.
 */
package app.feedback

import android.view.View
import android.widget.EditText
import com.alnonia.mss.sdk.FeedbackActivity
import com.alnonia.mss.sdk.SCMSSClient
import com.alnonia.mss.sdk.TopicContainer
import com.alnonia.mss.sdk.db.entity.Journey
import com.alnonia.mss.sdk.model.Question

/**
 * The topic container is the one FeedbackActivity built before this listener; its selection is
 * read at click time.
 */
class FeedbackCommentClickListener(private val activity: FeedbackActivity,
                                   private val topicContainer: TopicContainer?,
                                   private val commentInput: EditText, private val journey: Journey,
                                   private val question: Question) : View.OnClickListener {
    override fun onClick(view: View) {
        val client = SCMSSClient
        // Selected items "A" with the comment "Great" give "A_Great". If there is no container,
        // the text is "_Great". A question with no type sends an empty key.
        client.submit(
            activity,
            "${topicContainer?.getSelectedItems() ?: ""}_${commentInput.text}",
            journey.journeyId,
            question.questionId,
            question.questionType?.key ?: ""
        )
        activity.finish()
    }
}
