package com.belsarix.androidx.forms.presentation.activities;

import android.net.Uri;
import android.os.Bundle;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.presentation.util.NotImplementedException;

import javax.inject.Inject;

/**
 * Receives the answer of the organization's sign-in page (the intent's data) and completes the
 * assignment it grants.
 */
public class AssignmentWithSsoResponseActivity extends BaseCompatActivity {
    @Inject public FormsRepository formsRepository;

    public AssignmentWithSsoResponseActivity() {
        super(R.layout.activity_assignment_with_sso_response);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.assignment_with_sso_response_title);
        handleSignInResponse(getIntent().getData());
    }

    public void handleSignInResponse(Uri response) {
        throw new NotImplementedException();
    }
}
