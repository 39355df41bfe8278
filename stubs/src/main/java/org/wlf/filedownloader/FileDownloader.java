// Stand-in for FileDownloader (wlfcolin): downloads a URL over HTTP into the configured folder.
package org.wlf.filedownloader;

import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FileDownloader {

    private static FileDownloadConfiguration configuration;
    private static ExecutorService executor;
    private static int executorSize;

    private FileDownloader() {
    }

    public static synchronized void init(FileDownloadConfiguration config) {
        configuration = config;
        if (executor == null || executorSize != config.taskSize) {
            if (executor != null) executor.shutdown();
            executor = Executors.newFixedThreadPool(config.taskSize, runnable -> {
                Thread thread = new Thread(runnable, "FileDownloader");
                thread.setDaemon(true);
                return thread;
            });
            executorSize = config.taskSize;
        }
    }

    public static synchronized void start(String url) {
        if (configuration == null) throw new IllegalStateException("FileDownloader.init was not called");
        FileDownloadConfiguration config = configuration;
        executor.execute(() -> {
            for (int attempt = 0; attempt <= config.retryTimes; attempt++) {
                try {
                    download(url, config);
                    return;
                } catch (IOException e) {
                    if (config.debugMode) Log.w("FileDownloader", "attempt " + (attempt + 1) + " failed: " + url, e);
                }
            }
        });
    }

    private static void download(String url, FileDownloadConfiguration config) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(config.connectTimeout);
        connection.setReadTimeout(config.connectTimeout);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            File dir = new File(config.downloadDir);
            dir.mkdirs();
            File target = new File(dir, Uri.parse(url).getLastPathSegment());
            File part = new File(dir, target.getName() + ".temp");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            if (!part.renameTo(target)) {
                part.delete();
                throw new IOException("Cannot write " + target);
            }
            if (config.debugMode) Log.d("FileDownloader", "downloaded " + url + " to " + target);
        } finally {
            connection.disconnect();
        }
    }
}
