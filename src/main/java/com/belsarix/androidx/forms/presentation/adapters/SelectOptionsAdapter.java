/*
 * Supplies a list widget with a question's options, narrowed by a typed text filter and by the
 * question's options filter expression. The constructor creates one OptionItem per option, then
 * either shows every item at once when there is no expression or starts batched filtering.
 * Filtering runs on the main-thread scheduler in chunks of 50 items, each chunk scheduled 50 ms
 * after the previous one; a pass rebuilds filteredItems from position 0 and grows it chunk by
 * chunk, updating the progress bar and the empty view as it goes. In multi-select mode, taps flip
 * bits in the adapter's selections set, which updateSelectAnswer writes to the answer.
 */
package com.belsarix.androidx.forms.presentation.adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsarix.androidx.forms.FormsLog;
import com.belsarix.androidx.forms.data.answers.BitSetAnswer;
import com.belsarix.androidx.forms.data.answers.BooleanComputedAnswer;
import com.belsarix.androidx.forms.rx.AppSchedulers;
import com.belsarix.androidx.forms.ui.forms.capturers.selection.SelectionActivity;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.belsarix.androidx.forms.R;

public class SelectOptionsAdapter extends BaseAdapter {

  public SelectionActivity activity;
  public BitSetAnswer answer;
  /**
   * Bit i set means the option at answer index i is chosen.
   */
  public BitSet selections;

  public List<OptionItem> allItems;
  /**
   * Is the same list object as allItems when nothing is filtered; otherwise it is a separate list
   * of new items that keep their answer indexes.
   */
  public List<OptionItem> filteredItems;

  /**
   * Lowercase labels indexed by answer position, filled on first visit and kept across filter
   * passes, so each label is lowercased once.
   */
  public String[] lowercaseItemTexts;
  public String filterText;
  /**
   * The next allItems position filterNextBatch will examine; 0 starts a fresh pass.
   */
  public int filterPosition;
  public View emptyView;
  public ContentLoadingProgressBar contentLoadingProgressBar;

  public BooleanComputedAnswer optionsFilterExpression;

  public SelectOptionsAdapter(
      SelectionActivity activity, BitSetAnswer answer, View emptyView,
      ContentLoadingProgressBar contentLoadingProgressBar) {
    this(activity, answer, null, emptyView, contentLoadingProgressBar);
  }

  public SelectOptionsAdapter(
      SelectionActivity activity, BitSetAnswer answer, @Nullable BitSet selections, View emptyView,
      ContentLoadingProgressBar contentLoadingProgressBar) {
    this.emptyView = emptyView;
    this.contentLoadingProgressBar = contentLoadingProgressBar;
    this.activity = activity;
    this.answer = answer;

    if (selections == null) {
      this.selections = answer.getBitSetValue();
    } else {
      this.selections = selections;
    }

    final int totalItems = answer.getAnsweredQuestion().countOptionItems();

    lowercaseItemTexts = new String[totalItems];

    allItems = new ArrayList<>(totalItems);

    for (int i = 0; i < totalItems; i++) {
      allItems.add(new OptionItem(i, i));
    }

    optionsFilterExpression = answer.getAnsweredQuestion().getOptionsFilterExpr();

    // Compares by identity with the EMPTY marker; with no expression there is no batched pass, so
    // the full list is ready at once.
    if (optionsFilterExpression == BooleanComputedAnswer.EMPTY) {
      filteredItems = allItems;
      contentLoadingProgressBar.hide();
      checkStateForEmptyView();
    } else if (totalItems >= 1) {
      filteredItems = new ArrayList<>();
      contentLoadingProgressBar.show();
      runFilter();
    } else {
      filteredItems = Collections.emptyList();
      contentLoadingProgressBar.hide();
      checkStateForEmptyView();
    }
  }

  @Override
  public int getCount() {
    return filteredItems.size();
  }

  /**
   * Returns the count of unfiltered items (ie the maximum count irrespective of filtering).
   */
  public int getMaxCount() {
    return allItems.size();
  }

  @Override
  public Object getItem(int position) {
    return filteredItems.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids are answer indexes, so an option keeps its id when the filter changes, as hasStableIds
    // promises.
    return filteredItems.get(position).indexInAnswer;
  }

