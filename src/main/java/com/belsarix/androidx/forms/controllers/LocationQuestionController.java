/*
 * Runs a form question that captures the device's location and shows it on a map.
 * onCreateQuestionView inflates and binds the layout, starts the MapView and, once only, may begin
 * capture by itself when the question asks for automatic resolution, is empty and is not readonly.
 * Otherwise capture starts when the user taps the capture row. Either way, fused location updates
 * are requested on the main looper, and each fix is written into the answer. A fix accurate to 20
 * m or better stops the updates; a less accurate one lets the user accept the current fix. While
 * updates run, fusedLocationProviderClient and locationUpdatesCallback are both non-null.
 * updateViews, onMapReady and previewLocationCoordinates read that pair to decide what to show,
 * and the lifecycle methods pass each event on to mapView.
 */
package com.belsarix.androidx.forms.controllers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import arrow.core.Some;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsarix.androidx.forms.CurrentLocationTracker;
import com.belsarix.androidx.forms.FormsLog;
import com.belsarix.androidx.forms.data.answers.LocationAnswer;
import com.belsarix.androidx.forms.data.answers.LocationUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.presentation.Theme;
import com.belsarix.androidx.forms.presentation.activities.FormTrackingActivity;
import com.belsarix.androidx.forms.presentation.util.LocationPermissionsUtil;
import com.belsarix.androidx.forms.presentation.views.MapGridView;
import com.belsarix.androidx.forms.ui.forms.viewers.location.SingleLocationViewActivity;
import com.belsarix.androidx.forms.util.KotlinUtils;
import com.belsarix.androidx.forms.util.Utils;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import com.belsarix.androidx.forms.R;

/**
 * Implements OnMapReadyCallback so that mapView.getMapAsync(this) delivers the map to onMapReady.
 */
public class LocationQuestionController extends QuestionController implements OnMapReadyCallback {
    /**
     * The view fields below are public so the generated binding class can assign them in
     * ButterKnife.bind and set them back to null on unbind. Between those two points they are
     * null, which is why several methods check viewBinding first.
     */
    @BindView(com.belsarix.androidx.forms.R.id.location_question_map_container)
    public View             mapContainer;
    @BindView(com.belsarix.androidx.forms.R.id.capture_question_description)
    public TextView         description;
    @BindView(com.belsarix.androidx.forms.R.id.location_question_capture_layout)
    public LinearLayout locationLayout;
    @BindView(com.belsarix.androidx.forms.R.id.location_question_map_layout)
    public RelativeLayout   mapLayout;
    @BindView(com.belsarix.androidx.forms.R.id.location_question_map)
    public MapView          mapView;
    @BindView(com.belsarix.androidx.forms.R.id.location_question_circle)
    public ProgressBar progressCircle;
    @BindView(com.belsarix.androidx.forms.R.id.location_question_expand_view)
    public ImageView        arrow;
    @BindView(com.belsarix.androidx.forms.R.id.location_question_close_button)
    public ImageView closeButton;
    @BindView(com.belsarix.androidx.forms.R.id.location_details)
    public ViewGroup locationDetails;
    @BindView(com.belsarix.androidx.forms.R.id.location_question_latitude)
    public TextView latitude;
    @BindView(com.belsarix.androidx.forms.R.id.location_question_longitude)
    public TextView longitude;
    @BindView(com.belsarix.androidx.forms.R.id.location_question_accuracy)
    public TextView accuracy;
    @BindView(com.belsarix.androidx.forms.R.id.location_question_gridview)
    public MapGridView      mapPreview;
    @BindView(com.belsarix.androidx.forms.R.id.fetching_location)
    public ViewGroup fetchingLocation;
    @BindView(com.belsarix.androidx.forms.R.id.location_question_fetching_status)
    public TextView         locationFetchingStatusTextView;
    @BindView(com.belsarix.androidx.forms.R.id.location_error)
    public ViewGroup        locationError;
    @BindView(com.belsarix.androidx.forms.R.id.location_status)
    public ViewGroup        locationStatus;
    @BindView(com.belsarix.androidx.forms.R.id.location_icon)
    public ViewGroup        locationIconLayout;

