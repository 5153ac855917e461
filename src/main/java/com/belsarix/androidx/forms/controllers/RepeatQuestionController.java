/*
 * Renders a repeatable form question as a list of its entries, with a text or barcode search
 * filter, an add button and, depending on the kind of primary question, a strip of image
 * thumbnails or a map of entry locations. Entries are edited in a separate activity. New entries
 * are either created on the answer directly or, for image primaries, collected through a
 * multi-image activity. Answer changes and lifecycle starts both lead into updateViews, which
 * refilters the list, recomputes which sections are visible and redraws the map markers. The map
 * view is created lazily from a view stub, and the host lifecycle callbacks are forwarded to it.
 */
package com.belsarix.androidx.forms.controllers;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belsarix.androidx.forms.FormsLog;
import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.answers.CompoundAnswer;
import com.belsarix.androidx.forms.data.answers.ImageFileAnswer;
import com.belsarix.androidx.forms.data.answers.LocationAnswer;
import com.belsarix.androidx.forms.data.answers.RepeatableAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.data.questions.ImageFilePrimaryRepeatableQuestion;
import com.belsarix.androidx.forms.data.questions.LocationPrimaryRepeatableQuestion;
import com.belsarix.androidx.forms.data.questions.PrimaryRepeatableQuestion;
import com.belsarix.androidx.forms.presentation.Theme;
import com.belsarix.androidx.forms.presentation.activities.FormTrackingActivity;
import com.belsarix.androidx.forms.presentation.adapters.question.RepeatQuestionAdapter;
import com.belsarix.androidx.forms.presentation.util.PermissionsRequest;
import com.belsarix.androidx.forms.ui.forms.capturers.barcode.base.BaseBarcodeCaptureActivity;
import com.belsarix.androidx.forms.ui.forms.multiimage.MultiImageActivity;
import com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivity;
import com.belsarix.androidx.forms.ui.forms.viewers.location.MultipleLocationsViewActivity;
import com.belsarix.androidx.forms.util.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mikepenz.iconics.view.IconicsImageView;

