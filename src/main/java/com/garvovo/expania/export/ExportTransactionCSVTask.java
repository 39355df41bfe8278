/*
 * Turns a list of transaction rows into a CSV report and hands the file to the Android share
 * sheet. The constructor shows a progress dialog and sums the expense, income and uncleared
 * amounts on the calling thread. doInBackground then builds the expense, income and optional
 * transfer sections, looking up payee and account names in the database for each row. It writes
 * the text through generateCSVFile, which records the file path in mStringPath. onPostExecute runs
 * back on the UI thread, closes the dialog and shares the file at that path, so it relies on
 * doInBackground having set the path first.
 */
package com.garvovo.expania.export;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.garvovo.expania.R;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;

public class ExportTransactionCSVTask extends AsyncTask<Void, Long, Boolean> {

    private final ProgressDialog mDialog;
    private final MySQLiteHelper mySQLiteHelper;
    private final DataHolder mDataHolderList;
    private final boolean isTransferShow;
    private final boolean isNoteOn;
    
    /**
     * Sum of every row whose cleared flag is "FALSE" in any case, whatever the row's type, so
     * uncleared transfers count here too.
     */
    private double mADoubleUncleared = 0;
    /**
     * Shown in the report heading and in the share subject; doInBackground replaces its commas
     * with hyphens before either use.
     */
    private String mStringReportDate;
    /**
     * Set by generateCSVFile and read by onPostExecute; it stays empty if the background work
     * fails before the path is built.
     */
    private String mStringPath = "";

    /**
     * These totals are filled only by the constructor, before the task executes.
     */
    private double mDoubleTotalExpense = 0;
    private double mDoubleTotalIncome = 0;

    public BaseFragmentActivity mActivity;

