// Stand-in for PickiT (copies picked content to a file in the app's cache and calls back with its path).
package com.hbisoft.pickit;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PickiT {

    private final Context context;
    private final PickiTCallbacks listener;
    private final Activity activity;

    public PickiT(Context context, PickiTCallbacks listener, Activity activity) {
        this.context = context;
        this.listener = listener;
        this.activity = activity;
    }

    /** Copies on a background thread; progress is not reported. */
    public void getPath(Uri uri, int APILevel) {
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        }
        File dir = new File(context.getCacheDir(), "pickit");
        dir.mkdirs();
        File target = new File(dir, new File(name).getName());
        // Unlike PickiT, every URI is copied, even one that already has a local file path, and
        // only PickiTonCompleteListener is called, with both provider flags false; APILevel is
        // ignored.
        new Thread(() -> {
            String reason = "";
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (Exception e) {
                reason = e.toString();
                target.delete();
            }
            String why = reason;
            activity.runOnUiThread(() -> listener.PickiTonCompleteListener(target.getPath(), false, false, why.isEmpty(), why));
        }).start();
    }
}
