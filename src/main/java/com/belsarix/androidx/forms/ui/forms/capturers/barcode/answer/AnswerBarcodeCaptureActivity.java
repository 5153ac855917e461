/*
 * Writes a scanned barcode straight into the barcode answer of the loaded form submission, on top
 * of the base scanner's result handling. onCreate gets the view model that holds the submission.
 * onBarcodeRead looks up the answer at the intent's path, stores value and format in it, and then
 * lets the base class set the result and finish.
 */
package com.belsarix.androidx.forms.ui.forms.capturers.barcode.answer;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import arrow.core.Option;

import com.belsarix.androidx.forms.data.answers.BarcodeAnswer;
import com.belsarix.androidx.forms.data.answers.FormSubmission;
import com.belsarix.androidx.forms.data.expressions.paths.PathExpressionKt;
import com.belsarix.androidx.forms.data.expressions.paths.StaticPath;
import com.belsarix.androidx.forms.data.expressions.paths.StaticPathCache;
import com.belsarix.androidx.forms.ui.forms.capturers.barcode.base.BaseBarcodeCaptureActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * Scans a barcode straight into the barcode answer at the intent's answer path.
 */
public class AnswerBarcodeCaptureActivity extends BaseBarcodeCaptureActivity {
    public static final String ANSWER_PATH = "com.belsarix.androidx.forms.ui.forms.capturers.barcode.answer.AnswerBarcodeCaptureActivity.answerPath";

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    AnswerBarcodeCaptureViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(AnswerBarcodeCaptureViewModel.class);
    }

    @Override
    public void onBarcodeRead(String value, String format) {
        // The base class sets barcodeRead on the first read, so only that read is written and
        // later decoder results skip the lookup.
        BarcodeAnswer answer = barcodeRead ? null : findAnswer();
        if (answer != null) {
            answer.setBarcodeValue(Option.Companion.just(new BarcodeAnswer.Barcode(value, format)));
        }
        super.onBarcodeRead(value, format);
    }

    private BarcodeAnswer findAnswer() {
        Option<FormSubmission> submission = viewModel.getFormSubmission().getValue();
        StaticPath path = StaticPathCache.INSTANCE.get(getIntent().getStringExtra(ANSWER_PATH));
        // The lookup gives null when the submission has not loaded yet or the path extra doesn't
        // resolve. It also gives null when no barcode answer sits at the path, and in every null
        // case only the base result is returned.
        if (submission == null || submission.orNull() == null || path == null) {
            return null;
        }
        List<BarcodeAnswer> answers = PathExpressionKt.findAnswersAtPath(submission.orNull(), path, BarcodeAnswer.class);
        return answers.isEmpty() ? null : answers.get(0);
    }
}
