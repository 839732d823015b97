/*
 * build scans the source once, pairing each opening delimiter with the next closing one after it.
 * It appends the plain runs and the enclosed runs to a new SpannableStringBuilder, each with its
 * own colour span. The several setters are aliases of three settings (delimiters, outside colour
 * and inside colour), and all of them return this for chaining before build.
 */
package net.wellarex.app.network;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours text such as "实付款：{￥12.0}": the parts between the two delimiter characters get the
 * highlight colour, the rest the text colour, and the delimiters themselves are dropped.
 */
public class ColorTextBuilder {
    private final CharSequence source;
    private char open = '{';
    private char close = '}';
    /**
     * Boxed colours: null, the default, means that text gets no span and keeps the view's own
     * colour.
     */
    private Integer textColor;
    private Integer highlightColor;

    private ColorTextBuilder(CharSequence source) {
        // A null source becomes empty, so build returns an empty result.
        this.source = source == null ? "" : source;
    }

    public static ColorTextBuilder of(CharSequence source) {
        return new ColorTextBuilder(source);
    }

    public static ColorTextBuilder from(CharSequence source) {
        return of(source);
    }

    /**
     * Two characters: the opening and the closing delimiter, e.g. "{}".
     */
    public ColorTextBuilder setDelimiters(String delimiters) {
        // A shorter or null string keeps the current delimiters; characters after the second are
        // ignored.
        if (delimiters != null && delimiters.length() >= 2) {
            open = delimiters.charAt(0);
            close = delimiters.charAt(1);
        }
        return this;
    }

    public ColorTextBuilder delimiters(String delimiters) {
        return setDelimiters(delimiters);
    }

    public ColorTextBuilder setPlaceholder(String delimiters) {
        return setDelimiters(delimiters);
    }

    public ColorTextBuilder placeholder(String delimiters) {
        return setDelimiters(delimiters);
    }

    /** Colour of the text outside the delimiters. */
    public ColorTextBuilder setTextColor(int color) {
        textColor = color;
        return this;
    }

    public ColorTextBuilder textColor(int color) {
        return setTextColor(color);
    }

    public ColorTextBuilder setNormalColor(int color) {
        return setTextColor(color);
    }

    public ColorTextBuilder outerColor(int color) {
        return setTextColor(color);
    }

    /** Colour of the text inside the delimiters. */
    public ColorTextBuilder setHighlightColor(int color) {
        highlightColor = color;
        return this;
    }

    public ColorTextBuilder highlightColor(int color) {
        return setHighlightColor(color);
    }

    public ColorTextBuilder setPlaceholderColor(int color) {
        return setHighlightColor(color);
    }

    public ColorTextBuilder innerColor(int color) {
        return setHighlightColor(color);
    }

    public CharSequence build() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int length = source.length();
        int i = 0;
        while (i < length) {
            int start = indexOf(open, i);
            // The closing search starts after the opening one, so "a}b{c}" gives "a}b" plain and
            // "c" highlighted.
            int end = start < 0 ? -1 : indexOf(close, start + 1);
            // An opening delimiter without a closing one stays as text: "x{y" comes out whole in
            // the text colour.
            if (start < 0 || end < 0) {
                append(builder, source.subSequence(i, length), textColor);
                break;
            }
            append(builder, source.subSequence(i, start), textColor);
            append(builder, source.subSequence(start + 1, end), highlightColor);
            // Resuming after the close means nesting is not tracked: "{a{b}c}" highlights "a{b"
            // and leaves "c}" plain.
            i = end + 1;
        }
        return builder;
    }

    private int indexOf(char c, int from) {
        for (int i = from; i < source.length(); i++) {
            if (source.charAt(i) == c) {
                return i;
            }
        }
        return -1;
    }

    private static void append(SpannableStringBuilder builder, CharSequence text, Integer color) {
        // Empty runs are skipped, so "{}" adds nothing and no zero-length span is made.
        if (text.length() == 0) {
            return;
        }
        int start = builder.length();
        builder.append(text);
        if (color != null) {
            // Exclusive at both ends, so the next appended run does not pick up this colour.
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
