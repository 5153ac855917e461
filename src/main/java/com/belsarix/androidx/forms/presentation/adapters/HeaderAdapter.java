/*
 * Shows one header row in a RecyclerView, with its text taken from a string resource id; an id of
 * zero means there is no header, so the list has no rows. setTextResId stores the id and rebinds
 * the whole list, and binding finds the header text view through the holder's per-holder view
 * cache.
 */
package com.belsarix.androidx.forms.presentation.adapters;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belsarix.androidx.forms.R;

import kotlinx.android.extensions.LayoutContainer;

public final class HeaderAdapter extends RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder> {

  /**
   * Zero means "no header"; any other value is used as a string resource id.
   */
  public int textResId;

  /**
   * Sets the text Res Id
   *
   * @param textResId - resource id of the string for a header
   */
  public final void setTextResId(int textResId) {
    this.textResId = textResId;
    notifyDataSetChanged();
  }

  @NonNull @Override public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int i) {
    View root = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_header, parent, false);

    return new HeaderViewHolder(root);
  }

  @Override public int getItemCount() {
    // Example: a textResId of 0 gives 0 rows, and any nonzero id gives exactly one row at position
    // 0.
    return textResId != 0 ? 1 : 0;
  }

  @Override public void onBindViewHolder(@NonNull HeaderViewHolder holder, int position) {
    // The empty-text branch handles a bind that happens while the id is zero.
    if (textResId != 0) {
      ((TextView) holder._$_findCachedViewById(R.id.itemHeaderTextView)).setText(textResId);
    } else {
      ((TextView) holder._$_findCachedViewById(R.id.itemHeaderTextView)).setText("");
    }
  }

  public static final class HeaderViewHolder extends RecyclerView.ViewHolder
      implements LayoutContainer {
    public final View containerView;

    public HeaderViewHolder(@NonNull View containerView) {
      super(containerView);
      this.containerView = containerView;
    }

    @Override
    public View getContainerView() {
      return containerView;
    }

    public SparseArray _$_findViewCache;

    /**
     * Creates the cache on first use, then searches the container once per id and stores the
     * result, so later binds of the same holder skip the view-tree search; a null container
     * returns null and caches nothing.
     */
    public View _$_findCachedViewById(int id) {
      if (_$_findViewCache == null) {
        _$_findViewCache = new SparseArray();
      }
      View view = (View) _$_findViewCache.get(id);
      if (view == null) {
        View container = this.getContainerView();
        if (container == null) {
          return null;
        }
        view = container.findViewById(id);
        _$_findViewCache.put(id, view);
      }
      return view;
    }
  }
}
