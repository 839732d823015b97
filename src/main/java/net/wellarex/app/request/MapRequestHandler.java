/*
 * Contract for requests that carry a parameter map, plus refresh and cancel operations.
 */
package net.wellarex.app.request;

import java.util.Map;

/**
 * 用于构建带MAP请求的请求处理接口
 */
public interface MapRequestHandler {

    void request(String url, Map map, int requestCode, boolean shouldCache);

    void refresh();

    void cancel();

}
