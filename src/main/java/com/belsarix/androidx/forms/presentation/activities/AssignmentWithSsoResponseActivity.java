/*
 * Handles the return from the organization's sign-in page. onCreate reads the intent's data URI; a
 * token in it moves the application state to ASSIGNMENT_PENDING and opens
 * AssignmentPendingActivity. The organization key stored before the page opened is read back and
 * kept in the new state, along with the token and the operator and organization query values. A
 * missing URI or token shows a dialog that can only be left through its button, which closes the
 * screen.
 */
package com.belsarix.androidx.forms.presentation.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.belsarix.androidx.forms.ApplicationState;
import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.FormsLog;
import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.rx.AppSchedulers;
import com.belsarix.androidx.forms.util.Utils;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Receives the answer of the organization's sign-in page (the intent's data) and completes the
 * assignment it grants.
 */
public class AssignmentWithSsoResponseActivity extends BaseCompatActivity {
    @Inject public FormsRepository formsRepository;

    public final CompositeDisposable disposableContainer = new CompositeDisposable();

    public AssignmentWithSsoResponseActivity() {
        super(R.layout.activity_assignment_with_sso_response);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.assignment_with_sso_response_title);
        handleSignInResponse(getIntent().getData());
    }

    @Override
    protected void onDestroy() {
        disposableContainer.dispose();
        super.onDestroy();
    }

    /**
     * A token means the sign-in page assigned this device: the app waits for the server to confirm
     * it on the pending screen. Without one the organization key was refused.
     */
    public void handleSignInResponse(Uri response) {
        // A launch without a data URI is treated the same as a URI without a token parameter: both
        // count as a refusal.
        String token = response == null ? null : response.getQueryParameter("token");
        if (token == null) {
            signInRefused();
            return;
        }
        // This reads the key that AssignmentWithSsoRequestActivity.startSignIn saved, and passes
        // it on unchanged so the state update keeps it.
        String orgKey = FormsApplication.legacyGetOrgKey();
        disposableContainer.add(Completable.fromAction(() -> FormsApplication.legacyUpdateState(
                        ApplicationState.ASSIGNMENT_PENDING,
                        response.getQueryParameter("operator"),
                        null,
                        orgKey,
                        response.getQueryParameter("organization"),
                        token,
                        null))
                .subscribeOn(formsRepository.getTransactionScheduler())
                .observeOn(AppSchedulers.mainThread())
                .subscribe(() -> {
                            // finish removes this screen from the back stack, so Back from the
                            // pending screen does not land here.
                            startActivity(new Intent(this, AssignmentPendingActivity.class));
                            finish();
                        },
                        error -> {
                            // If the state write fails, the error is logged and the screen closes
                            // without showing the refusal dialog.
                            FormsLog.logError("AssignmentWithSsoResponseActivity", "handleSignInResponse",
                                    "Error setting app state to ASSIGNMENT_PENDING", error);
                            finish();
                        }));
    }

    public void signInRefused() {
        // Because the dialog is not cancelable, Back and outside touches do not dismiss it. Its
        // button is the only exit, and it closes the activity.
        Utils.getAlertDialogBuilder(this)
                .setTitle(R.string.bad_org_key_in_assignment_request_title)
                .setMessage(R.string.bad_org_key_in_assignment_request)
                .setPositiveButton(R.string.bad_org_key_in_assignment_request_button, (dialog, which) -> finish())
                .setCancelable(false)
                .show();
    }
}
