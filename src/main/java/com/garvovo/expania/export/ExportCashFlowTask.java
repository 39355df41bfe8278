/*
 * Builds a cash-flow PDF report on a background thread and then opens it in the in-app viewer. The
 * constructor shows a progress dialog. doInBackground writes an A4 document to a fixed file in the
 * share folder by calling addMetaData and then addTitlePage. onPostExecute dismisses the dialog
 * and, unless the Boolean result signals failure, starts PDFViewerActivity with the file path and
 * the caller's report date. addTitlePage lays out a logo header, a title row, a rule and a date
 * band, then splits the supplied transaction rows into expense and income tables, each with its
 * own total. The type string given at construction decides which of those sections reach the page;
 * the path field is the only state passed from the background step to the UI step.
 */
package com.garvovo.expania.export;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.garvovo.expania.R;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.activities.PDFViewerActivity;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.Objects;

/**
 * A single-use AsyncTask, since an AsyncTask instance can be executed only once. The dialog is
 * already showing when the task is constructed, so every path through the task has to reach
 * onPostExecute for the dialog to be dismissed.
 */
public class ExportCashFlowTask extends AsyncTask<Void, Long, Boolean> {

    /**
     * Used on both threads. The background step reads string resources and helpers from it, and
     * the UI step starts the viewer from it.
     */
    public BaseFragmentActivity mActivity;
    /**
     * Taken from the application at construction. It supplies the row column keys, the expense and
     * income markers, and the per-row category lookup.
     */
    private final MySQLiteHelper mySQLiteHelper;
    /**
     * Each row is read by index and then by column key to get a string value. The full list is
     * scanned twice, once for the expense section and once for the income section.
     */
    private final DataHolder mDataHolderList;
    private final ProgressDialog mDialog;
    /**
     * Caller-supplied text that appears in the date band and is passed to the viewer. It is
     * separate from the generation date that addTitlePage prints in the title row.
     */
    private final String mStringReportDate;
    /**
     * Compared case-insensitively with the expense and income markers. Any other value, including
     * one that matches neither marker, makes the report include both sections.
     */
    private final String mStringType;
    /**
     * Empty until doInBackground assigns it. The assignment happens before the file is opened, so
     * the field holds the target path even if writing fails later.
     */
    private String mStringPath = "";

    /**
     * Stores the inputs, resolves the database helper, and shows the dialog right away. The task
     * should therefore be created on the UI thread, where a dialog can be displayed.
     */
    public ExportCashFlowTask(DataHolder dataHolderList,
                              String reportDate,
                              String mType,
                              BaseFragmentActivity activity) {
        mActivity = activity;
        mDataHolderList = dataHolderList;
        mStringReportDate = reportDate;
        mStringType = mType;
        // Resolved once here so that every row lookup during layout uses the same helper instance.
        mySQLiteHelper = activity.getMyApplication().getDataBase();
        // An indeterminate dialog with an empty title. It stays up until onPostExecute dismisses
        // it.
        mDialog = ProgressDialog.show(mActivity, "",
                activity.getString(R.string.dialog_uploading), true);
    }

    /**
     * Returns false after the PDF has been fully written and closed. It returns true on any
     * exception, whether that comes from locating the folder, opening the file, or laying out
     * content.
     */
    @Override
    protected Boolean doInBackground(Void... params) {
        try {

            // The file name is fixed, so each export replaces the previous one in the share folder
            // rather than adding a new file.
            mStringPath = mActivity.getCommonMethod().
                    getImageDirectory(mActivity.getString(R.string.folder_share)) + "/ExportCashFlow.pdf";

            // The page size is set here, before the writer is attached. All tables below are sized
            // as percentages of the width this gives.
            Document document = new Document(PageSize.A4);

            try {

                // The FileOutputStream truncates an existing file at this path. The writer streams
                // document content into that file.
                PdfWriter.getInstance(document,
                        new FileOutputStream(mStringPath));
                // The document must be opened before metadata and content are added; adding
                // content to a document that is not open fails.
                document.open();
                // Metadata comes before the page content, so the page building below runs only
                // after the info fields are set.
                addMetaData(document);
                addTitlePage(document);
            } catch (FileNotFoundException | DocumentException e) {

                // Covers only the file and iText checked exceptions. Runtime exceptions from
                // addTitlePage pass through to the outer catch after the finally block runs.
                e.printStackTrace();
                return true;
            } finally {
                // Closing the document finishes the PDF and releases the writer. It runs on both
                // success and failure, so the output stream is not left open.
                document.close();
            }

        } catch (Exception e) {

            // Catches everything else, such as a NullPointerException from a missing row value or
            // a NumberFormatException from an amount or date that does not parse. In those cases
            // the viewer is not opened.
            e.printStackTrace();
            return true;
        }
        // Returns true when the PDF could not be written; onPostExecute then skips the viewer.
        return false;
    }

