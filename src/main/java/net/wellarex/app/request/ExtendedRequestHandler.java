/*
 * Contract for cancellable requests by URL, request code, caching flag and tag, with a paged
 * variant that also takes a page and a page size.
 */
package net.wellarex.app.request;

public interface ExtendedRequestHandler {

    void request(String url, int requestCode, boolean shouldCache, String tag);

    void requestPage(String url, int requestCode, boolean shouldCache, String tag, int page,
            int pageSize);

    void cancel();

}
