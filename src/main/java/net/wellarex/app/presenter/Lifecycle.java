/*
 * Start and release hooks that the list presenter contracts here extend.
 */
package net.wellarex.app.presenter;

public interface Lifecycle {
    void start();

    void release();
}