    /**
     * Runs on the UI thread after the background work. The dialog is dismissed first, then, if
     * the PDF was written, the viewer opens with the path doInBackground stored.
     */
    @Override
    protected void onPostExecute(Boolean hasError) {

        // The dialog is dismissed before the result is checked, so a failed export does not leave
        // the progress dialog on screen.
        if (mDialog != null)
            mDialog.dismiss();

        // A true result means no file should be shown. Returning here leaves the user on the
        // current screen with no viewer opened.
        if (hasError)
            return;

        // The extras use string-resource keys, so PDFViewerActivity must read them with the same
        // resources.
        Intent intent = new Intent(mActivity, PDFViewerActivity.class);
        intent.putExtra(mActivity.getString(R.string.bundle_path),
                mStringPath);
        intent.putExtra(mActivity.getString(R.string.bundle_date),
                mStringReportDate);
        mActivity.startActivity(intent);
    }

    /**
     * Fills the PDF info fields: the title comes from the app name resource, and the subject,
     * author and creator are fixed strings.
     */
    private void addMetaData(Document document) {
        document.addTitle(mActivity.getString(R.string.app_name));
        document.addSubject("Cash Flow Report");
        document.addAuthor("ledgerapp.example");
        document.addCreator("ledgerapp.example");
    }

