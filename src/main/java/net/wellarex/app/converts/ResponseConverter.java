/*
 * Converts a raw response string into another string, and the request code selects the conversion.
 */
package net.wellarex.app.converts;

public interface ResponseConverter {

    String convert(String source, int requestCode) throws Exception;

}
