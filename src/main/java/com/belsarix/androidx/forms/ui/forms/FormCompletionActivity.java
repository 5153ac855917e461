/*
 * Screen for filling in one form submission. onCreate has the view model activate the submission
 * named in the intent, or reuses the active one after recreation. onSubmissionActivated then
 * stores it, starts auto-save and adds the root question fragment. The stored submission drives
 * the menu, back handling and all actions. Submitting goes from the progress fragment to
 * submitForm, through question validation, saveForUpload and upload, and then closes the screen.
 * Back closes the progress view first, then offers to save a dirty draft, deletes a fresh
 * submission, or finishes normally. A focus listener list forwards window focus changes to
 * registered fragments.
 */
package com.belsarix.androidx.forms.ui.forms;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import arrow.core.Option;

import com.belsarix.androidx.forms.FormsLog;
import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.answers.FormSubmission;
import com.belsarix.androidx.forms.data.answers.Submittable;
import com.belsarix.androidx.forms.presentation.activities.FormTrackingActivity;
import com.belsarix.androidx.forms.presentation.listeners.FormProgressViewListener;
import com.belsarix.androidx.forms.presentation.listeners.OnWindowFocusChangedListener;
import com.belsarix.androidx.forms.util.Utils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fills in one submission of a form. The submission named by the intent (or a new one of the
 * form) is activated first; then the root questions are shown. Back offers to save a draft;
 * the menu submits, copies or deletes.
 */
public class FormCompletionActivity extends FormTrackingActivity implements FormProgressViewListener {
    /**
     * Intent extras holding the form id and the submission id; a missing extra reads as 0, which
     * makes the view model create a new submission.
     */
    public static final String FORM_SQL_KEY = "com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSqlKey";
    public static final String FORM_SUBMISSION_SQL_KEY = "com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSubmissionSqlKey";
    private static final String TAG = "FormCompletionActivity";
    private static final String ROOT_FRAGMENT_TAG = "FormRootQuestionFragment";
    private static final String PROGRESS_FRAGMENT_TAG = "FormProgressFragment";

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Set in onCreate; shares the active submission with the root question fragment through the
     * repository.
     */
    FormCompletionViewModel viewModel;
    /**
     * Null until activation completes, so menu items, the progress view and submitForm all check
     * it first.
     */
    FormSubmission submission;
    /**
     * Listeners are kept once each and are called in the order they were registered.
     */
    private final List<OnWindowFocusChangedListener> windowFocusChangedListeners = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public FormCompletionActivity() {
        super(R.layout.activity_form_completion);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        viewModel = new ViewModelProvider(this, viewModelFactory).get(FormCompletionViewModel.class);

        final long formId = getIntent().getLongExtra(FORM_SQL_KEY, 0L);
        final long submissionId = getIntent().getLongExtra(FORM_SUBMISSION_SQL_KEY, 0L);
        // The active submission is read from the repository's LiveData; it is null when nothing
        // has been emitted yet or the Option is empty.
        FormSubmission active = viewModel.getFormSubmission().getValue() != null
                ? viewModel.getFormSubmission().getValue().orNull() : null;
        // A recreated screen finds its submission still active and keeps it.
        if (savedInstanceState != null && active != null && active.getKey().getFormId() == formId) {
            // The form id must match so that a submission left over from another form is not
            // reused.
            onSubmissionActivated(active);
        } else {
            // On failure the error is logged and the screen closes, since there is nothing to fill
            // in.
            disposables.add(viewModel.activateFormSubmission(formId, submissionId).subscribe(
                    this::onSubmissionActivated,
                    e -> {
                        FormsLog.logError(TAG, "onCreate", "Error activating submission " + submissionId + " of form " + formId, e);
                        finish();
                    }));
        }
    }

