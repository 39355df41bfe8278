// Stand-in for the Dropbox SDK (file calls on files at the top of a local folder; names match case-insensitively like Dropbox's paths).
package com.dropbox.core.v2.files;

import com.dropbox.core.DbxDownloader;
import com.dropbox.core.DbxException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class DbxUserFilesRequests {

    private final File root;

    public DbxUserFilesRequests(File root) {
        this.root = root;
    }

    public UploadBuilder uploadBuilder(String path) {
        return new UploadBuilder(this, path);
    }

    public DbxDownloader<FileMetadata> download(String path) throws DbxException {
        return download(path, null);
    }

    public DbxDownloader<FileMetadata> download(String path, String rev) throws DbxException {
        File file = locate(path);
        if (!file.isFile()) throw new DbxException("path/not_found/: " + path);
        FileMetadata metadata = metadata(file);
        if (rev != null && !rev.equals(metadata.getRev())) throw new DbxException("path/not_found/ (rev " + rev + "): " + path);
        return new DbxDownloader<>(metadata, file);
    }

    /** Replaces any file of that name and closes the stream. */
    FileMetadata upload(String path, InputStream in) throws IOException {
        File target = locate(path);
        root.mkdirs();
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return metadata(target);
    }

    /** The file for "/name"; a missing one is named as given. */
    private File locate(String path) {
        String name = path.substring(1);
        File[] children = root.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.getName().equalsIgnoreCase(name)) return child;
            }
        }
        return new File(root, name);
    }

    private FileMetadata metadata(File file) {
        return new FileMetadata(file.getName(), "/" + file.getName().toLowerCase(Locale.ROOT), Long.toHexString(file.lastModified()));
    }
}
