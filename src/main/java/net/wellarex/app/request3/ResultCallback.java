/*
 * Generic callback: start, success with a code and typed result, failure, message.
 */
package net.wellarex.app.request3;

public interface ResultCallback<T> {
    void onStart();
    void onSuccess(int resCode, T resInfo);
    void onFailure(String failure);
    void onMessage(String failure);
}
