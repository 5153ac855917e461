/*
 * Shows template forms in a RecyclerView list. New lists are diffed on the app's computation
 * executor, and each row's icon, spin animation, description and status label are bound from the
 * form's persistent state. Rows count as unchanged only when the error, update time, state,
 * version and resource availability all match. Availability is checked live against the
 * repository, so a resource that arrives later causes a rebind. A tap on a row asks the delegate
 * to open the form only when the form is saved and its resources are present. Otherwise the tap
 * reports that the form cannot be opened.
 */
package com.belsarix.androidx.forms.ui.navigation.templates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.data.questions.RootQuestion
import com.belsarix.androidx.forms.data.questions.RootQuestion.PersistentState.DOWNLOADING_DEFINITION
import com.belsarix.androidx.forms.data.questions.RootQuestion.PersistentState.REMOTE
import com.belsarix.androidx.forms.data.questions.RootQuestion.PersistentState.SAVED
import com.belsarix.androidx.forms.data.questions.RootQuestion.PersistentState.SAVED_WITH_ERROR
import com.belsarix.androidx.forms.data.questions.RootQuestion.PersistentState.SAVING_DEFINITION
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.belsarix.androidx.forms.presentation.Theme
import com.belsarix.androidx.forms.rx.AppTaskExecutor
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial
import com.mikepenz.iconics.utils.colorRes
import com.mikepenz.iconics.utils.sizeDp

import kotlin.NoWhenBranchMatchedException

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.layout_forms_list_item.*

