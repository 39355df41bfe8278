// Stand-in for the Dropbox SDK (client whose files live in a local folder, one subfolder per access token).
package com.dropbox.core.v2;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.v2.files.DbxUserFilesRequests;

import java.io.File;

public class DbxClientV2 {

    private final DbxUserFilesRequests files;

    public DbxClientV2(DbxRequestConfig config, String accessToken) {
        files = new DbxUserFilesRequests(new File(baseDir(), accessToken.replaceAll("[^A-Za-z0-9._-]", "_")));
    }

    public DbxUserFilesRequests files() {
        return files;
    }

    /** System property "dropbox.local.dir", else env DROPBOX_LOCAL_DIR, else <app files dir or tmpdir>/dropbox-local. */
    private static File baseDir() {
        String dir = System.getProperty("dropbox.local.dir");
        if (dir == null || dir.isEmpty()) dir = System.getenv("DROPBOX_LOCAL_DIR");
        if (dir != null && !dir.isEmpty()) return new File(dir);
        File parent = new File(System.getProperty("java.io.tmpdir"));
        try {
            android.content.Context app = (android.content.Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null) parent = app.getFilesDir();
        } catch (ReflectiveOperationException | LinkageError ignored) {
        }
        return new File(parent, "dropbox-local");
    }
}