import io.reactivex.rxjava3.functions.Predicate;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class RepeatQuestionController extends QuestionController implements OnMapReadyCallback {

    /**
     * Bundle key under which the search text is saved and restored, so the filter survives state
     * recreation.
     */
    private static final String RepeatQuestionControllerStateSearchTextKey = "RepeatQuestionControllerStateSearchTextKey";

    public RepeatQuestionController(final RepeatableAnswer answer) {
        super();
        this.answer = answer;
    }

    @Override
    public Predicate<? super Set<VariableAnswer.AnswerChange>> getAnswerChangeFilter() {
        // Only change sets that involve this controller's repeatable answer pass the filter, so
        // unrelated answers do not reach answerChanged.
        return (Predicate<Set<VariableAnswer.AnswerChange>>) changes -> QuestionControllersKt.isRepeatableAnswerContainedAmongChanges(changes, answer);
    }

    @Override
    public void answerChanged(final VariableAnswer answer) {
        super.answerChanged(answer);
        // Views are refreshed only when attached, because updateViews touches bound views that do
        // not exist before the question view is created.
        if (isAttachedToView()) {
            updateViews();
        }
    }

    public final RepeatableAnswer answer;

    @BindView(R.id.addButton)
    public ViewGroup addButton;

    @BindView(R.id.addItemText)
    public TextView addItemText;

    @BindView(R.id.searchLayout)
    public View searchLayout;

    @BindView(R.id.answersRecyclerView)
    public RecyclerView answersRecyclerView;

    @BindView(R.id.searchActionClear)
    public View searchActionClear;

    @BindView(R.id.searchActionBarCode)
    public View searchActionBarCode;

    @BindView(R.id.searchEditText)
    public EditText searchEditText;

    @BindView(R.id.imagesRecyclerView)
    public RecyclerView imagesRecyclerView;

    @BindView(R.id.repeating)
    public IconicsImageView repeating;

    @BindView(R.id.repeat_question_index_stub)
    public ViewStub repeatQuestionIndexStub;

    public RepeatQuestionAdapter adapter;
    public ImagesAdapter imagesAdapter;
    public View mapViewContainer;
    public GoogleMap googleMap;
    public MapView mapView;
    public View mapProgressView;
    /**
     * Set only when the primary question is a location question; onMapReady ignores the map while
     * this is null.
     */
    public LocationPrimaryRepeatableQuestion locationPrimaryQuestion;

    /**
     * Computed once when the view is created; scanAction shows a toast instead of requesting
     * camera access when it is false.
     */
    public boolean hasCamera;
    /**
     * Becomes true on the first validation pass and is then passed on to the edit and map
     * activities.
     */
    public boolean validating;
    /**
     * Markers currently on the map, kept so the next redraw can remove them before adding fresh
     * ones.
     */
    public final List<Marker> mapMarkers = new ArrayList<>(0);

    @Override
    public RepeatableAnswer getAnswer() {
        return answer;
    }

    @SuppressLint("CheckResult")
    @Override
    public View onCreateQuestionView(final FormTrackingActivity activity, final ViewGroup parentViewGroup) {
        final View formView = View.inflate(activity, R.layout.question_repeating, null);
        // Binding must come first, because the theme calls, listeners and stub inflation below all
        // dereference the bound fields.
        onViewsBound(ButterKnife.bind(this, formView));

        Theme.configureIconicsImageView(activity, repeating);
        Theme.configureTextView(activity, addItemText);
        Theme.configureTextView(activity, searchEditText);
        Theme.configureBackground(activity, searchLayout);

        // The list adapter is installed before any text listener can run updateViews, which
        // filters through it.
        initRecyclerView();

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Text changes while detached are ignored, since the refresh reads the bound views
                // and the adapter.
                if (isAttachedToView()) {
                    updateSearchAction();
                    updateViews();
                }
            }
        });

        // Clearing the text fires afterTextChanged, which swaps the icons back and refilters the
        // list.
        searchActionClear.setOnClickListener(view -> searchEditText.setText(""));

        searchActionBarCode.setOnClickListener(v -> scanAction());

        addButton.setOnClickListener(view -> {
            // Focus is dropped before starting the add flow. Any failure while creating the entry
            // is logged rather than thrown, and the keyboard is hidden either way.
            try {
                searchEditText.clearFocus();
                createNewAnswer();
            }catch (Exception e){
                FormsLog.logError(activity, "RepeatQuestionController", "createView.Button.onClick", e);
            }
            hideKeyboard();
        });

        hasCamera = activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);

        // Must run after binding, because for a location primary it inflates the bound stub into
        // the map container.
        setUpIndexForPrimaryQuestion();

        final View view = createQuestionContainerView(activity, formView);
        // Sets the initial icon state from the current search text, which is empty on first
        // creation.
        updateSearchAction();
        return view;
    }

    public final void initRecyclerView() {
        // The two callbacks open a row for editing and ask before deleting it; each returns null
        // to fit the adapter's function-style callback type.
        adapter = new RepeatQuestionAdapter(answer, compoundAnswer -> {
            startEditActivity(compoundAnswer);
            return null;
        }, compoundAnswer -> {
            confirmDeleteRow(compoundAnswer);
            return null;
        });
        answersRecyclerView.setAdapter(adapter);
    }

    public void updateSearchAction() {
        // Exactly one action shows at a time: clear when there is search text, barcode scan when
        // there is none. The other is made invisible rather than gone, so it keeps its space in
        // the layout.
        final boolean hasFilter = hasFilter();
        ViewKt.setInvisible(searchActionClear, !hasFilter);
        ViewKt.setInvisible(searchActionBarCode, hasFilter);
    }

    public final PrimaryRepeatableQuestion getPrimaryQuestion() {
        // Null when the repeatable question has no primary question, so callers must handle that
        // case.
        return answer.getAnsweredQuestion().getPrimaryQuestion().orNull();
    }

    public final boolean isImageFilePrimaryQuestion() {
        return getPrimaryQuestion() instanceof ImageFilePrimaryRepeatableQuestion;
    }

    public final void createNewAnswer() {
        // Image primaries add pictures through the multi-image screen, keyed by this answer's
        // path; any other kind creates a new entry on the answer and opens it for editing straight
        // away.
        if (isImageFilePrimaryQuestion()) {
            final String answerPath = answer.getPath();
            final Intent intent = new Intent(requireActivity(), MultiImageActivity.class);
            intent.putExtra("com.belsarix.androidx.forms.ui.forms.multiimage.MultiImageActivity.answerPath", answerPath);
            requireActivity().startActivity(intent);
        } else {
            startEditActivity(answer.createNewAnswer());
        }
    }

    public final void scanAction() {
        // With a camera, scanning starts only after camera permission is granted; without one, a
        // toast is shown if the view is still attached.
        if (hasCamera) {
            PermissionsRequest.withCameraAccess(requireActivity(),
                    requireActivity().getString(R.string.barcode_camera_permission_explanation),
                    this::scanBarcode);
        } else if (isAttachedToView()) {
            Toast.makeText(requireActivity(), R.string.barcode_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    public final void scanBarcode() {
        BaseBarcodeCaptureActivity.startActivityForResult(requireActivity(), getUniqueIdentifier());
    }

    @Override
    public void processSimpleBarcode(final String barcodeValue) {
        // The scanned value becomes the search text, and the text watcher then filters the list by
        // it.
        searchEditText.setText(barcodeValue);
    }

    @Override
    public Bundle getSavedState() {
        final Bundle state = new Bundle();
        // Only the search text is saved; the list contents come from the answer itself.
        state.putString(RepeatQuestionControllerStateSearchTextKey, searchEditText.getText().toString());
        return state;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        searchEditText.setText(savedInstanceState.getString(RepeatQuestionControllerStateSearchTextKey));
    }

    /**
     * Repeatable questions offer no clear button, so onClearClicked does nothing.
     */
    @Override
    public boolean showClearButton() {
        return false;
    }

    @Override
    public void onClearClicked() { }

    @Override
    public boolean updateValidation() {
        // The flag is set before delegating, so edit and map screens opened later also start in
        // validating mode.
        validating = true;
        return super.updateValidation();
    }

    @Override
    public void updateReadonly(boolean isReadOnly) {
        super.updateReadonly(isReadOnly);
        // The adapter gets the readOnly field as updated by the superclass, while the button
        // visibility and text colour follow the argument directly.
        adapter.setReadOnly(this.readOnly);
        ViewKt.setVisible(addButton, !isReadOnly);
        addItemText.setTextColor(ContextCompat.getColor(requireActivity(),
                !isReadOnly ? R.color.primary : R.color.glyph_text_on_background));

        // Reapply the theme to the add text when the question is editable.
        if (!isReadOnly) {
            Theme.configureTextView(requireActivity(), addItemText);
        }
    }

    @Nullable
    public final String getTextFilter() {
        final Editable etValue = searchEditText.getText();
        // Lowercased with the device locale; null only when the field has no editable text.
        return etValue != null ? etValue.toString().toLowerCase(Locale.getDefault()) : null;
    }

    public final boolean hasFilter() {
        final String filterValue = getTextFilter();
        // Any non-empty text counts, including whitespace alone; for example " " gives true.
        return !TextUtils.isEmpty(filterValue);
    }

    public void updateViews() {
        if (getActivity() != null && adapter != null) {
            // The adapter receives the raw search text, not the lowercased value from
            // getTextFilter.
            adapter.filterItems(requireContext(), searchEditText.getText().toString());
        }
        setupSearchAndImagesLayout();
        // googleMap is set only after onMapReady has accepted a location primary question, so the
        // marker redraw always has a question to query.
        if (googleMap != null) {
            fillMapWithPrimaryAnswerMarkers(googleMap);
        }
    }

    public final void setUpIndexForPrimaryQuestion() {
        // Only location primaries get an index view; for any other primary question, or none,
        // nothing is inflated.
        answer.getAnsweredQuestion()
                .getPrimaryQuestion().map(primaryQuestion -> {
                    if (primaryQuestion instanceof LocationPrimaryRepeatableQuestion) {
                        setUpIndexForLocationPrimaryQuestion((LocationPrimaryRepeatableQuestion) primaryQuestion);
                    }
                    return null;
                });
    }

    public final void setUpIndexForLocationPrimaryQuestion(final LocationPrimaryRepeatableQuestion locationPrimaryQuestion) {
        this.locationPrimaryQuestion = locationPrimaryQuestion;
        // Prevents inflating the stub a second time, since a ViewStub can only be inflated once.
        if (googleMap != null || mapView != null) {
            return;
        }

        repeatQuestionIndexStub.setLayoutResource(R.layout.question_map_container);
        final View inflated = repeatQuestionIndexStub.inflate();
        mapViewContainer = inflated;
        mapView = inflated.findViewById(R.id.question_map_view);
        mapProgressView = inflated.findViewById(R.id.question_map_progress);
        // MapView needs onCreate before use, and null is passed because there is no saved map
        // state. getMapAsync later calls onMapReady on this controller.
        mapView.onCreate(null);
        // The map itself does not take clicks; the container listener below opens the full viewer
        // instead.
        mapView.setClickable(false);
        mapView.getMapAsync(this);
        inflated.setOnClickListener(clickedView -> showAnswerOnMap(clickedView));
    }

    public final void showAnswerOnMap(final View view) {
        // Opens only when the repeat has at least one entry. The viewer gets the answer path, the
        // validating flag and the form and submission keys.
        if (isAttachedToView() && answer.hasAnswer()) {
            final Intent intent = new Intent(requireActivity(), MultipleLocationsViewActivity.class);
            intent.putExtra(
                    "com.belsarix.androidx.forms.ui.forms.viewers.location.MultipleLocationsViewActivity.answerPath",
                    answer.getPath());
            intent.putExtra("com.belsarix.androidx.forms.ui.forms.viewers.location.MultipleLocationsViewActivity.validating", validating);
            intent.putExtra("com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSqlKey", answer.getSubmission().getKey().getFormId());
            intent.putExtra("com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSubmissionSqlKey", answer.getSubmission().getKey().getSubmissionId());
            try {
                requireActivity().startActivity(intent);
            } catch (final ActivityNotFoundException e) {
                FormsLog.logError(this.getClass().getName(), "showAnswerOnMap", ("ActivityNotFoundException: " + e.getMessage()), e);
            }
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // Without a location primary question the map is never stored, which also keeps
        // updateViews from drawing markers.
        if (locationPrimaryQuestion == null) {
            return;
        }
        this.googleMap = googleMap;
        // The loading indicator is hidden once the map is available.
        mapProgressView.setVisibility(View.GONE);
        // The my-location layer is enabled only when either location permission is granted, since
        // enabling it without one raises a SecurityException.
        if (ContextCompat.checkSelfPermission(requireActivity(), ACCESS_FINE_LOCATION) == PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(requireActivity(), ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }
        fillMapWithPrimaryAnswerMarkers(googleMap);
    }

    public final void fillMapWithPrimaryAnswerMarkers(final GoogleMap googleMap) {
        // Markers are rebuilt from scratch on each call. The old ones are removed, then one blue
        // marker is added for each entry that has a location value, titled with that entry's
        // dynamic question title.
        final List<LocationAnswer> locationAnswers = locationPrimaryQuestion.findAnswersToPrimaryQuestion(answer);
        for (final Marker marker : mapMarkers) {
            marker.remove();
        }
        mapMarkers.clear();

        // Holds the first location seen; compareAndSet fills it only while it is empty. For
        // example, if entry 1 has no location and entries 2 and 3 do, the camera centres on entry
        // 2 at zoom 15. A reference holder is used because the lambda cannot assign a local
        // variable.
        final AtomicReference<LatLng> firstLatLng = new AtomicReference<>();
        for (final LocationAnswer currentAnswer : locationAnswers) {
            currentAnswer.getLocationValue().map(loc -> {
                final LatLng latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
                firstLatLng.compareAndSet(null, latLng);
                final MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.title(currentAnswer.getAnsweredQuestion().dynamicTitle(currentAnswer));
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));
                markerOptions.position(latLng);
                mapMarkers.add(googleMap.addMarker(markerOptions));
                return null;
            });
        }
        // When no entry has a location, the whole map container is hidden.
        if (firstLatLng.get() != null) {
            mapViewContainer.setVisibility(View.VISIBLE);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(firstLatLng.get(), 15));
        } else {
            mapViewContainer.setVisibility(View.GONE);
        }
    }

    public final void confirmDeleteRow(final CompoundAnswer row){
        // The row is removed only through the positive button; cancel just dismisses the dialog.
        final AlertDialog.Builder alertDialogBuilder = Utils.getAlertDialogBuilder(requireActivity());
        alertDialogBuilder.setTitle(R.string.warning_delete_row_entry);
        alertDialogBuilder.setMessage(R.string.warning_delete_repeat_entry);
        alertDialogBuilder.setPositiveButton(R.string.delete_text,
                (dialog, id) -> {
                    answer.removeAnswer(row);
                }
        );
        alertDialogBuilder.setNegativeButton(R.string.cancel_text,
                (dialog, id) -> {}
        );
        alertDialogBuilder.show();
    }

    public final void startEditActivity(final CompoundAnswer compoundAnswer) {
        // Skipped when there is no activity, since building and starting the intent needs one.
        if (getActivity() == null) {
            return;
        }
        final String answerPath = compoundAnswer.getPath();
        FormsLog.logInfo("RepeatQuestionController", "Starting edit activity for repeatable answer at path: " + answerPath);
        final Intent intent = new Intent(requireActivity(), FormCompoundQuestionActivity.class);
        // The edit screen is given the form and submission ids, the entry path, this repeatable
        // question's dynamic title (not the entry's) and the validating flag.
        intent.putExtra("com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSqlKey", compoundAnswer.getSubmission().getAnsweredForm().getPersistentEntityId());
        intent.putExtra("com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSubmissionSqlKey", compoundAnswer.getSubmission().getPersistentEntityId());
        intent.putExtra("com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivity.answerPath", answerPath);
        intent.putExtra("com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivity.answerTitle", getDynamicTitleOfQuestion());
        intent.putExtra("com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivity.validating", validating);
        requireActivity().startActivity(intent);
    }

    @Override
    public String getDynamicTitleOfQuestion() {
        return answer.getAnsweredQuestion().dynamicTitle(answer);
    }

    @Override
    public String getDynamicDescriptionOfQuestion() {
        return answer.getAnsweredQuestion().dynamicDescription(answer);
    }

    public final void setupSearchAndImagesLayout() {
        final List<ImageFileAnswer> imageFileAnswers;
        final PrimaryRepeatableQuestion primaryQuestion = getPrimaryQuestion();
        // Thumbnails are gathered only for image primaries; any other kind yields an empty list,
        // which hides the strip.
        if (primaryQuestion instanceof ImageFilePrimaryRepeatableQuestion) {
            final ImageFilePrimaryRepeatableQuestion imageFilePrimaryQuestion = (ImageFilePrimaryRepeatableQuestion) primaryQuestion;
            imageFileAnswers = imageFilePrimaryQuestion.findAnswersToPrimaryQuestion(answer);
        } else {
            imageFileAnswers = Collections.emptyList();
        }

        final boolean showImages = imageFileAnswers.size() > 0;

        // Search is hidden for image and location primaries. For example, a text primary with two
        // entries shows search and no images, while an image primary with two pictures shows
        // images and no search.
        final boolean isImagesOnlyRepeatable = isImageFilePrimaryQuestion() || locationPrimaryQuestion != null;
        final boolean showSearch = answer.hasAnswer() && !isImagesOnlyRepeatable;
        ViewKt.setVisible(searchLayout, showSearch);
        ViewKt.setVisible(imagesRecyclerView, showImages);

        if (showImages) {
            // The adapter is created and attached only once; later calls just replace its items.
            if (imagesAdapter == null) {
                imagesAdapter = new ImagesAdapter();
            }

            if (imagesRecyclerView.getAdapter() == null) {
                imagesRecyclerView.setAdapter(imagesAdapter);
            }

            imagesAdapter.setItems(imageFileAnswers);
        }
    }

    @Override
    public void onStart(final LifecycleOwner owner) {
        // Returning to the foreground refreshes the views from the answer, which the edit
        // activities may have changed.
        if (isAttachedToView()) {
            updateViews();
        }
        // Each MapView lifecycle callback is forwarded from the host lifecycle and skipped when no
        // map view was created.
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onResume(final LifecycleOwner owner) {
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause(final LifecycleOwner owner) {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onStop(final LifecycleOwner owner) {
        if (mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    public void onDestroy(final LifecycleOwner owner) {
        // The map is cleared and set to no tiles before its reference is dropped, then the MapView
        // is destroyed. The marker list is emptied because its markers belonged to the cleared
        // map, and super runs last.
        if (googleMap != null) {
            googleMap.clear();
            googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
            googleMap = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        mapMarkers.clear();
        super.onDestroy(owner);
    }

    /**
     * Adapter for the thumbnail strip; setupSearchAndImagesLayout supplies its items.
     */
    public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ImagesViewHolder> {

        public List<ImageFileAnswer> items = new ArrayList<>();

        public void setItems(final List<ImageFileAnswer> items) {
            // The given list is stored as it is, and the whole strip is redrawn.
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public ImagesViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_image, parent, false);
            final ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // The layout params from inflation are overridden so each thumbnail takes its own
            // width and fills the strip's height.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setLayoutParams(layoutParams);
            return new ImagesViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ImagesViewHolder holder, final int position) {
            final ImageFileAnswer imageFileAnswer = items.get(position);
            // The holder keeps the answer so its click listener knows which image was tapped.
            holder.setItem(imageFileAnswer);
            // Shows a one-based number taken from the position of the first equal item; for
            // example, the item at index 0 shows "1".
            holder.itemMultiImageNumber.setText(String.valueOf(indexOf(imageFileAnswer) + 1));

            final File imageFile = imageFileAnswer.getFileValue().orNull();

            // Glide loads the file into the thumbnail and shows the placeholder drawable if
            // loading fails.
            Glide.with(holder.itemMultiImageIv)
                    .load(imageFile)
                    .error(R.drawable.ic_image_placeholder)
                    .into(holder.itemMultiImageIv);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public final int indexOf(final ImageFileAnswer imageFileAnswer) {
            // Returns -1 for null, and otherwise the index of the first equal element, which is
            // also -1 if the item is absent.
            return imageFileAnswer == null ? -1 : items.indexOf(imageFileAnswer);
        }

        public final void itemClicked(final ImageFileAnswer item) {
            if (item != null) {
                final int position = indexOf(item);
                // The index within the image list is used as the index into the repeat's entries,
                // so the entry at that same position is opened for editing.
                startEditActivity(answer.getAnswers().get(position));
            }
        }

        public class ImagesViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.itemMultiImageIv)
            public ImageView itemMultiImageIv;

            @BindView(R.id.itemMultiImageNumber)
            public TextView itemMultiImageNumber;

            @BindView(R.id.itemMultiImageDelete)
            public View itemMultiImageDelete;

            @BindView(R.id.itemMultiImageBadge)
            public View itemMultiImageBadge;

            /**
             * The answer bound to this row; it is set on each bind and read at click time.
             */
            public ImageFileAnswer item;

            public ImagesViewHolder(final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Rows in this strip show a number and hide the delete and badge views.
                itemMultiImageNumber.setVisibility(View.VISIBLE);
                itemMultiImageDelete.setVisibility(View.GONE);
                itemMultiImageBadge.setVisibility(View.GONE);

                // The listener reads the item field when clicked, not when created, so it follows
                // the holder as it is rebound to other answers.
                itemView.setOnClickListener(view -> itemClicked(item));
            }

            public final void setItem(final ImageFileAnswer item) {
                this.item = item;
            }
        }
    }
}
