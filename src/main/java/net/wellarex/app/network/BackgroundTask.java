package net.wellarex.app.network;

/**
 * Runs doInBackground on a worker thread and then onPostExecute with its result on the main
 * thread. The base onPostExecute hands the result to the callback, if one was given.
 */
public abstract class BackgroundTask {

    public interface Callback {
        void onResult(Object result);
    }

    private final Callback callback;

    public BackgroundTask() {
        this(null);
    }

    public BackgroundTask(Callback callback) {
        this.callback = callback;
    }

    public abstract Object doInBackground();

    public void onPostExecute(Callback callback, Object result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public void start() {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                final Object result = doInBackground();
                AppUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(callback, result);
                    }
                });
            }
        }, "BackgroundTask");
        worker.start();
    }
}
