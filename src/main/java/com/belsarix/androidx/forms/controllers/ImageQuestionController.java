/*
 * Drives a form question whose answer is one image file, taken with the camera or picked from the
 * gallery. After the view is built, updateUIVisibility runs again on view creation, on start and
 * on every answer change. It works out which capture sources are allowed, shows either the capture
 * buttons or the stored image, and sets the click handlers. A camera or gallery click requests
 * permissions, then starts an external activity through the hosting FormTrackingActivity; its
 * result listener copies or rescales the image into a private app file and stores it with
 * setAnswer, which refreshes the UI. The shared progressDialog is shown while copying and
 * dismissed on success, failure, pause and destroy.
 */
package com.belsarix.androidx.forms.controllers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.Preconditions;
import androidx.lifecycle.LifecycleOwner;

import arrow.core.Some;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.FormsLog;
import com.belsarix.androidx.forms.GlideApp;
import com.belsarix.androidx.forms.data.answers.ImageFileUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.PhotoUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.presentation.Theme;
import com.belsarix.androidx.forms.presentation.activities.FormTrackingActivity;
import com.belsarix.androidx.forms.presentation.listeners.FormActivityListener;
import com.belsarix.androidx.forms.presentation.util.PermissionsRequest;
import com.belsarix.androidx.forms.presentation.util.SnackBarFactory;
import com.belsarix.androidx.forms.presentation.viewmodels.ImageQuestionModel;
import com.belsarix.androidx.forms.presentation.views.ImageCapture;
import com.belsarix.androidx.forms.rx.AppSchedulers;
import com.belsarix.androidx.forms.ui.forms.viewers.image.ImageViewActivity;
import com.belsarix.androidx.forms.ui.navigation.LauncherActivity;
import com.belsarix.androidx.forms.util.IOUtils;
import com.belsarix.androidx.forms.util.Utils;
import com.belsarix.androidx.forms.R;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.Unit;

public class ImageQuestionController extends QuestionController {

    /**
     * Matches each character that is not an ASCII letter or digit; getImageFromCamera replaces
     * each match with "_" to name the camera file after the question title, so "Site photo #1"
     * becomes "Site_photo__1".
     */
    @VisibleForTesting
    public static final Pattern TITLE_REPLACE_REGEXP = Pattern.compile("[^a-zA-Z0-9]");
    /**
     * These fields are filled by ButterKnife in onCreateQuestionView and nulled by the binding's
     * unbind, so UI methods assume the view has been bound.
     */
    @BindView(R.id.imageAnswerView) public ImageView imageAnswerView;
    @BindView(R.id.cameraText) public TextView cameraText;
    @BindView(R.id.galleryText) public TextView galleryText;
    @BindView(R.id.captureOptionsLayout) public Group captureOptionsLayout;
    @BindView(R.id.cameraIcon) public ImageView cameraIcon;
    @BindView(R.id.galleryIcon) public ImageView galleryIcon;
    /**
     * Holds whether camera and gallery capture are allowed; updateImageQuestionModel writes it,
     * and setCaptureUIState and the click handlers read it.
     */
    public final ImageQuestionModel imageQuestionModel = new ImageQuestionModel();
    /**
     * Absolute path of the file the camera writes into; it is created once and reused on later
     * camera launches until clearAnswerSelection sets it to null.
     */
    public String fileName;
    public ProgressDialog progressDialog;
    public PhotoUserInputAnswer answer;
    /**
     * Snackbar anchor, looked up in the activity's layout by id.
     */
    public CoordinatorLayout coordinator;

    public ImageQuestionController(@NotNull PhotoUserInputAnswer answer) {
        this.answer = answer;
    }

    @Override public PhotoUserInputAnswer getAnswer() {
        return answer;
    }

    @Override
    public View onCreateQuestionView(@NotNull FormTrackingActivity activity, @Nullable ViewGroup group) {
        final View v = View.inflate(activity, R.layout.item_image, null);
        // Binding fills the view fields that updateUIVisibility reads later, when
        // onQuestionViewCreated runs.
        onViewsBound(ButterKnife.bind(this, v));
        coordinator = activity.findViewById(R.id.coordinator);

        return createQuestionContainerView(activity, v);
    }

    @Override
    public void onQuestionViewCreated() {
        super.onQuestionViewCreated();
        // checkNotNull throws if the activity field is not set by this point.
        updateUIVisibility(Preconditions.checkNotNull(activity));
    }

