/*
 * Lists every option of a selection question as inline rows, with checkbox icons for multi-select
 * and circle icons for single-select, and records taps into the answer. The constructor creates
 * one OptionItem per option in question order, so a list position equals its answer index. Taps go
 * through toggleItem: multi-select flips a bit in the adapter's BitSet and writes the whole set to
 * the answer, while single-select passes the index straight to the answer. setSelections and
 * setReadonly replace state and rebind all rows, and onBindViewHolder reads the current bits and
 * the readonly flag to choose icons, colors and backgrounds.
 */
package com.belsarix.androidx.forms.presentation.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsarix.androidx.forms.data.answers.SelectionUserInputAnswer;
import com.belsarix.androidx.forms.presentation.views.OnSelectQuestionClickListener;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial;
import com.mikepenz.iconics.utils.IconicsConvertersKt;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import kotlin.Unit;
import com.belsarix.androidx.forms.R;

public class InlineSelectAdapter
    extends RecyclerView.Adapter<InlineSelectAdapter.InlineViewHolder> {

  public Activity activity;
  public SelectionUserInputAnswer answer;
  /**
   * Bit i set means the option at answer index i is chosen; in multi-select mode,
   * updateSelectAnswer writes this set to the answer.
   */
  public BitSet selections;
  public List<OptionItem> allItems;
  public OnSelectQuestionClickListener onSelectQuestionClickListener;
  /**
   * When true, toggleItem ignores taps and every row uses the readonly colors.
   */
  public boolean readonly;

  public InlineSelectAdapter(
      Activity activity, SelectionUserInputAnswer answer,
      OnSelectQuestionClickListener onSelectQuestionClickListener) {
    // A null selections makes the main constructor start from the answer's current bits.
    this(activity, answer, null, onSelectQuestionClickListener);
  }

  public InlineSelectAdapter(Activity activity, SelectionUserInputAnswer answer,
      BitSet selections, OnSelectQuestionClickListener onSelectQuestionClickListener) {

    this.answer = answer;
    this.activity = activity;
    this.onSelectQuestionClickListener = onSelectQuestionClickListener;

    if (selections == null) {
      this.selections = answer.getBitSetValue();
    } else {
      this.selections = selections;
    }

    final int totalItems = answer.getAnsweredQuestion().countOptionItems();

    allItems = new ArrayList<>(totalItems);

    // Example: a question with 3 options gives items with indexInAnswer 0, 1 and 2 at positions 0,
    // 1 and 2.
    for (int i = 0; i < totalItems; i++) {
      allItems.add(new OptionItem(i, i));
    }
  }

  /**
   * Adds or removes item at reported position in its list to selections. If current question
   * item is set to single select, call is forwarded to
   * {@link SelectionUserInputAnswer#setBitAt(int)} instead. Ignored when read only.
   *
   * @param position Reported item position.
   */
  public void toggleItem(int position) {
    if (readonly) {
      return;
    }
    // Example for multi-select: with selections {1}, a tap at position 2 flips bit 2 to give {1,
    // 2}, and the whole set is then written to the answer.
    if (answer.getAnsweredQuestion().isMultiselect()) {
      selections.flip(allItems.get(position).indexInAnswer);
      updateSelectAnswer();
    } else {
      // Single-select passes the answer index to the answer; here it neither flips selections nor
      // triggers a rebind.
      answer.setBitAt(getIndexInAnswer(position));
    }
  }

  public final void updateSelectAnswer() {
    answer.setBits(selections);
  }

  /**
   * Gets item's index as stored in selection answer, with position as reported on items' lists.
   *
   * @param position Reported item position.
   * @return Index in answer.
   */
  public int getIndexInAnswer(int position) {
    return allItems.get(position).indexInAnswer;
  }

  @NonNull @Override
  public InlineViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
    View root = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.inline_select_row, parent, false);

    return new InlineViewHolder(root);
  }

  @Override
  public void onBindViewHolder(@NonNull InlineViewHolder holder, final int position) {
    OptionItem optionItem = allItems.get(position);
    // The checked state is read once per bind and indexed by answer index, not by list position.
    boolean isChecked = selections.get(optionItem.indexInAnswer);

    // Each bind replaces the row's listener, so a recycled row acts on the position it was last
    // bound to; the toggle runs before the external listener is called.
    holder.inlineSelectRowLayout.setOnClickListener(v -> {
      toggleItem(position);
      if (onSelectQuestionClickListener != null) {
        onSelectQuestionClickListener.onClicked(position, v);
      }
    });

    holder.option.setText(optionItem.getLabel());

    // Multi-select rows get a solid background color and square checkbox icons; single-select rows
    // get a drawable background and circle icons. Every icon is 20 dp, and readonly forces the
    // readonly_text color on both the icon and the label.
    if (answer.getAnsweredQuestion().isMultiselect()) {
      holder.selectIconLayout.setBackgroundColor(
          ContextCompat.getColor(activity, readonly ? R.color.readonly_multi_select_icon_background
              : R.color.multi_select_icon_background));
      if (isChecked) {
        holder.selectIcon.setImageDrawable(
            new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_checkbox_marked).apply(
                iconicsDrawable -> {
                  IconicsConvertersKt.setColorRes(iconicsDrawable,
                      readonly ? R.color.readonly_text : R.color.text_editable);
                  IconicsConvertersKt.setSizeDp(iconicsDrawable, 20);

                  return Unit.INSTANCE;
                }));

        holder.option.setTextColor(
            ContextCompat.getColor(activity, (readonly) ? R.color.readonly_text
                : R.color.text_editable));
      } else {
        holder.selectIcon.setImageDrawable(
            new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_checkbox_blank_outline).apply(
                iconicsDrawable -> {
                  IconicsConvertersKt.setColorRes(iconicsDrawable,
                      readonly ? R.color.readonly_text : R.color.option_unchecked_icon);
                  IconicsConvertersKt.setSizeDp(iconicsDrawable, 20);

                  return Unit.INSTANCE;
                }));

        // An unchecked, editable label uses the platform black color rather than text_editable.
        holder.option.setTextColor(
            ContextCompat.getColor(activity, readonly ? R.color.readonly_text
                : android.R.color.black));
      }
    } else {
      holder.selectIconLayout.setBackground(
          ContextCompat.getDrawable(activity, readonly ? R.drawable.inline_single_select_icon_readonly
              : R.drawable.inline_single_select_icon));
      if (isChecked) {
        holder.selectIcon.setImageDrawable(
            new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_checkbox_blank_circle).apply(
                iconicsDrawable -> {
                  IconicsConvertersKt.setColorRes(iconicsDrawable,
                      readonly ? R.color.readonly_text : R.color.text_editable);
                  IconicsConvertersKt.setSizeDp(iconicsDrawable, 20);

                  return Unit.INSTANCE;
                }));

        holder.option.setTextColor(
            ContextCompat.getColor(activity, readonly ? R.color.readonly_text
                : R.color.text_editable));
      } else {
        holder.selectIcon.setImageDrawable(
            new IconicsDrawable(activity,
                CommunityMaterial.Icon.cmd_checkbox_blank_circle_outline).apply(iconicsDrawable -> {
              IconicsConvertersKt.setColorRes(iconicsDrawable,
                  readonly ? R.color.readonly_text : R.color.option_unchecked_icon);
              IconicsConvertersKt.setSizeDp(iconicsDrawable, 20);

              return Unit.INSTANCE;
            }));

        holder.option.setTextColor(
            ContextCompat.getColor(activity, readonly ? R.color.readonly_text
                : android.R.color.black));
      }
    }
  }

  /**
   * Replaces the set and rebinds all rows; later multi-select toggles flip this new set.
   */
  public void setSelections(BitSet selections) {
    this.selections = selections;
    this.notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return allItems.size();
  }

  public void setReadonly(boolean readonly) {
    this.readonly = readonly;
    this.notifyDataSetChanged();
  }

  /**
   * The four fields are filled by ButterKnife.bind in the constructor, so every field is set
   * before the holder is bound.
   */
  public class InlineViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.inline_select_row_layout)
    public RelativeLayout inlineSelectRowLayout;

    @BindView(R.id.select_icon)
    public ImageView selectIcon;

    @BindView(R.id.option)
    public TextView option;

    @BindView(R.id.select_icon_layout)
    public LinearLayout selectIconLayout;

    public InlineViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Maps a list position to the option's index in the answer; the label is looked up from the
   * question on every call.
   */
  public class OptionItem {
    public int indexInAnswer;

    public OptionItem(int indexInAnswer, int index) {
      this.indexInAnswer = indexInAnswer;
    }

    public String getLabel() {
      return answer.getAnsweredQuestion().getOptionItemLabel(indexInAnswer);
    }
  }
}
