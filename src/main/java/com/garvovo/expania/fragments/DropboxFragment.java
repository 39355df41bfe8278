/*
 * Lets the user back up the app's database to Dropbox and restore it from there, using a screen
 * with a backup button and a restore button. A backup runs as two chained background steps. The
 * first turns six tables into JSON, encrypts it, and writes it with an encrypted user ID file into
 * the folder given by getImageDirectory. The second zips every non-zip file in that folder, and
 * the zip is then handed to an upload task. A restore downloads the zip into the same folder,
 * extracts it, checks the user ID file against the current user, then replaces each table's rows.
 * When no Dropbox token is stored, the pending action is kept in two flags while OAuth runs, and
 * onResume continues it.
 */
package com.garvovo.expania.fragments;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dropbox.core.DbxDownloader;
import com.dropbox.core.android.Auth;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;
import com.google.gson.Gson;
import com.garvovo.expania.R;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.export.DropboxClient;
import com.garvovo.expania.export.UploadOnDropboxTask;
import com.garvovo.expania.handler.AESHelper;
import com.garvovo.expania.services.RefreshReminders;
import com.garvovo.expania.services.RepeatTransactionBroadcastReceiver;
import com.garvovo.expania.services.RepeatTransactionServices;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles backing up data to Dropbox and restoring it from there.
 */
