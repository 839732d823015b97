// Stand-in for the upload helper the app expected inside its volley build (obfuscated name kept because callers use it): multipart/form-data POST over HttpURLConnection.
package com.android.volley.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

public class b {

    private static final int TIMEOUT_MILLIS = 15000;

    private static Context appContext;
    private static Handler mainHandler;

    private final Context context;

    public b(Context context) {
        a(context);
        this.context = context;
    }

    /** Initialises the helper once with the application context. */
    public static synchronized void a(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Posts params to url as multipart/form-data on a background thread: File values as file
     * parts, other non-null values as text parts. The callback hears back on the main thread.
     */
    public void c(final String url, final Map<String, ?> params, final a callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.a();
            }
        });
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String response = post(url, params, callback);
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(response);
                        }
                    }, callback);
                } catch (final Exception e) {
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(e);
                        }
                    }, callback);
                }
            }
        }, "upload");
        worker.setDaemon(true);
        worker.start();
    }

    private void deliver(final Runnable result, final a callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    result.run();
                } finally {
                    callback.b();
                }
            }
        });
    }

    private String post(String url, Map<String, ?> params, final a callback) throws IOException {
        String boundary = "----upload" + UUID.randomUUID().toString().replace("-", "");
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value == null) {
                    continue;
                }
                write(body, "--" + boundary + "\r\n");
                if (value instanceof File) {
                    File file = (File) value;
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    write(body, "Content-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + file.getName() + "\"\r\n");
                    write(body, "Content-Type: " + (type != null ? type : "application/octet-stream") + "\r\n\r\n");
                    copy(new FileInputStream(file), body);
                } else {
                    write(body, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n");
                    write(body, "Content-Type: text/plain; charset=UTF-8\r\n\r\n");
                    write(body, String.valueOf(value));
                }
                write(body, "\r\n");
            }
        }
        write(body, "--" + boundary + "--\r\n");
        final byte[] bytes = body.toByteArray();

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = conn.getOutputStream();
            try {
                int chunk = 8192;
                for (int off = 0; off < bytes.length; off += chunk) {
                    int len = Math.min(chunk, bytes.length - off);
                    out.write(bytes, off, len);
                    final long written = off + len;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(written, bytes.length);
                        }
                    });
                }
            } finally {
                out.close();
            }
            int code = conn.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            copy(conn.getInputStream(), response);
            return new String(response.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
    }
}
