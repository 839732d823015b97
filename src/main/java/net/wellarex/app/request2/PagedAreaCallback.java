/*
 * Builds the header map for one page of an area listing and relays the reply. PagedAreaLoader
 * creates one per request with the area, page number, page size and request code. The request
 * layer reads getHeaders, then calls onSuccess or onFailure, which forward to the loader's
 * ResultCallback.
 */
package net.wellarex.app.request2;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.request3.HeaderProvider;
import net.wellarex.app.network.log.Logger;

import org.json.JSONObject;

class PagedAreaCallback implements HeaderProvider {
    final PagedAreaLoader loader;
    final String area;
    /**
     * pageCount receives the loader's pageSize argument, so it is written out as "pageSize".
     */
    final int currentPage, pageCount, requestCode;

    PagedAreaCallback(PagedAreaLoader loader, String area, int currentPage, int pageCount, int requestCode) {
        this.loader = loader;
        this.area = area;
        this.currentPage = currentPage;
        this.pageCount = pageCount;
        this.requestCode = requestCode;
    }

    @Override
    public Map getHeaders() {
        // For area "3", page 2 and page size 20, inputJsonStr holds
        // [{"area_id":"3","page":2,"pageSize":20}], wrapped in brackets like the single-area form.
        // On an exception the error is logged and the empty map is returned.
        Map headers = new HashMap();
        try {
            JSONObject json = new JSONObject();
            json.put("area_id", area);
            json.put("page", currentPage);
            json.put("pageSize", pageCount);

            headers.put("inputJsonStr", "[" + json.toString() + "]");
        } catch (Exception ex) {
            Logger.error(ex);
        }
        return headers;
    }

    @Override
    public void onSuccess(String response) {
        loader.callback.onSuccess(requestCode, response);
    }

    @Override
    public void onFailure(String error) {
        loader.callback.onFailure(error);
    }
}
