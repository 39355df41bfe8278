/*
 * Runs a two-way sync between the local expense database and a server, as a started service.
 * onStartCommand turns every row still flagged unsynced in six tables into JSON strings and
 * collects photo paths for upload. It then broadcasts a "running" message and starts
 * BackProcessSync. Each stage's onPostExecute starts the next one: text sync, then either a full
 * restore of all six tables from the server reply or, when the server reports a newer app version,
 * image sync alone. A successful restore also ends in image sync, which downloads missing photos
 * and prunes unreferenced ones. The fields below carry state between onStartCommand, the
 * background stages and their callbacks.
 */
package com.garvovo.expania.services;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garvovo.expania.MyApplication;
import com.garvovo.expania.R;
import com.garvovo.expania.commons.CommonMethod;
import com.garvovo.expania.commons.WebMethod;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.parsers.SyncDataParser;
import com.garvovo.expania.views.mdatepicker.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;

public class SyncDataWithServerService extends IntentService {

    /**
     * Shared helpers and context, all assigned in onStartCommand before any stage runs; the
     * background task reads them from its worker thread.
     */
    public Context mContext;
    public MySQLiteHelper mySQLiteHelper;
    public WebMethod mWebMethod;
    public CommonMethod mCommonMethod;
    public MyApplication myApplication;
    /**
     * Stage names passed as the single AsyncTask parameter; doInBackground and onPostExecute
     * compare them case-insensitively to choose what to do.
     */
    private final String mMethodSyncTextData = "SyncTextData";
    private final String mMethodRestoreData = "RestoreData";
    private final String mMethodSyncImages = "SyncImages";
    /**
     * mSyncParser is handed to the text sync call and replaced by its result; the restore stage
     * later rebuilds the local tables from the lists it holds. mSyncImageParser plays the same
     * role for the image call.
     */
    private SyncDataParser mSyncParser, mSyncImageParser;
    /**
     * JSON arrays of unsynced rows, one per table, filled by getBackUp and sent as-is by the text
     * sync stage; an empty table yields "[]".
     */
    private String mStringTABLE_ACCOUNT_TYPE = "", mStringTABLE_ACCOUNT = "", mStringTABLE_BUDGET = "", mStringTABLE_CATEGORY = "", mStringTABLE_PAYEE = "", mStringTABLE_TRANSACTION = "";
    /**
     * Holds the stage currently running; each stage creates a fresh instance because an AsyncTask
     * can be executed only once.
     */
    private BackProcessSync mBackProcessSync;
    /**
     * Installed versionCode; stays 1 if the package lookup throws.
     */
    private int mIntVersion = 1;
    /**
     * Absolute paths of photos to upload, built by addImagesForUpload and sent by the image stage.
     */
    private ArrayList<String> mStringArrayListImages;
    private Gson mGson;
    /**
     * Written by the restore stage on the worker thread and read in onPostExecute, which AsyncTask
     * runs after doInBackground has finished.
     */
    private boolean mRestoreSucceeded;


    public SyncDataWithServerService() {
        super("SyncDataWithServerService");
    }