    @VisibleForTesting
    public void updateUIVisibility(@NotNull Activity activity) {
        // The model must be updated first, because setCaptureUIState and the click handlers read
        // it.
        updateImageQuestionModel(isReadOnly());
        Theme.configureIconTextButtons(requireActivity(), cameraText, cameraIcon);
        Theme.configureIconTextButtons(requireActivity(), galleryText, galleryIcon);
        setCaptureUIState();

        // Exactly one of the capture buttons and the image view is visible at a time.
        final boolean hasAnswer = answer.hasAnswer();
        captureOptionsLayout.setVisibility(hasAnswer ? View.GONE : View.VISIBLE);
        imageAnswerView.setVisibility(hasAnswer ? View.VISIBLE : View.GONE);

        if (hasAnswer) {
            loadImage(activity);
            // With no answer the image view is hidden, so a listener left from an earlier answer
            // cannot be clicked.
            imageAnswerView.setOnClickListener(v -> showImage());
        }

        // Handlers are replaced on every refresh rather than added, so repeated refreshes do not
        // stack them.
        cameraText.setOnClickListener(__ -> {
            hideKeyboard();
            // hasCamera is also false in read-only mode, so a click there shows the no-camera
            // snackbar instead of launching.
            if (!imageQuestionModel.hasCamera()) {
                AppSchedulers.executeOnMainThreadCatching(() -> SnackBarFactory.createSnackbar(getContext(), coordinator, R.string.no_camera_installed).show());
                return;
            }
            // getImageFromCamera is passed as the callback for the permission request.
            PermissionsRequest.withCameraAndExternalStorageAccess(requireActivity(), requireActivity().getString(R.string.camera_permission_rationale), this::getImageFromCamera);
        });

        galleryText.setOnClickListener(__ -> {
            hideKeyboard();
            if (!imageQuestionModel.hasGallery()) {
                AppSchedulers.executeOnMainThreadCatching(() -> SnackBarFactory.createSnackbar(getContext(), coordinator, R.string.has_no_gallery).show());
                return;
            }
            PermissionsRequest.withExternalStorageAccess(requireActivity(), requireActivity().getString(R.string.storage_permission_rationale), this::getImageFromGallery);
        });
    }

    @Override
    public void answerChanged(VariableAnswer variableAnswer) {
        super.answerChanged(variableAnswer);
        // The answer can change while the view is detached, for example when a copy finishes late;
        // the UI refresh is skipped then.
        if (isAttachedToView()) {
            updateUIVisibility(Preconditions.checkNotNull(activity));
        }
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        super.onStart(owner);
        if (isAttachedToView()) {
            updateUIVisibility(Preconditions.checkNotNull(activity));
        }
    }

    @Override
    public void updateReadonly(boolean readonly) {
        super.updateReadonly(readonly);
        // Only capture availability and button state are refreshed here; the visibility of the
        // image versus the buttons is left as it was.
        updateImageQuestionModel(readonly);
        setCaptureUIState();
    }

    /**
     * Camera needs a writable question and a device camera; gallery needs a writable question that
     * is not limited to the camera. Writable, camera present and limited to camera gives hasCamera
     * true and hasGallery false.
     */
    public final void updateImageQuestionModel(boolean readonly) {
        imageQuestionModel.setHasCamera(!readonly && ImageCapture.hasCamera(getContext()));
        imageQuestionModel.setHasGallery(!readonly && !answer.getAnsweredQuestion().isLimitedToCameraSource());
    }

    public final void setCaptureUIState() {
        // The last argument is true when that source is unavailable.
        setReadOnlyIconUI(cameraText, cameraIcon, !imageQuestionModel.hasCamera());
        setReadOnlyIconUI(galleryText, galleryIcon, !imageQuestionModel.hasGallery());
    }

    /**
     * A null file clears the answer, otherwise the file is wrapped in Some; both paths call
     * answerChanged, which refreshes the UI when attached.
     */
    public final void setAnswer(@Nullable File image) {
        if (image == null) {
            answer.clearAnswer();
        } else {
            answer.setFileValue(new Some<>(image));
        }
        answerChanged(answer);
    }

