package com.belsarix.androidx.forms.presentation.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * A SpannableStringBuilder that appends text together with the span that styles it.
 */
public class Spanny extends SpannableStringBuilder {
    public Spanny() {
        super("");
    }

    public Spanny(CharSequence text) {
        super(text);
    }

    public Spanny append(CharSequence text, Object span) {
        int start = length();
        append(text);
        setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
