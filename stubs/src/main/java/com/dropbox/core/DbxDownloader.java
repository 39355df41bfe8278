// Stand-in for the Dropbox SDK (a pending download: its metadata and the file to copy out).
package com.dropbox.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DbxDownloader<R> {

    private final R result;
    private final File content;

    public DbxDownloader(R result, File content) {
        this.result = result;
        this.content = content;
    }

    public R getResult() {
        return result;
    }

    public R download(OutputStream out) throws DbxException, IOException {
        try (InputStream in = new FileInputStream(content)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return result;
    }

    public void close() {
    }
}
