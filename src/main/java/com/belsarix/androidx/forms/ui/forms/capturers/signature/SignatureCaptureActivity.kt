/*
 * Lets the user draw a signature for the image-file answer at the intent's answer path and stores
 * the drawing as that answer's file. onCreate waits for the view model's form submission, resolves
 * the answer once and shows its current file, if any, as the pad's background. Done hands the
 * answer and the pad to saveAndFinish, which the sketch screen also uses. saveAndFinish writes a
 * PNG off the main thread through writePng and then points the answer at the new file.
 */
package com.belsarix.androidx.forms.ui.forms.capturers.signature

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import arrow.core.Option
import arrow.core.Some
import arrow.core.some
import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.data.answers.FormSubmission
import com.belsarix.androidx.forms.data.answers.ImageFileAnswer
import com.belsarix.androidx.forms.data.expressions.paths.StaticPathCache
import com.belsarix.androidx.forms.data.expressions.paths.findAnswersAtPath
import com.belsarix.androidx.forms.presentation.activities.BaseCompatActivity
import com.belsarix.androidx.forms.presentation.views.DrawingCaptureView
import com.belsarix.androidx.forms.util.IOUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject

/**
 * Draws a signature for the image answer at the intent's answer path. Done writes the drawing to
 * a new answer file; an untouched pad leaves the answer as it was.
 */
class SignatureCaptureActivity : BaseCompatActivity(R.layout.activity_signature_capture) {

    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory
    internal val viewModel: SignatureCaptureViewModel by viewModels { viewModelFactory }

    private var answer: ImageFileAnswer? = null
    private lateinit var captureView: DrawingCaptureView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val answerPath = intent.getStringExtra(ANSWER_PATH)
        // Without a path there is no answer to edit, so the screen closes at once.
        if (answerPath == null) {
            finish()
            return
        }
        setToolbar(findViewById<Toolbar>(R.id.toolbar))
        setTitle(R.string.signature_capture)
        captureView = findViewById(R.id.SignatureAnswerCaptureView)
        captureView.setDrawing(getColor(android.R.color.black))

        val submission = viewModel.formSubmission
        submission.observe(this, object : Observer<Option<FormSubmission>> {
            override fun onChanged(option: Option<FormSubmission>) {
                if (option is Some) {
                    // The observer removes itself after the first loaded submission, so later
                    // emissions don't reset the answer or the background.
                    submission.removeObserver(this)
                    // finish returns Unit, so this line finishes the activity and leaves onChanged
                    // when no image answer sits at the path.
                    val found = findImageAnswer(option.t, answerPath) ?: return finish()
                    answer = found
                    found.fileValue.orNull()?.let { captureView.setBackground(Uri.fromFile(it)) }
                }
            }
        })

        findViewById<View>(R.id.captureClearButton).setOnClickListener { captureView.clear() }
        // answer is read at click time; a tap before the submission loads passes null and only
        // finishes.
        findViewById<View>(R.id.done).setOnClickListener { saveAndFinish(this, answer, captureView) }
    }

    companion object {
        const val ANSWER_PATH = "com.belsarix.androidx.forms.ui.forms.capturers.signature.SignatureCaptureActivity.answerPath"

        internal fun findImageAnswer(submission: FormSubmission, answerPath: String): ImageFileAnswer? {
            // Null when the path string doesn't resolve; if several answers match, the first is
            // used.
            val path = StaticPathCache.get(answerPath) ?: return null
            return submission.findAnswersAtPath(path, ImageFileAnswer::class.java).firstOrNull()
        }

        /** Writes the drawing to a new answer file, then finishes; an untouched pad leaves the answer as it was. */
        internal fun saveAndFinish(activity: BaseCompatActivity, answer: ImageFileAnswer?, captureView: DrawingCaptureView) {
            // With an empty pad or no answer the activity finishes and the answer is unchanged.
            if (answer == null || captureView.isBlank()) {
                activity.finish()
                return
            }
            // The bitmap is taken on the main thread before the coroutine writes it on the IO
            // dispatcher.
            val drawing = captureView.visibleBitmap
            activity.lifecycleScope.launch {
                val file = withContext(Dispatchers.IO) { writePng(IOUtils.getOutputFile(activity, "FileAnswer-", ".png"), drawing) }
                // This runs back on lifecycleScope's main dispatcher, only after the file is
                // written. If writing throws, these lines don't run and the answer keeps its old
                // file.
                answer.fileValue = file.some()
                activity.finish()
            }
        }

        internal fun writePng(file: File, bitmap: Bitmap): File {
            try {
                // use closes the stream even when compress throws; the quality value has no effect
                // on lossless PNG.
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            } catch (e: Exception) {
                FormsLog.logError("SignatureCaptureActivity", "writePng", "Error writing $file", e)
                // The error is logged and rethrown, so saveAndFinish never sets a file that failed
                // to write.
                throw e
            }
            return file
        }
    }
}
