/*
 * Shows a feedback screen for one journey, built from the first question in its list. onCreate
 * reads the Journey and an emoji index from the intent, and closes the screen if either is missing
 * or the list is empty. A checkbox question fills a topic grid through TopicContainer, and a text
 * question shows a comment box watched by CommentTextWatcher. Both paths turn the submit button on
 * or off. Both also feed into one FeedbackCommentClickListener, which gets the topic helper (null
 * when no topics are shown), the comment field, the journey and the question.
 */
package com.alnonia.mss.sdk

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.gridlayout.widget.GridLayout
import app.feedback.FeedbackCloseListener
import app.feedback.FeedbackCommentClickListener
import feedback.KeyboardVisibilityListener
import app.feedback.NpsEmojiResources
import app.feedback.ScrollToBottomRunnable
import app.survey.Question2.CheckboxQuestion
import app.survey.Question2.TextQuestion
import app.survey.createQuestion
import com.alnonia.mss.sdk.db.entity.Journey
import com.alnonia.mss.sdk.model.Question
import fonts.findAndStyleTextView
import fonts.localizedResources
import java.lang.ref.WeakReference

class FeedbackActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set before the intent is checked, so an activity that finishes at once is still
        // registered; the weak reference lets it be garbage collected after that.
        SCMSSClient.activityRef = WeakReference(this)
        val localizedResources = localizedResources()
        setContentView(R.layout.nps_feedback)
        val bean = intent.getParcelableExtra<Journey>("bean")
        val selectId = intent.getIntExtra("selectId", -1)
        // getIntExtra returns the default -1 when the extra is absent, so -1 means no emoji was
        // chosen.
        if (selectId == -1 || bean == null) {
            finish()
            return
        }
        findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener(FeedbackCloseListener(this))
        val mTvTitle =
            findAndStyleTextView(this, R.id.tvTitle, DEFAULT_ZERO)
        val icon = findViewById<ImageView>(R.id.ivEmoji)!!
        val tvDes =
            findAndStyleTextView(this, R.id.tvDes, DEFAULT_ZERO)
        val mTvQuestion = findAndStyleTextView(this, R.id.tvQuestion, 2)
        val tvTopicTitle = findAndStyleTextView(
            this, R.id.tvTopicTitle, DEFAULT_ZERO
        )
        val glTopic = findViewById<GridLayout>(R.id.glTopic)!!
        val tvLeaveTitle =
            findAndStyleTextView(this, R.id.tvLeaveTitle, DEFAULT_ZERO)
        val tvLeaveNote =
            findAndStyleTextView(this, R.id.tvLeaveNote, 2)
        val mEtComment = findAndStyleTextView(
            this, R.id.etComment, 2
        ) as EditText
        val tvIndicator = findAndStyleTextView(
            this, R.id.tvIndicator, 2
        )
        val tvSubmit =
            findAndStyleTextView(this, R.id.tvSubmit, DEFAULT_ZERO)
        val mTopicAndCommentLayout = findViewById<View>(R.id.llComment)!!
        val list = bean.questionList
        if (list.isNotEmpty()) {
            val question = list[0]
            var topicHelper: TopicContainer? = null
            // The type matches either directly or through createQuestion on its variant. Both this
            // check and the text check below can be true, so one question may show both the topics
            // and the comment box.
            if (question.questionType is CheckboxQuestion || question.questionType?.let {
                    createQuestion(it.variant)
                } is CheckboxQuestion
            ) {
                tvTopicTitle.visibility = View.VISIBLE
                glTopic.visibility = View.VISIBLE
                tvTopicTitle.text = localizedResources.getString(R.string.feedback_topic)
                topicHelper = TopicContainer(this, question.topicList, glTopic)
                // The changed index is ignored; submit is enabled only while the joined text of
                // the selected topics is not empty.
                topicHelper?.onSelectionChanged = {
                    tvSubmit.isEnabled = topicHelper?.getSelectedItems()?.isNotEmpty() == true
                }

            }
            if (question.questionType is TextQuestion || question.questionType?.let { createQuestion(it.variant) } is TextQuestion) {

                tvLeaveTitle.visibility = View.VISIBLE
                tvLeaveNote.visibility = View.VISIBLE
                mTopicAndCommentLayout.visibility = View.VISIBLE
                tvLeaveTitle.text = localizedResources.getString(R.string.leave_us_feedback)
                tvLeaveNote.text = localizedResources.getString(R.string.leave_us_feedback_note)
                mEtComment.hint = localizedResources.getString(R.string.write_your_comment_here)
                mEtComment.addTextChangedListener(
                    CommentTextWatcher(
                        tvIndicator,
                        question,
                        tvSubmit
                    )
                )
            }
            tvSubmit.setOnClickListener(
                FeedbackCommentClickListener(
                    this,
                    topicHelper,
                    mEtComment,
                    bean,
                    question
                )
            )
            // A null or empty title becomes "".
            mTvTitle.text = question.title.takeUnless { it.isNullOrEmpty() }.orEmpty()
            // selectId is used as an index into EMOJI_DRAWABLES, so it must fall inside that
            // array.
            icon.setImageResource(NpsEmojiResources.EMOJI_DRAWABLES[selectId])
            tvSubmit.text = localizedResources.getString(R.string.submit)
            tvDes.text = question.description.takeUnless { it.isNullOrEmpty() }.orEmpty()
            if (question.question.isNullOrEmpty().not()) {
                mTvQuestion.visibility = View.VISIBLE
                mTvQuestion.text = question.question
            } else {
                mTvQuestion.visibility = View.GONE
            }
            val scrollView = findViewById<ScrollView>(R.id.scrollView)
            // Scroll to the bottom once the keyboard is hidden
            KeyboardVisibilityListener(
                this, { isVisible ->
                    if (isVisible.not()) runOnUiThread(ScrollToBottomRunnable(scrollView))
                }
            )
            // Returning here skips the finish call below, which is reached only when the question
            // list is empty.
            return
        }
        finish()
    }

    companion object {
        /**
         * Passed to findAndStyleTextView as its style argument, in place of the 2 used for some
         * other views.
         */
        const val DEFAULT_ZERO = 0
    }


    /**
     * Keeps the character counter up to date and, for text questions, enables submit only while
     * the comment has text.
     */
    class CommentTextWatcher(
        private val mTvIndicator: TextView,
        private val question: Question,
        private val tvSubmit: TextView
    ) : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }


        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }


        override fun afterTextChanged(comment: Editable?) {
            // Typing "hello" shows "5 / 225".
            mTvIndicator.text = "${comment?.length} / 225"
            // Only a questionType that is itself a TextQuestion is checked here. A type found only
            // through createQuestion on its variant never toggles submit from here.
            if (question.questionType is TextQuestion) {
                tvSubmit.isEnabled = !comment.isNullOrEmpty()
            }
        }

    }


}