    /**
     * Every start redoes the whole sync from scratch: all helpers are rebuilt, the unsynced rows
     * are re-read and a new task chain begins. Returning START_STICKY lets the system restart the
     * service, and the intent argument is never read here.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mySQLiteHelper = new MySQLiteHelper(getApplicationContext());
        //Initial All insatnse
        mContext = getApplicationContext();
        myApplication = (MyApplication) getApplication();
        mWebMethod = new WebMethod(mContext);
        mCommonMethod = new CommonMethod(mContext);
        mGson = new Gson();
        mSyncParser = new SyncDataParser();
        mSyncImageParser = new SyncDataParser();
        // The helpers and Gson above must exist before getBackUp runs, because it serializes with
        // mGson and builds paths through mCommonMethod.
        mStringArrayListImages = new ArrayList<>();
        //Backup Data in Backup String...

        //----- Backup account daat in data base code here
        getBackUp();
        // Broadcast listeners see bundle_from true while a sync is running; every later broadcast
        // sets it false.
        Intent intentbroadCast = new Intent("com.garvovo.expania");
        intentbroadCast.putExtra(getString(R.string.bundle_from), true);
        intentbroadCast.putExtra(getString(R.string.int_sync_message), getString(R.string.alt_msg_sync_running));
        sendBroadcast(intentbroadCast);
        mBackProcessSync = new BackProcessSync();
        // Only the first stage is started here; the rest follow from onPostExecute.
        mBackProcessSync.execute(mMethodSyncTextData);

        // Reading the version after execute is fine: onPostExecute is posted to the main thread,
        // so it cannot run until this method returns, and the version is set by then.
        try {
            mIntVersion = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return START_STICKY;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        mySQLiteHelper = new MySQLiteHelper(getApplicationContext());
        //Initial All insatnse
        mContext = getApplicationContext();
        mCommonMethod = new CommonMethod(mContext);
    }

    /**
     * Store String to backup data.
     */
    public void getBackUp() {

        // Each query selects only rows whose sync flag is the text FALSE and includes rowid. Every
        // result is serialized as the DataHolder's row list, which is a list of
        // column-name-to-string maps.
        String myQuery = "SELECT rowid, * FROM " + mySQLiteHelper.TABLE_ACCOUNT_TYPE + " WHERE " + mySQLiteHelper.KEY_IS_SYNC + "='FALSE'";
        DataHolder mAccountTypeDataHolder = mySQLiteHelper.read(myQuery);
        mStringTABLE_ACCOUNT_TYPE = mGson.toJson(mAccountTypeDataHolder.getRow());

        myQuery = "SELECT rowid, * FROM " + mySQLiteHelper.TABLE_ACCOUNT + " WHERE " + mySQLiteHelper.KEY_IS_SYNC + "='FALSE'";
        DataHolder mAccountDataHolder = mySQLiteHelper.read(myQuery);
        mStringTABLE_ACCOUNT = mGson.toJson(mAccountDataHolder.getRow());

        myQuery = "SELECT rowid, * FROM " + mySQLiteHelper.TABLE_BUDGET + " WHERE " + mySQLiteHelper.KEY_IS_SYNC + "='FALSE'";
        DataHolder mBudgetDataHolder = mySQLiteHelper.read(myQuery);
        mStringTABLE_BUDGET = mGson.toJson(mBudgetDataHolder.getRow());

        myQuery = "SELECT rowid, * FROM " + mySQLiteHelper.TABLE_CATEGORY + " WHERE " + mySQLiteHelper.KEY_IS_SYNC + "='FALSE'";
        DataHolder mCategoryDataHolder = mySQLiteHelper.read(myQuery);
        mStringTABLE_CATEGORY = mGson.toJson(mCategoryDataHolder.getRow());

        myQuery = "SELECT rowid, * FROM " + mySQLiteHelper.TABLE_PAYEE + " WHERE " + mySQLiteHelper.KEY_IS_SYNC + "='FALSE'";
        DataHolder mPayeeDataHolder = mySQLiteHelper.read(myQuery);
        mStringTABLE_PAYEE = mGson.toJson(mPayeeDataHolder.getRow());

        myQuery = "SELECT rowid, * FROM " + mySQLiteHelper.TABLE_TRANSACTION + " WHERE " + mySQLiteHelper.KEY_IS_SYNC + "='FALSE'";
        DataHolder mTransactionDataHolder = mySQLiteHelper.read(myQuery);
        mStringTABLE_TRANSACTION = mGson.toJson(mTransactionDataHolder.getRow());



        //Add Images For Upload
        addImagesForUpload(mTransactionDataHolder);

    }