public class DropboxFragment extends Fragment implements View.OnClickListener {
    public BaseFragmentActivity mActivity;
    public View rootView;
    private TextView mTextViewBackup, mTextViewRestore;
    /**
     * Step name chosen by the running BackProcessBackup; doInBackground sets it and the same
     * task's onPostExecute reads it to decide what to show or start next.
     */
    private String mCurrentMethod = "";
    /**
     * The three step names passed to BackProcessBackup.execute, compared with equalsIgnoreCase;
     * any other value does nothing but show and dismiss the dialog.
     */
    private final String mMethodBackup = "Backup", mMethodRestore = "Restore", mMethodBackupOnDropbox = "BackupOnDropbox";
    /**
     * Files that createZip packs, refreshed by prepareZipInputs; null when the folder cannot be
     * listed.
     */
    private File[] mFilesList;
    /**
     * Size in bytes of both the input stream buffer and the copy chunk in createZip.
     */
    private static final int BUFFER = 8192;
    /**
     * mStringDirectory is the full path of the zip to upload; mStringZipLocation is the folder
     * with a trailing slash, so file names are appended to it directly everywhere.
     */
    private String mStringDirectory = "", mStringZipLocation = "";
    public MySQLiteHelper mySQLiteHelper;
    /**
     * Loaded once in onCreateView; onClick lets a backup start only when at least one of these
     * three lists has rows.
     */
    public DataHolder mDataHolderTransactionList, mDataHolderAccounts, mDataHolderBudgets;
    /**
     * Created in onPreExecute of each BackProcessBackup and dismissed in its onPostExecute;
     * createZip also sets its maximum.
     */
    private ProgressDialog mProgressDialog;
    private Gson mGson;
    private BackProcessBackup mBackProcessBackup;
    /**
     * Keep an action waiting for OAuth: isFromResume marks one as pending, and isRestoreBackup
     * picks restore over backup when getAccessToken continues it.
     */
    private boolean isFromResume = false, isRestoreBackup = false;
    /**
     * Set by a failing database write or zip step; cleared only when the Backup step starts, so
     * the zip step sees the value the database step left.
     */
    private boolean isBackupFailed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dropbox, container, false);
        // The cast requires the host to be a BaseFragmentActivity; the header setup and database
        // access below use its methods.
        mActivity = (BaseFragmentActivity) getActivity();
        mActivity.setHeaderTitle(R.string.title_backup_restore);
        mActivity.setFirebaseScreenLogEvent(EventType.SETTING_BACKUP_RESTORE_FRAGMENT);
        mActivity.setLeft1Button(View.VISIBLE, R.drawable.icon_header_back_arrow, v -> mActivity.onBackPressed());
        mActivity.setLeft2Button(View.INVISIBLE, 0, null);
        mActivity.setRight1Button(View.INVISIBLE, 0, null);
        mActivity.setRight2Button(View.INVISIBLE, 0, null);
        mActivity.showAddButton(View.GONE, null);

        // These lists only serve as row counts in onClick; getBackUp reads the tables afresh with
        // its own queries.
        mySQLiteHelper = mActivity.getMyApplication().getDataBase();
        mDataHolderTransactionList = mySQLiteHelper.getAllTransactionList();
        mDataHolderAccounts = mySQLiteHelper.getAccountList();
        mDataHolderBudgets = mySQLiteHelper.getBudgetList();
        mGson = new Gson();

        getWidgetReference(rootView);
        registerOnClick();

        // One folder holds the backup text files, the created or downloaded zip and the extracted
        // entries; the trailing slash matters for concatenation and for the prefix check in
        // extractZip.
        mStringZipLocation = mActivity.getCommonMethod().getImageDirectory(getString(R.string.folder_photos)) + "/";
        // Fills mFilesList and mStringDirectory; createZip calls it again so files written later
        // are included.
        prepareZipInputs();

        return rootView;
    }

    /**
     * Initialize all the widgets.
     *
     * @param rootView the fragment's root view
     */
    private void getWidgetReference(View rootView) {
        mTextViewBackup = (TextView) rootView.findViewById(R.id.f_dropbox_textview_backup);
        mTextViewRestore = (TextView) rootView.findViewById(R.id.f_dropbox_textview_restore);
    }

    /**
     * Register widget on click listener.
     */
    private void registerOnClick() {
        mTextViewBackup.setOnClickListener(this);
        mTextViewRestore.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both actions need the network; offline, only a snackbar is shown.
        if (mActivity.getCommonMethod().isOnline(mActivity)) {
            if (view == mTextViewBackup) {
                if ((mDataHolderTransactionList.getRow().size() > 0) || (mDataHolderAccounts.getRow().size() > 0) || (mDataHolderBudgets.getRow().size() > 0)) {
                    // With a token the Backup step starts at once; without one, OAuth starts and
                    // getAccessToken runs the backup after the user returns.
                    if (!mActivity.getMyApplication().getDropboxToken().isEmpty()) {
                        mBackProcessBackup = new BackProcessBackup();
                        mBackProcessBackup.execute(mMethodBackup);
                    } else {
                        isFromResume = true;
                        isRestoreBackup = false;
                        Auth.startOAuth2Authentication(mActivity, getString(R.string.APP_KEY));
                    }
                } else {
                    mActivity.getAppAlertDialog().showDialog(getString(R.string.alt_msg_backup_data_not_found), false);
                }
            } else if (view == mTextViewRestore) {
                RxPermissions rxPermissions = new RxPermissions(mActivity);
                // From API 33 the image read permission is requested instead of the general
                // storage one; the camera permission is requested alongside.
                String permission = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
                // RxPermissions emits true only when every requested permission is granted.
                rxPermissions.request(permission, Manifest.permission.CAMERA).subscribe(granted -> {
                    if (granted) {
                        // The restore replaces table contents, so it waits for the user to confirm
                        // in this dialog.
                        mActivity.getAppAlertDialog().showDeleteAlert(mActivity.getString(R.string.alt_msg_restore), () -> {
                            if (!mActivity.getMyApplication().getDropboxToken().isEmpty()) {
                                // The file comes from the root of the Dropbox account, since
                                // DownloadTask prefixes the name with a slash.
                                new DownloadTask(DropboxClient.getClient(mActivity.getMyApplication().getDropboxToken()), "ExpaniaBackup.zip", mActivity).execute();
                            } else {
                                isFromResume = true;
                                isRestoreBackup = true;
                                Auth.startOAuth2Authentication(mActivity, getString(R.string.APP_KEY));
                            }
                        });
                    } else {
                        mActivity.getAppAlertDialog().showDialog("Permission Require", false);
                    }
                });
            }
        } else {
            mActivity.getAppAlertDialog().showSnackBar(mTextViewBackup, getString(R.string.validation_no_internet), R.color.colorRed);
        }
    }

    /**
     * Initialize and find file for zip.
     *
     */
    private void prepareZipInputs() {
        String path = mActivity.getCommonMethod().getImageDirectory(getString(R.string.folder_photos));
        File directory = new File(path);
        // listFiles returns null if the folder is missing or unreadable; any zip in the folder,
        // including a previous backup, is left out by the filter, so the archive never contains
        // itself.
        mFilesList = directory.listFiles(filefilter);
        // Path of the archive that createZip writes and the upload task sends.
        mStringDirectory = mActivity.getCommonMethod().getImageDirectory(getString(R.string.folder_photos)) + "/ExpaniaBackup.zip";
    }

    // Accept every file that is not a .zip
    FileFilter filefilter = file -> !file.getName().endsWith(".zip");

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the OAuth screen started in onClick.
        getAccessToken();
    }

    public void getAccessToken() {
        // Auth returns null until an OAuth flow has completed.
        String accessToken = Auth.getOAuth2Token();
        if (null != accessToken) {
            // Stored through the activity's shared editor under access-token; apply writes
            // asynchronously.
            mActivity.mEditor.putString("access-token", accessToken).apply();

            // Only a flow started by onClick continues an action; clearing the flag afterwards
            // keeps later resumes from repeating it.
            if (isFromResume) {
                if(isRestoreBackup) {
                    new DownloadTask(DropboxClient.getClient(mActivity.getMyApplication().getDropboxToken()), "ExpaniaBackup.zip", mActivity).execute();
                } else {
                    mBackProcessBackup = new BackProcessBackup();
                    mBackProcessBackup.execute(mMethodBackup);
                }
                isFromResume = false;
            }
        }
    }

    /**
     * Create zip file.
     */
    private void createZip() {
        // Recomputed here so the database and credential text files written by the previous step
        // are in the list.
        prepareZipInputs();
        FileInputStream fileInputStream;
        FileOutputStream fileOutputStream;
        try {
            // A null list from a missing folder throws here; the catch then marks the backup
            // failed before any zip is opened.
            mProgressDialog.setMax(mFilesList.length);

            fileOutputStream = new FileOutputStream(mStringDirectory);
            ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(fileOutputStream));
            byte data[] = new byte[BUFFER];

            for (File mFilesList2 : mFilesList) {
                fileInputStream = new FileInputStream(mFilesList2);
                BufferedInputStream bufInStream = new BufferedInputStream(fileInputStream, BUFFER);
                ZipEntry zipEntry = new ZipEntry(mFilesList2.toString().substring(mFilesList2.toString().lastIndexOf("/") + 1));
                zipOutputStream.putNextEntry(zipEntry);

                int count;
                // Copies in chunks of at most BUFFER bytes until read returns -1 at end of file.
                while ((count = bufInStream.read(data, 0, BUFFER)) != -1) {
                    zipOutputStream.write(data, 0, count);
                }
                bufInStream.close();
            }

            // Closing the zip stream writes the archive's central directory; without it the file
            // is not a readable zip.
            zipOutputStream.closeEntry();
            zipOutputStream.close();
        } catch (Exception e) {
            isBackupFailed = true;
            e.printStackTrace();
        }
    }

    /**
     * Extract zip file.
     */
    private void extractZip() {
        ZipFile zipFile = null;
        try {
            // The archive is read from the folder under the name DownloadTask requested.
            zipFile = new ZipFile(new File(mStringZipLocation+ "ExpaniaBackup.zip"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A missing or unreadable archive ends extraction quietly; onPostExecute then decides by
        // whether the backup text file exists in the folder.
        if (zipFile == null) {
            return;
        }
        Enumeration<? extends ZipEntry> zipFileEntries = zipFile.entries();
        while (zipFileEntries.hasMoreElements()) {
            ZipEntry entry = zipFileEntries.nextElement();

            // Entries are placed relative to the folder, so a name with subdirectories creates
            // them below it.
            File destFile = new File(new File(mStringZipLocation), entry.getName());

            // Stop if an entry would be extracted outside the zip location
            File destFile2 = new File(mStringZipLocation, entry.getName());
            try {
                // Example: with the folder /d/p/, an entry named ../x.txt resolves to /d/x.txt and
                // fails the prefix test. Extraction then stops with the archive closed, and
                // entries handled earlier stay written.
                if (!destFile2.getCanonicalPath().startsWith(mStringZipLocation)) {
                    IOUtils.closeQuietly(zipFile);
                    return ;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Directory entries only create folders; file entries get their parent folder created
            // before writing.
            if (entry.isDirectory()) {
                destFile.mkdirs();
                continue;
            } else {
                if (!destFile.getParentFile().exists()) {
                    destFile.getParentFile().mkdirs();
                }
            }

            InputStream in = null;
            try {
                in = zipFile.getInputStream(entry);
            } catch (IOException e) {
                e.printStackTrace();
            }
            BufferedOutputStream out = null;
            try {
                out = new BufferedOutputStream(new FileOutputStream(destFile));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                // Each entry's input and output streams are closed before the next entry is read.
                IOUtils.copy(in, out);
                in.close();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Closes the archive after the last entry.
        IOUtils.closeQuietly(zipFile);
    }//end of extract

    /**
     * Create the zip location directory if it does not exist.
     */
    private void _dirChecker() {
        // mkdirs also creates any missing parent folders.
        File dire = new File(mStringZipLocation);
        if (!dire.isDirectory()) {
            dire.mkdirs();
        }
    }//end of directory checker

    /**
     * Generate backup from database.
     */
    public void getBackUp() {
        String selectQuery;

        /* ****************************************************** *
         * Backup of AccountType table
         *********************************************************/
        selectQuery = "SELECT  * FROM " + mySQLiteHelper.TABLE_ACCOUNT_TYPE;
        // read returns rows as maps of column name to value; Gson turns the row list into a JSON
        // array of objects.
        DataHolder mDataHolderAccountType = mySQLiteHelper.read(selectQuery);
        String backupAccountType = mGson.toJson(mDataHolderAccountType.getRow());

        /* ****************************************************** *
         * Backup of Account table
         *********************************************************/
        selectQuery = "SELECT  * FROM " + mySQLiteHelper.TABLE_ACCOUNT;
        DataHolder mDataHolderAccount = mySQLiteHelper.read(selectQuery);
        String backupAccount = mGson.toJson(mDataHolderAccount.getRow());

        /* ****************************************************** *
         * Backup of Budget table
         *********************************************************/
        selectQuery = "SELECT  * FROM " + mySQLiteHelper.TABLE_BUDGET;
        DataHolder mDataHolderBudget = mySQLiteHelper.read(selectQuery);
        String backupBudget = mGson.toJson(mDataHolderBudget.getRow());

        /* ****************************************************** *
         * Backup of Category table
         *********************************************************/
        selectQuery = "SELECT * FROM " + mySQLiteHelper.TABLE_CATEGORY;
        DataHolder mDataHolderCategory = mySQLiteHelper.read(selectQuery);
        String backupCategory = mGson.toJson(mDataHolderCategory.getRow());

        /* ****************************************************** *
         * Backup of Payee table
         *********************************************************/
        selectQuery = "SELECT  * FROM " + mySQLiteHelper.TABLE_PAYEE;
        DataHolder mDataHolderPayee = mySQLiteHelper.read(selectQuery);
        String backupPayee = mGson.toJson(mDataHolderPayee.getRow());

        /* ****************************************************** *
         * Backup of Transaction table
         *********************************************************/
        selectQuery = "SELECT  * FROM " + mySQLiteHelper.TABLE_TRANSACTION;
        DataHolder mDataHolderTransaction = mySQLiteHelper.read(selectQuery);
        String backupTransactions = mGson.toJson(mDataHolderTransaction.getRow());

        // These literal keys must equal the TABLE_ constants, because restoreAllData looks each
        // array up by those constants; the result looks like
        // {"tbl_account_type":[{...}],...,"tbl_transaction":[...]}.
        String allBackup = "{" + "\"tbl_account_type\":" + backupAccountType + ","
                + "\"tbl_account\":" + backupAccount + ","
                + "\"tbl_budget\":" + backupBudget + ","
                + "\"tbl_category\":" + backupCategory + ","
                + "\"tbl_payee\":"+ backupPayee + ","
                + "\"tbl_transaction\":" + backupTransactions + "}";

        // The encrypted text file written here is one of the files createZip packs next.
        writeBackupToFile(allBackup);

    }

    /**
     * Writes the encrypted JSON to expania_db_backup.txt in the folder, replacing any earlier
     * copy, then writes the user ID file. A failure here marks the backup failed, so onPostExecute
     * skips the zip step.
     */
    public void writeBackupToFile(String allBackup) {
        try {
            String encryptedText = AESHelper.encrypt(allBackup);
            BufferedWriter bw = new BufferedWriter(new FileWriter(mStringZipLocation + "expania_db_backup.txt"));
            bw.write(encryptedText);
            bw.flush();
            bw.close();
            writeCredentialFile();
        } catch (Exception io) {
            isBackupFailed = true;
            io.printStackTrace();
        }
    }

    /**
     * Stores the current user ID, encrypted, in log.txt; a restore compares it with the user ID at
     * that time before touching the database. Its errors are only printed.
     */
    public void writeCredentialFile() {
        try {
            BufferedWriter bw = new BufferedWriter(new FileWriter(mStringZipLocation + "log.txt"));
            String encryptedText = AESHelper.encrypt(mActivity.getMyApplication().getUserID());
            bw.write(encryptedText);
            bw.flush();
            bw.close();
        } catch (Exception io) {
            io.printStackTrace();
        }
    }

    /**
     * Reads the whole file with a newline after each line, decrypts it and compares it with the
     * current user ID, ignoring case; a missing or unreadable file gives false.
     */
    private boolean checkLoginUser(File file) {
        StringBuilder text = new StringBuilder();

        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;

            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        String decryptedText = AESHelper.decrypt(text.toString());

        return mActivity.getMyApplication().getUserID().equalsIgnoreCase(decryptedText);
    }
    /**
     * Restore backup from local storage.
     *
     * @param file backup file.
     */
    public void restoreBackUp(File file) {
        //Read text from file
        StringBuilder text = new StringBuilder();

        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;

            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Decryption or parsing errors reach the catch before cancelAllReminders or any delete, so
        // the tables stay as they were.
        try {
            String decryptedText = AESHelper.decrypt(text.toString());
            JSONObject object = new JSONObject(decryptedText);

            // Alarms are cancelled by transaction id, read from the table before it is replaced,
            // and after the restore RefreshReminders schedules the restored ones. An id that is
            // not an integer makes parseInt throw. The outer catch takes that, and nothing is
            // then restored.
            cancelAllReminders();

            // Tables are restored in the order getBackUp wrote them; each call catches its own
            // JSON errors, so a bad array does not stop the other tables.
            restoreAllData(object, mySQLiteHelper.TABLE_ACCOUNT_TYPE);
            restoreAllData(object, mySQLiteHelper.TABLE_ACCOUNT);
            restoreAllData(object, mySQLiteHelper.TABLE_BUDGET);
            restoreAllData(object, mySQLiteHelper.TABLE_CATEGORY);
            restoreAllData(object, mySQLiteHelper.TABLE_PAYEE);
            restoreAllData(object, mySQLiteHelper.TABLE_TRANSACTION);




            Intent refreshReminders = new Intent(mActivity, RefreshReminders.class);
            mActivity.startService(refreshReminders);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * To Cancel all reminder.
     */
    public void cancelAllReminders() {
        String selectQuery;
        DataHolder mDataHolderTransaction;
        LinkedHashMap<String, String> transMap;

        // Reads the transactions still in the database, before restoreAllData deletes them.
        selectQuery = "SELECT * FROM " + mySQLiteHelper.TABLE_TRANSACTION;
        mDataHolderTransaction = mySQLiteHelper.read(selectQuery);
        for (int i = 0; i < mDataHolderTransaction.getRow().size(); i++) {
            transMap = mDataHolderTransaction.getRow().get(i);
            String alarmId = transMap.get(mySQLiteHelper.KEY_TRANSACTION_ID);

            Intent intent = new Intent(mActivity, RepeatTransactionBroadcastReceiver.class);
            // A PendingIntent is matched by request code and intent, so using the transaction id
            // as request code with these receiver and service classes targets alarms registered
            // the same way; id 42 cancels both the broadcast and the service alarm with code 42.
            PendingIntent sender = PendingIntent.getBroadcast(mActivity, Integer.parseInt(alarmId), intent, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(sender);
            alarmManager.cancel(PendingIntent.getService(mActivity, Integer.parseInt(alarmId), new Intent(mActivity, RepeatTransactionServices.class), PendingIntent.FLAG_IMMUTABLE));
        }
    }

    /**
     * Clears the table, then inserts one row per object in the table's JSON array; if the key is
     * missing, the JSONException is caught after the delete and the table stays empty.
     */
    public void restoreAllData(JSONObject object, String tableName) {
        mySQLiteHelper.read("DELETE FROM " + tableName);
        JSONArray jsonArray;
        try {
            jsonArray = object.getJSONArray(tableName);

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject resultObject = (JSONObject) jsonArray.get(i);

                Iterator iterator = resultObject.keys();
                ContentValues valuesCurrency = new ContentValues();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    try {
                        // Every value is stored as a string, and two keys are renamed: is_hide_cat
                        // becomes is_hide and doNotInclude becomes do_not_include.
                        valuesCurrency.put(key.replace("doNotInclude", "do_not_include")
                                        .replace("is_hide_cat", "is_hide"),
                                resultObject.getString(key));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mySQLiteHelper.insertOrUpdate(tableName, valuesCurrency);
            } // end loop
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Background Asynchronous Task to create, upload and restore backups.
     */
    public class BackProcessBackup extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            // Indeterminate dialog; each chained step shows its own and dismisses it in
            // onPostExecute.
            mProgressDialog = ProgressDialog.show(mActivity, "", getString(R.string.dialog_loading), true);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Only the first argument counts; it picks the step and is kept in mCurrentMethod for
            // onPostExecute.
            mCurrentMethod = params[0];
            if (mCurrentMethod.equalsIgnoreCase(mMethodBackupOnDropbox)) {
                createZip();
            } else if (mCurrentMethod.equalsIgnoreCase(mMethodRestore)) {
                extractZip();
            } else if (mCurrentMethod.equalsIgnoreCase(mMethodBackup)) {
                // Cleared here because this is the first step of a backup; the zip step inherits
                // the value.
                isBackupFailed = false;
                getBackUp();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }

            // Restore step: it runs on the UI thread after extraction, so the database restore
            // happens here and not in the background.
            if (mCurrentMethod.equalsIgnoreCase(mMethodRestore)) {

                try {
                    File file = new File(mStringZipLocation + "expania_db_backup.txt");
                    File logFile = new File(mStringZipLocation + "log.txt");
                    // The backup text file must exist and the log.txt user ID must match before
                    // any table is touched; in both of those cases the downloaded zip is deleted.
                    if (file.exists()) {
                        if(checkLoginUser(logFile)) {
                            File fileRestore = new File(mStringZipLocation + "expania_db_backup.txt");
                            restoreBackUp(fileRestore);

                            File zipFileName = new File(mStringZipLocation + "ExpaniaBackup.zip");
                            mActivity.getCommonMethod().deleteRecursive(zipFileName);

                            mActivity.getAppAlertDialog().showDialog(getString(R.string.alt_msg_restore_data_successfully), false);
                        } else {
                            File zipFileName = new File(mStringZipLocation + "ExpaniaBackup.zip");
                            mActivity.getCommonMethod().deleteRecursive(zipFileName);

                            mActivity.getAppAlertDialog().showDialog(getString(R.string.alt_msg_user_not_valid), false);
                        }
                    } else {
                        mActivity.getAppAlertDialog().showDialog(getString(R.string.alt_msg_fail_restore_data), false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (mCurrentMethod.equalsIgnoreCase(mMethodBackup)) {

                if (isBackupFailed) {
                    mActivity.getAppAlertDialog().showDialog("Backup failed", false);
                } else {
                    // An AsyncTask instance runs only once, so the zip step gets a new task.
                    mBackProcessBackup = new BackProcessBackup();
                    mBackProcessBackup.execute(mMethodBackupOnDropbox);
                }

            } else if (mCurrentMethod.equalsIgnoreCase(mMethodBackupOnDropbox)) {
                if (isBackupFailed) {
                    mActivity.getAppAlertDialog().showDialog("Backup failed", false);
                } else {
                    // Hands the finished zip at mStringDirectory to UploadOnDropboxTask, with a
                    // client built from the stored token.
                    new UploadOnDropboxTask(DropboxClient.getClient(mActivity.getMyApplication().getDropboxToken()), new File(mStringDirectory), mActivity).execute();
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Downloads one file from the Dropbox root into the zip folder and, unless the download
     * failed, starts the Restore step.
     */
    public class DownloadTask extends AsyncTask<Void, Long, Boolean> {

        private final DbxClientV2 dbxClient;
        private final ProgressDialog mDialog;
        private final String filename;
        private boolean isDownloadFailed = false;

        public DownloadTask(DbxClientV2 dbxClient, String filename, Context context) {
            this.dbxClient = dbxClient;
            this.filename = filename;

            // Shown from the constructor, so the task has to be created on the UI thread;
            // onPostExecute dismisses it.
            mDialog = ProgressDialog.show(context, "", getString(R.string.dialog_download), true);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {

                // Download into the zip location directory. Create it if needed.
                DbxDownloader<FileMetadata> dbxDownloader = dbxClient.files().download("/" + filename);
                File rootDirectory = new File(mStringZipLocation);
                // The metadata arrives before the body, and its name, not the requested one, names
                // the local file.
                FileMetadata fileBackup = dbxDownloader.getResult();
                File outputFile = new File(rootDirectory, fileBackup.getName());

                if (!rootDirectory.exists()) {
                    rootDirectory.mkdirs();
                } else if (!rootDirectory.isDirectory()) {
                    dbxDownloader.close();
                    return true;
                }

                // try-with-resources closes the output file after the body has been streamed into
                // it.
                try (OutputStream outputStream = new FileOutputStream(outputFile)) {
                    dbxDownloader.download(outputStream);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any Dropbox or file error sets isDownloadFailed; onPostExecute decides by this
                // flag, not by the returned Boolean.
                isDownloadFailed = true;
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if (mDialog != null) {
                mDialog.dismiss();
            }

            // A failed download shows the no-data message; otherwise the Restore step extracts the
            // zip.
            if(isDownloadFailed) {
                mActivity.getAppAlertDialog().showDialog(getString(R.string.alt_msg_no_data_found), false);
            } else {
                mBackProcessBackup = new BackProcessBackup();
                mBackProcessBackup.execute(mMethodRestore);
            }

        }
    }
}