    /**
     * The single answer this controller edits. Every fix, clear and marker reads from it or writes
     * to it.
     */
    public final LocationUserInputAnswer answer;
    public       GoogleMap                googleMap;
    /**
     * Holds the one marker currently on the map. onMapReady removes it before adding a new one, so
     * redraws never stack markers.
     */
    public       Marker                   deviceLocationMarker;
    /**
     * Copied from the question at construction and set to false on first use in
     * onCreateQuestionView. Because of that, inflating the view again does not start automatic
     * capture a second time.
     */
    public       boolean                  autoResolve;

    /**
     * Non-null only while updates are requested. startLocationUpdates treats an existing client as
     * "already running" and returns, so at most one request is active.
     */
    public volatile FusedLocationProviderClient fusedLocationProviderClient = null;
    /**
     * Non-null exactly while updates run. previewLocationCoordinates and onMapReady use a null
     * callback to mean that fetching has finished.
     */
    public volatile LocationCallback            locationUpdatesCallback     = null;
    /**
     * Set to true as soon as a request starts. It is later overwritten by onLocationAvailability,
     * set to true again by each fix, and cleared by stopLocationUpdates.
     */
    public volatile boolean                     isLocationAvailable         = false;

    public LocationQuestionController(LocationUserInputAnswer answer) {
        this.answer = answer;
        this.autoResolve = answer.getAnsweredQuestion().isAutoResolutionRequested();
    }

    @Override
    public void answerChanged(VariableAnswer answer) {
        super.answerChanged(answer);
        if (isUiAvailable()) {
            updateViews();
        }
    }

    @Override
    public LocationAnswer getAnswer() {
        return answer;
    }

    @SuppressLint("MissingPermission")
    @Override
    public View onCreateQuestionView(final FormTrackingActivity formTrackingActivity, ViewGroup parent) {
        // Inflated with no parent; the surrounding question container is built separately by
        // createQuestionContainerView below.
        @SuppressLint("InflateParams") View rootView = View.inflate(formTrackingActivity, R.layout.question_location, null);
        onViewsBound(ButterKnife.bind(this, rootView));

        // MapView needs onCreate before getMapAsync and needs every later lifecycle event
        // forwarded to it. Passing null means no saved map state is restored.
        mapView.onCreate(null);
        mapView.getMapAsync(this);
        closeButton.setOnClickListener(v -> onClearClicked());

        setupCaptureLocationButton(R.string.location_capture);

        View questionView = createQuestionContainerView(formTrackingActivity, rootView);
        Theme.configureIconTextButtons(formTrackingActivity, description, locationIconLayout);

        // autoResolve is cleared even when the answer is already set, so automatic capture is
        // attempted at most once per controller.
        if (autoResolve && !isAnswerReadonly(answer)) {
            autoResolve = false;
            if (!answer.hasAnswer()) {
                // Inside the callback, updates are started first so that isLocationAvailable()
                // sees the new client and callback. A fresh start sets the flag to true, so the
                // progress UI appears; locationFailed runs only if the flag was already false on
                // an earlier, still-running request.
                LocationPermissionsUtil.runWithPermission(requireActivity(),
                        R.string.location_permission_rationale, () -> {
                            startLocationUpdates();
                            mapLayout.setVisibility(View.VISIBLE);
                            // The map arrives asynchronously and may not exist yet. In that case
                            // the my-location layer is left off here.
                            if (googleMap != null) {
                                googleMap.setMyLocationEnabled(true);
                            }
                            if (isLocationAvailable()) {
                                showGettingLocationUi();
                            } else {
                                locationFailed();
                            }
                            // The callback is a Kotlin function type, so it must return Unit.
                            return Unit.INSTANCE;
                        });
            }
        }
        return questionView;
    }

    /**
     * Sets the capture row's label and installs the start-capture click handler. It is also called
     * after a fix is accepted or accurate enough, to replace the temporary "accept" handler. It
     * does nothing while the view is unbound.
     */
    public void setupCaptureLocationButton(int textId) {
        if (viewBinding == null) {
            return;
        }

        description.setText(textId);
        // Same permission and start flow as automatic capture, except that it does not turn on the
        // map's my-location layer.
        locationLayout.setOnClickListener(view -> {
            hideKeyboard();
            LocationPermissionsUtil.runWithPermission(requireActivity(), R.string.location_permission_rationale
                    , () -> {
                        LocationQuestionController.this.startLocationUpdates();
                        mapLayout.setVisibility(View.VISIBLE);
                        if (isLocationAvailable()) {
                            LocationQuestionController.this.showGettingLocationUi();
                        } else {
                            LocationQuestionController.this.locationFailed();
                        }
                        return Unit.INSTANCE;
                    });
        });
    }

