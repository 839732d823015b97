/*
 * Supplies request headers and receives success or failure by method name.
 */
package net.wellarex.app.request3;

import java.util.Map;

public interface HeaderProvider {

    public Map<String, String> getHeaders();

    public void onSuccess(String method);

    public void onFailure(String method);


}