class TemplateFormsListAdapter(
  private val repository: FormsRepository,
  private val delegate: Delegate
) :
  ListAdapter<FormModel, TemplateFormsListAdapter.TemplateFormViewHolder>(
    AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<FormModel>() {
      // A match on either id is enough, so DiffUtil keeps the row and rebinds it rather than
      // removing one row and inserting another.
      override fun areItemsTheSame(oldItem: FormModel, newItem: FormModel): Boolean =
        oldItem.persistentEntityId == newItem.persistentEntityId ||
            oldItem.remoteFormId == newItem.remoteFormId

      // The old item's stored availability flag is compared with a fresh repository check for the
      // new item, so a resource that became available since the old model was built counts as a
      // content change.
      override fun areContentsTheSame(oldItem: FormModel, newItem: FormModel): Boolean =
        oldItem.run {
          lastErrorMessage == newItem.lastErrorMessage &&
              lastUpdatedAt == newItem.lastUpdatedAt &&
              persistentState == newItem.persistentState &&
              version == newItem.version &&
              hasResourcesAvailable == FormModelKt.hasResourcesAvailableNow(newItem, repository)
        }
    })
      .setBackgroundThreadExecutor(AppTaskExecutor.computationExecutor)
      .build()
  ) {

  class TemplateFormViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
    LayoutContainer

  // For both callbacks, the id passed is the form's persistentEntityId, taken from the form bound
  // at tap time.
  interface Delegate {
    fun onOpenTemplateForm(adapter: TemplateFormsListAdapter, id: Long)
    fun onCanNotOpenTemplateForm(adapter: TemplateFormsListAdapter, id: Long)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateFormViewHolder =
    LayoutInflater.from(parent.context)
      .inflate(R.layout.layout_forms_list_item, parent, false)
      .let { TemplateFormViewHolder(it) }

  override fun onBindViewHolder(holder: TemplateFormViewHolder, position: Int) {
    val form = getItem(position)
    val context = holder.itemView.context

    // A SAVED form hides the icon and its container completely. Every other state gets a white
    // 25dp icon and shows both views again, which a recycled holder needs.
    when (form.persistentState) {
      SAVED -> {
        holder.status_img.setImageDrawable(null)
        holder.status_img.visibility = View.GONE
        holder.status_icon_layout.visibility = View.GONE
      }
      else -> {
        holder.status_img.setImageDrawable(
          IconicsDrawable(
            context,
            when (form.persistentState) {
              SAVED -> CommunityMaterial.Icon.cmd_clock
              REMOTE, DOWNLOADING_DEFINITION, SAVING_DEFINITION -> CommunityMaterial.Icon3.cmd_sync
              SAVED_WITH_ERROR -> CommunityMaterial.Icon.cmd_alert
              else -> throw NoWhenBranchMatchedException()
            }
          ).apply {
            colorRes = android.R.color.white
            sizeDp = 25
          }
        )
        holder.status_img.visibility = View.VISIBLE
        holder.status_icon_layout.visibility = View.VISIBLE
      }
    }

    // This runs on every bind, whatever the state. A recycled holder that last showed a syncing
    // form therefore has its spin cancelled once it shows a saved or errored form.
    rotateFormStateIcon(holder.status_img, form.persistentState)

    holder.title.text = form.staticTitle
    Theme.configureTextView(context, holder.title)

    // The description is the static description when resources are available, and the
    // missing-resources text otherwise. The view is hidden only when that text is empty.
    val description = getResourceStatusDescription(
      repository,
      context,
      form
    )

    if (description.isNotEmpty()) {
      holder.description.text = description
      holder.description.visibility = View.VISIBLE
    } else {
      holder.description.visibility = View.GONE
    }

    // Only pending downloads and saved-with-error forms get a status label. Clearing the text and
    // hiding it in other states stops a recycled holder from showing a stale label.
    when (form.persistentState) {
      DOWNLOADING_DEFINITION -> {
        holder.status.setText(R.string.download_status_pending)
        holder.status.visibility = View.VISIBLE
      }
      SAVED_WITH_ERROR -> {
        holder.status.setText(R.string.download_status_error)
        holder.status.visibility = View.VISIBLE
      }
      else -> {
        holder.status.text = ""
        holder.status.visibility = View.GONE
      }
    }

    // Availability is checked again at tap time rather than at bind time. A form whose resources
    // arrived after binding can therefore open without a rebind.
    holder.form_item_layout.setOnClickListener {
      if (form.persistentState == SAVED && FormModelKt.hasResourcesAvailableNow(form, repository)) {
        delegate.onOpenTemplateForm(this, form.persistentEntityId)
      } else {
        delegate.onCanNotOpenTemplateForm(this, form.persistentEntityId)
      }
    }
  }

  companion object {
    /**
     * Returns staticDescription when resources are available now. When they are not, or when that
     * description is null, it falls back to the missing-resource string.
     */
    fun getResourceStatusDescription(
      repository: FormsRepository,
      context: Context,
      formModel: FormModel
    ): String =
      formModel
        .takeIf { FormModelKt.hasResourcesAvailableNow(it, repository) }
        ?.staticDescription
        ?: context.getString(R.string.form_card_resource_description_missing)

    // Spins the status icon while the form definition is being fetched or saved.
    internal fun rotateFormStateIcon(view: ImageView, state: RootQuestion.PersistentState) {
      when (state) {
        REMOTE, DOWNLOADING_DEFINITION, SAVING_DEFINITION -> {
          AnimationUtils.loadAnimation(view.context, R.anim.clockwise_rotation).apply {
            // This overrides the animation resource's duration with 1000 ms.
            duration = 1000.toLong()
          }.also {
            // A new rotation starts only if the view has no animation or its current one has not
            // started yet. Rebinding an already spinning row therefore does not restart the spin,
            // and the freshly loaded animation is dropped.
            if (view.animation == null) {
              view.startAnimation(it)
            } else if (view.animation.hasStarted().not()) {
              view.startAnimation(it)
            }
          }
        }
        else -> {
          // Cancelling and then clearing the animation means a later syncing bind on this view
          // finds none and starts a fresh spin.
          if (view.animation != null) {
            view.animation.cancel()
            view.animation = null
          }
        }
      }
    }
  }
}
