/*
 * Shows a paged sign-up form pre-filled with stored operator details and submits it as a change of
 * application state. onCreate binds the views, sets up the toolbar, fills the fields and wires the
 * buttons. It then calls setupContent(0) to show the first page and checks the current state,
 * which may send the user straight on to SigningUpActivity. Submitting saves the details with
 * state SIGNING_UP on the repository's transaction scheduler and then opens SigningUpActivity on
 * the main thread. onDestroy cancels pending work and, when the screen is finishing with state
 * NOT_ASSIGNED, saves that state again with empty details.
 */
package com.belsarix.androidx.forms.presentation.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsarix.androidx.forms.ApplicationState;
import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.FormsLog;
import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.rx.AppSchedulers;
import com.belsarix.androidx.forms.util.Utils;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Date;

import javax.inject.Inject;

/**
 * Activity that allows to send a sign-up request.
 * <p>
 * Displays a form with user details, pre-filled with the stored operator data.
 */
public class SignUpRequestActivity extends BaseCompatActivity implements TextWatcher {

    /**
     * Holds the submit subscription so onDestroy can dispose it together with any other pending
     * work.
     */
    public CompositeDisposable disposableContainer = new CompositeDisposable();

    @BindView(R.id.requester_name)
    public EditText nameEditText;
    @BindView(R.id.requester_email)
    public EditText emailEditText;
    @BindView(R.id.requester_phone)
    public EditText phoneNumberEditText;
    @BindView(R.id.requester_organisation)
    public EditText orgNameEditText;
    @BindView(R.id.comms_consent_checkbox)
    public AppCompatCheckBox commsConsentCheckBox;
    @BindView(R.id.terms_and_conditions_button)
    public Button termsAndConditionsButton;
    @BindView(R.id.privacy_policy_button)
    public Button privacyPolicyButton;
    @BindView(R.id.submit)
    public Button submitButton;
    @BindView(R.id.previous_button)
    public Button previousButton;
    @BindView(R.id.next_button)
    public Button nextButton;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.step)
    public TextView step;
    @BindView(R.id.view_animator)
    public ViewAnimator viewAnimator;

    /**
     * Set through SignUpRequestActivity_MembersInjector; only its transaction scheduler is used,
     * for the state writes.
     */
    @Inject
    public FormsRepository formsRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.request_signup_activity);
        // Binding must come before any field is used. setToolbar must also run before the back
        // button colour is set, because the colouring needs the action bar.
        ButterKnife.bind(this);
        setToolbar(toolbar);
        setToolbarBackButtonColorResource(R.color.text_white, this);

        // Fields start from the stored operator data. The TextWatcher callbacks registered here
        // are all empty.
        nameEditText.setText(FormsApplication.getOperatorName());
        nameEditText.addTextChangedListener(this);

        phoneNumberEditText.setText(FormsApplication.legacyGetPhoneNumber());
        phoneNumberEditText.addTextChangedListener(this);

        emailEditText.setText(FormsApplication.legacyGetEmailAddress());
        emailEditText.addTextChangedListener(this);

        orgNameEditText.setText(FormsApplication.getOrgName());
        orgNameEditText.addTextChangedListener(this);

        // Any change to the checkbox clears the consent error shown by a failed submit.
        commsConsentCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> commsConsentCheckBox.setError(null));

        termsAndConditionsButton.setOnClickListener(v -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_and_conditions_url_short)));
            // resolveActivity checks that some app can open the link; without it, startActivity
            // would throw ActivityNotFoundException.
            if (browserIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(browserIntent);
            }
        });

        privacyPolicyButton.setOnClickListener(v -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url_short)));
            if (browserIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(browserIntent);
            }
        });

        submitButton.setOnClickListener(view -> {
            boolean isValid = true;

            // Only the organisation and email fields go through Utils.isEditTextEmpty, and a true
            // result blocks submission. Name and phone are not checked.
            if (Utils.isEditTextEmpty(this, orgNameEditText, emailEditText)) {
                isValid = false;
            }

            // The consent check runs even if a field check already failed, so both problems can be
            // flagged in the same attempt.
            if (!commsConsentCheckBox.isChecked()) {
                this.commsConsentCheckBox.setError(getString(R.string.comms_consent_error));
                isValid = false;
            }

            if (isValid) {
                submitSignUpRequest();
            }
        });

        previousButton.setOnClickListener(v -> gotoPreviousPage());

        nextButton.setOnClickListener(v -> gotoNextPage());

        // Shows the first page and sets the step label and the button visibility for it.
        setupContent(0);

        // Resumes the sign-up flow if a sign-up request is already in progress.
        this.startChildActivity();
    }

    @Override
    public void onDestroy() {
        // Disposing before super cancels a pending submit, so its callback cannot start
        // SigningUpActivity after the screen is gone.
        this.disposableContainer.dispose();
        super.onDestroy();
        // Skipped on a configuration change because isFinishing is false then. The write is not
        // added to the container, so it is not disposed and can finish after the activity is
        // destroyed.
        if (isFinishing() && FormsApplication.getState() == ApplicationState.NOT_ASSIGNED) {
            Completable.fromAction(() -> FormsApplication.legacyUpdateState(ApplicationState.NOT_ASSIGNED, null,
                    null, null, null, null, null))
                    .subscribeOn(formsRepository.getTransactionScheduler())
                    .observeOn(AppSchedulers.mainThread())
                    .subscribe();
        }
    }

    // region Pagination methods

    public final int getCurrentPage() {
        return viewAnimator.getDisplayedChild();
    }

    public final void gotoNextPage() {
        setupContent(getCurrentPage() + 1);
    }

    public final void gotoPreviousPage() {
        setupContent(getCurrentPage() - 1);
    }

    public final void setupContent(int nextPosition) {
        // Keeps the index within the pages: with 3 pages, 5 becomes min(5, 2) = 2 and -1 becomes
        // max(0, -1) = 0.
        final int newPageIndex = Math.max(0, Math.min(nextPosition, viewAnimator.getChildCount() - 1));
        viewAnimator.setDisplayedChild(newPageIndex);
        updateBottomBar();

        // Removes "Submit" button if the user is viewing a different step.
        submitButton.setVisibility(nextPosition == viewAnimator.getChildCount() - 1 ? View.VISIBLE : View.GONE);
        previousButton.setVisibility(nextPosition > 0 ? View.VISIBLE : View.GONE);
        nextButton.setVisibility(nextPosition < viewAnimator.getChildCount() - 1 ? View.VISIBLE : View.GONE);
    }

    public final void updateBottomBar() {
        // Converts to a 1-based page number: index 1 of 3 pages passes 2 and 3 to the format
        // string.
        step.setText(getString(R.string.step_p_of_n, getCurrentPage() + 1, viewAnimator.getChildCount()));
    }

    // endregion

    public final String getEmail() {
        final Editable emailEditTextText = emailEditText.getText();
        // Trims the text and returns null only when the field has no Editable.
        return emailEditTextText != null ? emailEditTextText.toString().trim() : null;
    }

    public final String getOrgName() {
        final Editable orgNameEditText = this.orgNameEditText.getText();
        return orgNameEditText != null ? orgNameEditText.toString().trim() : null;
    }

    public final String getPhoneNumber() {
        final Editable phoneNumberEditTextText = phoneNumberEditText.getText();
        return phoneNumberEditTextText != null ? phoneNumberEditTextText.toString().trim() : null;
    }

    public final String getPersonName() {
        final Editable nameEditTextText = nameEditText.getText();
        return nameEditTextText != null ? nameEditTextText.toString().trim() : null;
    }

    public final void startChildActivity() {
        // SIGNING_UP resumes the request already in progress, and NOT_ASSIGNED stays on this form.
        // Any other state is logged and the activity stack is reset.
        switch (FormsApplication.getState()) {
            case SIGNING_UP: {
                startActivity(new Intent(this, SigningUpActivity.class));
                break;
            }

            case NOT_ASSIGNED: {
                break;
            }

            default: {
                FormsLog.logWarning(SignUpRequestActivity.class.getSimpleName(), "startChildActivity()",
                        "Illegal app state: " + FormsApplication.getState());
                FormsApplication.resetActivityStack();
                break;
            }
        }
    }

    /**
     * Updates the state of the app to {@link ApplicationState#SIGNING_UP} and starts {@link SigningUpActivity}.
     */
    public final void submitSignUpRequest() {
        // The state write and the consent timestamp run on the transaction scheduler.
        // SigningUpActivity starts on the main thread only after both complete.
        Disposable disposable = Completable
                .fromAction(() -> {
                    //SignUp request will be in progress
                    FormsApplication.legacyUpdateState(ApplicationState.SIGNING_UP, getPersonName(), getEmail(), null, getOrgName(), null, getPhoneNumber());
                    //Records when the communications consent was given.
                    FormsApplication.setCommsConsentTimestamp(new Date());
                })
                .subscribeOn(formsRepository.getTransactionScheduler())
                .observeOn(AppSchedulers.mainThread())
                .subscribe(() -> startActivity(new Intent(SignUpRequestActivity.this, SigningUpActivity.class)));
        // Kept in the container so onDestroy can cancel it.
        this.disposableContainer.add(disposable);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