    /**
     * Add Images to Array for upload to server.
     */
    private void addImagesForUpload(DataHolder mTransactionDataHolder) {
        // The query already limits rows to unsynced ones. Here a row also has to be not deleted
        // and have a non-empty photo column.
        for (int i = 0; i < mTransactionDataHolder.getRow().size(); i++) {
            if (mTransactionDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_IS_SYNC).equalsIgnoreCase("FALSE") && mTransactionDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_IS_DELETED).equalsIgnoreCase("FALSE") && !mTransactionDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_PHOTO).isEmpty()) {
                // The photo column holds comma-separated file names; "a.png,b.png" adds two paths,
                // each being the photos directory, a slash, and the name.
                ArrayList<String> splitDatalistId = new ArrayList<String>(Arrays.asList(mTransactionDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_PHOTO).split(",")));
                for (int j = 0; j < splitDatalistId.size(); j++) {
                    mStringArrayListImages.add(mCommonMethod.getImageDirectory(getString(R.string.folder_photos)) + "/" + splitDatalistId.get(j).toString());
                }
            }
        }
    }


    /**
     * Store backup data in sqlite database by arraylist.
     */
    public boolean restoreBackUp(String strJSON) {

        // Tables are rebuilt in a fixed order. Reminders are cancelled before the transaction
        // table is wiped, because cancelling needs the old transaction IDs. setAllReminders runs
        // after the new rows are inserted so it schedules from them. Any exception that escapes,
        // such as invalid top-level JSON or a non-numeric ID or date in the reminder steps,
        // returns false.
        try {

            JSONObject object;
            object = new JSONObject(strJSON);

            //TABLE Account Type
            restoreAllData(object, mySQLiteHelper.TABLE_ACCOUNT_TYPE);
            //TABLE Account
            restoreAllData(object, mySQLiteHelper.TABLE_ACCOUNT);
            //TABLE BUDGET
            restoreAllData(object, mySQLiteHelper.TABLE_BUDGET);
            //TABLE Category
            restoreAllData(object, mySQLiteHelper.TABLE_CATEGORY);
            //TABLE Payee
            restoreAllData(object, mySQLiteHelper.TABLE_PAYEE);
            //TABLE Transaction
            cancelAllReminders();
            restoreAllData(object, mySQLiteHelper.TABLE_TRANSACTION);
            setAllReminders();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Set Recurring Transaction Service
     */
    private void setRepeatTransaction(long mTransationDate, String mStringTransactionID, String mStringRecurringType) {

        // Starts from the transaction time cut back to local midnight of that day, then adds the
        // interval chosen by the recurring type code.
        Calendar startTime = java.util.Calendar.getInstance();
        startTime.setTimeInMillis(mTransationDate);
        startTime.set(Calendar.HOUR, 0);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);
        startTime.set(Calendar.HOUR_OF_DAY, 0);
        startTime.set(Calendar.MILLISECOND, 0);
        startTime.set(Calendar.AM_PM, Calendar.AM);

        // Codes 1 to 4 add 1, 7, 14 or 21 days, 5 to 10 add 1 to 6 months, and 11 adds a year. Any
        // other code leaves the alarm at midnight of the transaction day. For example, 15:30 on
        // the 10th with type "5" gives 00:00 on the 10th of the next month.
        if (mStringRecurringType.equalsIgnoreCase("1")) {
            startTime.add(Calendar.DAY_OF_WEEK, 1);
        } else if (mStringRecurringType.equalsIgnoreCase("2")) {
            startTime.add(Calendar.DAY_OF_WEEK, 7);
        } else if (mStringRecurringType.equalsIgnoreCase("3")) {
            startTime.add(Calendar.DAY_OF_WEEK, 14);
        } else if (mStringRecurringType.equalsIgnoreCase("4")) {
            startTime.add(Calendar.DAY_OF_WEEK, 21);
        } else if (mStringRecurringType.equalsIgnoreCase("5")) {
            startTime.add(Calendar.MONTH, 1);
        } else if (mStringRecurringType.equalsIgnoreCase("6")) {
            startTime.add(Calendar.MONTH, 2);
        } else if (mStringRecurringType.equalsIgnoreCase("7")) {
            startTime.add(Calendar.MONTH, 3);
        } else if (mStringRecurringType.equalsIgnoreCase("8")) {
            startTime.add(Calendar.MONTH, 4);
        } else if (mStringRecurringType.equalsIgnoreCase("9")) {
            startTime.add(Calendar.MONTH, 5);
        } else if (mStringRecurringType.equalsIgnoreCase("10")) {
            startTime.add(Calendar.MONTH, 6);
        } else if (mStringRecurringType.equalsIgnoreCase("11")) {
            startTime.add(Calendar.YEAR, 1);
        }

        final Intent intent = new Intent(getApplicationContext(), RepeatTransactionServices.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.putExtra(getApplicationContext().getString(R.string.int_transaction_id), mStringTransactionID);
        // The transaction ID is the PendingIntent request code, so each transaction has its own
        // alarm slot, and a non-numeric ID throws NumberFormatException.
        int mRequestCode = Integer.parseInt(mStringTransactionID);
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), mRequestCode, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarm = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // A one-shot wake-up alarm. Setting it again for an equal PendingIntent replaces the
        // earlier alarm for that transaction.
        alarm.set(AlarmManager.RTC_WAKEUP, startTime.getTimeInMillis(), pendingIntent);
    }


    /**
     * Every row of the table is deleted before the JSON is read. If the array for this table is
     * missing, the caught JSONException leaves the table empty. Each JSON object becomes one
     * ContentValues whose keys are used as column names, and getString turns numbers into their
     * text form.
     */
    public void restoreAllData(JSONObject object, String strTableName) {

        //First Delete All Data from database
        mySQLiteHelper.read("DELETE FROM " + strTableName);

        try {
            JSONArray jsonArray = object.getJSONArray(strTableName);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                Iterator<String> iter = jsonObject.keys();

                final ContentValues initialValues = new ContentValues();

                while (iter.hasNext()) {
                    String key = iter.next();
                    try {
                        String value = jsonObject.getString(key);
                        initialValues.put(key, value);
                    } catch (NumberFormatException e) {
                        int value = jsonObject.getInt(key);
                        initialValues.put(key, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mySQLiteHelper.insertOrUpdate(strTableName, initialValues);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void cancelAllReminders() {

        // Reads every transaction row, with no filter, so each existing ID gets its alarms
        // cleared.
        DataHolder mTransactionDataHolderForReminder = mySQLiteHelper.read("SELECT rowid,* FROM " + mySQLiteHelper.TABLE_TRANSACTION);
        for (int i = 0; i < mTransactionDataHolderForReminder.getRow().size(); i++) {

            String mStringTranasctionID = mTransactionDataHolderForReminder.getRow().get(i).get(mySQLiteHelper.KEY_TRANSACTION_ID);

            Intent mIntent = new Intent(mContext, RepeatTransactionBroadcastReceiver.class);
            // Both a broadcast and a service PendingIntent are cancelled for each ID.
            // PendingIntent matching ignores extras, so the bare service intent matches the one
            // built in setRepeatTransaction.
            PendingIntent mPendingIntent = PendingIntent.getBroadcast(mContext, Integer.parseInt(mStringTranasctionID), mIntent, PendingIntent.FLAG_IMMUTABLE);
            mPendingIntent.cancel();
            PendingIntent.getService(mContext, Integer.parseInt(mStringTranasctionID), new Intent(mContext, RepeatTransactionServices.class), PendingIntent.FLAG_IMMUTABLE).cancel();
        }
    }

    public void setAllReminders() {
        // The date column is parsed as epoch milliseconds. A non-numeric value throws and makes
        // restoreBackUp return false.
        DataHolder mTransactionDataHolderForReminder = mySQLiteHelper.getAllTransactionListForReminder();
        for (int i = 0; i < mTransactionDataHolderForReminder.getRow().size(); i++) {

            String mStringTranasctionID = mTransactionDataHolderForReminder.getRow().get(i).get(mySQLiteHelper.KEY_TRANSACTION_ID);
            String mTransationDate = mTransactionDataHolderForReminder.getRow().get(i).get(mySQLiteHelper.KEY_TRANSACTION_DATE);
            String mStringRecurringType = mTransactionDataHolderForReminder.getRow().get(i).get(mySQLiteHelper.KEY_RECURRING_TYPE);

            long mTransationDayCount = Long.parseLong(mTransationDate);
            //SetAllRepeatTransaction For  Today Date
            setRepeatTransaction(mTransationDayCount, mStringTranasctionID, mStringRecurringType);
        }
    }

    /**
     * Image download and save in the local photos folder.
     */
    public void saveImages(final String strName, final String strUrl) {

        // create folder if not exit
        File path = new File(mCommonMethod.getImageDirectory(getString(R.string.folder_photos)));
        // Creates the photos directory if needed, and the file is always named strName plus
        // ".png".
        if (!path.exists()) {
            path.mkdirs();

        }
        final File photoFile = new File(path.getAbsolutePath() + "/" + strName + ".png");
        // The download runs on its own thread, so this method returns before the file is written.
        // The whole body is buffered in memory and then written in one call. On any exception the
        // partial file is deleted.
        Thread mDownloadThread = new Thread(() -> {

            try {
                if (!photoFile.exists()) {
                    photoFile.createNewFile();
                }
                try (FileOutputStream fos = new FileOutputStream(photoFile);
                     InputStream in = new BufferedInputStream(new URL(strUrl).openStream())) {

                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int n;

                while (-1 != (n = in.read(buf))) {
                    out.write(buf, 0, n);
                }
                byte[] response = out.toByteArray();

                fos.write(response);
                out.close();
                }
                Log.e("DB done image download:", strName);

            } catch (Exception e) {
                photoFile.delete();
                e.printStackTrace();
            }
        });
        mDownloadThread.start();

    }

    /**
     * Check whether a transaction refers to the image file.
     */
    private boolean isFileExist(String mStringName) {
        // Scans every transaction row, deleted ones included, and matches the name
        // case-insensitively against each comma-separated photo name. Any exception, and a name
        // with no match, both return false.
        try {

            String myQuery = "SELECT rowid, * FROM " + mySQLiteHelper.TABLE_TRANSACTION;
            DataHolder mTransactionDataHolderForReminder = mySQLiteHelper.read(myQuery);
            for (int i = 0; i < mTransactionDataHolderForReminder.getRow().size(); i++) {

                String mStringPhotos = mTransactionDataHolderForReminder.getRow().get(i).get(mySQLiteHelper.KEY_PHOTO);
                if (mStringPhotos != null && !mStringPhotos.isEmpty()) {
                    ArrayList<String> splitDatalistId = new ArrayList<String>(Arrays.asList(mStringPhotos.split(",")));

                    for (int j = 0; j < splitDatalistId.size(); j++) {
                        if (mStringName.equalsIgnoreCase(splitDatalistId.get(j).toString())) {
                            return true;
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Background task that syncs data and images with the server.
     */
    public class BackProcessSync extends AsyncTask<String, Void, String> {

        /**
         * Remembers which stage ran, so onPostExecute on the main thread knows what to do next.
         */
        String mCurrentMethod = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Only params[0] is used; a value matching no stage does nothing and returns null.
            mCurrentMethod = params[0];
            if (mCurrentMethod.equalsIgnoreCase(mMethodSyncTextData)) {

                mSyncParser = mWebMethod.callSyncDataAPI(myApplication.getUserID(),
                        mStringTABLE_ACCOUNT_TYPE, mStringTABLE_ACCOUNT, mStringTABLE_BUDGET, mStringTABLE_CATEGORY,
                        mStringTABLE_PAYEE, mStringTABLE_TRANSACTION, mSyncParser);
                // Glide's clearDiskCache has to be called off the main thread, which is why it
                // runs here rather than in onPostExecute.
                Glide.get(mContext).clearDiskCache();

            } else if (mCurrentMethod.equalsIgnoreCase(mMethodRestoreData)) {

                Gson gson = new Gson();
                String mStringTABLE_ACCOUNT_TYPE_RES = gson.toJson(mSyncParser.getTbl_account_type());
                String mStringTABLE_ACCOUNT_RES = gson.toJson(mSyncParser.getTbl_account());
                String mStringTABLE_BUDGET_RES = gson.toJson(mSyncParser.getTbl_budget());
                String mStringTABLE_CATEGORY_RES = gson.toJson(mSyncParser.getTbl_category());
                String mStringTABLE_PAYEE_RES = gson.toJson(mSyncParser.getTbl_payee());
                String mStringTABLE_TRANSACTION_RES = gson.toJson(mSyncParser.getTbl_transaction());

                // Removes every literal "CREATOR":{}, fragment, since restoreAllData would
                // otherwise turn such a key into a column name.
                mStringTABLE_ACCOUNT_TYPE_RES = mStringTABLE_ACCOUNT_TYPE_RES.replace("\"CREATOR\":{},", "");
                mStringTABLE_ACCOUNT_RES = mStringTABLE_ACCOUNT_RES.replace("\"CREATOR\":{},", "");
                mStringTABLE_BUDGET_RES = mStringTABLE_BUDGET_RES.replace("\"CREATOR\":{},", "");
                mStringTABLE_CATEGORY_RES = mStringTABLE_CATEGORY_RES.replace("\"CREATOR\":{},", "");
                mStringTABLE_PAYEE_RES = mStringTABLE_PAYEE_RES.replace("\"CREATOR\":{},", "");
                mStringTABLE_TRANSACTION_RES = mStringTABLE_TRANSACTION_RES.replace("\"CREATOR\":{},", "");

                // restoreAllData looks up each array by the helper's table-name constant, so these
                // keys must equal those constants' values.
                String RestoreData = "{\"tbl_account_type\":" + mStringTABLE_ACCOUNT_TYPE_RES
                        + ",\"tbl_account\":" + mStringTABLE_ACCOUNT_RES
                        + ",\"tbl_budget\":" + mStringTABLE_BUDGET_RES
                        + ",\"tbl_category\":" + mStringTABLE_CATEGORY_RES
                        + ",\"tbl_payee\":" + mStringTABLE_PAYEE_RES
                        + ",\"tbl_transaction\":" + mStringTABLE_TRANSACTION_RES
                        + "}";
                mRestoreSucceeded = restoreBackUp(RestoreData);

            } else if (mCurrentMethod.equalsIgnoreCase(mMethodSyncImages)) {

                // Sends the local paths gathered at start; the reply, including the server's image
                // list, replaces mSyncImageParser.
                mSyncImageParser = mWebMethod.callSyncImageDataAPI(myApplication.getUserID(), mStringArrayListImages, mSyncImageParser);

            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            if (mCurrentMethod.equalsIgnoreCase(mMethodSyncTextData)) {
                try {
                    // Unless the status is the text true, the chain stops here and no finishing
                    // broadcast is sent.
                    if (mSyncParser.getWs_status().equalsIgnoreCase("true")) {

                        // The server version string is parsed as a double and compared with the
                        // installed code. For example, installed 12 against "13" skips the
                        // restore, starts image sync and broadcasts an update notice. Against "12"
                        // the restore runs instead. A non-numeric version throws, is caught, and
                        // ends the chain.
                        if (mIntVersion < Double.parseDouble(mSyncParser.getTbl_version().getVersion_no_android())) {
                            mBackProcessSync = new BackProcessSync();
                            mBackProcessSync.execute(mMethodSyncImages);
                            Intent intent = new Intent("com.garvovo.expania");
                            intent.putExtra(getString(R.string.bundle_from), false);
                            intent.putExtra(getString(R.string.bundle_from_is_update_app), true);
                            intent.putExtra(getString(R.string.bundle_from_update_app), mSyncParser.getTbl_version().getIs_forcefully_update_android());
                            intent.putExtra(getString(R.string.bundle_from_update_app_msg), mSyncParser.getTbl_version().getMessage_android());
                            intent.putExtra(getString(R.string.int_sync_message), getString(R.string.alt_msg_sync_successfully));
                            sendBroadcast(intent);
                        } else {
                            mBackProcessSync = new BackProcessSync();
                            mBackProcessSync.execute(mMethodRestoreData);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (mCurrentMethod.equalsIgnoreCase(mMethodRestoreData) && mRestoreSucceeded) {
                //Start image sync and report sync success
                mBackProcessSync = new BackProcessSync();
                mBackProcessSync.execute(mMethodSyncImages);
                Intent intent = new Intent("com.garvovo.expania");
                intent.putExtra(getString(R.string.bundle_from), false);
                intent.putExtra(getString(R.string.bundle_from_is_update_app), false);
                intent.putExtra(getString(R.string.bundle_from_update_app), "No");
                intent.putExtra(getString(R.string.bundle_from_update_app_msg), "");
                intent.putExtra(getString(R.string.int_sync_message), getString(R.string.alt_msg_sync_successfully));
                sendBroadcast(intent);
            } else if (mCurrentMethod.equalsIgnoreCase(mMethodSyncImages)) {
                try {
                    // Continues only on a true status with at least one image entry from the
                    // server.
                    if (mSyncImageParser.getWs_status().equalsIgnoreCase("true") && mSyncImageParser.getImage_data() != null && mSyncImageParser.getImage_data().size() > 0) {
                        // downloads images start from server
                        for (int j = 0; j < mSyncImageParser.getImage_data().size(); j++) {
                            File mFile = new File(mCommonMethod.getImageDirectory(getString(R.string.folder_photos)) + "/" + mSyncImageParser.getImage_data().get(j).getImagename());
                            // A file is downloaded only when no file with the server's image name
                            // is in the photos directory. The downloader is configured with 3
                            // concurrent tasks, 5 retries and a 25000 ms connect timeout.
                            if (!mFile.exists()) {
                                FileDownloadConfiguration.Builder builder = new FileDownloadConfiguration.Builder(mContext);
                                builder.configFileDownloadDir(mCommonMethod.getImageDirectory(getString(R.string.folder_photos)));
                                builder.configDownloadTaskSize(3);
                                builder.configRetryDownloadTimes(5);
                                builder.configDebugMode(true);
                                builder.configConnectTimeout(25000);
                                FileDownloader.init(builder.build());
                                FileDownloader.start(mSyncImageParser.getImage_data().get(j).getImagepath());
                            }
                        }

                        //Delete File Which Is Not exit in database
                        File f = new File(mCommonMethod.getImageDirectory(getString(R.string.folder_photos)));
                        if (f.isDirectory()) {
                            for (final File mFileOfExpania : f.listFiles()) {
                                if (!isFileExist(mFileOfExpania.getName()) && !mFileOfExpania.getName().equalsIgnoreCase("profile.png")) {
                                    mCommonMethod.deleteRecursive(new File(mCommonMethod.getImageDirectory(getString(R.string.folder_photos) + File.separator + mFileOfExpania.getName())));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(result);
        }
    }


}
