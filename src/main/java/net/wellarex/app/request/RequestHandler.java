/*
 * Contract for a parameterless request by URL and request code, with cancel.
 */
package net.wellarex.app.request;

/**
 * 用于构建不带参数请求的Handler
 */
public interface RequestHandler {

    void request(String url, int requestCode, boolean shouldCache);

    void cancel();

}