    @Override
    public void updateReadonly(boolean readonly) {
        super.updateReadonly(readonly);
        if (locationLayout != null) {
            locationLayout.setEnabled(!readonly);
        }

        // The close button is toggled only while the map is visible, so a readonly change does not
        // bring it back when no location is shown.
        if (closeButton != null && mapView.getVisibility() == View.VISIBLE) {
            closeButton.setVisibility(readonly ? View.GONE : View.VISIBLE);
        }

        // The inherited default clear button is always hidden, because this controller uses its
        // own close button (showClearButton returns false).
        if (clear != null) {
            hideDefaultClearButtonLayout();
        }

        if (description != null && locationIconLayout != null) {
            setReadOnlyIconUI(description, locationIconLayout, readonly);
        }
    }

    @SuppressLint("MissingPermission")
    public final void startLocationUpdates() {
        // If a client already exists, updates are running and the method returns. Without this, a
        // second tap would register a second callback.
        if (fusedLocationProviderClient == null) {
            fusedLocationProviderClient = new FusedLocationProviderClient(requireActivity());
        } else {
            return;
        }
        if (locationUpdatesCallback == null) {
            locationUpdatesCallback = createLocationUpdatesCallback();
            isLocationAvailable = true;
            // Updates are delivered on the main looper, so the callback can update views directly.
            fusedLocationProviderClient.requestLocationUpdates(createLocationRequest(),
                    Objects.requireNonNull(locationUpdatesCallback),
                    Looper.getMainLooper())
                    .addOnFailureListener(e -> {
                        // If the request fails and cannot be resolved, updates are stopped and the
                        // error dialog is shown. A resolvable failure instead asks the owning
                        // activity to show the system resolution with request code 1; this class
                        // does not handle that result.
                        if (!(e instanceof ResolvableApiException)) {
                            stopLocationUpdates();
                            locationFailed();
                            return;
                        }
                        FormTrackingActivity owningActivity = getActivity();
                        if (owningActivity != null) {
                            try {
                                ((ResolvableApiException) e).startResolutionForResult(owningActivity, 1);
                            } catch (IntentSender.SendIntentException sendEx) {
                                FormsLog.logError("LocationQuestionController", "startLocationUpdates",
                                        "Error starting resolution for intent", sendEx);
                            }
                        }
                    });
        }
    }

    public void stopLocationUpdates() {
        // Clears the flag and both fields, so the next startLocationUpdates builds a fresh client.
        // previewLocationCoordinates then passes its null-callback check and shows the stored
        // fix's coordinates.
        isLocationAvailable = false;
        if (fusedLocationProviderClient != null &&
            locationUpdatesCallback != null) {
            fusedLocationProviderClient.removeLocationUpdates(
                    Objects.requireNonNull(locationUpdatesCallback));
        }
        locationUpdatesCallback = null;
        fusedLocationProviderClient = null;

        previewLocationCoordinates();
    }

    public final LocationRequest createLocationRequest() {
        // Asks for high-accuracy fixes every 10 000 ms, and accepts them as often as every 2 000
        // ms when they are available sooner.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(TimeUnit.SECONDS.toMillis(10));
        locationRequest.setFastestInterval(TimeUnit.SECONDS.toMillis(2));
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return locationRequest;
    }

