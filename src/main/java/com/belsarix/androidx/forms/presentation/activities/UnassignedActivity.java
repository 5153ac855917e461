package com.belsarix.androidx.forms.presentation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.LaunchArguments;
import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.network.HttpUrls;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.domain.org.CheckAssignmentUseCase;
import com.belsarix.androidx.forms.presentation.Theme;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Entry screen of a device that belongs to no organization: join one with its key
 * (AssignmentRequestActivity) or sign a new one up (SignUpRequestActivity). A flow already under
 * way is resumed from the application state, and the options of a REQUEST_ASSIGNMENT or INVITE
 * launch URL are handed on to the screen that joins the organization.
 */
public class UnassignedActivity extends BaseCompatActivity {
    @Inject public DispatchingAndroidInjector<Object> androidInjector_;
    @Inject public HttpUrls httpUrls;
    @Inject public CheckAssignmentUseCase checkAssignmentUseCase;
    @Inject public FormsRepository formsRepository;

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
                if (hasLaunchOptions(getIntent())) {
                    startAssignmentRequest();
                }
                break;
        }
    }

    private static boolean hasLaunchOptions(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }
        for (String key : extras.keySet()) {
            if (key.startsWith(LaunchArguments.EXTRA_OPTION_PREFIX)) {
                return true;
            }
        }
        return false;
    }

    private Intent forwardLaunchOptions(Intent intent) {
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