  @Override
  public boolean hasStableIds() {
    return true;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // Reuses recycled rows, keeping the holder in the view's tag so the views are looked up only
    // once per row.
    if (convertView == null) {
      convertView = View.inflate(activity, R.layout.select_option_row, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    OptionItem optionItem = filteredItems.get(position);
    boolean isChecked = selections.get(optionItem.indexInAnswer);

    // Only one of the checked and unchecked layouts is visible, and only that layout's label is
    // set.
    if (isChecked) {
      holder.unchecked.setVisibility(View.GONE);
      holder.checked.setVisibility(View.VISIBLE);
      holder.checkedSelectLabel.setText(optionItem.getLabel());
    } else {
      holder.unchecked.setVisibility(View.VISIBLE);
      holder.checked.setVisibility(View.GONE);
      holder.uncheckedSelectLabel.setText(optionItem.getLabel());
    }

    if (answer.getAnsweredQuestion().isMultiselect()) {
      // The visibility swap uses the checked state captured at bind time; toggleItem's
      // notifyDataSetChanged then rebinds the row from the new bits.
      holder.selectLayout.setOnClickListener(v -> {
        toggleItem(position);
        if (isChecked) {
          holder.checked.setVisibility(View.GONE);
          holder.unchecked.setVisibility(View.VISIBLE);
        } else {
          holder.checked.setVisibility(View.VISIBLE);
          holder.unchecked.setVisibility(View.GONE);
        }
      });
    }

    return convertView;
  }

  @Override
  public boolean isEmpty() {
    return getCount() == 0;
  }

  /**
   * Adds or removes item at reported position in its list to selections.
   *
   * @param position Reported item position, not filtered offset position.
   */
  public void toggleItem(int position) {
    // position indexes filteredItems; example: with a filtered list of answer indexes [3, 7],
    // position 1 flips bit 7.
    selections.flip(filteredItems.get(position).indexInAnswer);
    notifyDataSetChanged();
  }

  /**
   * Gets item's index as stored in selection answer, with position as reported on items' lists.
   *
   * @param position Reported item position, not filtered offset position.
   * @return Index in answer.
   */
  public int getIndexInAnswer(int position) {
    return filteredItems.get(position).indexInAnswer;
  }

  public void updateSelectAnswer() {
    answer.setBits(selections);
  }

  /**
   * Drops the text filter; with an expression, a new pass recomputes the list, and without one the
   * full list is restored only if it is not already shown.
   */
  public void clearFilter() {
    filterText = null;
    filterPosition = 0;

    if (optionsFilterExpression != BooleanComputedAnswer.EMPTY) {
      runFilter();
    } else if (filteredItems != allItems) {
      filteredItems = allItems;
      this.notifyDataSetChanged();
      checkStateForEmptyView();
    }
  }

  public void setFilter(String text) {
    // A null or empty text behaves exactly like clearFilter.
    if (text == null || text.length() == 0) {
      clearFilter();
      return;
    }

    // Lowercased to match lowercaseItemTexts, which makes matching a case-insensitive substring
    // test.
    filterText = text.toLowerCase();
    filterPosition = 0;

    runFilter();
  }

  public final void runFilter() {
    // Each call schedules exactly one batch 50 ms later on the main thread, leaving the UI free to
    // respond between chunks.
    AppSchedulers.mainThread().scheduleDirect(
        () -> {
          SelectOptionsAdapter.this.filterNextBatch();
        }, 50, TimeUnit.MILLISECONDS);
  }

  public final void filterNextBatch() {
    final int batchSize = 50;
    final String[] localItems = this.lowercaseItemTexts;
    final boolean noTextFilter = TextUtils.isEmpty(filterText);

    // With neither filter active, the list set by the constructor or clearFilter stays as it is.
    if (optionsFilterExpression == BooleanComputedAnswer.EMPTY && noTextFilter) {
      return;
    }
    boolean dataChanged = false;
    // A fresh pass replaces filteredItems with a new list and forces a data change notice, so
    // stale results clear even when nothing matches.
    if (filterPosition == 0) {
      filteredItems = new ArrayList<>(allItems.size());
      dataChanged = true;
    }

    // A missing expression is replaced by ALWAYS_TRUE, so only the text test decides.
    final BooleanComputedAnswer optionsFilterExpression =
        this.optionsFilterExpression == BooleanComputedAnswer.EMPTY ? BooleanComputedAnswer.ALWAYS_TRUE
            : this.optionsFilterExpression;

    long start = System.currentTimeMillis();

    for (int i = 0; i < batchSize; i++) {
      // Example: 120 items run as positions 0-49, 50-99 and 100-119 over three scheduled batches;
      // the check below stops at the end.
      int position = filterPosition++;
      if (position >= allItems.size()) {
        break;
      }
      OptionItem item;

      try {
        item = allItems.get(position);
      } catch (IndexOutOfBoundsException e) {
        continue;
      }
      String lowercaseItemText = localItems[position];
      // On the first visit the label, or "" if it is null, is lowercased into the cache.
      if (lowercaseItemText == null) {
        String text = item.getLabel();
        if (text == null) {
          text = "";
        }
        localItems[position] = text.toLowerCase();
      }

      final String myVal = item.getValue() != null ? item.getValue() : "";
      final boolean itemPassesJsFilter =
          SelectOptionsAdapterKt.itemValueSatisfiesFilterExpression(answer, myVal,
              optionsFilterExpression);

      // An empty text filter passes every item; otherwise the cached label must contain the text.
      boolean itemPassesTextFilter = noTextFilter || (localItems[position] != null
          && localItems[position].contains(filterText));

      if (itemPassesJsFilter && itemPassesTextFilter) {
        // The new item keeps its allItems position as its answer index.
        filteredItems.add(new OptionItem(position, filteredItems.size()));
        dataChanged = true;
      }
    }

    long runTime = System.currentTimeMillis() - start;
    FormsLog.logInfo("SelectOptionsAdapter", "Filtering batch up to index "
        + filterPosition
        + " took "
        + (runTime / 1000)
        + "s "
        + (runTime % 1000)
        + "ms");

    if (dataChanged) {
      notifyDataSetChanged();
      // The progress bar hides as soon as any match appears, not only at the end of the pass.
      if (filteredItems.size() >= 1) {
        contentLoadingProgressBar.hide();
      }
    }

    // If there's more to filter, schedule the next task
    if (filterPosition < allItems.size()) {
      // While batches remain, the empty view stays hidden, so an empty partial result does not
      // show it.
      emptyView.setVisibility(View.GONE);
      runFilter();
    } else {
      // The pass is complete, so the progress bar is hidden and the empty view reflects the final
      // count.
      contentLoadingProgressBar.hide();
      checkStateForEmptyView();
    }
  }

  public BitSet getSelections() {
    return selections;
  }

  @Override public boolean areAllItemsEnabled() {
    return true;
  }

  @Override public int getViewTypeCount() {
    return 1;
  }

  @Override public int getItemViewType(int position) {
    return 0;
  }

  @Override public boolean isEnabled(int position) {
    return true;
  }

  public static class ViewHolder {
    @BindView(R.id.unchecked)
    public RelativeLayout unchecked;

    @BindView(R.id.unchecked_select_label)
    public TextView uncheckedSelectLabel;

    @BindView(R.id.checked)
    public RelativeLayout checked;

    @BindView(R.id.checked_select_label)
    public TextView checkedSelectLabel;

    @BindView(R.id.select_layout)
    public LinearLayout selectLayout;

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Shows the empty view exactly when filteredItems has no items.
   */
  public final void checkStateForEmptyView() {
    if (getCount() > 0) {
      emptyView.setVisibility(View.GONE);
    } else {
      emptyView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The label and value are read from the question once, when the item is constructed.
   */
  public class OptionItem {
    public int indexInAnswer;
    public String label;
    public String value;

    public OptionItem(int indexInAnswer, int index) {
      this.indexInAnswer = indexInAnswer;

      this.label = answer.getAnsweredQuestion().getOptionItemLabel(indexInAnswer);
      this.value = answer.getAnsweredQuestion().getOptionItemValue(indexInAnswer);
    }

    public String getLabel() {
      return label;
    }

    public String getValue() {
      return value;
    }
  }
}
