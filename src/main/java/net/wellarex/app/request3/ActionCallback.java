/*
 * Single-method callback invoked when an action completes, carrying no result.
 */
package net.wellarex.app.request3;

public interface ActionCallback {

    void onComplete();

}
