/*
 * Two-way callback reporting success or failure, each with one String.
 */
package net.wellarex.app.request3;

public interface StringCallback {
    public void onSuccess(String res);
    public void onFailure(String res);
}
