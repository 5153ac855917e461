/*
 * Binds the location question's views. The constructor looks up each required view by id in the
 * inflated layout and assigns it to the controller's matching public field; ButterKnife.bind
 * creates this class in onCreateQuestionView. The quoted field names are used only in the error
 * raised when a view is missing. unbind sets every bound field back to null and releases the
 * controller, so the binding can be used only once.
 */
package com.belsarix.androidx.forms.controllers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.presentation.views.MapGridView;
import com.google.android.gms.maps.MapView;

public class LocationQuestionController_ViewBinding implements Unbinder {
  /**
   * Holds the controller until unbind, which sets it to null. A null target means the bindings are
   * already cleared.
   */
  public LocationQuestionController target;

  /**
   * Each lookup checks that the view exists. Most lookups also cast it to the field's type, so a
   * layout missing an id or using the wrong view class fails here rather than at first use.
   */
  public LocationQuestionController_ViewBinding(LocationQuestionController target,
      View source) {
    this.target = target;

    target.description = Utils.findRequiredViewAsType(source, R.id.capture_question_description, "field 'description'", TextView.class);
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.location_question_capture_layout, "field 'locationLayout'", LinearLayout.class);
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.location_question_map_layout, "field 'mapLayout'", RelativeLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.location_question_map, "field 'mapView'", MapView.class);
    target.progressCircle = Utils.findRequiredViewAsType(source, R.id.location_question_circle, "field 'progressCircle'", ProgressBar.class);
    // mapContainer is a plain View, so it is looked up without a type cast.
    target.mapContainer = Utils.findRequiredView(source, R.id.location_question_map_container, "field 'mapContainer'");
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.location_question_close_button, "field 'closeButton'", ImageView.class);
    target.latitude = Utils.findRequiredViewAsType(source, R.id.location_question_latitude, "field 'latitude'", TextView.class);
    target.longitude = Utils.findRequiredViewAsType(source, R.id.location_question_longitude, "field 'longitude'", TextView.class);
    target.accuracy = Utils.findRequiredViewAsType(source, R.id.location_question_accuracy, "field 'accuracy'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.location_question_expand_view, "field 'arrow'", ImageView.class);
    target.mapPreview = Utils.findRequiredViewAsType(source, R.id.location_question_gridview, "field 'mapPreview'", MapGridView.class);
    target.fetchingLocation = Utils.findRequiredViewAsType(source, R.id.fetching_location, "field 'fetchingLocation'", ViewGroup.class);
    target.locationFetchingStatusTextView = Utils.findRequiredViewAsType(source, R.id.location_question_fetching_status, "field 'locationFetchingStatusTextView'", TextView.class);
    target.locationError = Utils.findRequiredViewAsType(source, R.id.location_error, "field 'locationError'", ViewGroup.class);
    target.locationDetails = Utils.findRequiredViewAsType(source, R.id.location_details, "field 'locationDetails'", ViewGroup.class);
    target.locationStatus = Utils.findRequiredViewAsType(source, R.id.location_status, "field 'locationStatus'", ViewGroup.class);
    target.locationIconLayout = Utils.findRequiredViewAsType(source, R.id.location_icon, "field 'locationIconLayout'", ViewGroup.class);
  }

  /**
   * Clears target first, so a second call throws IllegalStateException instead of nulling the
   * fields twice.
   */
  @Override
  public void unbind() {
    LocationQuestionController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.locationLayout = null;
    target.mapLayout = null;
    target.mapView = null;
    target.progressCircle = null;
    target.mapContainer = null;
    target.closeButton = null;
    target.latitude = null;
    target.longitude = null;
    target.accuracy = null;
    target.arrow = null;
    target.mapPreview = null;
    target.fetchingLocation = null;
    target.locationFetchingStatusTextView = null;
    target.locationError = null;
    target.locationDetails = null;
    target.locationStatus = null;
    target.locationIconLayout = null;
  }
}
