/*
 * Runs a two-step enrollment screen. It first enqueues a sign-up request and watches its
 * WorkManager state, routing failures by an integer "result" in the work output to specific error
 * dialogs. On success it enqueues an assignment check, whose success resets the activity stack. A
 * single progress-dialog field is dismissed before each step or dialog, and a 30-second timer
 * cancels the sign-up if it is still queued. Dialog buttons retry a step, record NOT_ASSIGNED and
 * finish, or shut the application down, and the Rx subscriptions share one container that is
 * disposed in onDestroy.
 */
package com.belsarix.androidx.forms.presentation.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsarix.androidx.forms.ApplicationState;
import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.domain.org.CheckAssignmentUseCase;
import com.belsarix.androidx.forms.domain.org.RequestSignUpUseCase;
import com.belsarix.androidx.forms.rx.AppSchedulers;
import com.belsarix.androidx.forms.ui.navigation.LauncherActivity;
import com.belsarix.androidx.forms.util.KotlinUtils;
import com.belsarix.androidx.forms.util.Utils;

import dagger.android.support.DaggerAppCompatActivity;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

public class SigningUpActivity extends DaggerAppCompatActivity {

  /**
   * Bound by ButterKnife in onCreate and only filled for display; this class never reads the text
   * back.
   */
  @BindView(R.id.email) public EditText emailText;
  @BindView(R.id.org_name) public EditText orgNameText;

  @Inject public RequestSignUpUseCase requestSignUpUseCase;
  @Inject public CheckAssignmentUseCase checkAssignmentUseCase;
  @Inject public FormsRepository formsRepository;

  /**
   * Holds the timeout timer and the state-write subscriptions so onDestroy can dispose them
   * together.
   */
  public final CompositeDisposable disposableContainer = new CompositeDisposable();

  /**
   * The one progress dialog currently shown, or null after dismissDialogIfVisible.
   */
  public ProgressDialog dialog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTitle(R.string.text_authenticate_to_my_org);
    setContentView(R.layout.activity_signing_up);
    // Must run before the setText calls below, since it is what assigns the EditText fields.
    ButterKnife.bind(this);

