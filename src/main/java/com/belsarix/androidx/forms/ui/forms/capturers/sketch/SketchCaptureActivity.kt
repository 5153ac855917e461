/*
 * Lets the user sketch in colour for the image-file answer at the intent's answer path. Like the
 * signature screen, it resolves the answer once from the first loaded submission and saves through
 * SignatureCaptureActivity.saveAndFinish. The pad's background is the answer's current file or,
 * for a sketch answer without one, the question's background image. A floating tools button opens
 * a menu with colour swatches, the eraser and clearing.
 */
package com.belsarix.androidx.forms.ui.forms.capturers.sketch

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import arrow.core.Option
import arrow.core.Some
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.data.answers.FormSubmission
import com.belsarix.androidx.forms.data.answers.ImageFileAnswer
import com.belsarix.androidx.forms.data.answers.SketchAnswer
import com.belsarix.androidx.forms.presentation.activities.BaseCompatActivity
import com.belsarix.androidx.forms.presentation.views.DrawingCaptureView
import com.belsarix.androidx.forms.ui.forms.capturers.signature.SignatureCaptureActivity
import javax.inject.Inject

/**
 * Draws a sketch for the image answer at the intent's answer path, over the question's
 * background image or the previous sketch. The tools button offers colours, the eraser and
 * clearing.
 */
class SketchCaptureActivity : BaseCompatActivity(R.layout.activity_sketch_capture) {

    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory
    internal val viewModel: SketchCaptureViewModel by viewModels { viewModelFactory }

    private var answer: ImageFileAnswer? = null
    private lateinit var captureView: DrawingCaptureView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val answerPath = intent.getStringExtra(ANSWER_PATH)
        if (answerPath == null) {
            finish()
            return
        }
        setToolbar(findViewById<Toolbar>(R.id.toolbar))
        setTitle(R.string.sketch_capture)
        captureView = findViewById(R.id.captureView)
        // Drawing starts in the first palette colour, black.
        captureView.setDrawing(COLORS[0])

        val submission = viewModel.formSubmission
        submission.observe(this, object : Observer<Option<FormSubmission>> {
            override fun onChanged(option: Option<FormSubmission>) {
                if (option is Some) {
                    submission.removeObserver(this)
                    // The screen finishes when no image answer sits at the path; the observer has
                    // already removed itself.
                    val found = SignatureCaptureActivity.findImageAnswer(option.t, answerPath) ?: return finish()
                    answer = found
                    // A saved file takes precedence, so a reopened sketch continues from its last
                    // result. Otherwise a SketchAnswer falls back to its question's background,
                    // used only if that file exists, and other answers start on a blank pad.
                    val background = found.fileValue.orNull()
                        ?: (found as? SketchAnswer)?.answeredQuestion?.backgroundResource?.getContent(this@SketchCaptureActivity)?.takeIf { it.exists() }
                    background?.let { captureView.setBackground(Uri.fromFile(it)) }
                }
            }
        })

        val toolsMenu = findViewById<View>(R.id.toolsMenuLayout)
        val colorsMenu = findViewById<LinearLayout>(R.id.colorsMenuLayout)
        // Adds one square button per palette colour; choosing one sets the pen colour and closes
        // both menus.
        COLORS.forEach { color ->
            colorsMenu.addView(Button(this).apply {
                setBackgroundColor(color)
                setOnClickListener {
                    captureView.setDrawing(color)
                    colorsMenu.isVisible = false
                    toolsMenu.isVisible = false
                }
            }, LinearLayout.LayoutParams(SWATCH_SIZE_PX, SWATCH_SIZE_PX))
        }
        // Toggling the tools menu also hides the colour row.
        findViewById<View>(R.id.toolsFab).setOnClickListener {
            toolsMenu.isVisible = !toolsMenu.isVisible
            colorsMenu.isVisible = false
        }
        findViewById<View>(R.id.color_button).setOnClickListener { colorsMenu.isVisible = !colorsMenu.isVisible }
        // The eraser and clear buttons close the tools menu after acting.
        findViewById<View>(R.id.eraser_button).setOnClickListener {
            captureView.setErasing()
            toolsMenu.isVisible = false
        }
        findViewById<View>(R.id.sketch_clear_button).setOnClickListener {
            captureView.clear()
            toolsMenu.isVisible = false
        }
        // Done reuses the signature screen's save: an untouched pad or no answer finishes without
        // change.
        findViewById<View>(R.id.done).setOnClickListener { SignatureCaptureActivity.saveAndFinish(this, answer, captureView) }
    }

    companion object {
        const val ANSWER_PATH = "com.belsarix.androidx.forms.ui.forms.capturers.sketch.SketchCaptureActivity.answerPath"
        /**
         * Edge length of each colour swatch, in pixels.
         */
        private const val SWATCH_SIZE_PX = 96
        private val COLORS = intArrayOf(Color.BLACK, Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW)
    }
}
