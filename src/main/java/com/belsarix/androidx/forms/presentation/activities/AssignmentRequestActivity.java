/*
 * Collects an operator name and an organization key, saves them with the state REQUEST_ASSIGNMENT,
 * and then opens AssignmentPendingActivity to send the request. On create it also routes by the
 * current global state, possibly forwarding or resetting the activity stack. All state writes run
 * on the repository's transaction scheduler, and results are observed on the main thread.
 */
package com.belsarix.androidx.forms.presentation.activities;

import static com.belsarix.androidx.forms.rx.AppSchedulers.mainThread;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsarix.androidx.forms.ApplicationState;
import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.util.KotlinUtils;
import com.belsarix.androidx.forms.util.Utils;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import javax.inject.Inject;

public class AssignmentRequestActivity extends BaseCompatActivity implements TextWatcher {
    /**
     * Used only for its transaction scheduler.
     */
    @Inject FormsRepository formsRepository;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.operator) EditText operatorEditText;
    @BindView(R.id.org_key) EditText orgKeyEditText;
    @BindView(R.id.submit) Button submitButton;

    CompositeDisposable disposableContainer = new CompositeDisposable();

    public AssignmentRequestActivity() {
        super(R.layout.activity_assignment_request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.assignment_request_activity_title);

        ButterKnife.bind(this);

        setToolbar(toolbar);
        setToolbarBackButtonColorResource(R.color.toolbar_back_icon_color, this);

        // Both fields start from the stored values. The listener is this activity, but all three
        // TextWatcher callbacks have empty bodies, so typing has no side effect.
        operatorEditText.setText(FormsApplication.getOperatorName());
        operatorEditText.addTextChangedListener(this);

        orgKeyEditText.setText(FormsApplication.legacyGetOrgKey());
        orgKeyEditText.addTextChangedListener(this);

        // Returns early when Utils.isEditTextEmpty returns true for the two fields, so nothing is
        // saved.
        submitButton.setOnClickListener(v -> {
            if (Utils.isEditTextEmpty(AssignmentRequestActivity.this,
                    operatorEditText,
                    orgKeyEditText)) {
                return;
            }

            submitAssignmentRequest();
        });

        // Runs after the views are set up, so a forwarded start still leaves this screen
        // underneath.
        startChildActivity();
    }

    @Override
    protected void onDestroy() {
        // Disposing first drops a submission whose save is still running, so its startActivity
        // never fires on a destroyed activity.
        disposableContainer.dispose();

        super.onDestroy();
        // isFinishing() separates a real exit from a configuration change. On exit in
        // NOT_ASSIGNED, the state is rewritten with every other value null, and that subscription
        // is not kept.
        if (isFinishing() && FormsApplication.getState() == ApplicationState.NOT_ASSIGNED) {
            Completable.fromAction(() -> FormsApplication.legacyUpdateState(
                    ApplicationState.NOT_ASSIGNED,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null))
                       .subscribeOn(formsRepository.getTransactionScheduler())
                       .observeOn(mainThread())
                       .subscribe();
        }
    }

    /**
     * Trims surrounding whitespace, so "  ops1 " becomes "ops1"; returns null when the field has
     * no Editable.
     */
    private String getOperatorName() {
        Editable editable = operatorEditText.getText();
        return (editable != null)
                ? editable.toString()
                          .trim()
                : null;
    }

    private String getOrganizationKey() {
        Editable editable = orgKeyEditText.getText();
        return (editable != null)
                ? editable.toString()
                          .trim()
                : null;
    }

    /**
     * Stays only for NOT_ASSIGNED. ASSIGNED and SIGNING_UP reset the activity stack, and the two
     * request states forward to the pending screen; any other state reports an error through
     * KotlinUtils.assertError.
     */
    private void startChildActivity() {
        switch (FormsApplication.getState()) {
            case NOT_ASSIGNED:
                return;

            case ASSIGNED:
            case SIGNING_UP:
                FormsApplication.resetActivityStack();
                return;

            case REQUEST_ASSIGNMENT:
            case ASSIGNMENT_PENDING:
                startActivity(new Intent(this, AssignmentPendingActivity.class));
                return;

            default:
                KotlinUtils.assertError("Unexpected application state: "
                        + FormsApplication.getState());
                return;
        }
    }

    /**
     * Reads both fields on the main thread before the background write. The name is passed in the
     * first slot after the state and the key in the third, with the other slots null. The pending
     * screen opens only after the save completes.
     */
    private void submitAssignmentRequest() {
        final String operatorName = getOperatorName();
        final String organizationKey = getOrganizationKey();
        Disposable disposable =
                Completable.fromAction(() -> FormsApplication.legacyUpdateState(
                        ApplicationState.REQUEST_ASSIGNMENT,
                        operatorName,
                        null,
                        organizationKey,
                        null,
                        null,
                        null))
                           .subscribeOn(formsRepository.getTransactionScheduler())
                           .observeOn(mainThread())
                           .subscribe(() -> startActivity(new Intent(this,
                                   AssignmentPendingActivity.class)));
        disposableContainer.add(disposable);
    }

    /**
     * The three TextWatcher callbacks have empty bodies.
     */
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