    public final void getImageFromCamera() {
        if (getActivity() == null) {
            return;
        }
        // The target file is created only when none is remembered, so a retried capture writes
        // into the same file.
        if (TextUtils.isEmpty(fileName)) {
            File imagePath = ImageCapture.createImageFile(TITLE_REPLACE_REGEXP.matcher(answer.getAnsweredQuestion().getStaticTitle()).replaceAll("_"),
                    getContext());

            // If the file cannot be created the capture is abandoned without any message.
            if (imagePath == null) {
                return;
            } else {
                fileName = imagePath.getAbsolutePath();
            }
        }

        Intent intent = ImageCapture.intentForImageFromCamera(fileName, getContext());
        if (intent == null) {
            return;
        }
        // The lambda's own answer parameter hides the field, so the body uses this.answer for the
        // field.
        FormActivityListener formActivityListener = (resultCode, data, context, answer) -> {
            FormsLog.logDebug("ImageQuestionController", String.format(Locale.US, "Activity result observed, result code %d, data %s", resultCode, data));
            if (resultCode == Activity.RESULT_OK) {
                File fileFromCamera = new File(fileName);
                // A missing or empty file means the camera wrote nothing; no progress dialog is
                // shown and the answer stays unchanged.
                if (!fileFromCamera.exists() || fileFromCamera.length() == 0 ) {
                    FormsLog.logWarning("ImageQuestionController", "getImageFromCamera", "camera did not fill cached image");
                    return;
                }
                Utils.galleryUpdate(fileFromCamera, requireActivity());
                imageFromCameraStarted();

                // Each result gets a new name in the app's private file storage, so earlier answer
                // files are not overwritten here.
                String filename = ImageFileUserInputAnswer.generateNameForAnswerFile();
                File cacheFile = requireContext().getFileStreamPath(filename);

                // keep the original image unchanged instead of rescaling it
                if (this.answer.getAnsweredQuestion().isPreservingOriginalEnabled()) {
                    // Preserving mode copies the camera file byte for byte.
                    try {
                        IOUtils.copyFile(fileFromCamera, cacheFile);
                        setAnswer(cacheFile);
                        imageFromCameraSucceeded();
                    } catch (Throwable error) {
                        FormsLog.logError(requireContext(), "ImageQuestionController", "getImageFromCamera", error);
                        setAnswer(null);
                        imageFromCameraFailed();
                    }
                } else {
                    try {
                        // Otherwise a rescaled copy is written, with quality chosen by the
                        // question's decideQualityForSize.
                        IOUtils.copyImage(fileFromCamera, cacheFile, 1024, null, this.answer.getAnsweredQuestion()::decideQualityForSize);
                        setAnswer(cacheFile);
                        imageFromCameraSucceeded();
                    } catch (Throwable error) {
                        FormsLog.logError(requireContext(), "ImageQuestionController", "getImageFromCamera", error);
                        setAnswer(null);
                        imageFromCameraFailed();
                    }
                }
            }
        };

        // The hosting activity tracks this launch with the answer and calls the listener with the
        // result code and data.
        requireActivity().startAndTrackActivity(intent, formActivityListener, answer);
    }

    @VisibleForTesting
    public void imageFromCameraStarted() {
        // Posted to the main thread because it touches the UI.
        AppSchedulers.executeOnMainThread(() -> {
             showProgressDialog(R.string.retrieving_image_from_camera);
             return Unit.INSTANCE;
        });
    }

    @VisibleForTesting
    public void imageFromCameraSucceeded() {
        AppSchedulers.executeOnMainThread(() -> {
            hideProgressDialog();
            if (isAttachedToView()) {
                // The refresh is also skipped if the activity has been destroyed while the image
                // was being copied.
                if (activity != null && !activity.isDestroyed()) {
                    updateUIVisibility(activity);
                }
            }
            return Unit.INSTANCE;
        });
    }

    @VisibleForTesting
    public void imageFromCameraFailed() {
        // The dialog dismissal is posted to the main thread; the failure message is shown
        // directly.
        hideProgressDialog();
        ImageCapture.showStorageAccessFailed();
    }

    /**
     * Unlike the camera flow, no file is prepared in advance; the picked content Uri in the result
     * data is read instead.
     */
    public final void getImageFromGallery() {
        Intent intent = ImageCapture.intentForImageFromGallery();
        if (intent == null || getActivity() == null) {
            return;
        }

        FormActivityListener formActivityListener = (resultCode, data, context, answer) -> {
            if (resultCode != Activity.RESULT_OK || data == null) {
                return;
            }
            Uri selectedImage = data.getData();
            // Results arriving after the activity is gone, finishing or destroyed are ignored.
            if (selectedImage == null || getActivity() == null || requireActivity().isFinishing() || requireActivity().isDestroyed()) {
                return;
            }

            imageFromGalleryStarted();
            String filename = ImageFileUserInputAnswer.generateNameForAnswerFile();
            File cacheFile = requireContext().getFileStreamPath(filename);

            // keep the original image unchanged instead of rescaling it
            if (this.answer.getAnsweredQuestion().isPreservingOriginalEnabled()) {
                try {
                    // Reads the content Uri through the context and copies it unchanged into the
                    // private file.
                    IOUtils.copyFile(requireContext(), selectedImage, cacheFile);
                    setAnswer(cacheFile);
                    imageFromGallerySucceeded();
                } catch (Throwable error) {
                    FormsLog.logError(requireContext(), "ImageQuestionController", "getImageFromGallery", error);
                    setAnswer(null);
                    imageFromGalleryFailed();
                }
            } else {
                try {
                    // Rescaled copy, with quality from the question, as in the camera flow.
                    IOUtils.copyImage(requireContext(), selectedImage, cacheFile, 1024, null,
                            this.answer.getAnsweredQuestion()::decideQualityForSize);
                    setAnswer(cacheFile);
                    imageFromGallerySucceeded();
                } catch (Throwable error) {
                    FormsLog.logError(requireContext(), "ImageQuestionController", "getImageFromGallery", error);
                    setAnswer(null);
                    imageFromGalleryFailed();
                }
            }
        };

        requireActivity().startAndTrackActivity(intent, formActivityListener, answer);
    }

