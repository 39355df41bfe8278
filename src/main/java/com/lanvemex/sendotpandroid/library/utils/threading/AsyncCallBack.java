package com.lanvemex.sendotpandroid.library.utils.threading;

/**
 * Work handed to CustomThreads: doInBackground runs off the main thread, the others where the
 * chosen CustomThreads method puts them.
 */
public abstract class AsyncCallBack {

    public void onPreExecute() {
    }

    public abstract void doInBackground();

    public void onPostExecute() {
    }

    public void onCancelled() {
    }
}
