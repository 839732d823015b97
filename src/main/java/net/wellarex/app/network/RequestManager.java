/*
 * Process-wide entry point to one Volley RequestQueue built on the application context. Each
 * request method builds a string request whose listeners forward results to a HeaderProvider. It
 * tags the request with its URL, gives it a fixed-timeout retry policy, enqueues it and returns it
 * so callers can cancel it. The URL tag lets the cancel methods drop pending requests for a URL,
 * and the cache helpers work on the queue's shared cache.
 */
package net.wellarex.app.network;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;

import net.wellarex.app.network.log.Logger;
import net.wellarex.app.request3.HeaderProvider;
import net.wellarex.app.ui.WellarexApplication;

/**
 *
 *             请求的管理类
 */
public class RequestManager {
    private Context context = WellarexApplication.getInstance().getApplicationContext();
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built manager; the
     * second null check inside the lock stops two threads from each creating one.
     */
    private static volatile RequestManager instance;
    private RequestQueue requestQueue;

    private RequestManager() {
        requestQueue = getRequestQueue();
    }

    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    private RequestQueue getRequestQueue() {
        // Created lazily; the constructor calls this, so afterwards it returns the same queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }
    /**
     * 并发的网络POST请求
     * @param url
     * @param headerProvider
     */
    public Request<String> get(String url, HeaderProvider headerProvider){
        // Sends a POST through the cookie-aware path with cookies off, a 15000 ms timeout and no
        // retries.
        return request(Request.Method.POST, url, 1000 * 15, 0,
                headerProvider);
    }

    /**
     * 并发的网络请求
     * @param method
     * @param url
     * @param timeoutMs
     * @param maxNumRetries
     * @param headerProvider
     */
    public Request<String> request(int method, String url, int timeoutMs,
                                   int maxNumRetries, HeaderProvider headerProvider){
        return request(method, url, timeoutMs, maxNumRetries, false, headerProvider);
    }
    /**
     * 并发请求,且带cookies
     * @param method
     * @param url
     * @param timeoutMs
     * @param maxNumRetries
     * @param headerProvider
     */
    public Request<String> request(int method, String url, int timeoutMs,
                                   int maxNumRetries, boolean isOverWriteCookie, HeaderProvider headerProvider){
        PrefsHelper cookeiStore = PrefsHelper.getInstance(AppUtils.getContext());
        // Both listeners and the form parameters come from the same HeaderProvider;
        // isOverWriteCookie decides whether the stored cookie is sent and, for the login URL,
        // saved.
        CookieStringRequest stringRequest = new CookieStringRequest(this, method, url, new SuccessListener(this,headerProvider),
                new ErrorListener(this,headerProvider), isOverWriteCookie, cookeiStore, headerProvider, url);
        stringRequest.setTag(url);
        // A backoff multiplier of 1 keeps every attempt at timeoutMs, so maxNumRetries 2 with
        // 15000 ms means up to three attempts of 15 s each.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxNumRetries, 1f));
        addToQueue(stringRequest);
        return stringRequest;
    }
    /**
     * 普通的网络get请求
     * @param url
     * @param headerProvider
     */
    public Request<String> getDefault(String url , HeaderProvider headerProvider){
        return getWithRetryPolicy(url, 1000 * 15, 0, headerProvider);
    }

    /**
     * 普通的网络get请求
     * @param url
     * @param timeoutMs
     * @param maxNumRetries
     * @param headerProvider
     */
    public Request<String> getWithRetryPolicy(String url, int timeoutMs,int maxNumRetries,  final HeaderProvider headerProvider) {
        // This constructor makes a GET request, which sends no stored cookie and no form
        // parameters.
        StringRequest stringRequest = new StringRequest(url, new PlainSuccessListener(this,headerProvider),
                new PlainErrorListener(this, headerProvider));
        stringRequest.setTag(url);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxNumRetries, 1f));
        addToQueue(stringRequest);
        return stringRequest;
    }

    /**
     *
     * 将请求添加至请求队列中
     *
     * @param request
     * @param <T>
     */
    private <T> void addToQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    /**
     * cancelAll(Object) cancels requests whose tag equals the argument, and requests here are
     * tagged with their URL, so passing a URL cancels all pending requests to it.
     */
    public void cancelByTag(String object) {
        Logger.debug("According Tag(url) cancle the request......");
        getRequestQueue().cancelAll(object);
    }

    public void cancelRequest(Object object){
        Logger.debug("cancle the request " + object);
        getRequestQueue().cancelAll(object);
    }

    public String getCachedString(String url) {
        // Looks up the cache entry keyed by url and decodes its bytes as UTF-8; returns null when
        // there is no entry or decoding fails.
        Cache.Entry entry = getRequestQueue().getCache().get(url);
        if (null != entry) {
            try {
                String result = new String(entry.data,
                        "UTF-8");
                Logger.debug("this data cache is exists......");
                return result;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void removeCache(String url) {
        Logger.debug("According Tag(url) remove the cache......");
        getRequestQueue().getCache().remove(url);
    }

    public void clearCache() {
        Logger.debug("cleear the cache......");
        getRequestQueue().getCache().clear();
    }
}