    @VisibleForTesting
    public void imageFromGalleryStarted() {
        AppSchedulers.executeOnMainThread(() -> {
            showProgressDialog(R.string.retrieving_image_from_gallery);
            return Unit.INSTANCE;
        });
    }

    @VisibleForTesting
    public void imageFromGallerySucceeded() {
        AppSchedulers.executeOnMainThread(() -> {
            hideProgressDialog();
            if (isAttachedToView()) {
                // checkNotNull throws if the activity field is null while the view is still
                // attached.
                updateUIVisibility(Preconditions.checkNotNull(activity));
            }
            return Unit.INSTANCE;
        });
    }

    @VisibleForTesting
    public void imageFromGalleryFailed() {
        hideProgressDialog();
        ImageCapture.showStorageAccessFailed();
    }

    public final void showImage() {
        // Does nothing without an activity or a stored image.
        if (getActivity() == null || !answer.hasAnswer()) {
            return;
        }
        hideKeyboard();
        Intent i = new Intent(requireActivity(), ImageViewActivity.class);
        // The viewer receives the image path plus the form and submission keys of the answer's
        // submission.
        i.putExtra("com.belsarix.androidx.forms.ui.forms.viewers.image.ImageViewActivity.answerPath", answer.getPath());
        i.putExtra("com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSqlKey", answer.getSubmission().getKey().getFormId());
        i.putExtra("com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSubmissionSqlKey", answer.getSubmission().getKey().getSubmissionId());
        requireActivity().startActivity(i);
    }

    public final void showProgressDialog(@StringRes int resourceId) {
        // The dismissal is queued before the new dialog, so an earlier dialog is closed before
        // another is shown.
        hideProgressDialog();
        AppSchedulers.executeOnMainThreadCatching(() -> {
            // No dialog is shown if the activity is gone or finishing.
            if (getActivity() != null && !requireActivity().isFinishing()) {
                progressDialog = LauncherActivity.showProgressDialog(
                    requireActivity(),
                    null,
                    requireActivity().getText(resourceId),
                    true);
            }
        });
    }

    public final void hideProgressDialog() {
        AppSchedulers.executeOnMainThreadCatching(() -> {
            LauncherActivity.dismissDialog(progressDialog, "ImageQuestionController", "hideProgressDialog");
            progressDialog = null;
        });
    }

    public final void loadImage(@NotNull Activity activity) {
        // orNull gives null when no file is stored; callers load only when an answer exists.
        File file = answer.getFileValue().orNull();
        GlideApp.with(activity)
                .load(file)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageAnswerView);
    }

    @Override
    public void onClearClicked() {
        clearImageSelection();
    }

    /**
     * With an activity the clear is confirmed by a dialog; without one the answer is cleared at
     * once.
     */
    public final void clearImageSelection() {
        if (getActivity() != null) {
            AlertDialog.Builder alertDialogBuilder = Utils.getAlertDialogBuilder(requireActivity());
            alertDialogBuilder.setTitle(R.string.clear_image);
            alertDialogBuilder.setMessage(R.string.prompt_will_delete_image);

            alertDialogBuilder.setPositiveButton(R.string.f_clear, this::clearAnswerSelection);
            // Cancel only closes the dialog.
            alertDialogBuilder.setNegativeButton(R.string.t_cancel, (d, i) -> {
                });
            alertDialogBuilder.show();
        } else {
            clearAnswerSelection(null, 0);
        }
    }

    @VisibleForTesting
    public void clearAnswerSelection(DialogInterface dialogInterface, int i) {
        setAnswer(null);
        // Resetting fileName makes the next camera launch create a new target file.
        fileName = null;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Dismisses any open progress dialog when the lifecycle owner is destroyed.
        hideProgressDialog();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Dismisses any open progress dialog when the lifecycle owner pauses.
        hideProgressDialog();
    }

    /**
     * Returns the application context, not the activity; it is used for camera checks, file
     * creation and snackbars.
     */
    public final Context getContext() {
        return FormsApplication.getAppContext();
    }

    @Override
    public String getDynamicTitleOfQuestion() {
        return answer.getAnsweredQuestion().dynamicTitle(answer);
    }

    @Override
    public String getDynamicDescriptionOfQuestion() {
        return answer.getAnsweredQuestion().dynamicDescription(answer);
    }
}
