package net.wellarex.app.network;

import android.text.InputFilter;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {
    public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";

    /**
     * True for null and "".
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Formats epoch milliseconds; a null pattern means yyyy-MM-dd.
     */
    public static String formatDate(long millis, String pattern) {
        if (pattern == null) {
            pattern = DEFAULT_DATE_PATTERN;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Formats epoch milliseconds; a null pattern means yyyy-MM-dd.
     */
    public static String formatTime(long millis, String pattern) {
        return formatDate(millis, pattern);
    }

    /**
     * The lower-case text after the last dot of the file name, or "" when there is none.
     */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < slash) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase(Locale.US);
    }

    /**
     * Caps the text of the edit at maxLength characters.
     */
    public static void limitLength(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
