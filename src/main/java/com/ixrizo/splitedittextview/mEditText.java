/*
 * Keeps the shown text grouped by a separator while the X listeners and getTextEx work with the
 * bare text. On each edit the watcher strips the separators, rebuilds the grouping with format and
 * writes it back. It sets formatting during the write-back, so that change neither re-enters the
 * watcher nor reaches the outer listener. When a lone separator is deleted, the character before
 * it is dropped, so backspace is not undone by regrouping. Grouping stays off until setSeparator
 * and setPattern have both given values.
 */
package com.ixrizo.splitedittextview;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that groups what is typed with a separator by a pattern: with "-" and {3, 4, 4}
 * the text 13812345678 shows as 138-1234-5678. getTextEx and the X listeners see the text without
 * separators.
 */
public class mEditText extends AppCompatEditText {
    private String separator = "";
    private int[] pattern;
    /**
     * True only while afterTextChanged rewrites the text itself; all three watcher callbacks check
     * it to skip that inner change.
     */
    private boolean formatting;
    /**
     * Position of a separator that was just deleted on its own, or -1; it is reset at the start of
     * each change.
     */
    private int separatorDeletedAt = -1;
    private OnXTextChangeListener onXTextChangeListener;
    private OnXFocusChangeListener onXFocusChangeListener;

    public mEditText(Context context) {
        this(context, null);
    }

    public mEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                separatorDeletedAt = -1;
                // Only a pure deletion (after is 0) of exactly the separator text counts; typing,
                // or deleting anything else, leaves -1.
                if (!formatting && after == 0 && !separator.isEmpty()
                        && s.subSequence(start, start + count).toString().equals(separator)) {
                    separatorDeletedAt = start;
                }
                if (!formatting && onXTextChangeListener != null) {
                    onXTextChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!formatting && onXTextChangeListener != null) {
                    onXTextChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String raw = strip(s.toString());
                if (separatorDeletedAt >= 0) {
                    // Counts the bare characters before the deleted separator and removes the last
                    // of them. With '-' and {3,4,4}, deleting the '-' in 138-1234 leaves 1381234
                    // with rawIndex 2, so raw becomes 131234, shown as 131-234.
                    int rawIndex = strip(s.subSequence(0, separatorDeletedAt).toString()).length() - 1;
                    separatorDeletedAt = -1;
                    if (rawIndex >= 0) {
                        raw = raw.substring(0, rawIndex) + raw.substring(rawIndex + 1);
                    }
                }
                String shown = format(raw);
                // The text is written back only when the grouping differs, and with formatting
                // set, so the watcher ignores its own replace.
                if (!shown.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), shown);
                    formatting = false;
                }
                if (onXTextChangeListener != null) {
                    // The outer listener gets the bare text in a new builder rather than the
                    // field's Editable.
                    onXTextChangeListener.afterTextChanged(new SpannableStringBuilder(raw));
                }
            }
        });
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onXFocusChangeListener != null) {
                    onXFocusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });
    }

    public void setSeparator(String separator) {
        this.separator = separator == null ? "" : separator;
    }

    public void setPattern(int[] pattern) {
        this.pattern = pattern;
    }

    /**
     * The text without separators.
     */
    public String getTextEx() {
        return strip(getText() == null ? "" : getText().toString());
    }

    /**
     * Sets the text without separators; it is shown grouped.
     */
    public void setTextEx(String text) {
        setText(text == null ? "" : text);
        setSelection(length());
    }

    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        this.onXTextChangeListener = listener;
    }

    public void setOnXFocusChangeListener(OnXFocusChangeListener listener) {
        this.onXFocusChangeListener = listener;
    }

    private String strip(String text) {
        return separator.isEmpty() ? text : text.replace(separator, "");
    }

    private String format(String raw) {
        if (pattern == null || separator.isEmpty()) {
            return raw;
        }
        StringBuilder out = new StringBuilder();
        int index = 0;
        // Each pattern entry takes that many characters, with the separator between groups.
        // Characters beyond the pattern total are appended with no separator: with {3,4,4},
        // 123456789012 becomes 123-4567-89012.
        for (int i = 0; i < pattern.length && index < raw.length(); i++) {
            if (i > 0) {
                out.append(separator);
            }
            int end = Math.min(raw.length(), index + pattern[i]);
            out.append(raw, index, end);
            index = end;
        }
        out.append(raw.substring(index));
        return out.toString();
    }

    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public interface OnXFocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }
}
