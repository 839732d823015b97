package net.wellarex.app.network;

import java.util.regex.Pattern;

public class RegexUtils {
    /** Mainland mobile number: 11 digits starting with 13x..19x. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 6-20 visible ASCII characters: letters, digits and symbols. */
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7E]{6,20}$");
    /** Letters, digits, underscore or Chinese characters, not starting with a digit. */
    private static final Pattern USERNAME = Pattern.compile("^[A-Za-z_\\u4e00-\\u9fa5][A-Za-z0-9_\\u4e00-\\u9fa5]*$");

    private static boolean matches(Pattern pattern, CharSequence text) {
        return text != null && pattern.matcher(text.toString().trim()).matches();
    }

    public static boolean isMobileNumber(CharSequence text) {
        return matches(MOBILE, text);
    }

    public static boolean isPhoneNumber(CharSequence text) {
        return matches(MOBILE, text);
    }

    public static boolean isPassword(CharSequence text) {
        return matches(PASSWORD, text);
    }

    public static boolean isValidPassword(CharSequence text) {
        return matches(PASSWORD, text);
    }

    public static boolean isValidUsername(CharSequence text) {
        return matches(USERNAME, text);
    }
}
