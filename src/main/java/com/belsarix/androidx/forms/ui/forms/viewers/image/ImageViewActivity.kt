/*
 * Shows one image-file answer from a form submission full screen and lets the user clear it when
 * the answer is editable. onCreate checks the intent for an answer path and sets up the toolbar
 * and views. It then observes the view model's submission: the first defined one is resolved to an
 * ImageFileAnswer, which sets the title, has Glide load the image and sets up the clear control,
 * and then the observer removes itself. Theme-change events are subscribed in onResume and dropped
 * in onPause through one SerialDisposable, which onDestroy disposes.
 */
package com.belsarix.androidx.forms.ui.forms.viewers.image

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import arrow.core.Option
import arrow.core.Some

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.GlideApp
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.data.answers.FormSubmission
import com.belsarix.androidx.forms.data.answers.ImageFileAnswer
import com.belsarix.androidx.forms.data.answers.Submittable
import com.belsarix.androidx.forms.data.answers.isReadOnly
import com.belsarix.androidx.forms.data.expressions.paths.StaticPathCache
import com.belsarix.androidx.forms.data.expressions.paths.findAnswersAtPath
import com.belsarix.androidx.forms.events.AppEvent
import com.belsarix.androidx.forms.events.AppEventsBus
import com.belsarix.androidx.forms.events.ThemeChangeEvent
import com.belsarix.androidx.forms.presentation.Theme
import com.belsarix.androidx.forms.presentation.activities.BaseCompatActivity
import com.belsarix.androidx.forms.rx.AppSchedulers
import com.belsarix.androidx.forms.util.ignoreError
import com.belsarix.androidx.forms.util.isSome

import io.reactivex.rxjava3.disposables.SerialDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy

import java.io.File

import javax.inject.Inject

class ImageViewActivity : BaseCompatActivity(R.layout.activity_image_view) {
    /**
     * The factory is only read when viewModel is first accessed, so viewModelFactory must already
     * be set by the time onCreate reads viewModel.
     */
    internal val viewModel: ImageViewViewModel by viewModels { viewModelFactory }

    /**
     * Holds at most one subscription, and setting a new one disposes the previous one.
     */
    private val themeUpdates = SerialDisposable()
    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var containerView: View
    internal lateinit var imageView: ImageView
    /**
     * Stays null until findAnswerInSubmission succeeds, and clearAnswer does nothing while it is
     * null.
     */
    internal var answer: ImageFileAnswer? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bails out before any view lookup or observer setup, so the rest of onCreate can assume
        // the extra exists.
        if (!parseIntentData()) {
            finish()
            return
        }

        // Toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setToolbar(toolbar)
        title = getString(R.string.st_title_image_preview)

        // Views
        containerView = findViewById(R.id.ImageViewActivityContainerView)
        imageView = findViewById(R.id.ImageViewActivityImageView)

        val formSubmissionOption = viewModel.formSubmission
        formSubmissionOption.observe(this, object : Observer<Option<FormSubmission>> {
            override fun onChanged(option: Option<FormSubmission>) {
                try {
                    when (option) {
                        is Some<FormSubmission> -> {
                            // Throws IllegalStateException if the path is unusable or holds no
                            // image answer; the finally block still detaches the observer before
                            // the exception propagates.
                            findAnswerInSubmission(option.t)
                            // A local copy of the mutable property allows the smart cast to
                            // non-null.
                            val answer = answer
                            if (answer != null) {
                                title = answer.answeredQuestion.dynamicTitle(answer)
                                // The load runs only when fileValue holds a file, and the result
                                // of map is discarded.
                                answer.fileValue.map { fileToLoad: File ->
                                    GlideApp.with(this@ImageViewActivity)
                                        .load(fileToLoad)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into(imageView)
                                }
                                // Read-only answers hide the clear control, while editable ones
                                // show it and wire it to clearAnswer.
                                if (answer.isReadOnly()) {
                                    findViewById<RelativeLayout>(R.id.clear).visibility = View.GONE
                                } else {
                                    findViewById<RelativeLayout>(R.id.clear).visibility = View.VISIBLE
                                    findViewById<RelativeLayout>(R.id.clear).setOnClickListener {
                                        clearAnswer()
                                    }
                                }
                            }
                        }
                        else -> Unit
                    }
                } finally {
                    // Only the first available submission is needed
                    if (option.isDefined()) {
                        // An empty Option keeps the observer waiting; once a submission arrives,
                        // later emissions are ignored even if resolving it failed.
                        formSubmissionOption.removeObserver(this)
                    }
                }
            }
        })
    }

    /**
     * Reads the extra again, and a check() fails for each of three cases: no extra, a string that
     * StaticPathCache cannot turn into a path, or no ImageFileAnswer at that path. If several
     * answers match, the first one is used.
     */
    internal fun findAnswerInSubmission(submission: Submittable) {
        val answerPathStr = intent.getStringExtra(EXTRA_KEY_ANSWER_PATH)
        check(answerPathStr.isSome()) { "Answer path must be set" }
        val answerPath = StaticPathCache.get(answerPathStr)
        check(answerPath.isSome()) { "Answer path must be valid, '$answerPathStr' given" }
        val foundAnswer = submission.findAnswersAtPath(answerPath, ImageFileAnswer::class.java).firstOrNull()
        check(foundAnswer.isSome()) { "No image file answer found at path '$answerPathStr'" }
        answer = foundAnswer
    }

    fun clearAnswer() {
        val answer = answer
        if (answer != null) {
            // Clearing closes the viewer, since there is nothing left to show.
            answer.clearAnswer()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Because it is subscribed here and cleared in onPause, theme events repaint only while
        // the activity is in the foreground.
        themeUpdates.set(
            AppEventsBus.observableEvents
                .filter { event -> event is ThemeChangeEvent }
                .observeOn(AppSchedulers.mainThread())
                .subscribeBy(
                    onError = { ignoreError(it) },
                    onNext = ::updateTheme
                )
        )

        // Applies the background right away on every resume without waiting for an event.
        updateTheme(ThemeChangeEvent)
    }

    override fun onPause() {
        super.onPause()
        // Setting null disposes the current subscription but leaves the container usable for the
        // next onResume.
        themeUpdates.set(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, any later set would dispose its argument at once.
        themeUpdates.dispose()
    }

    internal fun updateTheme(event: AppEvent) {
        // The event is ignored, so every call just reapplies the current background.
        Theme.configureBackground(this, containerView)
    }

    /**
     * Only checks that the extra is present; whether it is a valid path is checked later in
     * findAnswerInSubmission.
     */
    fun parseIntentData(): Boolean {
        val answerPath = intent.getStringExtra(EXTRA_KEY_ANSWER_PATH)
        if (answerPath == null) {
            FormsLog.logError(this, "ImageViewActivity", "parseIntentData", "missing answer path")
            return false
        }
        return true
    }

    companion object {
        /**
         * Intent extra key that carries the answer path string.
         */
        private const val EXTRA_KEY_ANSWER_PATH =
            "com.belsarix.androidx.forms.ui.forms.viewers.image.ImageViewActivity.answerPath"
    }
}
