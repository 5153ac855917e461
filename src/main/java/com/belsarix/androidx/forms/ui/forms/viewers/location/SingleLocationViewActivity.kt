package com.belsarix.androidx.forms.ui.forms.viewers.location

import android.location.Location
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import arrow.core.Option
import arrow.core.Some
import com.belsarix.androidx.forms.CurrentLocationTracker
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.data.answers.FormSubmission
import com.belsarix.androidx.forms.data.answers.LocationAnswer
import com.belsarix.androidx.forms.presentation.activities.BaseCompatActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.SphericalUtil
import javax.inject.Inject

/**
 * One location answer on a map, with its coordinates, accuracy and distance from here.
 */
class SingleLocationViewActivity : BaseCompatActivity(R.layout.activity_single_location_view), OnMapReadyCallback {

    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory
    internal val viewModel: LocationViewViewModel by viewModels { viewModelFactory }

    private var answer: LocationAnswer? = null
    private var map: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val answerPath = intent.getStringExtra(ANSWER_PATH)
        if (answerPath == null) {
            finish()
            return
        }
        setToolbar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val submission = viewModel.formSubmission
        submission.observe(this, object : Observer<Option<FormSubmission>> {
            override fun onChanged(option: Option<FormSubmission>) {
                if (option is Some) {
                    submission.removeObserver(this)
                    val found = viewModel.findLocationAnswerInSubmission(option.t, answerPath)
                    answer = found
                    title = found.answeredQuestion.dynamicTitle(found)
                    showAnswer(found)
                }
            }
        })
        CurrentLocationTracker.currentLiveLocation().observe(this, Observer { current -> showDistance(current) })
        lifecycle.addObserver(CurrentLocationUpdates(this))
        (supportFragmentManager.findFragmentById(R.id.mapFragment) as? SupportMapFragment)?.getMapAsync(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        answer?.let { showAnswer(it) }
    }

    private fun showAnswer(answer: LocationAnswer) {
        val location = answer.locationValue.orNull()
        findViewById<TextView>(R.id.locationDescription).text = answer.answeredQuestion.dynamicDescription(answer)
        findViewById<TextView>(R.id.locationPropertiesTextView).text =
            location?.let { getString(R.string.dc_location_properties, it.longitude, it.latitude, it.accuracy.toInt()) } ?: ""
        val googleMap = map ?: return
        googleMap.clear()
        if (location != null) {
            val position = MultipleLocationsDetailFragment.toLatLng(location)
            googleMap.addMarker(MarkerOptions().position(position).title(title.toString()))
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, MAP_ZOOM))
        }
    }

    private fun showDistance(current: Location) {
        val location = answer?.locationValue?.orNull() ?: return
        val metres = SphericalUtil.computeDistanceBetween(
            MultipleLocationsDetailFragment.toLatLng(current),
            MultipleLocationsDetailFragment.toLatLng(location)
        )
        findViewById<TextView>(R.id.locationDistanceTextView).text = HtmlCompat.fromHtml(
            getString(R.string.add_maintenance_entry_location_current, MultipleLocationsDetailFragment.metresToMiles(metres)),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    companion object {
        const val ANSWER_PATH = "com.belsarix.androidx.forms.ui.forms.viewers.location.SingleLocationViewActivity.answerPath"
        private const val MAP_ZOOM = 15f
    }
}
