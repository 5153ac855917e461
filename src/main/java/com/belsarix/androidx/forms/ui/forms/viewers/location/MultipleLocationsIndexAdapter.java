/*
 * Fills a RecyclerView with one row per compound answer of a repeatable answer. Each row shows its
 * 1-based number, a summary, a completion circle and styling for editable or read-only state. Taps
 * on a row or on its clear control are not handled here: each one goes to the Delegate with this
 * adapter, the repeatable answer and that row's answer. The answer list is fixed at construction,
 * and each view holder caches its looked-up child views by id.
 */
package com.belsarix.androidx.forms.ui.forms.viewers.location;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.controllers.RepeatQuestionControllerKt;
import com.belsarix.androidx.forms.data.answers.CompoundAnswer;
import com.belsarix.androidx.forms.data.answers.CompoundUserInputAnswerKt;
import com.belsarix.androidx.forms.data.answers.RepeatableAnswer;
import com.belsarix.androidx.forms.presentation.Theme;
import com.belsarix.androidx.forms.presentation.views.FormProgressCircle;
import com.belsarix.androidx.forms.util.KotlinUtils;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlinx.android.extensions.LayoutContainer;

public final class MultipleLocationsIndexAdapter extends RecyclerView.Adapter<MultipleLocationsIndexAdapter.RepeatedAnswerViewHolder> {
   public final Delegate delegate;
   public final RepeatableAnswer repeatableAnswer;
   /**
    * Only read here: getItemCount reports its size and onBindViewHolder indexes it by position.
    */
   public final List<CompoundAnswer> answers;

   public final Delegate getDelegate() {
      return this.delegate;
   }

   public final RepeatableAnswer getRepeatableAnswer() {
      return this.repeatableAnswer;
   }

   public MultipleLocationsIndexAdapter(Delegate delegate, RepeatableAnswer repeatableAnswer, List<? extends CompoundAnswer> answers) {
      super();
      this.delegate = delegate;
      this.repeatableAnswer = repeatableAnswer;
      this.answers = (List<CompoundAnswer>) answers;
   }

   @Override
   public MultipleLocationsIndexAdapter.RepeatedAnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView attaches the row to the parent itself.
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repeated_location, parent, false);
      RepeatedAnswerViewHolder holder = new RepeatedAnswerViewHolder(v);
      Context context = parent.getContext();
      // The preview gets theme styling once at creation; onBindViewHolder restyles it on every
      // bind because holders are recycled across rows.
      Theme.configureTextView(context, (TextView)holder._$_findCachedViewById(R.id.preview));
      return holder;
   }

   @Override
   public int getItemCount() {
      return this.answers.size();
   }

   @Override
   public void onBindViewHolder(RepeatedAnswerViewHolder holder, final int position) {
      final CompoundAnswer answer = this.answers.get(position);
      Context context = holder.getContainerView().getContext();
      // The summary text comes from the repeat-question helper, which is given both the repeatable
      // answer and this row's answer.
      String summary = RepeatQuestionControllerKt.answerSummaryFor(this.repeatableAnswer, answer, context);
      boolean blank = StringsKt.isBlank(summary);
      // A blank summary, such as "" or "   ", is passed as null, with the no_answer_value string
      // as the alternative given to KotlinUtils.default_.
      final String answerSummary = KotlinUtils.default_(blank ? null : summary, context.getString(R.string.no_answer_value));
      TextView preview = (TextView)holder._$_findCachedViewById(R.id.preview);
      Object[] formatArgs = new Object[2];
      // Positions are zero-based, so position 0 shows as item 1 and position 2 as item 3 in the
      // question_preview_answer format.
      formatArgs[0] = position + 1;
      formatArgs[1] = answerSummary;
      preview.setText(context.getString(R.string.question_preview_answer, formatArgs));
      // A row counts as editable only if the answer is not read-only and its submission is not
      // completed. Either branch restyles the preview, because a recycled holder may still carry
      // the previous row's look.
      if (!CompoundUserInputAnswerKt.isReadOnly(answer) && !answer.getSubmission().isSubmissionCompleted()) {
         Theme.configureTextView(context, (TextView)holder._$_findCachedViewById(R.id.preview));
      } else {
         ((TextView)holder._$_findCachedViewById(R.id.preview)).setTextColor(ContextCompat.getColor(context, R.color.readonly_input_text));
      }

      ((ConstraintLayout)holder._$_findCachedViewById(R.id.layout)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // The listener captures the final local answer from this bind, so a tap reports the
            // answer bound at that time, not whatever now sits at that position.
            Delegate delegate = MultipleLocationsIndexAdapter.this.getDelegate();
            MultipleLocationsIndexAdapter adapter = MultipleLocationsIndexAdapter.this;
            RepeatableAnswer repeatableAnswer = adapter.getRepeatableAnswer();
            delegate.onOpenRepeatedAnswer(adapter, repeatableAnswer, answer);
         }
      });
      // The clear control reports the same three values as a row tap; the adapter itself never
      // changes answers, so any removal and refresh is left to the delegate.
      holder._$_findCachedViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            Delegate delegate = MultipleLocationsIndexAdapter.this.getDelegate();
            MultipleLocationsIndexAdapter adapter = MultipleLocationsIndexAdapter.this;
            RepeatableAnswer repeatableAnswer = adapter.getRepeatableAnswer();
            delegate.onClearRepeatedAnswer(adapter, repeatableAnswer, answer);
         }
      });
      ((FormProgressCircle)holder._$_findCachedViewById(R.id.progress_bar)).setProgress(CompoundUserInputAnswerKt.calculateAnswerCompletion(answer).progressPercentage());
      // The separator is hidden below the last item only.
      holder._$_findCachedViewById(R.id.underbar).setVisibility(position != CollectionsKt.getLastIndex(this.answers) ? 0 : 8);
   }

   /**
    * Callback for row actions. The adapter is passed along so an implementation can tell adapters
    * apart or notify the right one after changing data.
    */
   public interface Delegate {
      void onOpenRepeatedAnswer(MultipleLocationsIndexAdapter adapter, RepeatableAnswer repeatableAnswer, CompoundAnswer answer);

      void onClearRepeatedAnswer(MultipleLocationsIndexAdapter adapter, RepeatableAnswer repeatableAnswer, CompoundAnswer answer);
   }

   public static final class RepeatedAnswerViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {
      /**
       * Created lazily on the first lookup; it maps view ids to the views already found.
       */
      public SparseArray _$_findViewCache;
      public final View containerView;

      @Override
      public View getContainerView() {
         return this.containerView;
      }

      public RepeatedAnswerViewHolder(View containerView) {
         super(containerView);
         this.containerView = containerView;
      }

      /**
       * On the first call for an id, the view is found with findViewById and stored; later calls
       * read it from the SparseArray. A stored null reads as a miss, so an id with no matching
       * view is searched again on every call.
       */
      public View _$_findCachedViewById(int key) {
         if (this._$_findViewCache == null) {
            this._$_findViewCache = new SparseArray();
         }
         View view = (View)this._$_findViewCache.get(key);
         if (view == null) {
            View container = this.getContainerView();
            // With no container view, it returns null and caches nothing.
            if (container == null) {
               return null;
            }

            view = container.findViewById(key);
            this._$_findViewCache.put(key, view);
         }

         return view;
      }
   }
}
