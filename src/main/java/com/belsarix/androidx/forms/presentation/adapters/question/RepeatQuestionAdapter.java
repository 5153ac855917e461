/*
 * RecyclerView adapter for the entries of a repeat question. It shows nothing until filterItems
 * builds rows from the current answers of repeatableAnswer. Rows reflect those answers as of the
 * last filterItems call, because nothing else changes them. Each row keeps the entry's 1-based
 * position in the full list, so numbers stay the same while filtering. A tap hands the row's
 * CompoundAnswer to onEdit and the delete button hands it to onDelete. setReadOnly hides the
 * delete buttons, and it rebinds only when the flag actually changes.
 */
package com.belsarix.androidx.forms.presentation.adapters.question;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.controllers.RepeatQuestionControllerKt;
import com.belsarix.androidx.forms.data.answers.CompoundAnswer;
import com.belsarix.androidx.forms.data.answers.RepeatableAnswer;
import com.belsarix.androidx.forms.presentation.Theme;
import com.belsarix.androidx.forms.presentation.views.FormProgressCircle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Rows of a repeat question: each entry's number, completion and summary. A row opens the entry;
 * its delete button (hidden when read-only) removes it. filterItems keeps the entries whose
 * summary contains the search text.
 */
public class RepeatQuestionAdapter extends RecyclerView.Adapter<RepeatQuestionAdapter.RepeatedAnswerViewHolder> {
    public final RepeatableAnswer repeatableAnswer;
    public final Function1<CompoundAnswer, Unit> onEdit;
    public final Function1<CompoundAnswer, Unit> onDelete;
    /**
     * Rebuilt from scratch by each filterItems call, and read by position when binding.
     */
    public final List<Row> rows = new ArrayList<>();
    public boolean readOnly;

    public RepeatQuestionAdapter(RepeatableAnswer repeatableAnswer,
                                 Function1<CompoundAnswer, Unit> onEdit,
                                 Function1<CompoundAnswer, Unit> onDelete) {
        this.repeatableAnswer = repeatableAnswer;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
    }

    public void setReadOnly(boolean readOnly) {
        if (this.readOnly != readOnly) {
            this.readOnly = readOnly;
            notifyDataSetChanged();
        }
    }

    public void filterItems(Context context, String filter) {
        // A null filter counts as empty and keeps every entry. The filter is trimmed and
        // lower-cased in the default locale, so "  Ann " matches the summary "Joanna".
        String needle = filter == null ? "" : filter.trim().toLowerCase(Locale.getDefault());
        rows.clear();
        List<CompoundAnswer> answers = repeatableAnswer.getAnswers();
        for (int index = 0; index < answers.size(); index++) {
            CompoundAnswer answer = answers.get(index);
            String summary = RepeatQuestionControllerKt.answerSummaryFor(repeatableAnswer, answer, context);
            if (TextUtils.isEmpty(summary)) {
                // An empty summary is replaced by repeat_entry_fallback, formatted with the
                // entry's number. The filter is then matched against that fallback text.
                summary = context.getString(R.string.repeat_entry_fallback, index + 1);
            }
            if (needle.isEmpty() || summary.toLowerCase(Locale.getDefault()).contains(needle)) {
                // The number comes from the index in the full list. If a filter keeps only the
                // third of three entries, that row still shows 3.
                rows.add(new Row(index + 1, answer, summary));
            }
        }
        // The whole list is refreshed, because filtering can drop or restore any rows.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RepeatedAnswerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repeat_question_answer, parent, false);
        return new RepeatedAnswerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RepeatedAnswerViewHolder holder, int position) {
        Row row = rows.get(position);
        Context context = holder.itemView.getContext();
        holder.number.setText(String.valueOf(row.number));
        holder.summary.setText(row.summary);
        // Completion is computed from the live answer on each bind, while the summary is the text
        // captured when filterItems last ran.
        holder.progress.setProgress(row.answer.calculateCompletion().progressPercentage());
        Theme.configureSubFormProgressCircle(context, holder.progress);
        holder.itemView.setOnClickListener(v -> onEdit.invoke(row.answer));
        // Visibility is set on every bind, because recycled holders may have been bound under the
        // other read-only setting.
        holder.delete.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        holder.delete.setOnClickListener(v -> onDelete.invoke(row.answer));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static final class Row {
        public final int number;
        public final CompoundAnswer answer;
        public final String summary;

        public Row(int number, CompoundAnswer answer, String summary) {
            this.number = number;
            this.answer = answer;
            this.summary = summary;
        }
    }

    public static final class RepeatedAnswerViewHolder extends RecyclerView.ViewHolder {
        public final TextView number;
        public final FormProgressCircle progress;
        public final TextView summary;
        public final View delete;

        public RepeatedAnswerViewHolder(@NonNull View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.repeat_answer_number);
            progress = itemView.findViewById(R.id.repeat_answer_progress);
            summary = itemView.findViewById(R.id.repeat_answer_summary);
            delete = itemView.findViewById(R.id.repeat_answer_delete);
        }
    }
}
