/*
 * Adapts a listener from com.android.volley.a to RequestSender.Callback: a(String) forwards to
 * onSuccess, a(Exception) prints the stack trace and then forwards to onError, and the other
 * callbacks are ignored.
 */
package net.wellarex.app.network;

class CallbackAdapter implements com.android.volley.a.a{
    final RequestSender owner;
    final RequestSender.Callback callback;

    CallbackAdapter(RequestSender owner, RequestSender.Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void a(String s) {
        callback.onSuccess(s);
    }

    @Override
    public void a(Exception e) {
        e.printStackTrace();
        callback.onError(e);
    }

    @Override
    public void a(long l, long l2) {

    }

    @Override
    public void c() {

    }
};