    public final LocationCallback createLocationUpdatesCallback() {
        return new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult != null) {
                    // Only the last location in the batch is used. It is stored in the answer even
                    // when inaccurate, so the answer always holds the latest fix.
                    Location dmLoc = KotlinUtils.getLastOrNull(locationResult.getLocations());
                    if (dmLoc != null) {
                        isLocationAvailable = true;
                        CurrentLocationTracker.onNewLocationFix(dmLoc);
                        answer.setLocationValue(new Some<>(dmLoc));
                        // The live map is shown only once the map object has arrived.
                        if (googleMap != null ) {
                            mapView.setVisibility(View.VISIBLE);
                        }
                        // Stop once the fix is accurate to within 20 metres
                        if (dmLoc.hasAccuracy() && dmLoc.getAccuracy() <= 20f) {
                            LocationQuestionController.this.stopLocationUpdates();
                            LocationQuestionController.this.hideGettingLocationUi();
                            setupCaptureLocationButton(R.string.location_recapture);
                        } else {
                            // A fix with no accuracy, or one worse than 20 m (for example 35 m),
                            // keeps updates running. The capture row becomes "accept", and tapping
                            // it stops updates, keeping whatever fix the answer holds at that
                            // moment. The status text shows the current accuracy.
                            if (viewBinding != null) {
                                locationLayout.setVisibility(View.VISIBLE);
                                description.setText(R.string.location_accept);
                                locationLayout.setOnClickListener(view -> {
                                    LocationQuestionController.this.stopLocationUpdates();
                                    LocationQuestionController.this.hideGettingLocationUi();
                                    setupCaptureLocationButton(R.string.location_recapture);
                                });
                                locationFetchingStatusTextView.setText(requireContext().getString(R.string.location_accuracy, com.belsarix.androidx.forms.util.Utils.getLocationAccuracy(dmLoc)));
                            }
                        }
                    }
                }
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                // Lets the location service clear or restore the flag between fixes.
                isLocationAvailable = locationAvailability.isLocationAvailable();
            }
        };
    }

    @SuppressLint("MissingPermission")
    public synchronized boolean isLocationAvailable() {
        return fusedLocationProviderClient != null &&
               locationUpdatesCallback != null &&
               isLocationAvailable;
    }

    /**
     * Shows an error dialog with a single dismiss button, relabels the row as "recapture", shows
     * the error area and hides the spinner. It does not stop updates itself, and does nothing
     * while the view is detached.
     */
    public final void locationFailed() {
        if (!isUiAvailable()) {
            return;
        }

        AlertDialog.Builder errorDialog = Utils.getAlertDialogBuilder(requireActivity());
        errorDialog.setTitle(R.string.location_error_title);
        errorDialog.setMessage(R.string.location_error_message);
        errorDialog.setNeutralButton(R.string.location_error_button, null);
        errorDialog.show();

        description.setText(R.string.location_recapture);
        locationError.setVisibility(View.VISIBLE);
        progressCircle.setVisibility(View.GONE);
    }

    /**
     * Redraws from the answer. With an answer, it goes through onMapReady when the map exists,
     * otherwise it shows the map views only. Without an answer, it resets to the capture state,
     * but only when no updates are running, so an active fetch keeps its progress UI.
     */
    public final void updateViews() {
        if (!isUiAvailable()) {
            return;
        }

        hideDefaultClearButtonLayout();

        if (answer.hasAnswer()) {
            if (googleMap != null ) {
                onMapReady(googleMap);
            } else {
                showMapViews();
            }
        } else {
            if (fusedLocationProviderClient == null || locationUpdatesCallback == null) {
                mapLayout.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                locationLayout.setVisibility(View.VISIBLE);
                setupCaptureLocationButton(R.string.location_capture);
            }
        }
    }

    /**
     * Makes the map area and capture row visible and fills in coordinates when fetching has
     * finished. It does nothing while unbound.
     */
    public final void showMapViews() {
        if (viewBinding != null) {
            mapLayout.setVisibility(View.VISIBLE);
            mapContainer.setVisibility(View.VISIBLE);
            mapView.setVisibility(View.VISIBLE);
            locationLayout.setVisibility(View.VISIBLE);
            previewLocationCoordinates();
        }
    }

    public final void previewLocationCoordinates() {
        Location dmLoc = getAnswer()
                .getLocationValue()
                .orNull();

        // Coordinates appear only after updates stop, so the details panel stays hidden during an
        // active fetch.
        if (viewBinding != null && dmLoc != null && locationUpdatesCallback == null) {
            locationDetails.setVisibility(View.VISIBLE);
            latitude.setText(com.belsarix.androidx.forms.util.Utils.getLatitude(dmLoc));
            longitude.setText(com.belsarix.androidx.forms.util.Utils.getLongitude(dmLoc));
            accuracy.setText(com.belsarix.androidx.forms.util.Utils.getLocationAccuracy(dmLoc));
        }
    }

    /**
     * Swaps the capture row and details for the spinner, the status text and the grid preview. The
     * live map is hidden until a fix arrives.
     */
    public final void showGettingLocationUi() {
        if (viewBinding != null) {
            locationLayout.setVisibility(View.GONE);
            locationDetails.setVisibility(View.GONE);

            mapContainer.setVisibility(View.VISIBLE);

            progressCircle.setVisibility(View.VISIBLE);
            fetchingLocation.setVisibility(View.VISIBLE);
            locationFetchingStatusTextView.setText(R.string.location_fetching);
            mapPreview.setVisibility(View.VISIBLE);
            mapView.setVisibility(View.GONE);

            locationError.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses the fetching state and shows the live map. The close button is shown unless the
     * answer is readonly.
     */
    public void hideGettingLocationUi() {
        if (viewBinding != null) {

            progressCircle.setVisibility(View.GONE);
            fetchingLocation.setVisibility(View.GONE);
            mapPreview.setVisibility(View.GONE);
            mapView.setVisibility(View.VISIBLE);
            closeButton.setVisibility(isAnswerReadonly(answer) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean showClearButton() {
        return false;
    }

    @Override
    public void onQuestionViewCreated(SavedStateRegistryOwner registryOwner) {
        updateViews();
    }


    /**
     * mapView.onStart is forwarded before the attachment check, because MapView needs every
     * lifecycle event.
     */
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        mapView.onStart();
        if (isUiAvailable()) {
            updateViews();
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        mapView.onResume();
    }

    /**
     * Updates stop only when there is no activity or it is finishing. A plain pause keeps them
     * running.
     */
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        mapView.onPause();
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            stopLocationUpdates();
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        mapView.onStop();
        super.onStop(owner);
    }

    /**
     * The map is cleared and released, and updates are stopped, before mapView.onDestroy. This
     * leaves no callback or marker holding the destroyed map.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (googleMap != null) {
            googleMap.clear();
            googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
            googleMap = null;
        }
        deviceLocationMarker = null;
        stopLocationUpdates();
        mapView.onDestroy();
        super.onDestroy(owner);
    }

    /**
     * The map is stored before the early return, so a later updateViews can reuse it once an
     * answer exists.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        if (answer == null || !answer.hasAnswer() ||
            getActivity() == null) {
            return;
        }

        // When no fetch is running, the row is reset to "recapture" and any leftover progress UI
        // is hidden.
        if (locationUpdatesCallback == null) {
            setupCaptureLocationButton(R.string.location_recapture);
            hideGettingLocationUi();
        }
        showMapViews();

        // The my-location layer is enabled when either fine or coarse permission is granted.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }

        Location dmLoc = answer
                .getLocationValue()
                .orNull();
        if (dmLoc == null) {
            return;
        }

        final LatLng position = new LatLng(dmLoc.getLatitude(), dmLoc.getLongitude());
        final MarkerOptions marker = new MarkerOptions();
        // The marker is titled with the question's dynamic title.
        marker.title(answer.getAnsweredQuestion().dynamicTitle(answer));

        marker.position(position);
        if (arrow != null) {
            arrow.setOnClickListener(view -> showAnswerOnMap());
        }

        // Tapping the expand arrow or the map opens the full-screen viewer. The camera centres on
        // the fix at zoom 15.
        googleMap.setOnMapClickListener(point -> showAnswerOnMap());
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
        if ( deviceLocationMarker != null ) {
            deviceLocationMarker.remove();
        }
        deviceLocationMarker = googleMap.addMarker(marker);
    }

    /**
     * Opens the single-location viewer, identifying the answer by its path, form id and submission
     * id. It does nothing while detached or unanswered, and logs the error if no activity can
     * handle the intent.
     */
    public void showAnswerOnMap() {
        if (!isUiAvailable() || !answer.hasAnswer()) {
            return;
        }

        hideKeyboard();

        Intent showOnMap = new Intent(requireActivity(),
                SingleLocationViewActivity.class);
        showOnMap.putExtra("com.belsarix.androidx.forms.ui.forms.viewers.location.SingleLocationViewActivity.answerPath", answer.getPath());
        showOnMap.putExtra("com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSqlKey", answer.getSubmission().getKey().getFormId());
        showOnMap.putExtra("com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSubmissionSqlKey", answer.getSubmission().getKey().getSubmissionId());
        try {
            requireActivity().startActivity(showOnMap);
        } catch (ActivityNotFoundException e) {
            FormsLog.logError(this.getClass().getName(), "showAnswerOnMap", "ActivityNotFoundException: " + e.getMessage(), e);
        }
    }

    /**
     * After clearing, updateViews returns the question to the capture state, provided no updates
     * are running.
     */
    @Override
    public void onClearClicked() {
        answer.clearAnswer();
        updateViews();
    }

    public final boolean isUiAvailable() {
        return isAttachedToView();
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