    /**
     * Adds every visible element of the report. A DocumentException thrown by any add outside the
     * header block propagates to doInBackground, which reports it as a failure.
     */
    private void addTitlePage(Document document) throws DocumentException {

        // The header and section-title fonts use built-in Helvetica. The date, list and total
        // fonts below use the base font from the common helper.
        Font mFontHeaderOne =
                new Font(Font.FontFamily.HELVETICA,
                        30, Font.BOLD, BaseColor.BLACK);

        Font mFontHeaderTwo =
                new Font(Font.FontFamily.HELVETICA,
                        14, Font.NORMAL, BaseColor.DARK_GRAY);

        Font mFontTitleOne =
                new Font(Font.FontFamily.HELVETICA,
                        16, Font.BOLD);

        Font mFontTitleTwo =
                new Font(Font.FontFamily.HELVETICA,
                        16, Font.NORMAL, BaseColor.DARK_GRAY);

        // Used only for the report date band under the title row.
        Font mFontDateBalance =
                new Font(mActivity.getCommonMethod().getFont(),
                        14, Font.NORMAL, BaseColor.BLACK);

        // Regular weight for ordinary row cells. The bold variant below is shared by the column
        // headers and the total row.
        Font mFontListDates =
                new Font(mActivity.getCommonMethod().getFont(),
                        12, Font.NORMAL, BaseColor.DARK_GRAY);

        Font mFontListDatesHeader =
                new Font(mActivity.getCommonMethod().getFont(),
                        12, Font.BOLD, BaseColor.DARK_GRAY);

        // Failures in the logo header are only logged. The rest of the report is still built, just
        // without the header table.
        try {

            Paragraph mHeaderInfoParagraph = new Paragraph();
            // Relative widths of 1 and 9 give the logo column 10% of the page width and the name
            // column 90%.
            PdfPTable mTable = new PdfPTable(2);
            mTable.setWidths(new int[]{1, 9});
            mTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            mTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            mTable.setWidthPercentage(100);
            // The vector drawable is rasterised to a Bitmap and then encoded to PNG bytes, because
            // iText builds its Image from encoded data. PNG is lossless, so the quality value of
            // 100 has no effect.
            Bitmap mBitmap = mActivity.getCommonMethod().getBitmapFromVectorDrawable(mActivity,
                    R.drawable.icon_register_logo);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image mImageLogo = Image.getInstance(stream.toByteArray());
            // Scales the logo to 44 by 44 points regardless of the bitmap's pixel size.
            mImageLogo.scaleAbsolute(44f, 44f);
            mHeaderInfoParagraph.setAlignment(Element.ALIGN_CENTER);
            // Each add of a string uses the paragraph's current font. The app name therefore gets
            // the 30-point bold font and the following line gets the 14-point gray font.
            mHeaderInfoParagraph.setFont(mFontHeaderOne);
            mHeaderInfoParagraph.add(mActivity.getString(R.string.app_name));
            mHeaderInfoParagraph.setFont(mFontHeaderTwo);
            // Leading belongs to the whole paragraph, so this 10-point value also sets the spacing
            // between the app name line and the line below it.
            mHeaderInfoParagraph.setLeading(10);
            mHeaderInfoParagraph.add("\nledgerapp.example");
            // Alignment is one value per paragraph, so this later call replaces the centre
            // alignment set above.
            mHeaderInfoParagraph.setAlignment(Element.ALIGN_LEFT);
            // Passing false keeps the image at its scaled 44-point size instead of stretching it
            // to the cell. The outer constructor copies that cell so its border and height can be
            // set here.
            PdfPCell mImageCell =
                    new PdfPCell(new PdfPCell(mImageLogo, false));
            mImageCell.setUseVariableBorders(true);
            mImageCell.setBorder(Rectangle.NO_BORDER);
            // Both header cells use the same 90-point minimum height so that the logo and the name
            // block centre against each other vertically.
            mImageCell.setMinimumHeight(90);
            mImageCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            mTable.addCell(mImageCell);
            PdfPCell mCell =
                    new PdfPCell(new Paragraph(mHeaderInfoParagraph));
            mCell.setUseVariableBorders(true);
            mCell.setBorder(Rectangle.NO_BORDER);
            mCell.setMinimumHeight(90);
            // Adds 5 points of space after the paragraph inside the cell, below the second header
            // line.
            mCell.setExtraParagraphSpace(5);
            mCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            mTable.addCell(mCell);
            // The header table is added immediately, so it is the first content on the page. The
            // other tables are only built here and are added near the end of the method.
            document.add(mTable);
        } catch (Exception e) {

            e.printStackTrace();
        }

        // Two equal halves: the report title on the left and the generation date on the right.
        PdfPTable mReportTitleTable = new PdfPTable(2);
        mReportTitleTable.setWidths(new int[]{1, 1});
        mReportTitleTable.getDefaultCell().
                setHorizontalAlignment(Element.ALIGN_CENTER);
        mReportTitleTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        mReportTitleTable.setWidthPercentage(100);
        Paragraph mReportTitleOne = new Paragraph();
        mReportTitleOne.setFont(mFontTitleOne);
        mReportTitleOne.add(mActivity.getString(R.string.lbl_cash_flow_report));
        mReportTitleOne.setAlignment(Element.ALIGN_LEFT);
        Paragraph mReportTitleTwo = new Paragraph();
        mReportTitleTwo.setFont(mFontTitleTwo);
        // The date is taken from the device clock at export time, formatted with DATE_FORMAT_2,
        // and inserted into the report-date label resource.
        mReportTitleTwo.add(
                mActivity.getString(
                        R.string.lbl_report_date,
                        mActivity.getCommonMethod().
                                getDateTimeFromMilliSeconds(System.currentTimeMillis(),
                                        StaticData.DATE_FORMAT_2)));
        mReportTitleTwo.setAlignment(Element.ALIGN_RIGHT);
        PdfPCell mTitleCellLeft =
                new PdfPCell(new Paragraph(mReportTitleOne));
        mTitleCellLeft.setBorder(Rectangle.NO_BORDER);
        mTitleCellLeft.setHorizontalAlignment(Element.ALIGN_LEFT);
        mReportTitleTable.addCell(mTitleCellLeft);
        PdfPCell mTitleCellRight =
                new PdfPCell(new Paragraph(mReportTitleTwo));
        mTitleCellRight.setBorder(Rectangle.NO_BORDER);
        mTitleCellRight.setHorizontalAlignment(Element.ALIGN_RIGHT);
        mReportTitleTable.addCell(mTitleCellRight);

        // A single empty cell that draws only its 3-point bottom border. The result is a
        // full-width rule under the title row.
        PdfPTable mHorizontalLineTable = new PdfPTable(1);
        mHorizontalLineTable.setWidthPercentage(100);
        PdfPCell mHorizontalLineCell =
                new PdfPCell(new Paragraph(""));
        mHorizontalLineCell.setBorder(Rectangle.BOTTOM);
        mHorizontalLineCell.setBorderWidth(3.0f);
        mHorizontalLineCell.setMinimumHeight(12);
        mHorizontalLineTable.addCell(mHorizontalLineCell);

        // A one-cell band that shows the caller's report date, centred, with a thin gray rule
        // below it.
        PdfPTable mBalanceTable = new PdfPTable(1);
        mBalanceTable.setWidthPercentage(100);
        Paragraph mBalanceParagraph = new Paragraph();
        mBalanceParagraph.setFont(mFontDateBalance);
        // The leading newline and the trailing newline plus space add blank lines above and below
        // the date inside the cell.
        mBalanceParagraph.add("\n"
                + mStringReportDate + "\n ");
        mBalanceParagraph.setAlignment(Element.ALIGN_CENTER);
        PdfPCell mBalanceDate =
                new PdfPCell(new Paragraph(mBalanceParagraph));
        mBalanceDate.setHorizontalAlignment(Element.ALIGN_CENTER);
        mBalanceDate.setVerticalAlignment(Element.ALIGN_MIDDLE);
        mBalanceDate.setBorder(Rectangle.BOTTOM);
        mBalanceDate.setBorderColor(BaseColor.GRAY);
        mBalanceDate.setBorderWidth(1.0f);
        mBalanceDate.setMinimumHeight(40);
        mBalanceTable.addCell(mBalanceDate);

        // Holds only the expense section heading. It is added before the column header and the row
        // table when the expense section is shown.
        PdfPTable mExpenses = new PdfPTable(1);
        mExpenses.getDefaultCell().
                setHorizontalAlignment(Element.ALIGN_LEFT);
        mExpenses.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        mExpenses.setWidthPercentage(100);

        Paragraph mExpenseLabel = new Paragraph();
        mExpenseLabel.setLeading(25);
        mExpenseLabel.setFont(mFontTitleOne);
        mExpenseLabel.add(mActivity.getString(R.string.lbl_expense));
        PdfPCell mExpenseLabelCell =
                new PdfPCell(new Paragraph(mExpenseLabel));
        mExpenseLabelCell.setUseVariableBorders(true);
        mExpenseLabelCell.setBorder(Rectangle.NO_BORDER);
        mExpenseLabelCell.setBorderWidth(1.0f);
        mExpenseLabelCell.setMinimumHeight(50);
        mExpenseLabelCell.setExtraParagraphSpace(4);
        mExpenseLabelCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        mExpenses.addCell(mExpenseLabelCell);

        // Weights of 4, 4 and 4 split the width into three equal columns for date, category and
        // amount.
        PdfPTable mExpenseHeader = new PdfPTable(3);
        mExpenseHeader.setWidths(new int[]{4, 4, 4});
        mExpenseHeader.getDefaultCell().setHorizontalAlignment(Element.ALIGN_MIDDLE);
        mExpenseHeader.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        mExpenseHeader.setWidthPercentage(100);

        Paragraph mExpenseDate = new Paragraph();
        mExpenseDate.setLeading(25);
        mExpenseDate.setFont(mFontListDatesHeader);
        mExpenseDate.add(mActivity.getString(R.string.lbl_date));
        Paragraph mExpenseCategory = new Paragraph();
        mExpenseCategory.setLeading(25);
        mExpenseCategory.setFont(mFontListDatesHeader);
        mExpenseCategory.add(mActivity.getString(R.string.hint_category));
        Paragraph mExpenseAmount = new Paragraph();
        mExpenseAmount.setLeading(25);
        mExpenseAmount.setFont(mFontListDatesHeader);
        mExpenseAmount.add(mActivity.getString(R.string.lbl_amount));

        PdfPCell mExpenseDateCell =
                new PdfPCell(new Paragraph(mExpenseDate));
        mExpenseDateCell.setUseVariableBorders(true);
        mExpenseDateCell.setBorder(Rectangle.NO_BORDER);
        // A light red fill marks the expense column headers; the income headers below use a light
        // green fill instead.
        mExpenseDateCell.setBackgroundColor(new BaseColor(255, 175, 175));
        mExpenseDateCell.setBorderWidth(1.0f);
        mExpenseDateCell.setMinimumHeight(30);
        mExpenseDateCell.setExtraParagraphSpace(4);
        mExpenseDateCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        mExpenseDateCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        mExpenseHeader.addCell(mExpenseDateCell);

        PdfPCell mExpenseCategoryCell =
                new PdfPCell(new Paragraph(mExpenseCategory));
        mExpenseCategoryCell.setUseVariableBorders(true);
        mExpenseCategoryCell.setBorder(Rectangle.NO_BORDER);
        mExpenseCategoryCell.setBackgroundColor(new BaseColor(255, 175, 175));
        mExpenseCategoryCell.setBorderWidth(1.0f);
        mExpenseCategoryCell.setMinimumHeight(30);
        mExpenseCategoryCell.setExtraParagraphSpace(4);
        mExpenseCategoryCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        mExpenseCategoryCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        mExpenseHeader.addCell(mExpenseCategoryCell);

        PdfPCell mExpenseAmountCell =
                new PdfPCell(new Paragraph(mExpenseAmount));
        mExpenseAmountCell.setUseVariableBorders(true);
        mExpenseAmountCell.setBorder(Rectangle.NO_BORDER);
        mExpenseAmountCell.setBackgroundColor(new BaseColor(255, 175, 175));
        mExpenseAmountCell.setBorderWidth(1.0f);
        mExpenseAmountCell.setMinimumHeight(30);
        mExpenseAmountCell.setExtraParagraphSpace(4);
        mExpenseAmountCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        mExpenseAmountCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        mExpenseHeader.addCell(mExpenseAmountCell);

        // Rows are appended to this table by the loop below. The same three-column width split
        // keeps them aligned with the header table.
        PdfPTable mExpenseInfo = new PdfPTable(3);
        mExpenseInfo.setWidths(new int[]{4, 4, 4});
        mExpenseInfo.getDefaultCell().setHorizontalAlignment(Element.ALIGN_MIDDLE);
        mExpenseInfo.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        mExpenseInfo.setWidthPercentage(100);

        // Running sum of amounts from rows whose type matches the expense marker. It is printed in
        // the total row on the loop's final pass.
        double mTotalExpense = 0;
        // one extra pass past the last row appends the total row
        for (int i = 0; i <= mDataHolderList.getRow()
                .size(); i++) {

            // Indexes below the size are data rows; the single index equal to the size produces
            // the total. With an empty list the loop runs once, so the section shows only a total
            // row.
            if (i < mDataHolderList.getRow()
                    .size()) {

                // Rows whose type is not the expense marker add no cells. A row with no type value
                // makes requireNonNull throw, which aborts the whole export.
                if (Objects.requireNonNull(mDataHolderList.getRow().
                        get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).
                        equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                    // The stored amount string is parsed as a double. For example, expense amounts
                    // "12.50" and "7.25" bring the total to 19.75.
                    mTotalExpense = mTotalExpense + Double.parseDouble(Objects.requireNonNull(mDataHolderList.getRow()
                            .get(i).get(mySQLiteHelper.KEY_AMOUNT)));
                    Paragraph mExpenseDateInfo = new Paragraph();
                    mExpenseDateInfo.setLeading(25);
                    mExpenseDateInfo.setFont(mFontListDates);
                    // The stored transaction date is parsed as a long millisecond count and
                    // formatted with DATE_FORMAT_2 by the common helper. A value that does not
                    // parse aborts the export.
                    mExpenseDateInfo.add(mActivity.getCommonMethod().
                            getDateTimeFromMilliSeconds(
                                    Long.parseLong(
                                            Objects.requireNonNull(
                                                    mDataHolderList.getRow()
                                                            .get(i)
                                                            .get(mySQLiteHelper.KEY_TRANSACTION_DATE))),
                                    StaticData.DATE_FORMAT_2));
                    Paragraph mExpenseCategoryInfo = new Paragraph();
                    mExpenseCategoryInfo.setLeading(25);
                    mExpenseCategoryInfo.setFont(mFontListDates);
                    // Looks up the category for each row by the row's category id. Only the first
                    // result row's name is used.
                    DataHolder mDataHolder = this.mySQLiteHelper.
                            getCategoryDetails(mDataHolderList.getRow()
                                    .get(i).get(mySQLiteHelper.KEY_CATEGORY_ID));
                    // If the lookup returns null or no rows, the cell shows "--" instead of a
                    // name.
                    if (mDataHolder != null && mDataHolder.getRow()
                            .size() > 0) {
                        mExpenseCategoryInfo.add(mDataHolder.getRow()
                                .get(0).get(mySQLiteHelper.KEY_CATEGORY_NAME));
                    } else {
                        mExpenseCategoryInfo.add("--");
                    }
                    Paragraph mExpenseAmountInfo = new Paragraph();
                    mExpenseAmountInfo.setLeading(25);
                    mExpenseAmountInfo.setFont(mFontListDates);
                    // The "00.00" pattern forces at least two integer digits and exactly two
                    // decimals, using the default locale's separator. For example, 7.5 becomes
                    // "07.50", 3.456 becomes "03.46", and 1250 becomes "1250.00". The currency
                    // value and the formatted number fill the currency label resource.
                    mExpenseAmountInfo.add(mActivity.getString(R.string.lbl_currency_,
                            mActivity.getMyApplication().getCurrencyValue(),
                            new DecimalFormat("00.00").
                                    format(Double.parseDouble(Objects.requireNonNull(mDataHolderList.getRow()
                                    .get(i).get(mySQLiteHelper.KEY_AMOUNT))))));

                    // Each matching row adds exactly three cells: date, category and amount. This
                    // keeps the three-column table filling complete rows in order.
                    PdfPCell mExpenseDateInfoCell =
                            new PdfPCell(new Paragraph(mExpenseDateInfo));
                    mExpenseDateInfoCell.setUseVariableBorders(true);
                    mExpenseDateInfoCell.setBorder(Rectangle.NO_BORDER);
                    mExpenseDateInfoCell.setBorderWidth(1.0f);
                    mExpenseDateInfoCell.setMinimumHeight(30);
                    mExpenseDateInfoCell.setExtraParagraphSpace(4);
                    mExpenseDateInfoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    mExpenseDateInfoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    mExpenseInfo.addCell(mExpenseDateInfoCell);

                    PdfPCell mExpenseCategoryInfoCell =
                            new PdfPCell(new Paragraph(mExpenseCategoryInfo));
                    mExpenseCategoryInfoCell.setUseVariableBorders(true);
                    mExpenseCategoryInfoCell.setBorder(Rectangle.NO_BORDER);
                    mExpenseCategoryInfoCell.setBorderWidth(1.0f);
                    mExpenseCategoryInfoCell.setMinimumHeight(30);
                    mExpenseCategoryInfoCell.setExtraParagraphSpace(4);
                    mExpenseCategoryInfoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    mExpenseCategoryInfoCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    mExpenseInfo.addCell(mExpenseCategoryInfoCell);

                    PdfPCell mExpenseAmountInfoCell =
                            new PdfPCell(new Paragraph(mExpenseAmountInfo));
                    mExpenseAmountInfoCell.setUseVariableBorders(true);
                    mExpenseAmountInfoCell.setBorder(Rectangle.NO_BORDER);
                    mExpenseAmountInfoCell.setBorderWidth(1.0f);
                    mExpenseAmountInfoCell.setMinimumHeight(30);
                    mExpenseAmountInfoCell.setExtraParagraphSpace(4);
                    mExpenseAmountInfoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    mExpenseAmountInfoCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    mExpenseInfo.addCell(mExpenseAmountInfoCell);
                }
            } else {

                // Also produced when no row matches, in which case the total prints as "00.00".
                Paragraph mExpenseDateInfo = new Paragraph();
                mExpenseDateInfo.setLeading(25);
                mExpenseDateInfo.setFont(mFontListDates);
                // The empty date cell holds the first column, so the label and amount land under
                // the category and amount headers.
                mExpenseDateInfo.add("");
                Paragraph mExpenseCategoryInfo = new Paragraph();
                mExpenseCategoryInfo.setLeading(25);
                mExpenseCategoryInfo.setFont(mFontListDatesHeader);
                // Uses the bold header font so the total stands out from the ordinary rows above
                // it.
                mExpenseCategoryInfo.add(mActivity.getString(R.string.lbl_total));
                Paragraph mExpenseAmountInfo = new Paragraph();
                mExpenseAmountInfo.setLeading(25);
                mExpenseAmountInfo.setFont(mFontListDatesHeader);
                // Formatted with the same pattern and currency label as the rows. For example, a
                // total of 19.75 prints as "19.75".
                mExpenseAmountInfo.add(mActivity.getString(R.string.lbl_currency_,
                        mActivity.getMyApplication().getCurrencyValue(),
                        new DecimalFormat("00.00").format(mTotalExpense)));

                PdfPCell mExpenseDateInfoCell =
                        new PdfPCell(new Paragraph(mExpenseDateInfo));
                mExpenseDateInfoCell.setUseVariableBorders(true);
                // All three total cells draw only a light gray top border, which forms one line
                // across the table above the total.
                mExpenseDateInfoCell.setBorder(Rectangle.TOP);
                mExpenseDateInfoCell.setBorderColor(BaseColor.LIGHT_GRAY);
                mExpenseDateInfoCell.setBorderWidth(1.0f);
                mExpenseDateInfoCell.setMinimumHeight(30);
                mExpenseDateInfoCell.setExtraParagraphSpace(4);
                mExpenseDateInfoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                mExpenseDateInfoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                mExpenseInfo.addCell(mExpenseDateInfoCell);

                PdfPCell mExpenseCategoryInfoCell =
                        new PdfPCell(new Paragraph(mExpenseCategoryInfo));
                mExpenseCategoryInfoCell.setUseVariableBorders(true);
                mExpenseCategoryInfoCell.setBorder(Rectangle.TOP);
                mExpenseCategoryInfoCell.setBorderColor(BaseColor.LIGHT_GRAY);
                mExpenseCategoryInfoCell.setBorderWidth(1.0f);
                mExpenseCategoryInfoCell.setMinimumHeight(30);
                mExpenseCategoryInfoCell.setExtraParagraphSpace(4);
                mExpenseCategoryInfoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                mExpenseCategoryInfoCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                mExpenseInfo.addCell(mExpenseCategoryInfoCell);

                PdfPCell mExpenseAmountInfoCell =
                        new PdfPCell(new Paragraph(mExpenseAmountInfo));
                mExpenseAmountInfoCell.setUseVariableBorders(true);
                mExpenseAmountInfoCell.setBorder(Rectangle.TOP);
                mExpenseAmountInfoCell.setBorderColor(BaseColor.LIGHT_GRAY);
                mExpenseAmountInfoCell.setBorderWidth(1.0f);
                mExpenseAmountInfoCell.setMinimumHeight(30);
                mExpenseAmountInfoCell.setExtraParagraphSpace(4);
                mExpenseAmountInfoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                mExpenseAmountInfoCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                mExpenseInfo.addCell(mExpenseAmountInfoCell);
            }
        }

        // Mirrors the expense section with the income heading. It is only added when the income
        // section is shown.
        PdfPTable mIncome = new PdfPTable(1);
        mIncome.getDefaultCell().
                setHorizontalAlignment(Element.ALIGN_LEFT);
        mIncome.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        mIncome.setWidthPercentage(100);

        Paragraph mIncomeLabel = new Paragraph();
        mIncomeLabel.setLeading(25);
        mIncomeLabel.setFont(mFontTitleOne);
        mIncomeLabel.add(mActivity.getString(R.string.lbl_income));
        PdfPCell mIncomeLabelCell =
                new PdfPCell(new Paragraph(mIncomeLabel));
        mIncomeLabelCell.setUseVariableBorders(true);
        mIncomeLabelCell.setBorder(Rectangle.NO_BORDER);
        mIncomeLabelCell.setBorderWidth(1.0f);
        mIncomeLabelCell.setMinimumHeight(50);
        mIncomeLabelCell.setExtraParagraphSpace(4);
        mIncomeLabelCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        mIncome.addCell(mIncomeLabelCell);

        PdfPTable mIncomeHeader = new PdfPTable(3);
        mIncomeHeader.setWidths(new int[]{4, 4, 4});
        mIncomeHeader.getDefaultCell().setHorizontalAlignment(Element.ALIGN_MIDDLE);
        mIncomeHeader.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        mIncomeHeader.setWidthPercentage(100);

        Paragraph mIncomeDate = new Paragraph();
        mIncomeDate.setLeading(25);
        mIncomeDate.setFont(mFontListDatesHeader);
        mIncomeDate.add(mActivity.getString(R.string.lbl_date));
        Paragraph mIncomeCategory = new Paragraph();
        mIncomeCategory.setLeading(25);
        mIncomeCategory.setFont(mFontListDatesHeader);
        mIncomeCategory.add(mActivity.getString(R.string.hint_category));
        Paragraph mIncomeAmount = new Paragraph();
        mIncomeAmount.setLeading(25);
        mIncomeAmount.setFont(mFontListDatesHeader);
        mIncomeAmount.add(mActivity.getString(R.string.lbl_amount));

        PdfPCell mIncomeDateCell =
                new PdfPCell(new Paragraph(mIncomeDate));
        mIncomeDateCell.setUseVariableBorders(true);
        mIncomeDateCell.setBorder(Rectangle.NO_BORDER);
        // The light green fill distinguishes the income headers from the red expense headers.
        mIncomeDateCell.setBackgroundColor(new BaseColor(175, 255, 175));
        mIncomeDateCell.setBorderWidth(1.0f);
        mIncomeDateCell.setMinimumHeight(30);
        mIncomeDateCell.setExtraParagraphSpace(4);
        mIncomeDateCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        mIncomeDateCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        mIncomeHeader.addCell(mIncomeDateCell);

        PdfPCell mIncomeCategoryCell =
                new PdfPCell(new Paragraph(mIncomeCategory));
        mIncomeCategoryCell.setUseVariableBorders(true);
        mIncomeCategoryCell.setBorder(Rectangle.NO_BORDER);
        mIncomeCategoryCell.setBackgroundColor(new BaseColor(175, 255, 175));
        mIncomeCategoryCell.setBorderWidth(1.0f);
        mIncomeCategoryCell.setMinimumHeight(30);
        mIncomeCategoryCell.setExtraParagraphSpace(4);
        mIncomeCategoryCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        mIncomeCategoryCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        mIncomeHeader.addCell(mIncomeCategoryCell);

        PdfPCell mIncomeAmountCell =
                new PdfPCell(new Paragraph(mIncomeAmount));
        mIncomeAmountCell.setUseVariableBorders(true);
        mIncomeAmountCell.setBorder(Rectangle.NO_BORDER);
        mIncomeAmountCell.setBackgroundColor(new BaseColor(175, 255, 175));
        mIncomeAmountCell.setBorderWidth(1.0f);
        mIncomeAmountCell.setMinimumHeight(30);
        mIncomeAmountCell.setExtraParagraphSpace(4);
        mIncomeAmountCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        mIncomeAmountCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        mIncomeHeader.addCell(mIncomeAmountCell);

        // Filled by the income loop below in the same three-cells-per-row pattern as the expense
        // table.
        PdfPTable mIncomeInfo = new PdfPTable(3);
        mIncomeInfo.setWidths(new int[]{4, 4, 4});
        mIncomeInfo.getDefaultCell().setHorizontalAlignment(Element.ALIGN_MIDDLE);
        mIncomeInfo.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        mIncomeInfo.setWidthPercentage(100);

        // Running sum of amounts from rows whose type matches the income marker. It is separate
        // from the expense total.
        double mTotalIncome = 0;
        // one extra pass past the last row appends the total row
        for (int i = 0; i <= mDataHolderList.getRow()
                .size(); i++) {

            if (i < mDataHolderList.getRow()
                    .size()) {

                // Only rows marked as income are used here. A row that matches neither marker
                // appears in neither section, and a missing type still throws.
                if (Objects.requireNonNull(mDataHolderList.getRow()
                        .get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).
                        equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                    // Each matching amount is parsed and added; for example, "100" and "40.5" give
                    // 140.5, printed as "140.50".
                    mTotalIncome = mTotalIncome + Double.parseDouble
                            (Objects.requireNonNull(mDataHolderList.getRow()
                                    .get(i).get(mySQLiteHelper.KEY_AMOUNT)));
                    Paragraph mIncomeDateInfo = new Paragraph();
                    mIncomeDateInfo.setLeading(25);
                    mIncomeDateInfo.setFont(mFontListDates);
                    // The transaction date is parsed and formatted the same way as in the expense
                    // rows.
                    mIncomeDateInfo.add(mActivity.getCommonMethod().
                            getDateTimeFromMilliSeconds(
                                    Long.parseLong(
                                            Objects.requireNonNull(mDataHolderList.getRow()
                                                    .get(i).get(mySQLiteHelper.KEY_TRANSACTION_DATE))),
                                    StaticData.DATE_FORMAT_2));
                    Paragraph mIncomeCategoryInfo = new Paragraph();
                    mIncomeCategoryInfo.setLeading(25);
                    mIncomeCategoryInfo.setFont(mFontListDates);
                    // Looks up the category for each income row by its category id, and falls back
                    // to "--" when nothing is found.
                    DataHolder mDataHolder = this.mySQLiteHelper.
                            getCategoryDetails(mDataHolderList.getRow()
                                    .get(i).get(mySQLiteHelper.KEY_CATEGORY_ID));
                    if (mDataHolder != null && mDataHolder.getRow()
                            .size() > 0) {
                        mIncomeCategoryInfo.add(mDataHolder.getRow()
                                .get(0).get(mySQLiteHelper.KEY_CATEGORY_NAME));
                    } else {
                        mIncomeCategoryInfo.add("--");
                    }
                    Paragraph mIncomeAmountInfo = new Paragraph();
                    mIncomeAmountInfo.setLeading(25);
                    mIncomeAmountInfo.setFont(mFontListDates);
                    // Same "00.00" pattern and currency label as the expense rows, so the two
                    // sections format amounts identically.
                    mIncomeAmountInfo.add(mActivity.getString(R.string.lbl_currency_,
                            mActivity.getMyApplication().getCurrencyValue(),
                            new DecimalFormat("00.00").
                                    format(Double.parseDouble(Objects.requireNonNull(mDataHolderList.getRow()
                                    .get(i).get(mySQLiteHelper.KEY_AMOUNT))))));

                    // Three cells per income row keep the income table's columns aligned with its
                    // header.
                    PdfPCell mIncomeDateInfoCell =
                            new PdfPCell(new Paragraph(mIncomeDateInfo));
                    mIncomeDateInfoCell.setUseVariableBorders(true);
                    mIncomeDateInfoCell.setBorder(Rectangle.NO_BORDER);
                    mIncomeDateInfoCell.setBorderWidth(1.0f);
                    mIncomeDateInfoCell.setMinimumHeight(30);
                    mIncomeDateInfoCell.setExtraParagraphSpace(4);
                    mIncomeDateInfoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    mIncomeDateInfoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    mIncomeInfo.addCell(mIncomeDateInfoCell);

                    PdfPCell mIncomeCategoryInfoCell =
                            new PdfPCell(new Paragraph(mIncomeCategoryInfo));
                    mIncomeCategoryInfoCell.setUseVariableBorders(true);
                    mIncomeCategoryInfoCell.setBorder(Rectangle.NO_BORDER);
                    mIncomeCategoryInfoCell.setBorderWidth(1.0f);
                    mIncomeCategoryInfoCell.setMinimumHeight(30);
                    mIncomeCategoryInfoCell.setExtraParagraphSpace(4);
                    mIncomeCategoryInfoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    mIncomeCategoryInfoCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    mIncomeInfo.addCell(mIncomeCategoryInfoCell);

                    PdfPCell mIncomeAmountInfoCell =
                            new PdfPCell(new Paragraph(mIncomeAmountInfo));
                    mIncomeAmountInfoCell.setUseVariableBorders(true);
                    mIncomeAmountInfoCell.setBorder(Rectangle.NO_BORDER);
                    mIncomeAmountInfoCell.setBorderWidth(1.0f);
                    mIncomeAmountInfoCell.setMinimumHeight(30);
                    mIncomeAmountInfoCell.setExtraParagraphSpace(4);
                    mIncomeAmountInfoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    mIncomeAmountInfoCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    mIncomeInfo.addCell(mIncomeAmountInfoCell);
                }
            } else {

                // The income total row, built like the expense one: an empty date cell, the bold
                // "Total" label, and the formatted total.
                Paragraph mIncomeDateInfo = new Paragraph();
                mIncomeDateInfo.setLeading(25);
                mIncomeDateInfo.setFont(mFontListDates);
                mIncomeDateInfo.add("");
                Paragraph mIncomeCategoryInfo = new Paragraph();
                mIncomeCategoryInfo.setLeading(25);
                mIncomeCategoryInfo.setFont(mFontListDatesHeader);
                mIncomeCategoryInfo.add(mActivity.getString(R.string.lbl_total));
                Paragraph mIncomeAmountInfo = new Paragraph();
                mIncomeAmountInfo.setLeading(25);
                mIncomeAmountInfo.setFont(mFontListDatesHeader);
                // mTotalIncome is final by this pass, because the total row runs only after every
                // data row has been scanned.
                mIncomeAmountInfo.add(mActivity.getString(R.string.lbl_currency_,
                        mActivity.getMyApplication().getCurrencyValue(),
                        new DecimalFormat("00.00").format(mTotalIncome)));

                PdfPCell mIncomeDateInfoCell =
                        new PdfPCell(new Paragraph(mIncomeDateInfo));
                mIncomeDateInfoCell.setUseVariableBorders(true);
                // The top border on each of the three total cells draws the separator line above
                // the income total.
                mIncomeDateInfoCell.setBorder(Rectangle.TOP);
                mIncomeDateInfoCell.setBorderColor(BaseColor.LIGHT_GRAY);
                mIncomeDateInfoCell.setBorderWidth(1.0f);
                mIncomeDateInfoCell.setMinimumHeight(30);
                mIncomeDateInfoCell.setExtraParagraphSpace(4);
                mIncomeDateInfoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                mIncomeDateInfoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                mIncomeInfo.addCell(mIncomeDateInfoCell);

                PdfPCell mIncomeCategoryInfoCell =
                        new PdfPCell(new Paragraph(mIncomeCategoryInfo));
                mIncomeCategoryInfoCell.setUseVariableBorders(true);
                mIncomeCategoryInfoCell.setBorder(Rectangle.TOP);
                mIncomeCategoryInfoCell.setBorderColor(BaseColor.LIGHT_GRAY);
                mIncomeCategoryInfoCell.setBorderWidth(1.0f);
                mIncomeCategoryInfoCell.setMinimumHeight(30);
                mIncomeCategoryInfoCell.setExtraParagraphSpace(4);
                mIncomeCategoryInfoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                mIncomeCategoryInfoCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                mIncomeInfo.addCell(mIncomeCategoryInfoCell);

                PdfPCell mIncomeAmountInfoCell =
                        new PdfPCell(new Paragraph(mIncomeAmountInfo));
                mIncomeAmountInfoCell.setUseVariableBorders(true);
                mIncomeAmountInfoCell.setBorder(Rectangle.TOP);
                mIncomeAmountInfoCell.setBorderColor(BaseColor.LIGHT_GRAY);
                mIncomeAmountInfoCell.setBorderWidth(1.0f);
                mIncomeAmountInfoCell.setMinimumHeight(30);
                mIncomeAmountInfoCell.setExtraParagraphSpace(4);
                mIncomeAmountInfoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                mIncomeAmountInfoCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                mIncomeInfo.addCell(mIncomeAmountInfoCell);
            }
        }

        // The title row, rule and date band are always added, in this order, after the header that
        // was added earlier.
        document.add(mReportTitleTable);
        document.add(mHorizontalLineTable);
        document.add(mBalanceTable);

        // Both sections are always built, but only those chosen by mStringType are added to the
        // document. Their totals never combine.
        if (mStringType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
            document.add(mExpenses);
            document.add(mExpenseHeader);
            document.add(mExpenseInfo);
        } else if (mStringType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
            document.add(mIncome);
            document.add(mIncomeHeader);
            document.add(mIncomeInfo);
        } else {
            // With any type other than the two markers, both sections are shown, expense first and
            // then income.
            document.add(mExpenses);
            document.add(mExpenseHeader);
            document.add(mExpenseInfo);
            document.add(mIncome);
            document.add(mIncomeHeader);
            document.add(mIncomeInfo);
        }
        // Starts a fresh page after the report content.
        document.newPage();
    }
}
