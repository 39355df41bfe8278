// Stand-in for FileDownloader (wlfcolin): download settings (debug logging is not offered).
package org.wlf.filedownloader;

import android.content.Context;

public class FileDownloadConfiguration {

    final String downloadDir;
    final int taskSize;
    final int retryTimes;
    final int connectTimeout;

    private FileDownloadConfiguration(Builder builder) {
        downloadDir = builder.downloadDir;
        taskSize = builder.taskSize;
        retryTimes = builder.retryTimes;
        connectTimeout = builder.connectTimeout;
    }

    public static class Builder {

        private String downloadDir;
        private int taskSize;
        private int retryTimes;
        private int connectTimeout;

        public Builder(Context context) {
        }

        public Builder configFileDownloadDir(String dir) {
            downloadDir = dir;
            return this;
        }

        public Builder configDownloadTaskSize(int size) {
            taskSize = size;
            return this;
        }

        public Builder configRetryDownloadTimes(int times) {
            retryTimes = times;
            return this;
        }

        public Builder configDebugMode(boolean debug) {
            return this;
        }

        public Builder configConnectTimeout(int millis) {
            connectTimeout = millis;
            return this;
        }

        /**
         * Settings that were never configured stay 0 or null here, with no defaults filled in,
         * unlike FileDownloader's builder.
         */
        public FileDownloadConfiguration build() {
            return new FileDownloadConfiguration(this);
        }
    }
}
