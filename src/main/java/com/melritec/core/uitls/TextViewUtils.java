package com.melritec.core.uitls;

import android.widget.TextView;

import androidx.annotation.StringRes;

public class TextViewUtils {

    public static void setText(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        view.setText(text == null ? "" : text);
    }

    /** Empty text shows the given default string instead. */
    public static void setTextOrDefault(TextView view, String text, @StringRes int defaultRes) {
        if (view == null) {
            return;
        }
        if (StringUtils.isEmpty(text)) {
            view.setText(defaultRes);
        } else {
            view.setText(text);
        }
    }

    /** Lines the text takes with this paint in a box of width px. */
    public static int getLineCount(android.text.TextPaint paint, String text, int width) {
        if (text == null || text.isEmpty() || width <= 0) {
            return 0;
        }
        android.text.StaticLayout layout = android.text.StaticLayout.Builder
                .obtain(text, 0, text.length(), paint, width).build();
        return layout.getLineCount();
    }

    /** The look of a page's main title: bold. */
    public static void applyTitleStyle(TextView view) {
        if (view == null) {
            return;
        }
        view.setTypeface(view.getTypeface(), android.graphics.Typeface.BOLD);
    }

    /** Empties the text (a null view is ignored). */
    public static void clear(TextView view) {
        if (view != null) {
            view.setText("");
        }
    }

    /**
     * Sets text whose wrapped lines start under the text after indentPrefix (a bullet "· "): the
     * first line keeps the prefix, the following lines are indented by its width.
     */
    public static void setHangingIndentText(android.widget.TextView textView, String text, String indentPrefix) {
        if (textView == null) return;
        android.text.SpannableString span = new android.text.SpannableString(text == null ? "" : text);
        int indent = (int) textView.getPaint().measureText(indentPrefix == null ? "" : indentPrefix);
        span.setSpan(new android.text.style.LeadingMarginSpan.Standard(0, indent), 0, span.length(), android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(span);
    }

    /** Sets the text only when there is some; empty text leaves what the view shows. */
    public static void setTextIfPresent(TextView view, CharSequence text) {
        if (view != null && text != null && text.length() > 0) {
            view.setText(text);
        }
    }

    /** Empty text shows the given default text instead. */
    public static void setTextOrDefault(TextView view, String text, String defaultText) {
        if (view == null) {
            return;
        }
        view.setText(StringUtils.isEmpty(text) ? defaultText : text);
    }

    /** A quantity as shown: the text, or "--" when there is none. */
    public static void setQuantityText(TextView view, String quantity) {
        if (view == null) {
            return;
        }
        view.setText(StringUtils.isEmpty(quantity) ? "--" : quantity);
    }

    /** An amount of money as shown: grouped with two decimals (12,345.60); "--" for none. */
    public static void setMoneyText(TextView view, java.math.BigDecimal amount) {
        if (view == null) {
            return;
        }
        view.setText(amount == null ? "--" : String.format(java.util.Locale.US, "%,.2f", amount.setScale(2, java.math.RoundingMode.HALF_UP)));
    }
}
