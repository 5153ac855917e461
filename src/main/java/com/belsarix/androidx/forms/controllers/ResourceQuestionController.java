/*
 * Presents a question whose answer is a stored file resource: a tappable row shows the question's
 * dynamic description, and tapping it opens the file in an installed app that handles its MIME
 * type. The ResourceAnswer passed in drives everything. onCreateQuestionView and answerChanged
 * write the row text from it, and updateReadonly recolors the row. showResource resolves the file,
 * wraps it in a FileProvider content URI and starts an ACTION_VIEW intent, falling back to a toast
 * when the file is absent or no app can show it.
 */
package com.belsarix.androidx.forms.controllers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.belsarix.androidx.forms.FormsLog;
import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.answers.ResourceAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.data.resources.Resource;
import com.belsarix.androidx.forms.presentation.activities.FormTrackingActivity;

import org.jetbrains.annotations.NotNull;

import java.io.File;

public final class ResourceQuestionController extends QuestionController {

  public final ResourceAnswer answer;

  public ResourceQuestionController(ResourceAnswer answer) {
    this.answer = answer;
  }

  @Override
  public View onCreateQuestionView(FormTrackingActivity activity, ViewGroup container) {
    View answerView = View.inflate(activity, R.layout.resource_answer, null);

    if (answerView != null) {
      final TextView answerTextView = answerView.findViewById(R.id.resourceAnswerTextView);

      if (answerTextView != null) {
        answerTextView.setText(getDynamicDescriptionOfQuestion());
      }
    }

    answerView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showResource();
      }
    });

    return createQuestionContainerView(activity, answerView);
  }

  @Override
  public void answerChanged(VariableAnswer answer) {
    super.answerChanged(answer);
    // The text is only rewritten while a view exists; when detached, onCreateQuestionView sets it
    // from the current answer on the next inflate.
    if (isAttachedToView()) {
      View view = this.view;

      if (view != null) {
        final TextView answerTextView = view.findViewById(R.id.resourceAnswerTextView);

        if (answerTextView != null) {
          answerTextView.setText(getDynamicDescriptionOfQuestion());
        }
      }
    }
  }

  @NonNull
  @Override
  public String getDynamicDescriptionOfQuestion() {
    return answer.getAnsweredQuestion().dynamicDescription(answer);
  }

  @Override
  public VariableAnswer getAnswer() {
    return answer;
  }

  @NotNull
  @Override
  public String getDynamicTitleOfQuestion() {
    return answer.getAnsweredQuestion().dynamicTitle(answer);
  }

  @Override
  public void updateReadonly(boolean readonly) {
    super.updateReadonly(readonly);

    if (readonly) {
      // Read-only rows use the blue-grey color and editable ones the secondary text color;
      // setColor applies the choice to the text, hint and icons together.
      setColor(R.color.material_blue_grey_500);
    } else {
      setColor(R.color.secondary_text);
    }
  }

  @Override
  public void onClearClicked() {
    answer.clearAnswer();
  }

  public final void showResource() {
    final Activity activity = getActivity();
    if (activity != null) {
      hideKeyboard();

      final Resource resource = answer.getAnsweredQuestion().getResource();
      final File resourceContent = resource != null ? resource.getContent(activity) : null;
      // A null resource, a resource without content, or a path that no longer exists on disk all
      // end here with a toast and no intent.
      if (resourceContent == null || !resourceContent.exists()) {
        showToast(R.string.resource_file_does_not_exist);
        return;
      }

      try {
        // The authority is the app's package name plus ".provider", so it only resolves if the app
        // declares a FileProvider with exactly that authority covering this file's directory.
        Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", resourceContent);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, resource.getMimeType());
        // setFlags replaces all flags, so it must come before addFlags; in the reverse order the
        // read grant would be wiped. The grant lets the receiving app open the content URI without
        // file permissions of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
      } catch (ActivityNotFoundException e) {
        FormsLog.logErrorLocally("ResourceQuestionController", "showResource", e);
        showToast(R.string.resource_cannot_be_displayed);
      }
    }
  }

  public final void showToast(@StringRes int message) {
    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
  }

  public final void setColor(@ColorRes int colorRes) {
    Context context = requireActivity();
    int color = ContextCompat.getColor(context, colorRes);

    View view = this.view;

    if (view != null) {
      TextView answerTextView = view.findViewById(R.id.resourceAnswerTextView);

      if (answerTextView != null) {
        answerTextView.setTextColor(color);
      }
    }

    View view2 = this.view;

    if (view2 != null) {
      TextView answerTextView = view2.findViewById(R.id.resourceAnswerTextView);

      if (answerTextView != null) {
        answerTextView.setHintTextColor(color);
      }
    }

    View view3 = this.view;

    if (view3 != null) {
      TextView answerTextView = view3.findViewById(R.id.resourceAnswerTextView);

      if (answerTextView != null) {

        // getCompoundDrawablesRelative returns the start, top, end and bottom drawables, and any
        // of them may be null. MULTIPLY tints each icon that is present to the same color as the
        // text.
        Drawable[] drawables = answerTextView.getCompoundDrawablesRelative();

        if (drawables != null) {
          for (Drawable drawable : drawables) {
            if (drawable != null) {
              drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            }
          }
        }
      }
    }
  }
}
