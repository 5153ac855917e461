/*
 * Binds a fixed list of geolocated dispatch views to rows showing title, description, distance and
 * range, hiding the lines that have no value. The delegate supplies the current location. It is
 * read once while binding, to show distance, and again on each tap, where isInRange decides
 * whether the row opens the form or reports it out of range.
 */
package com.belsarix.androidx.forms.ui.navigation.dispatches.map

import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.data.questions.FormWithSubmissionIdView
import com.belsarix.androidx.forms.data.questions.RootQuestion
import com.belsarix.androidx.forms.presentation.Theme

/**
 * One row per geolocated dispatch. A tap opens the form when the current location lies within the
 * form's geofence (or the form has none), and reports it as out of range otherwise.
 */
class MapOfDispatchFormsIndexAdapter(
    val delegate: Delegate,
    val forms: List<FormWithSubmissionIdView>
) : RecyclerView.Adapter<MapOfDispatchFormsIndexAdapter.DispatchFormViewHolder>() {

    interface Delegate {
        fun onOpenForm(adapter: MapOfDispatchFormsIndexAdapter, view: FormWithSubmissionIdView)

        fun onFormIsOutOfRange(adapter: MapOfDispatchFormsIndexAdapter, view: FormWithSubmissionIdView)

        /**
         * None when there is no fix; rows then show no distance, and forms with a geofence do not
         * open.
         */
        fun getCurrentLocation(adapter: MapOfDispatchFormsIndexAdapter): Option<Location>
    }

    class DispatchFormViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val layout: View = view.findViewById(R.id.mapOfDispatchFormsItemLayout)
        val title: TextView = view.findViewById(R.id.formTitleTextView)
        val description: TextView = view.findViewById(R.id.formDescriptionTextView)
        val distance: TextView = view.findViewById(R.id.formDistanceTextView)
        val range: TextView = view.findViewById(R.id.formRangeTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DispatchFormViewHolder =
        DispatchFormViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_map_of_dispatch_forms, parent, false))

    /**
     * The list is fixed at construction, so new data needs a new adapter.
     */
    override fun getItemCount(): Int = forms.size

    override fun onBindViewHolder(holder: DispatchFormViewHolder, position: Int) {
        val view = forms[position]
        val form = view.form
        val context = holder.itemView.context
        holder.title.text = form.staticTitle
        Theme.configureTextView(context, holder.title)
        holder.description.text = form.staticDescription
        holder.description.visibility = if (form.staticDescription.isBlank()) View.GONE else View.VISIBLE

        val geolocation = form.geolocation.orNull()
        val distanceInMetres = distanceTo(geolocation)
        // Formatted with grouping and no decimals, so 1500.6 metres reads "1,501 m" in an English
        // locale.
        holder.distance.text = distanceInMetres?.let { "%,.0f m".format(it) } ?: ""
        holder.distance.visibility = if (distanceInMetres == null) View.GONE else View.VISIBLE

        val geofence = geolocation as? RootQuestion.Geolocation.WithGeofence
        holder.range.text = geofence?.let { context.getString(R.string.map_range, it.presentable()) } ?: ""
        // The range line appears only for a geofence; a plain location still shows its distance.
        holder.range.visibility = if (geofence == null) View.GONE else View.VISIBLE

        holder.layout.setOnClickListener {
            // The location is fetched at tap time rather than reused from binding, so an old row
            // still checks against the newest fix.
            if (isInRange(geolocation, delegate.getCurrentLocation(this).orNull())) {
                delegate.onOpenForm(this, view)
            } else {
                delegate.onFormIsOutOfRange(this, view)
            }
        }
    }

    /**
     * Null when the form has no location or there is no current fix; otherwise metres, as
     * Location.distanceTo returns them.
     */
    private fun distanceTo(geolocation: RootQuestion.Geolocation?): Float? {
        val target = geolocation?.location ?: return null
        return when (val current = delegate.getCurrentLocation(this)) {
            is Some -> current.t.distanceTo(target)
            None -> null
        }
    }
}