    /**
     * Runs on the main thread, either directly or after the activation Single delivers its result.
     */
    private void onSubmissionActivated(FormSubmission activated) {
        submission = activated;
        setTitle(activated.getAnsweredForm().getStaticTitle());
        findViewById(R.id.formCompletionLoadingProgressBar).setVisibility(View.GONE);
        // Completed submissions are read-only, so only open ones are auto-saved.
        if (!activated.isSubmissionCompleted()) {
            viewModel.startAutoSave(activated);
        }
        // After recreation the fragment manager has already restored the root fragment, so a
        // second one is not added.
        if (getSupportFragmentManager().findFragmentByTag(ROOT_FRAGMENT_TAG) == null) {
            // commitAllowingStateLoss is used because the activation result can arrive after the
            // activity state has been saved, when a plain commit would throw.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.formCompletionRootFragmentContainerView, new FormRootQuestionFragment(), ROOT_FRAGMENT_TAG)
                    .commitAllowingStateLoss();
        }
        // The menu is rebuilt because its visible items depend on the submission that has just
        // been set.
        invalidateOptionsMenu();
    }

    @Override
    protected void onDestroy() {
        // Ends pending activation or discard subscriptions so their callbacks do not touch a
        // destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    public final void addWindowFocusChangedListener(OnWindowFocusChangedListener listener) {
        if (!windowFocusChangedListeners.contains(listener)) {
            windowFocusChangedListeners.add(listener);
        }
    }

    public final void removeWindowFocusChangedListener(OnWindowFocusChangedListener listener) {
        windowFocusChangedListeners.remove(listener);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Iterates over a copy so a listener may remove itself during the callback without a
        // ConcurrentModificationException.
        for (OnWindowFocusChangedListener listener : new ArrayList<>(windowFocusChangedListeners)) {
            listener.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onSimpleBarcodeRead(String questionUniqueId, String value) {
        // Barcode reads are forwarded to the root question fragment; nothing happens if it has not
        // been added.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ROOT_FRAGMENT_TAG);
        if (fragment instanceof FormRootQuestionFragment) {
            ((FormRootQuestionFragment) fragment).onSimpleBarcodeRead(questionUniqueId, value);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.form_completion_menu, menu);
        // Submit and delete appear only for a loaded submission that is not yet completed; copy
        // appears for any loaded submission.
        boolean editable = submission != null && !submission.isSubmissionCompleted();
        menu.findItem(R.id.submitFormMenuItem).setVisible(editable);
        menu.findItem(R.id.deleteFormMenuItem).setVisible(editable);
        menu.findItem(R.id.copyFormMenuItem).setVisible(submission != null);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up navigation follows the same path as the back button, so the save-draft prompt
            // still appears.
            onBackPressed();
            return true;
        } else if (id == R.id.submitFormMenuItem) {
            showProgressView();
            return true;
        } else if (id == R.id.deleteFormMenuItem) {
            confirmDelete();
            return true;
        } else if (id == R.id.copyFormMenuItem) {
            copySubmission();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showProgressView() {
        if (submission == null) {
            return;
        }
        // The progress fragment is given the current submission before it is shown.
        FormProgressFragment fragment = new FormProgressFragment();
        fragment.setFormSubmission$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease(submission);
        // The container starts hidden and is shown only while the progress fragment is attached;
        // progressViewClosed hides it again.
        findViewById(R.id.formProgressFragmentContainerView).setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.formProgressFragmentContainerView, fragment, PROGRESS_FRAGMENT_TAG)
                .commit();
    }

    @Override
    public void progressViewClosed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PROGRESS_FRAGMENT_TAG);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
        findViewById(R.id.formProgressFragmentContainerView).setVisibility(View.GONE);
    }

