// Stand-in for FileDownloader (wlfcolin): downloads a URL over HTTP into the configured folder, retrying on failure.
package org.wlf.filedownloader;

import android.net.Uri;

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

    private FileDownloader() {
    }

    /** The first call's task size sets the number of parallel downloads. */
    public static synchronized void init(FileDownloadConfiguration config) {
        configuration = config;
        if (executor == null) {
            executor = Executors.newFixedThreadPool(config.taskSize, runnable -> {
                Thread thread = new Thread(runnable, "FileDownloader");
                thread.setDaemon(true);
                return thread;
            });
        }
    }

    public static synchronized void start(String url) {
        FileDownloadConfiguration config = configuration;
        // After the last try, a failure is dropped silently here, while FileDownloader reports
        // download status to registered listeners.
        executor.execute(() -> {
            for (int attempt = 0; attempt <= config.retryTimes; attempt++) {
                try {
                    download(url, config);
                    return;
                } catch (IOException ignored) {
                }
            }
        });
    }

    /** Writes to a temporary file first, so the named file appears only when complete. */
    private static void download(String url, FileDownloadConfiguration config) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(config.connectTimeout);
        connection.setReadTimeout(config.connectTimeout);
        File target = new File(config.downloadDir, Uri.parse(url).getLastPathSegment());
        File part = new File(config.downloadDir, target.getName() + ".temp");
        // Each attempt writes the temporary file from the start, with none of FileDownloader's
        // resuming of a partly finished download.
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } finally {
            connection.disconnect();
        }
        if (!part.renameTo(target)) {
            part.delete();
            throw new IOException("Cannot write " + target);
        }
    }
}
