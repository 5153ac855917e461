/*
 * Start screen for a device that belongs to no organization, with buttons for joining by key,
 * joining through single sign-on, and signing up. On a fresh start with no saved state, it checks
 * the application state. REQUEST_ASSIGNMENT or ASSIGNMENT_PENDING reopens
 * AssignmentRequestActivity, and SIGNING_UP reopens SignUpRequestActivity. In any other state, an
 * intent with launch options has its org_key option stored as the organization key, and
 * AssignmentRequestActivity opens afterwards. Screens opened through startAssignmentRequest or
 * startSignUpRequest receive a copy of this activity's intent extras.
 */
package com.belsarix.androidx.forms.presentation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belsarix.androidx.forms.ApplicationState;
import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.LaunchArguments;
import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.network.HttpUrls;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.domain.org.CheckAssignmentUseCase;
import com.belsarix.androidx.forms.presentation.Theme;
import com.belsarix.androidx.forms.rx.AppSchedulers;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Entry screen of a device that belongs to no organization: join one with its key
 * (AssignmentRequestActivity) or through its sign-in page (AssignmentWithSsoRequestActivity), or
 * sign a new one up (SignUpRequestActivity). A flow already under
 * way is resumed from the application state, and the options of a REQUEST_ASSIGNMENT or INVITE
 * launch URL are handed on to the screen that joins the organization.
 */
public class UnassignedActivity extends BaseCompatActivity {
    /**
     * Returned by androidInjector, so Dagger injection that goes through this activity uses this
     * dispatching injector.
     */
    @Inject public DispatchingAndroidInjector<Object> androidInjector_;
    @Inject public HttpUrls httpUrls;
    @Inject public CheckAssignmentUseCase checkAssignmentUseCase;
    @Inject public FormsRepository formsRepository;

    public static final String OPTION_ORG_KEY = "org_key";

    public final CompositeDisposable disposableContainer = new CompositeDisposable();

    public UnassignedActivity() {
        super(R.layout.activity_unassigned);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector_;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.unassigned_activity_title);

        Theme.configureLogo(this, (ImageView) findViewById(R.id.unassigned_logo));
        findViewById(R.id.join_organization_button).setOnClickListener(v -> startAssignmentRequest());
        findViewById(R.id.sign_up_button).setOnClickListener(v -> startSignUpRequest());
        findViewById(R.id.sso_sign_in_button).setOnClickListener(v ->
                startActivity(new Intent(this, AssignmentWithSsoRequestActivity.class)));

        // This runs only on first creation. After a rotation or restore, the flow is not resumed
        // again, so the next screen is not opened twice.
        if (savedInstanceState == null) {
            resumeFlow();
        }
    }

    private void resumeFlow() {
        switch (FormsApplication.getState()) {
            case REQUEST_ASSIGNMENT:
            case ASSIGNMENT_PENDING:
                startAssignmentRequest();
                break;
            case SIGNING_UP:
                startSignUpRequest();
                break;
            default:
                // Without launch option extras, the screen just waits for a button press.
                if (hasLaunchOptions(getIntent())) {
                    keepInvitedOrganizationKey();
                }
                break;
        }
    }

    /**
     * The organization key of the launch URL (option org_key) fills in the form that joins it.
     */
    private void keepInvitedOrganizationKey() {
        String orgKey = LaunchArguments.getOption(getIntent(), OPTION_ORG_KEY);
        // The key is saved with state NOT_ASSIGNED and the other fields null.
        // AssignmentRequestActivity opens only once that write on the transaction scheduler has
        // completed.
        disposableContainer.add(Completable.fromAction(() -> FormsApplication.legacyUpdateState(
                        ApplicationState.NOT_ASSIGNED, null, null, orgKey, null, null, null))
                .subscribeOn(formsRepository.getTransactionScheduler())
                .observeOn(AppSchedulers.mainThread())
                .subscribe(this::startAssignmentRequest));
    }

    @Override
    protected void onDestroy() {
        disposableContainer.dispose();
        super.onDestroy();
    }

    private static boolean hasLaunchOptions(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }
        // One matching key is enough. For example, extras holding only EXTRA_OPTION_PREFIX +
        // "org_key" return true.
        for (String key : extras.keySet()) {
            if (key.startsWith(LaunchArguments.EXTRA_OPTION_PREFIX)) {
                return true;
            }
        }
        return false;
    }

    private Intent forwardLaunchOptions(Intent intent) {
        // Every extra is copied, not just the option keys. With no extras, the intent goes out
        // unchanged.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    public void startAssignmentRequest() {
        startActivity(forwardLaunchOptions(new Intent(this, AssignmentRequestActivity.class)));
    }

    public void startSignUpRequest() {
        startActivity(forwardLaunchOptions(new Intent(this, SignUpRequestActivity.class)));
    }
}