    @Override
    public void submitForm() {
        // Held in a local variable so the callbacks below use this submission even if the field
        // changes later.
        final FormSubmission submitted = submission;
        if (submitted == null) {
            return;
        }
        // An invalid form is not submitted: the questions show why and the first of them comes into view.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ROOT_FRAGMENT_TAG);
        // A missing root fragment counts as invalid. In either case the progress view closes so
        // the validation messages can be seen.
        if (!(fragment instanceof FormRootQuestionFragment) || !((FormRootQuestionFragment) fragment).validateQuestions()) {
            progressViewClosed();
            return;
        }
        // The observer is tied to the activity's lifecycle. On success the upload is started and
        // the screen closes; on failure the screen stays open and a storage error toast is shown.
        viewModel.saveForUpload(submitted).observe(this, saved -> {
            if (saved.isRight()) {
                viewModel.upload(submitted.getKey());
                finish();
            } else {
                FormsLog.logError(TAG, "submitForm", "Error saving submission for upload", (Throwable) ((arrow.core.Either.Left) saved).getA());
                Toast.makeText(this, R.string.storage_failed_message, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void confirmDelete() {
        // Deletion happens only after confirmation; the screen closes when the delete LiveData
        // emits, whatever the result.
        Utils.getAlertDialogBuilder(this)
                .setMessage(R.string.form_delete_confirm_message)
                .setPositiveButton(R.string.delete_text, (dialog, which) ->
                        viewModel.delete(submission.getKey()).observe(this, deleted -> finish()))
                .setNegativeButton(R.string.cancel_text, null)
                .show();
    }

    private void copySubmission() {
        // The copy is saved while the current submission stays open; only a toast reports the
        // outcome.
        viewModel.saveCopy(submission).observe(this, copied -> {
            if (copied.isRight()) {
                Toast.makeText(this, R.string.form_saved, Toast.LENGTH_SHORT).show();
            } else {
                FormsLog.logError(TAG, "copySubmission", "Error saving copy of submission", (Throwable) ((arrow.core.Either.Left) copied).getA());
                Toast.makeText(this, R.string.storage_failed_message, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Checks run in order. An open progress view is closed first. An open submission with
        // unsaved changes gets the save prompt. A fresh submission is deleted. Anything else
        // finishes normally.
        if (getSupportFragmentManager().findFragmentByTag(PROGRESS_FRAGMENT_TAG) != null) {
            progressViewClosed();
        } else if (submission != null && !submission.isSubmissionCompleted() && submission.isDirty()) {
            askToSaveDraft();
        } else if (submission != null && submission.getPersistentState() == Submittable.PersistentState.FRESH) {
            discardAndFinish();
        } else {
            super.onBackPressed();
        }
    }

    private void askToSaveDraft() {
        // The dialog uses its own layout with three buttons; each button dismisses the dialog
        // before acting.
        final View content = getLayoutInflater().inflate(R.layout.dialog_save_form, null);
        final EditText description = content.findViewById(R.id.description_edit_text);
        // Starts from the current description so it can be edited rather than retyped.
        description.setText(submission.getDescription());
        final AlertDialog dialog = Utils.getAlertDialogBuilder(this)
                .setTitle(R.string.unsaved_changes_title)
                .setView(content)
                .create();
        content.findViewById(R.id.save_with_description_button).setOnClickListener(v -> {
            dialog.dismiss();
            // The typed text is passed as it stands, wrapped in an Option.
            saveDraftAndFinish(Option.Companion.fromNullable(description.getText().toString()));
        });
        content.findViewById(R.id.save_without_button).setOnClickListener(v -> {
            dialog.dismiss();
            // An empty Option saves the draft with no description.
            saveDraftAndFinish(Option.Companion.empty());
        });
        content.findViewById(R.id.discard_button).setOnClickListener(v -> {
            dialog.dismiss();
            discardAndFinish();
        });
        dialog.show();
    }

    /**
     * A new submission left unsaved is deleted; a saved draft stays as it was saved, without the
     * answers auto-saved since.
     */
    private void discardAndFinish() {
        if (submission.getPersistentState() == Submittable.PersistentState.FRESH) {
            // The screen closes once the delete emits, whatever the result.
            viewModel.delete(submission.getKey()).observe(this, deleted -> finish());
        } else {
            // The screen closes both when the changes are discarded and when discarding fails, and
            // a failure is logged.
            disposables.add(viewModel.discardChanges().subscribe(this::finish, e -> {
                FormsLog.logError(TAG, "discardAndFinish", "Error discarding draft changes", e);
                finish();
            }));
        }
    }

    private void saveDraftAndFinish(Option<String> description) {
        // The screen closes even if the save fails; the failure is only logged.
        viewModel.saveDraft(submission, description).observe(this, saved -> {
            if (saved.isLeft()) {
                FormsLog.logError(TAG, "saveDraftAndFinish", "Error saving draft", (Throwable) ((arrow.core.Either.Left) saved).getA());
            }
            finish();
        });
    }
}
