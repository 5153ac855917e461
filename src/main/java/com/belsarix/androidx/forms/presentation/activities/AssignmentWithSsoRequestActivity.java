package com.belsarix.androidx.forms.presentation.activities;

import android.os.Bundle;
import android.text.Editable;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.presentation.util.NotImplementedException;
import com.belsarix.androidx.forms.util.Utils;

import javax.inject.Inject;

/**
 * Joins an organization through its single sign-on: the organization key leads to the
 * organization's sign-in page, which answers with AssignmentWithSsoResponseActivity.
 */
public class AssignmentWithSsoRequestActivity extends BaseCompatActivity {
    @Inject public FormsRepository formsRepository;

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
            if (Utils.isEditTextEmpty(this, orgKeyEditText)) {
                return;
            }
            Editable orgKey = orgKeyEditText.getText();
            startSignIn(orgKey.toString().trim());
        });
    }

    public void startSignIn(String orgKey) {
        throw new NotImplementedException();
    }
}
