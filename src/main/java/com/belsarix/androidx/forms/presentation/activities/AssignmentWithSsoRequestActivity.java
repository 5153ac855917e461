/*
 * Starts the single sign-on way of joining an organization. The user types an organization key,
 * the key is stored in the application state, and then the organization's sign-in page opens in a
 * Custom Tab. The page URL carries the key, the device id and REDIRECT_URI, where the answer is
 * expected back. Storing runs on the repository's transaction scheduler, and the page opens on the
 * main thread only after that write completes. Pending work is disposed together with the
 * activity.
 */
package com.belsarix.androidx.forms.presentation.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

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
 * Joins an organization through its single sign-on: the organization key leads to the
 * organization's sign-in page, which answers with AssignmentWithSsoResponseActivity.
 */
public class AssignmentWithSsoRequestActivity extends BaseCompatActivity {
    /**
     * Where the sign-in page sends its answer: the deep link of AssignmentWithSsoResponseActivity.
     */
    public static final String REDIRECT_URI = "com.belsarix.androidx.forms://sso";
    /**
     * The organizations' sign-in page, under the app's server URL.
     */
    public static final String SIGN_IN_PATH = "sso/sign_in";

    @Inject public FormsRepository formsRepository;

    /**
     * Holds the state-update subscription so that onDestroy can dispose it. A write that finishes
     * later then never opens the browser from a destroyed activity.
     */
    public final CompositeDisposable disposableContainer = new CompositeDisposable();

    public EditText orgKeyEditText;

    public AssignmentWithSsoRequestActivity() {
        super(R.layout.activity_assignment_with_sso_request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.assignment_with_sso_request_title);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        setToolbarBackButtonColorResource(R.color.toolbar_back_icon_color, this);

        orgKeyEditText = findViewById(R.id.org_key);
        findViewById(R.id.submit).setOnClickListener(v -> {
            // When Utils.isEditTextEmpty reports the field as empty, the click does nothing more.
            if (Utils.isEditTextEmpty(this, orgKeyEditText)) {
                return;
            }
            Editable orgKey = orgKeyEditText.getText();
            // The key is trimmed, so " ACME " is sent as "ACME".
            startSignIn(orgKey.toString().trim());
        });
    }

    @Override
    protected void onDestroy() {
        disposableContainer.dispose();
        super.onDestroy();
    }

    /**
     * Keeps the organization key for the answer, then opens the organization's sign-in page.
     */
    public void startSignIn(String orgKey) {
        // The key is saved with state NOT_ASSIGNED and every other field null, so
        // AssignmentWithSsoResponseActivity can read it back with legacyGetOrgKey when the browser
        // returns. If the write fails, the error is logged and the sign-in page is not opened.
        disposableContainer.add(Completable.fromAction(() -> FormsApplication.legacyUpdateState(
                        ApplicationState.NOT_ASSIGNED, null, null, orgKey, null, null, null))
                .subscribeOn(formsRepository.getTransactionScheduler())
                .observeOn(AppSchedulers.mainThread())
                .subscribe(() -> openSignInPage(orgKey),
                        error -> FormsLog.logError("AssignmentWithSsoRequestActivity", "startSignIn",
                                "Error keeping the organization key", error)));
    }

    public void openSignInPage(String orgKey) {
        // appendEncodedPath adds SIGN_IN_PATH as it stands, while appendQueryParameter
        // percent-encodes each value. For example, the ":" and "/" characters of REDIRECT_URI are
        // sent as %3A and %2F.
        Uri signInPage = Uri.parse(FormsApplication.getAppContext().getBaseServerUrl()).buildUpon()
                .appendEncodedPath(SIGN_IN_PATH)
                .appendQueryParameter("organization_key", orgKey)
                .appendQueryParameter("device_id", FormsApplication.deviceId())
                .appendQueryParameter("redirect_uri", REDIRECT_URI)
                .build();
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(this, R.color.colorToolbar))
                .build();
        customTabsIntent.intent.setData(signInPage);
        // If no installed app can show the page, a dialog explains this instead of calling
        // startActivity, which would throw ActivityNotFoundException.
        if (customTabsIntent.intent.resolveActivity(getPackageManager()) != null) {
            startActivity(customTabsIntent.intent);
        } else {
            Utils.getAlertDialogBuilder(this)
                    .setTitle(R.string.alert_not_found_web_browser_title)
                    .setMessage(R.string.alert_not_found_web_browser_msg)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }
}
