// Stand-in for the Dropbox SDK (file calls, answered from a local folder; paths match case-insensitively like Dropbox's).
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
        File file = locate(path, false);
        if (!file.isFile()) throw new DbxException("path/not_file/: " + path);
        FileMetadata metadata = metadata(file);
        if (rev != null && !rev.equals(metadata.getRev())) throw new DbxException("path/not_found/ (rev " + rev + "): " + path);
        return new DbxDownloader<>(metadata, file);
    }

    FileMetadata upload(String path, InputStream in) throws DbxException, IOException {
        File target = locate(path, true);
        File parent = target.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) throw new IOException("Cannot create " + parent);
        File part = File.createTempFile(".upload", null, parent);
        try (OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } finally {
            in.close();
        }
        if (target.isDirectory() || (target.exists() && !target.delete()) || !part.renameTo(target)) {
            part.delete();
            throw new DbxException("path/conflict/: " + path);
        }
        return metadata(target);
    }

    /** Finds the entry for a Dropbox path; for writing, a missing one is named as given. */
    private File locate(String path, boolean forWrite) throws DbxException {
        if (path == null || !path.startsWith("/") || path.length() < 2) throw new DbxException("Invalid path: " + path);
        File current = root;
        for (String part : path.substring(1).split("/")) {
            if (part.isEmpty()) continue;
            File match = null;
            File[] children = current.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.getName().equalsIgnoreCase(part)) match = child;
                }
            }
            if (match == null) {
                if (!forWrite) throw new DbxException("path/not_found/: " + path);
                match = new File(current, part);
            }
            current = match;
        }
        return current;
    }

    private FileMetadata metadata(File file) {
        String relative = file.getAbsolutePath().substring(root.getAbsolutePath().length()).replace(File.separatorChar, '/');
        return new FileMetadata(file.getName(), relative.toLowerCase(Locale.ROOT), Long.toHexString(file.lastModified()));
    }
}