    emailText.setText(FormsApplication.legacyGetEmailAddress());
    orgNameText.setText(FormsApplication.getOrgName());
    // The request is sent on every creation, without checking savedInstanceState.
    sendSignUpRequest();
  }

  public final void sendSignUpRequest() {
    // Clears the dialog from an earlier attempt so that Try Again does not stack progress dialogs.
    dismissDialogIfVisible();
    dialog = LauncherActivity.showProgressDialog(this, "",
        this.getText(R.string.text_sign_up_in_progress), Boolean.TRUE, Boolean.FALSE);

    // The returned id identifies the enqueued work, and its WorkInfo is observed below.
    final UUID uuid = requestSignUpUseCase.executeSynchronously(Unit.INSTANCE);

    LiveData liveData = WorkManager.getInstance(this).getWorkInfoByIdLiveData(uuid);
    // The observer is bound to this activity's lifecycle. Only SUCCEEDED and FAILED are handled;
    // CANCELLED, which the timeout below produces, is ignored because the timer reports the
    // failure itself.
    liveData.observe(this, new Observer<WorkInfo>() {
      @Override public void onChanged(WorkInfo workInfo) {
        if (workInfo != null) {
          switch (workInfo.getState()) {
            case SUCCEEDED:
              liveData.removeObserver(this);
              final Data outputData = workInfo.getOutputData();
              // Empty output means success; any output data is read as an error code.
              if (KotlinUtils.isEmpty(outputData)) {
                signUpSucceeded();
              } else {
                // A missing key yields -1 and falls through to the default branch, so output
                // without "result" shows the generic retry dialog.
                int errorResult = outputData.getInt("result", -1);
                switch (errorResult) {
                  case 5:
                    signUpFailedWithMissingOrg();
                    break;
                  case 8:
                    signUpFailedWithEmailTaken();
                    break;
                  case 6:
                  // Codes 6 and 7 both lead to the invalid-email dialog.
                  case 7:
                    signUpFailedWithBadEmail();
                    break;
                  default:
                    signUpFailed();
                    break;
                }
              }
              break;
            case FAILED:
              liveData.removeObserver(this);
              signUpFailed();
              break;
          }
        }
      }
    });

    // Give up if the work has not started within 30 seconds
    Disposable disposable = Observable.timer(30, TimeUnit.SECONDS)
        .map(t -> SigningUpActivity.liveDataFor(liveData, t))
        .subscribeOn(AppSchedulers.io())
        .observeOn(AppSchedulers.mainThread())
        .subscribe(workInfo -> {
          // This runs on the main thread because of observeOn. A null value means no WorkInfo was
          // published yet, and a RUNNING or finished state leaves the outcome to the observer.
          if ((workInfo.getValue() == null) ||
              (((WorkInfo) workInfo.getValue()).getState() == WorkInfo.State.ENQUEUED)) {
            // Cancelling moves the work to CANCELLED, which the observer skips, so signUpFailed on
            // the next line is the only failure report.
            WorkManager.getInstance(SigningUpActivity.this).cancelWorkById(uuid);
            signUpFailed();
          }
        });
    // Tracked so that onDestroy disposes a pending timer before it can show a dialog on a
    // destroyed activity.
    disposableContainer.add(disposable);
  }

  /**
   * On success the app starts over from the launcher, which routes by the state the check left.
   */
  public final void sendAssignmentCheck() {
    dismissDialogIfVisible();
    dialog = LauncherActivity.showProgressDialog(this, "",
        this.getText(R.string.text_retrieving_assignment_in_progress), Boolean.TRUE, Boolean.FALSE);

    // Uses the same id-then-observe pattern as sign-up, but has no timeout.
    final UUID uuid = checkAssignmentUseCase.executeSynchronously(Unit.INSTANCE);
    LiveData liveData = WorkManager.getInstance(this).getWorkInfoByIdLiveData(uuid);
    liveData.observe(this, new Observer<WorkInfo>() {
      @Override public void onChanged(WorkInfo workInfo) {
        // Null and non-terminal states are ignored, and each terminal branch removes the observer
        // so it acts only once.
        if ((workInfo != null) && (workInfo.getState() == WorkInfo.State.FAILED)) {
          liveData.removeObserver(this);

          assignmentCheckFailed();
        } else if ((workInfo != null) && (workInfo.getState() == WorkInfo.State.SUCCEEDED)) {
          liveData.removeObserver(this);
          dismissDialogIfVisible();
          FormsApplication.resetActivityStack();
        }
      }
    });
  }

  @Override public void onBackPressed() {
    // Back navigation is ignored on this screen
  }

  public void signUpSucceeded() {
    dismissDialogIfVisible();
    // Moves to the second step; the check's own progress dialog replaces the sign-up one.
    sendAssignmentCheck();
  }

  public void signUpFailedWithBadEmail() {
    failWithErrorDialog(R.string.title_sign_up_failed_email_invalid, R.string.dialog_message_sign_up_failed_email_invalid);
  }

  public void signUpFailedWithEmailTaken() {
    failWithErrorDialog(R.string.title_sign_up_failed_email_taken, R.string.dialog_message_sign_up_failed_email_taken);
  }

  public void signUpFailedWithMissingOrg() {
    failWithErrorDialog(R.string.title_sign_up_failed_missing_org, R.string.dialog_message_sign_up_failed_missing_org);
  }

  /**
   * Shared by the three coded failures. Its only button writes NOT_ASSIGNED on the repository's
   * transaction scheduler, then finishes the activity on the main thread once the write completes.
   */
  public final void failWithErrorDialog(int titleResource, int messageResource) {
    dismissDialogIfVisible();
    final AlertDialog.Builder alertDialogBuilder = Utils.getAlertDialogBuilder(this);
    alertDialogBuilder.setTitle(titleResource);
    alertDialogBuilder.setMessage(messageResource);
    alertDialogBuilder.setPositiveButton(R.string.button_sign_up_edit_email, (dialog, which) -> {
      Disposable disposable = Completable.fromAction(() -> FormsApplication.legacyUpdateState(ApplicationState.NOT_ASSIGNED))
          .subscribeOn(formsRepository.getTransactionScheduler())
          .observeOn(AppSchedulers.mainThread())
          .subscribe(SigningUpActivity.this::finish);
      disposableContainer.add(disposable);
    });
    alertDialogBuilder.show();
  }

  /**
   * Generic failure. Try Again calls sendSignUpRequest again, which enqueues a new request with a
   * new id and starts a new 30-second timer.
   */
  public void signUpFailed() {
    dismissDialogIfVisible();
    final AlertDialog.Builder alertDialogBuilder = Utils.getAlertDialogBuilder(this);
    alertDialogBuilder.setTitle(R.string.title_sign_up_failed_try_again);
    alertDialogBuilder.setMessage(R.string.dialog_message_sign_up_try_again);
    alertDialogBuilder.setPositiveButton(R.string.button_try_again, (dialog, which) -> sendSignUpRequest());
    alertDialogBuilder.setNegativeButton(R.string.button_no_thanks, (dialog, which) -> {
      Disposable disposable = Completable.fromAction(() -> FormsApplication.legacyUpdateState(ApplicationState.NOT_ASSIGNED))
          .subscribeOn(formsRepository.getTransactionScheduler())
          .observeOn(AppSchedulers.mainThread())
          .subscribe(SigningUpActivity.this::finish);
      disposableContainer.add(disposable);
    });
    // Skips the dialog when the activity is already finishing, for example after No Thanks has
    // called finish.
    if (!this.isFinishing()) {
      alertDialogBuilder.show();
    }
  }

  /**
   * Unlike signUpFailed, declining here shuts the application down instead of recording a state
   * and finishing.
   */
  public void assignmentCheckFailed() {
    dismissDialogIfVisible();
    final AlertDialog.Builder alertDialogBuilder = Utils.getAlertDialogBuilder(this);
    alertDialogBuilder.setTitle(R.string.title_sign_up_failed_try_again);
    alertDialogBuilder.setMessage(R.string.dialog_message_sign_up_try_again);
    alertDialogBuilder.setPositiveButton(R.string.button_try_again, (dialog, which) -> sendAssignmentCheck());
    alertDialogBuilder.setNegativeButton(R.string.button_no_thanks, (dialog, which) -> FormsApplication.shutdown());
    if (!this.isFinishing()) {
      alertDialogBuilder.show();
    }
  }

  /**
   * Returns its argument unchanged. The timer maps its tick to the LiveData so that the subscriber
   * can read the latest WorkInfo, and the tick value is ignored.
   */
  @SuppressWarnings("SameParameterValue")
  public static LiveData liveDataFor(LiveData liveData, Long t) throws Throwable {
    return liveData;
  }

  /**
   * Nulling the field means repeated calls pass null to dismissDialog.
   */
  public final void dismissDialogIfVisible() {
    LauncherActivity.dismissDialog(dialog, "SigningUpActivity", "dismissDialogIfVisible");
    dialog = null;
  }

  @Override public void onDestroy() {
    // Disposing the container stops the pending timer and the state-write subscriptions before the
    // activity goes away.
    LauncherActivity.dismissDialog(dialog, "SigningUpActivity", "onDestroy");
    disposableContainer.dispose();
    super.onDestroy();
  }
}
