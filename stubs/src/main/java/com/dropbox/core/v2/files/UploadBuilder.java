// Stand-in for the Dropbox SDK (an upload to one path of the local folder).
package com.dropbox.core.v2.files;

import com.dropbox.core.DbxException;

import java.io.IOException;
import java.io.InputStream;

public class UploadBuilder {

    private final DbxUserFilesRequests files;
    private final String path;

    UploadBuilder(DbxUserFilesRequests files, String path) {
        this.files = files;
        this.path = path;
    }

    /** Uploads always replace a file at the same path, so OVERWRITE is the only mode. */
    public UploadBuilder withMode(WriteMode mode) {
        return this;
    }

    public FileMetadata uploadAndFinish(InputStream in) throws DbxException, IOException {
        return files.upload(path, in);
    }
}
