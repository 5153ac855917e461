package com.belsarix.androidx.forms.ui.forms.viewers.location

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import arrow.core.Some
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.data.answers.CompoundAnswer
import com.belsarix.androidx.forms.data.answers.LocationAnswer
import com.belsarix.androidx.forms.presentation.activities.BaseCompatActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import javax.inject.Inject

/**
 * The locations of all rows of a repeat: markers on a map, with the list of rows (index) or one
 * row (detail) in the bottom sheet.
 */
class MultipleLocationsViewActivity : BaseCompatActivity(R.layout.activity_multiple_locations_view),
    OnMapReadyCallback, MultipleLocationsDetailFragment.Delegate {

    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory
    internal val viewModel: LocationViewViewModel by viewModels { viewModelFactory }

    internal val answerPath: String by lazy { requireNotNull(intent.getStringExtra(ANSWER_PATH)) { "Answer path must be set" } }
    internal val validating: Boolean by lazy { intent.getBooleanExtra(VALIDATING, false) }

    private var map: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.multipleLocationsViewBottomSheetFragmentContainer, MultipleLocationsIndexFragment.newInstance(answerPath))
                .commit()
        }
        (supportFragmentManager.findFragmentById(R.id.mapFragment) as? SupportMapFragment)?.getMapAsync(this)
        lifecycle.addObserver(CurrentLocationUpdates(this))
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        googleMap.setOnMarkerClickListener { marker ->
            (marker.tag as? LocationAnswer)?.let { showLocationAnswer(it) }
            true
        }
        viewModel.formSubmission.observe(this, Observer { showMarkers() })
    }

    /**
     * A marker for each row with a location; set again when the submission changes or a row is cleared.
     */
    fun showMarkers() {
        val googleMap = map ?: return
        val submission = viewModel.formSubmission.value as? Some ?: return
        val repeatableAnswer = viewModel.findRepeatableAnswerInSubmission(submission.t, answerPath)
        googleMap.clear()
        val bounds = LatLngBounds.Builder()
        var markers = 0
        repeatableAnswer.answers.forEachIndexed { index, repeatedAnswer ->
            val answer = locationAnswerOf(repeatedAnswer) ?: return@forEachIndexed
            val location = answer.locationValue.orNull() ?: return@forEachIndexed
            val position = LatLng(location.latitude, location.longitude)
            googleMap.addMarker(MarkerOptions().position(position).title((index + 1).toString()))?.tag = answer
            bounds.include(position)
            markers++
        }
        if (markers > 0) {
            googleMap.setOnMapLoadedCallback {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), MAP_PADDING_PX))
            }
        }
    }

    /**
     * Shows one row in the bottom sheet; back returns to the index.
     */
    fun showLocationAnswer(answer: LocationAnswer) {
        supportFragmentManager.popBackStack(DETAIL_BACK_STACK, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val fragment = MultipleLocationsDetailFragment().apply {
            arguments = bundleOf(
                "detailAnswerPath" to answer.path,
                VALIDATING to validating
            )
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.multipleLocationsViewBottomSheetFragmentContainer, fragment)
            .addToBackStack(DETAIL_BACK_STACK)
            .commit()
    }

    override fun onOpenLocationAnswer(fragment: MultipleLocationsDetailFragment, answer: LocationAnswer) {
        showLocationAnswer(answer)
    }

    override fun onClearRepeatedAnswer(fragment: MultipleLocationsDetailFragment, repeatedAnswer: CompoundAnswer) {
        repeatedAnswer.clearAnswer()
        showMarkers()
        supportFragmentManager.popBackStack(DETAIL_BACK_STACK, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    companion object {
        const val ANSWER_PATH = "com.belsarix.androidx.forms.ui.forms.viewers.location.MultipleLocationsViewActivity.answerPath"
        const val VALIDATING = "com.belsarix.androidx.forms.ui.forms.viewers.location.MultipleLocationsViewActivity.validating"
        private const val DETAIL_BACK_STACK = "MultipleLocationsDetail"
        private const val MAP_PADDING_PX = 120

        /**
         * The first location among the members of a repeated row.
         */
        fun locationAnswerOf(repeatedAnswer: CompoundAnswer): LocationAnswer? =
            repeatedAnswer.memberAnswers.values.filterIsInstance<LocationAnswer>().firstOrNull()
    }
}
