// Stand-in for the upload callback the app expected inside its volley build (obfuscated name kept because callers use it).
package com.android.volley.a;

public interface a {
    /** The upload is about to start. */
    void a();

    /** The upload has ended, after a(String) or a(Exception). */
    void b();

    /** The upload was cancelled. */
    void c();

    /** Bytes of the request body written so far, of the total. */
    void a(long written, long total);

    /** The response body. */
    void a(String response);

    /** The upload failed. */
    void a(Exception e);
}