    /**
     * Must be called on the UI thread because it shows a progress dialog at once; the dialog stays
     * up until onPostExecute. The totals come from a single pass over the rows on the caller's
     * thread.
     */
    public ExportTransactionCSVTask(DataHolder mDataHolderList, String pStringComparedDate, boolean pIsTransferVisible, boolean pIsNoteOn, BaseFragmentActivity baseFragmentActivity) {
        mActivity = baseFragmentActivity;
        this.mDataHolderList = mDataHolderList;
        this.mStringReportDate = pStringComparedDate;
        this.isTransferShow = pIsTransferVisible;
        this.isNoteOn = pIsNoteOn;
        this.mySQLiteHelper = baseFragmentActivity.getMyApplication().getDataBase();
        mDialog = ProgressDialog.show(baseFragmentActivity, "", baseFragmentActivity.getString(R.string.dialog_uploading), true);

        // Calculating total expense, income and uncleared price.
        for (int i = 0; i < mDataHolderList.getRow().size(); i++) {
            // A missing amount throws NullPointerException and a non-numeric one throws
            // NumberFormatException, both out of the constructor, so no task is created for such
            // data.
            double mDoulePrice = Double.parseDouble(Objects.requireNonNull(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_AMOUNT)));
            // Expense and income are separate checks, so a row that matches neither type adds at
            // most to the uncleared total.
            if (Objects.requireNonNull(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                mDoubleTotalExpense = mDoubleTotalExpense + mDoulePrice;
            }
            if (Objects.requireNonNull(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                mDoubleTotalIncome = mDoubleTotalIncome + mDoulePrice;
            }
            // This is not an else branch, so an uncleared expense is counted both in the expense
            // total and here.
            if (Objects.requireNonNull(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_IS_CLEARED)).equalsIgnoreCase("FALSE")) {
                mADoubleUncleared = mADoubleUncleared + mDoulePrice;
            }
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Any exception while building or writing is printed and swallowed, so a failure still
        // reaches onPostExecute. The Boolean result is false on every path, and onPostExecute does
        // not read it.
        try {
            // Initializing CSV Headers
            String strTotalExpense = mActivity.getString(R.string.lbl_total_expense) + "," + new DecimalFormat("00.00", DecimalFormatSymbols.getInstance(Locale.US)).format(mDoubleTotalExpense);
            String strTotalIncome = mActivity.getString(R.string.lbl_total_income) + "," + new DecimalFormat("00.00", DecimalFormatSymbols.getInstance(Locale.US)).format(mDoubleTotalIncome);
            String strTotalUncleared = mActivity.getString(R.string.lbl_total_uncleared) + "," + new DecimalFormat("00.00", DecimalFormatSymbols.getInstance(Locale.US)).format(mADoubleUncleared) + " ";

            // Each comma becomes a hyphen, and onPostExecute later puts this changed value in the
            // share subject as well.
            mStringReportDate = mStringReportDate.replace(",", "-");

            String mStringHeaderTitle = "\"Date\",\"Payee\",\"Account\",\"Amount\"";
            String mStringTransferHeaderTitle = "\"Date\",\"From Account\",\"To Account\",\"Amount\"";
            // With notes on, a Note column sits before Account for expense and income rows and
            // before Amount for transfers. The row builders below must add that column in the same
            // place, or cells land under the wrong headings.
            if (isNoteOn) {
                mStringHeaderTitle = "\"Date\",\"Payee\",\"Note\",\"Account\",\"Amount\"";
                mStringTransferHeaderTitle = "\"Date\",\"From Account\",\"To Account\",\"Note\",\"Amount\"";
            }
            String value;

            // Generate Expense Transaction in CSV Format.
            StringBuilder expense = new StringBuilder();
            // Each of the three loops walks the full list again and keeps only rows of its own
            // type. A row with no type throws, and that ends the whole export.
            for (int i = 0; i < mDataHolderList.getRow().size(); i++) {
                if (Objects.requireNonNull(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                    // The date is padded with a space on each side and, unlike the text columns,
                    // is not passed through escapeCsv.
                    String firstColumn = " " + mActivity.getCommonMethod().getDateTimeFromMilliSeconds(Long.parseLong(Objects.requireNonNull(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_TRANSACTION_DATE))), StaticData.DATE_FORMAT_4) + " ";
                    // The payee name costs one database lookup per row; a null or empty result
                    // falls back to "--".
                    DataHolder mDataHolderPayee = mySQLiteHelper.getPayeeDetails(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_PAYEE_ID));
                    String secondColumn;
                    if (mDataHolderPayee != null && mDataHolderPayee.getRow().size() > 0) {
                        // If the found row has no name this is null, and the cell reads null
                        // because escapeCsv returns null and string concatenation prints it.
                        secondColumn = mDataHolderPayee.getRow().get(0).get(mySQLiteHelper.KEY_PAYEE_NAME);
                    } else {
                        secondColumn = "--";
                    }
                    // A null note and an empty note both become "--".
                    String thirdColumn = "--";
                    if (mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_NOTE) != null && !Objects.requireNonNull(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_NOTE)).isEmpty()) {
                        thirdColumn = mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_NOTE);
                    }
                    // Expense and income rows take their account name from the from-account field,
                    // at the cost of one more lookup per row.
                    DataHolder mDataHolderAccountName = mySQLiteHelper.getAccountDetails(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_FROM_ACCOUNT));
                    String fourthColumn;
                    if (mDataHolderAccountName != null && mDataHolderAccountName.getRow().size() > 0) {
                        fourthColumn = mDataHolderAccountName.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME);
                    } else {
                        fourthColumn = "--";
                    }
                    // Row amounts use the device locale's symbols, unlike the totals, so the
                    // decimal mark may be a comma; the quotes around the cell keep it a single
                    // field. The constructor already parsed this amount, so bad data fails there
                    // first.
                    String fifthColumn = new DecimalFormat("00.00").format(Double.parseDouble(Objects.requireNonNull(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_AMOUNT))));
                    if (isNoteOn) {
                        // Only expense amounts get a space inside the quotes on each side; income
                        // and transfer amounts do not.
                        value = "\"" + firstColumn + "\",\"" + escapeCsv(secondColumn) + "\",\"" + escapeCsv(thirdColumn) + "\",\"" + escapeCsv(fourthColumn) + "\",\" " + fifthColumn + " \"";
                    } else {
                        value = "\"" + firstColumn + "\",\"" + escapeCsv(secondColumn) + "\",\"" + escapeCsv(fourthColumn) + "\",\" " + fifthColumn + " \"";
                    }
                    expense.append(value);
                    expense.append("\n");
                }
            }

            // Generate Income Transaction in CSV Format.
            StringBuilder income = new StringBuilder();
            for (int i = 0; i < mDataHolderList.getRow().size(); i++) {
                if (Objects.requireNonNull(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                    String firstColumn = " " + mActivity.getCommonMethod().getDateTimeFromMilliSeconds(Long.parseLong(Objects.requireNonNull(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_TRANSACTION_DATE))), StaticData.DATE_FORMAT_4) + " ";
                    DataHolder mDataHolderPayee = mySQLiteHelper.getPayeeDetails(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_PAYEE_ID));
                    String secondColumn;
                    if (mDataHolderPayee != null && mDataHolderPayee.getRow().size() > 0) {
                        secondColumn = mDataHolderPayee.getRow().get(0).get(mySQLiteHelper.KEY_PAYEE_NAME);
                    } else {
                        secondColumn = "--";
                    }
                    String thirdColumn = "--";
                    if (mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_NOTE) != null && !Objects.requireNonNull(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_NOTE)).isEmpty()) {
                        thirdColumn = mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_NOTE);
                    }
                    DataHolder mDataHolderAccountName = mySQLiteHelper.getAccountDetails(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_FROM_ACCOUNT));
                    String fourthColumn;
                    if (mDataHolderAccountName != null && mDataHolderAccountName.getRow().size() > 0) {
                        fourthColumn = mDataHolderAccountName.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME);
                    } else {
                        fourthColumn = "--";
                    }
                    String fifthColumn = new DecimalFormat("00.00").format(Double.parseDouble(Objects.requireNonNull(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_AMOUNT))));

                    if (isNoteOn) {
                        value = "\"" + firstColumn + "\",\"" + escapeCsv(secondColumn) + "\",\"" + escapeCsv(thirdColumn) + "\",\"" + escapeCsv(fourthColumn) + "\",\"" + fifthColumn + "\"";
                    } else {
                        value = "\"" + firstColumn + "\",\"" + escapeCsv(secondColumn) + "\",\"" + escapeCsv(fourthColumn) + "\",\"" + fifthColumn + "\"";
                    }
                    income.append(value);
                    income.append("\n");
                }
            }

            // Generate Transfer Transaction in CSV Format.
            StringBuilder transfer = new StringBuilder();
            // The transfer text is built even when isTransferShow is false, and in that case it is
            // discarded.
            for (int i = 0; i < mDataHolderList.getRow().size(); i++) {
                if (Objects.requireNonNull(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_TRANSFER)) {

                    // Transfers have no payee; the second and third columns are the from and to
                    // account names, each looked up separately with the same "--" fallback.
                    String firstColumn = " " + mActivity.getCommonMethod().getDateTimeFromMilliSeconds(Long.parseLong(Objects.requireNonNull(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_TRANSACTION_DATE))), StaticData.DATE_FORMAT_4) + " ";

                    DataHolder mDataHolderFromAccountName = mySQLiteHelper.getAccountDetails(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_FROM_ACCOUNT));
                    String secondColumn;
                    if (mDataHolderFromAccountName != null && mDataHolderFromAccountName.getRow().size() > 0) {
                        secondColumn = mDataHolderFromAccountName.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME);
                    } else {
                        secondColumn = "--";
                    }
                    DataHolder mDataHolderToAccountName = mySQLiteHelper.getAccountDetails(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_TO_ACCOUNT));
                    String thirdColumn;
                    if (mDataHolderToAccountName != null && mDataHolderToAccountName.getRow().size() > 0) {
                        thirdColumn = mDataHolderToAccountName.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME);
                    } else {
                        thirdColumn = "--";
                    }
                    // Here the note is the fourth column, so with notes on it falls just before
                    // Amount, matching the transfer header.
                    String fourthColumn = "--";
                    if (mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_NOTE) != null && !Objects.requireNonNull(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_NOTE)).isEmpty()) {
                        fourthColumn = mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_NOTE);
                    }
                    String fifthColumn = new DecimalFormat("00.00").format(Double.parseDouble(Objects.requireNonNull(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_AMOUNT))));
                    if (isNoteOn) {
                        value = "\"" + firstColumn + "\",\"" + escapeCsv(secondColumn) + "\",\"" + escapeCsv(thirdColumn) + "\",\"" + escapeCsv(fourthColumn) + "\",\"" + fifthColumn + "\"";
                    } else {
                        value = "\"" + firstColumn + "\",\"" + escapeCsv(secondColumn) + "\",\"" + escapeCsv(thirdColumn) + "\",\"" + fifthColumn + "\"";
                    }
                    transfer.append(value);
                    transfer.append("\n");
                }
            }

            String SEPARATOR = "\n";
            String SEPARATOR1 = "\n\n Income\n";
            String SEPARATOR_ASCEND = "";

            // The transfer heading is added only when transfers are shown; otherwise the report
            // ends after the income rows.
            if (isTransferShow) {
                SEPARATOR_ASCEND = "\n\n Transfer\n";
            }
            // The layout is a title line, the quoted date, one blank line, the three total lines,
            // one blank line, then the Expense heading, header and rows. Two blank lines follow,
            // then " Income", the same header and its rows. A section with no rows still gets its
            // header.
            String mStringCSVData = "Transaction Report " +
                    SEPARATOR +
                    "\"" + mStringReportDate + "\"" +
                    SEPARATOR + SEPARATOR +
                    strTotalExpense +
                    SEPARATOR +
                    strTotalIncome +
                    SEPARATOR +
                    strTotalUncleared +
                    SEPARATOR + "\n" +
                    "Expense" +
                    SEPARATOR +
                    mStringHeaderTitle +
                    SEPARATOR +
                    expense.toString() +
                    SEPARATOR1 +
                    mStringHeaderTitle +
                    SEPARATOR +
                    income.toString() +
                    SEPARATOR_ASCEND;
            if (isTransferShow) {
                // The transfer header and rows follow the " Transfer" heading that
                // SEPARATOR_ASCEND added.
                mStringCSVData = mStringCSVData + mStringTransferHeaderTitle + SEPARATOR + transfer.toString();
            }
            // Writes the file and sets mStringPath for onPostExecute.
            generateCSVFile(mStringCSVData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean mIsUpload) {
        // Runs on the UI thread after doInBackground, so the dialog opened in the constructor is
        // closed here whatever happened in the background.
        if (mDialog != null) {
            mDialog.dismiss();
        }

        try {
            // The authority must match a FileProvider declared as the package name plus
            // ".provider". If it does not, or if the path is outside that provider's configured
            // paths, getUriForFile throws and the message is shown as a toast.
            Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", new File(mStringPath));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("application/pdf");
            share.setType("application/octet-stream");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // Lets the receiving app read the content URI without a storage permission of its own.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Uses the report date after doInBackground replaced its commas.
            share.putExtra(Intent.EXTRA_SUBJECT, mActivity.getString(R.string.lbl_export_csv_report, mStringReportDate));
            share.putExtra(Intent.EXTRA_TEXT, mActivity.getString(R.string.share_link));
            mActivity.startActivity(share);
        } catch (Exception ex) {
            Toast.makeText(mActivity, ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Generate CSV File in Share Folder.
     *
     * @param data to write on file.
     */
    private void generateCSVFile(String data) {
        try {
            // Always the same name, Transactions.csv, so each export replaces the previous one in
            // the share folder.
            mStringPath = mActivity.getCommonMethod().getImageDirectory(mActivity.getString(R.string.folder_share)) + "/" + "Transactions" + ".csv";
            File file = new File(mStringPath);
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                // getBytes encodes with the platform default charset.
                outputStream.write(data.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Doubles each quote so a value can sit inside a quoted CSV cell: She said "hi" becomes She
     * said ""hi"". A null value passes through as null.
     */
    private static String escapeCsv(String value) {
        return value == null ? null : value.replace("\"", "\"\"");
    }
}
