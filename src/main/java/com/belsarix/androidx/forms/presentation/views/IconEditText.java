/*
 * A composite input field that inflates a layout with a hint label, description, text input, error
 * text, clear button and barcode icon. The icon and its surrounding layout both forward taps to a
 * single BarcodeButtonClickedListener. The clear button empties the input, and while the field is
 * editable a text watcher shows that button only when there is text. The hint label is rebuilt
 * from the stored hint text and the required flag, and the readonly flag switches the box
 * background.
 */
package com.belsarix.androidx.forms.presentation.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.presentation.util.Spanny;

public class IconEditText extends FrameLayout {

    @BindView(R.id.hint)
    public TextView hint;

    @BindView(R.id.description)
    public TextView description;

    @BindView(R.id.input)
    public EditText input;

    @BindView(R.id.errorText)
    public TextView errorText;

    @BindView(R.id.clear)
    public View clear;

    @BindView(R.id.icon)
    public ImageView icon;

    @BindView(R.id.main)
    public LinearLayout main;

    @BindView(R.id.barcodeIconLayout)
    public RelativeLayout barcodeIconLayout;

    @BindView(R.id.clickableLayout)
    public RelativeLayout clickableLayout;

    @BindView(R.id.boxedLayout)
    public View boxedLayout;

    @BindView(R.id.underbar)
    public View underbar;

    /**
     * Together with hintText, this decides what updateHintView shows; both are kept here so the
     * label can be rebuilt whenever either one changes.
     */
    public boolean isRequired = false;
    public String hintText;
    /**
     * May be null; both click handlers check for it before calling it.
     */
    public BarcodeButtonClickedListener listener;

    public IconEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Besides choosing the box background, this flag stops the text watcher from changing the
     * clear button's visibility.
     */
    public boolean isReadonly = false;

    @SuppressLint("ClickableViewAccessibility")
    public final void init(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View component = inflater.inflate(R.layout.view_edittext_icon, this, true);

        ButterKnife.bind(this, component);

        // This sets the placeholder inside the input field itself, which is separate from the hint
        // label above it set by setHint.
        input.setHint(R.string.barcode);

        barcodeIconLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClicked();
            }
        });

        icon.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClicked();
            }
        });

        // Setting null text fires the text watcher, which then hides the clear button while the
        // field is editable.
        clear.setOnClickListener(v -> input.setText(null));

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While read-only, the clear button keeps whatever visibility it had when the flag
                // was set.
                if (!isReadonly) {
                    if (TextUtils.isEmpty(s)) {
                        clear.setVisibility(INVISIBLE);
                    } else {
                        clear.setVisibility(VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setError(String error) {
        // Passing null hides the error line; any non-null string, even an empty one, shows it.
        if (error != null) {
            errorText.setText(error);
            errorText.setVisibility(VISIBLE);
        } else {
            errorText.setVisibility(GONE);
        }
    }

    public void setDescription(String description) {
        // The description is always made visible, even for null or empty text.
        this.description.setVisibility(VISIBLE);
        this.description.setText(description);
    }

    public void setHint(String hint) {
        hintText = hint;
        updateHintView();
    }

    public EditText getEditText() {
        if (input != null) {
            return input;
        }
        return null;
    }

    public void setRequired(boolean required) {
        // Nothing is redrawn when the flag is unchanged.
        if (isRequired != required) {
            isRequired = required;
            updateHintView();
        }
    }

    /**
     * The asterisk is added only when the stored hint is non-empty and has no "*" in it yet, so it
     * is never doubled. Turning the flag off restores the plain stored hint.
     */
    public final void updateHintView() {
        if (isRequired) {
            final CharSequence hintSequence = hintText;
            if (!TextUtils.isEmpty(hintSequence) && !hintSequence.toString().contains("*")) {
                final Spanny hintWithAsterisk = new Spanny();
                // The hint text uses the primary colour and the asterisk the hint colour, so for
                // "Name" the label reads "Name*" with a differently coloured star.
                hintWithAsterisk.append(hintSequence, new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.base_primary)));
                hintWithAsterisk.append("*", new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.base_hint)));
                hint.setText(hintWithAsterisk);
            } else {
                hint.setText(hintText);
            }
        } else {
            hint.setText(hintText);
        }
    }

    public TextView getTitleTextView() {
        return hint;
    }

    public TextView getDescriptionTextVIew() {
        return description;
    }

    public TextView getValidationTextView() {
        return errorText;
    }

    public View getClearButton() {
        return clear;
    }

    /**
     * The boxed Boolean is unboxed in the comparison, so passing null fails there. Only the box
     * background and the stored flag change here.
     */
    public void setReadonly(Boolean isReadonly) {
        if (this.isReadonly != isReadonly) {
            this.isReadonly = isReadonly;
            if (isReadonly) {
                boxedLayout.setBackgroundResource(R.drawable.base_transparent_box);
            } else {
                boxedLayout.setBackgroundResource(R.drawable.base_bordered_box);
            }
        }
    }

    public void setListener(BarcodeButtonClickedListener listener) {
        this.listener = listener;
    }

    public ImageView getIcon() {
        return icon;
    }

    public RelativeLayout getBarcodeIconLayout() {
        return barcodeIconLayout;
    }

    public RelativeLayout getClickableLayout() {
        return clickableLayout;
    }

    public LinearLayout getMain() {
        return main;
    }

    /**
     * Called with no arguments for a tap on either the icon or the barcode icon layout.
     */
    public interface BarcodeButtonClickedListener {
        void onClicked();
    }
}
