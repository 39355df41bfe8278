/*
 * Runs CallBack and AsyncCallBack work on the main thread, on background threads, after a delay,
 * through AsyncTask, through per-call thread pools or on a new HandlerThread. getInstance lazily
 * creates one shared instance. Every pool is built per call with the core size set to the
 * processor count; because its queue is unbounded, extra tasks wait in the queue instead of adding
 * threads up to twice that count. Pool threads come from BackgroundThreadFactory, which names them
 * with a tag and, on an uncaught exception, logs it and calls the callback's onCancelled.
 */
package com.lanvemex.sendotpandroid.library.utils.threading;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CustomThreads {
    public interface CallBack {
        void OnThreadCalling();
    }

    public static CustomThreads instance = null;

    /*Here create singleton of custom threat*/
    public static CustomThreads getInstance() {
        if (instance == null) {
            instance = new CustomThreads();
        }
        return instance;
    }

    /**
     * AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
     * worker thread, and execute() must be called from the main thread. The result is always null,
     * and cancelling the returned task leads to onCancelled instead of onPostExecute.
     */
    public AsyncTask runOnBgThreadAsync(final AsyncCallBack asyncCallBack) {
        AsyncTask asyncTask = new AsyncTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                asyncCallBack.onPreExecute();
            }

            @Override
            protected Object doInBackground(Object[] objects) {
                asyncCallBack.doInBackground();
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                asyncCallBack.onPostExecute();
                super.onPostExecute(o);
            }

            @Override
            protected void onCancelled() {
                asyncCallBack.onCancelled();
                super.onCancelled();
            }
        };
        asyncTask.execute();
        return asyncTask;
    }

    /**
     * Runs the callback inline when already on the main thread, so it finishes before the method
     * returns; otherwise it is posted and runs later.
     */
    public void runOnUiThread(final CallBack callBack) {
        if (isMainThread()) {
            callBack.OnThreadCalling();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callBack.OnThreadCalling();
                }
            });
        }
    }

    public void delayThreadOnBg(final CallBack callBack, long delay) {
        // new Handler() binds to the calling thread's Looper, so the callback runs on the caller's
        // thread, not necessarily a background one, and the call throws if that thread has no
        // Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callBack.OnThreadCalling();
            }
        }, delay);
    }

    public void delayThreadOnUi(final CallBack callBack, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callBack.OnThreadCalling();
            }
        }, delay);
    }

    public void runOnBgThread(final CallBack back) {
        // Off the main thread, the work runs synchronously on the current thread; on it, the work
        // goes to a new pool named by the current time in milliseconds.
        if (!isMainThread()) {
            back.OnThreadCalling();
        } else {
            pools(back, "" + new Date().getTime());
        }
    }


    public ExecutorService runOnBgThreadNewThreadsUiAsync(final AsyncCallBack asyncCallBack) {
        // From the main thread, onPreExecute runs inline before the pool starts; from another
        // thread, it is posted and may run after doInBackground has started.
        runOnUiThread(new CallBack() {
            @Override
            public void OnThreadCalling() {
                asyncCallBack.onPreExecute();
            }
        });
        int numberOfCores = Runtime.getRuntime().availableProcessors();
        final TimeUnit unit = TimeUnit.SECONDS;
        final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        final ExecutorService executorService = new ThreadPoolExecutor(numberOfCores, 2 * numberOfCores, 1, unit, workQueue, new BackgroundThreadFactory("" + System.currentTimeMillis(), asyncCallBack));
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                asyncCallBack.doInBackground();
                runOnUiThread(new CallBack() {
                    @Override
                    public void OnThreadCalling() {
                        asyncCallBack.onPostExecute();
                    }
                });

            }
        });
        // shutdown lets the one submitted task finish and then lets the pool's threads end; the
        // returned service can be used to await termination.
        executorService.shutdown();
        return executorService;
    }

    public void runOnBgThreadNewThreadsUiAsyncLightWeight(final AsyncCallBack asyncCallBack) {
        // When called off the main thread, doInBackground runs on the caller's thread.
        // onPreExecute is posted to the main thread, so its order relative to doInBackground is
        // not fixed, while onPostExecute is posted only after doInBackground returns.
        runOnBgThread(new CallBack() {
            @Override
            public void OnThreadCalling() {
                runOnUiThread(new CallBack() {
                    @Override
                    public void OnThreadCalling() {
                        asyncCallBack.onPreExecute();
                    }
                });
                asyncCallBack.doInBackground();
                runOnUiThread(new CallBack() {
                    @Override
                    public void OnThreadCalling() {
                        asyncCallBack.onPostExecute();
                    }
                });
            }
        });
    }


    public ExecutorService runOnBgThreadNewThreadsAsync(final AsyncCallBack asyncCallBack) {
        int numberOfCores = Runtime.getRuntime().availableProcessors();
        final TimeUnit unit = TimeUnit.SECONDS;
        final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        final ExecutorService executorService = new ThreadPoolExecutor(numberOfCores, 2 * numberOfCores, 1, unit, workQueue, new BackgroundThreadFactory("" + System.currentTimeMillis(), asyncCallBack));
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // All three callbacks run in order on the pool thread, so onPreExecute and
                // onPostExecute do not run on the main thread.
                asyncCallBack.onPreExecute();
                asyncCallBack.doInBackground();
                asyncCallBack.onPostExecute();
            }
        });
        // The service is returned without shutdown, so its core thread stays alive until the
        // caller shuts the service down.
        return executorService;
    }

    public void runOnBgThreadNewThreadsAsyncLightWeight(final AsyncCallBack asyncCallBack) {
        runOnBgThread(new CallBack() {
            @Override
            public void OnThreadCalling() {
                asyncCallBack.onPreExecute();
                asyncCallBack.doInBackground();
                asyncCallBack.onPostExecute();
            }
        });
    }

    public void executors(int thread, final CallBack callBack) {
        // Only one task is submitted, so only one thread is created whatever the count; a count of
        // zero or less makes newFixedThreadPool throw IllegalArgumentException.
        ExecutorService service = Executors.newFixedThreadPool(thread);
        service.execute(new Runnable() {
            @Override
            public void run() {
                callBack.OnThreadCalling();
            }
        });
        service.shutdown();
    }

    public void roomExecutor(final CallBack callBack) {
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.execute(new Runnable() {
            @Override
            public void run() {
                callBack.OnThreadCalling();
            }
        });
        service.shutdown();
    }


    public HandlerThread threadBackground(String tag, final CallBack callBack) {
        final HandlerThread thread = new HandlerThread(tag);
        // start() must come before getLooper(), which blocks until the new thread has prepared its
        // Looper. The Looper is never quit here, so the caller owns the returned thread and must
        // quit it.
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        // Sets a nice value of 9 on the new thread, where larger values mean lower scheduling
        // priority.
        android.os.Process.setThreadPriority(thread.getThreadId(), 9);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.OnThreadCalling();
            }
        });
        return thread;


    }

    public void pools(final CallBack callBack, String tag) {
        int numberOfCores = Runtime.getRuntime().availableProcessors();
        final TimeUnit unit = TimeUnit.SECONDS;
        final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        final ExecutorService executorService = new ThreadPoolExecutor(numberOfCores, 2 * numberOfCores, 1, unit, workQueue, new BackgroundThreadFactory(tag, null));
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                callBack.OnThreadCalling();
                // The task shuts its own pool down once the callback returns; if the callback
                // throws, that line is skipped and the factory's handler only logs the error,
                // because this pool's callback is null.
                executorService.shutdownNow();
            }
        });
    }

    /**
     * Creates each pool thread with the given tag as its name and maximum Java priority, and
     * routes uncaught exceptions to the log and to onCancelled.
     */
    private class BackgroundThreadFactory implements ThreadFactory {
        private final String tag;
        private final AsyncCallBack asyncCallBack;

        public BackgroundThreadFactory(String tag, AsyncCallBack asyncCallBack) {
            this.tag = tag;
            this.asyncCallBack = asyncCallBack;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setName(tag);
            thread.setPriority(Thread.MAX_PRIORITY);
            thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    // The handler runs on the dying pool thread, so onCancelled is called there,
                    // not on the main thread; pools built by pools() pass null and only log.
                    if (asyncCallBack != null) {
                        asyncCallBack.onCancelled();
                    }
                    Log.e("CustomThread" + tag, t.getName() + " encountered an error: " + e.getMessage());
                }
            });
            return thread;
        }
    }

    public void cancel() {
    }

    public boolean isMainThread() {
        // A thread without a Looper gets null from myLooper, so the method returns false on it.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
