/*
 * Shows geolocated dispatched forms as map markers above a bottom sheet, which holds either the
 * list or the detail of one form. Between onStart and onStop, GPS fixes feed
 * CurrentLocationTracker, and the sheet's fragments read distances from it. Once the map is ready,
 * the view model's forms are redrawn as markers whose tag carries the form view. A marker tap
 * swaps the detail fragment in on the back stack, so Back returns to the list.
 */
package com.belsarix.androidx.forms.ui.navigation.dispatches.map

import android.annotation.SuppressLint
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.belsarix.androidx.forms.CurrentLocationTracker
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.data.questions.FormWithSubmissionIdView
import com.belsarix.androidx.forms.presentation.activities.BaseCompatActivity
import com.belsarix.androidx.forms.presentation.util.LocationPermissionsUtil
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import javax.inject.Inject

/**
 * Dispatched forms with a geolocation, as markers on a map; the bottom sheet lists them and shows
 * the detail of a tapped marker.
 */
class MapOfDispatchFormsActivity : BaseCompatActivity(R.layout.activity_map_of_dispatch_forms), OnMapReadyCallback {

    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory
    internal val viewModel: MapOfDispatchFormsViewModel by viewModels { viewModelFactory }

    /**
     * Null until onMapReady, so the map-type toggles do nothing before then.
     */
    private var map: GoogleMap? = null

    /** The device's fixes go to CurrentLocationTracker, which the list and the detail measure distances from. */
    private val locationListener = LocationListener { location -> CurrentLocationTracker.onNewLocationFix(location) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // On recreation the fragment manager restores the sheet's fragment, so the list is added
        // only on a first start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.mapOfDispatchFormsBottomSheetFragmentContainer, MapOfDispatchFormsIndexFragment())
                .commit()
        }
        findViewById<android.view.View>(R.id.mapToggleTextView).setOnClickListener { map?.mapType = GoogleMap.MAP_TYPE_NORMAL }
        findViewById<android.view.View>(R.id.satelliteToggleTextView).setOnClickListener { map?.mapType = GoogleMap.MAP_TYPE_HYBRID }
        (supportFragmentManager.findFragmentById(R.id.mapFragment) as? SupportMapFragment)?.getMapAsync(this)
    }

    override fun onStart() {
        super.onStart()
        // Updates start only once permission is granted, so without it no fixes are fed in from
        // here.
        LocationPermissionsUtil.runWithPermission(this, R.string.map_location_permission_rationale) {
            startLocationUpdates()
        }
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        val locationManager = getSystemService(LocationManager::class.java)
        // The last known fix is sent first, so distances can show before the first update arrives.
        locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { CurrentLocationTracker.onNewLocationFix(it) }
        // A minimum distance of 0 means fixes are delivered at the interval however little the
        // device moved.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, LOCATION_INTERVAL_MS, 0f, locationListener)
    }

    override fun onStop() {
        // Updates are removed on stop, pairing with onStart, so the listener runs only while the
        // activity is started.
        getSystemService(LocationManager::class.java).removeUpdates(locationListener)
        super.onStop()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        googleMap.setOnMarkerClickListener { marker ->
            (marker.tag as? FormWithSubmissionIdView)?.let { showDetail(it) }
            // Returning true consumes the tap, so the map does not also show its default info
            // window or centre on the marker.
            true
        }
        viewModel.geolocatedDispatchForms.observe(this, Observer { forms -> showMarkers(googleMap, forms) })
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun showMarkers(googleMap: GoogleMap, forms: List<FormWithSubmissionIdView>) {
        // Each emission replaces all markers, so forms that are no longer listed disappear.
        googleMap.clear()
        val bounds = LatLngBounds.Builder()
        // Counts the markers actually added, since LatLngBounds.Builder.build throws when no point
        // was included.
        var markers = 0
        forms.forEach { view ->
            val location = view.form.geolocation.orNull()?.location ?: return@forEach
            val position = LatLng(location.latitude, location.longitude)
            googleMap.addMarker(MarkerOptions().position(position).title(view.form.staticTitle))?.tag = view
            bounds.include(position)
            markers++
        }
        if (markers > 0) {
            // The camera moves only after the map has loaded, because bounds with padding need the
            // map's laid-out size.
            googleMap.setOnMapLoadedCallback {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), MAP_PADDING_PX))
            }
        }
    }

    private fun showDetail(view: FormWithSubmissionIdView) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.mapOfDispatchFormsBottomSheetFragmentContainer, MapOfDispatchFormsDetailFragment.newInstance(view.form.persistentEntityId))
            .addToBackStack(null)
            .commit()
    }

    companion object {
        /**
         * Padding in pixels between the markers' bounds and the map's edges.
         */
        private const val MAP_PADDING_PX = 120
        private const val LOCATION_INTERVAL_MS = 5000L
    }
}
