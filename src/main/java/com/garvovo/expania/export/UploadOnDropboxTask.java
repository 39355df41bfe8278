/*
 * Uploads one local file to the root folder of a Dropbox account on a background thread, replacing
 * any file of the same name. The constructor shows a progress dialog, so it must run on the UI
 * thread. doInBackground streams the file through the given client and returns true on success,
 * false on failure. onPostExecute closes the dialog, shows a success alert only when the upload
 * worked, and then deletes the local file.
 */
package com.garvovo.expania.export;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.WriteMode;
import com.garvovo.expania.R;
import com.garvovo.expania.activities.BaseFragmentActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class UploadOnDropboxTask extends AsyncTask<Void, Long, Boolean> {

    private final DbxClientV2 dbxClient;
    private final File file;
    private final ProgressDialog mDialog;
    private final BaseFragmentActivity mActivity;

    public UploadOnDropboxTask(DbxClientV2 dbxClient, File file, BaseFragmentActivity baseFragmentActivity) {
        this.dbxClient = dbxClient;
        this.file = file;
        this.mActivity = baseFragmentActivity;
        mDialog = ProgressDialog.show(baseFragmentActivity, "", baseFragmentActivity.getString(R.string.dialog_uploading), true);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        publishProgress(10L);
        // Try-with-resources closes the stream on success and on failure.
        try (InputStream inputStream = new FileInputStream(file)) {
            // Upload to your Dropbox account:
            // With OVERWRITE, a file of the same name already at the root is replaced instead of
            // failing or being renamed.
            dbxClient.files().uploadBuilder("/" + file.getName())
                    .withMode(WriteMode.OVERWRITE)
                    .uploadAndFinish(inputStream);
            Log.d("Upload Status", "Success");
            return true;
        } catch (DbxException | IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean isUpload) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (isUpload) {
            mActivity.getAppAlertDialog().showDialog(mActivity.getString(R.string.alt_msg_backup_data_successfully), false);
        }
        // Runs whether or not the upload succeeded, so a failed upload also loses the local file.
        mActivity.getCommonMethod().deleteRecursive(file);
    }
}
