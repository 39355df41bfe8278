/*
 * Builds a PDF report of transaction rows on a worker thread and opens it in the app's PDF viewer
 * when writing succeeds. The constructor shows a progress dialog and sums the rows into expense,
 * income, uncleared and transfer totals; doInBackground then creates the file, calls addMetaData
 * and addTitlePage, and closes the document; onPostExecute dismisses the dialog and either shows a
 * toast or starts the viewer with the file path and report date. addTitlePage lays out a header, a
 * four-figure summary strip and up to three sections, each with a column header, one row per
 * matching transaction (payee and account names looked up in the database row by row) and a totals
 * row. Sections appear only when their own total is above zero, and transfers also need the
 * caller's flag.
 */
package com.garvovo.expania.export;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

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
 * The Boolean result tells onPostExecute whether the PDF was completely written. An AsyncTask
 * instance can be executed only once, so the totals gathered in the constructor always belong to
 * the single export this object performs.
 */
public class ExportTransactionTask extends AsyncTask<Void, Long, Boolean> {

    /**
     * Supplies strings, the database, the shared helper methods and the application's currency
     * value, and is the context for the dialog, the toast and the viewer intent; it is used both
     * on the main thread and on the worker thread.
     */
    public BaseFragmentActivity mActivity;
    /**
     * Taken from the application in the constructor. It supplies the column keys used to read
     * every row map and answers the payee and account lookups made for each row while the PDF is
     * built on the worker thread.
     */
    private final MySQLiteHelper mySQLiteHelper;
    /**
     * Shown as soon as the task is constructed and dismissed in onPostExecute, whatever the
     * result.
     */
    private final ProgressDialog mDialog;
    /**
     * Each row is a map from column key to string value. The constructor and all three section
     * loops walk the rows in list order, so table rows keep the order the caller gave.
     */
    private final DataHolder mDataHolderList;
    /**
     * Printed centred below the title and passed on to the viewer. It is separate from the
     * generation date at the top right, which is read from the clock when the page is built.
     */
    private final String mStringReportDate;
    /**
     * Stays empty until doInBackground builds the path. onPostExecute reads it only after a true
     * result, so an empty path never reaches the viewer.
     */
    private String mStringPath = "";
    /**
     * Filled once by the constructor. addTitlePage prints it in the summary strip and the expense
     * totals row, and also uses it to decide whether the expense section is added.
     */
    private double mDoubleTotalExpense = 0;
    /**
     * Summed in the constructor. It is printed in the summary and the income totals row, and a
     * value above zero is what lets the income section appear.
     */
    private double mDoubleTotalIncome = 0;
    /**
     * Holds the sum of every row whose cleared flag reads FALSE, of any type, so a row can count
     * both here and in its type total.
     */
    private double mADoubleUncleared = 0;
    /**
     * Summed from transfer rows in the constructor. It is printed only in the transfer totals row
     * and is left out of the balance.
     */
    private double mDoubleTotalTransfer = 0;
    /**
     * The transfer section is added only when this is true and the transfer total is above zero;
     * the summary strip does not depend on it.
     */
    private final boolean isTransferShow;
    /**
     * When false, the note cell is left out of each nested payee or from-account table, so rows
     * carry only names. The column headers and totals rows are the same either way.
     */
    private final boolean isNoteOn;

    /**
     * Must run on a thread that can show a dialog, normally the main thread, because it shows the
     * progress dialog immediately. All four totals are computed here, before execute, so a
     * malformed row throws from the constructor and the task is never started.
     */
    public ExportTransactionTask(DataHolder pDataHolderList, String pStringReportDate, boolean pIsTransferShow, boolean pIsNoteOn, BaseFragmentActivity pActivity) {
        mActivity = pActivity;
        mDataHolderList = pDataHolderList;
        mStringReportDate = pStringReportDate;
        isTransferShow = pIsTransferShow;
        isNoteOn = pIsNoteOn;

        // The same helper serves both as the source of column key constants and as the query
        // object for per-row name lookups later in addTitlePage.
        mySQLiteHelper = mActivity.getMyApplication().getDataBase();

        // Blank title, the uploading message and an indeterminate spinner. No progress values are
        // published, so the dialog only shows that work is going on.
        mDialog = ProgressDialog.show(mActivity, "", mActivity.getString(R.string.dialog_uploading), true);

        // One pass fills all four totals. Example: an expense of 10.5 that is cleared, an income
        // of 40 with cleared FALSE and a transfer of 5 with cleared FALSE give expense 10.5,
        // income 40, uncleared 45 and transfer 5.
        for (int i = 0; i < mDataHolderList.getRow().size(); i++) {
            // requireNonNull throws NullPointerException when the amount key is absent, and
            // parseDouble throws NumberFormatException for text that is not a number; either one
            // escapes the constructor. Later loops re-parse the same strings, so a row that passes
            // here also parses there.
            double doubleAmount =Double.parseDouble( Objects.requireNonNull(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_AMOUNT)));
            // Type tests ignore case, and the three type checks are independent ifs. A row whose
            // type matches none of the three constants adds to no type total, though it can still
            // add to the uncleared sum.
            if (Objects.requireNonNull(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                mDoubleTotalExpense = mDoubleTotalExpense + doubleAmount;
            }
            if (Objects.requireNonNull(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                mDoubleTotalIncome = mDoubleTotalIncome + doubleAmount;
            }
            // Only the text false, in any case, counts as uncleared; a missing flag throws
            // NullPointerException, and any other text, such as 0, leaves the row out of this sum.
            if (Objects.requireNonNull(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_IS_CLEARED)).equalsIgnoreCase("FALSE")) {
                mADoubleUncleared = mADoubleUncleared + doubleAmount;
            }
            if (Objects.requireNonNull(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_TRANSFER)) {
                mDoubleTotalTransfer = mDoubleTotalTransfer + doubleAmount;
            }

        }
    }

    /**
     * Runs on the worker thread, so the database lookups and the file writing inside addTitlePage
     * stay off the main thread.
     */
    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // The file name is fixed inside the share folder returned by the helper. A
            // FileOutputStream opened this way truncates an existing file, so each export replaces
            // the previous report.
            mStringPath = mActivity.getCommonMethod().getImageDirectory(mActivity.getString(R.string.folder_share)) + "/ExportTransaction.pdf";
            // A4 page size with iText's default margins; the tables' width percentages below are
            // measured against the space between those margins.
            Document document = new Document(PageSize.A4);
            boolean written = false;
            try {
                // The writer must be attached before open, and content can be added only after
                // open; the order getInstance, open, add and close is required by the Document
                // life cycle.
                PdfWriter.getInstance(document, new FileOutputStream(mStringPath));
                document.open();
                // Metadata is set first and the page content second; both work on the same open
                // document.
                addMetaData(document);
                addTitlePage(document);
                // Reached only when both calls return normally, so any exception leaves the flag
                // false.
                written = true;
            } catch (FileNotFoundException | DocumentException e) {
                // FileNotFoundException covers a share folder that is missing or cannot be
                // written; DocumentException comes from table widths or adds. Both are printed and
                // the method returns false after close runs.
                e.printStackTrace();
            } finally {
                // close() finishes the PDF and closes the FileOutputStream. It runs after any
                // failure as well.
                document.close();
            }
            // A runtime exception from addTitlePage, such as a date or amount that fails to parse
            // or a missing value, skips this return: the finally block still closes the document
            // and control moves to the outer catch.
            return written;
        } catch (Exception e) {
            // Catches failures in building the path and creating the Document as well as runtime
            // errors passing out of the inner block; each is printed and the method falls through
            // to return false.
            e.printStackTrace();
        }
        // Only a fully written file returns true; onPostExecute starts the viewer only then.
        return false;
    }

    /**
     * Runs on the main thread after doInBackground, and the value it receives is exactly the one
     * doInBackground returned.
     */
    @Override
    protected void onPostExecute(Boolean result) {
        // The dialog is dismissed before anything else, so it never stays above the toast or the
        // viewer screen.
        if (mDialog != null) {
            mDialog.dismiss();
        }

        // A null Boolean is treated like false, so the unboxing in the condition cannot throw.
        if (result == null || !result) {
            // The message is fixed English text rather than a string resource, and the method
            // returns without touching the file.
            Toast.makeText(mActivity, "Unable to create the report", Toast.LENGTH_SHORT).show();
            return;
        }

        // The extra keys come from string resources, so the viewer must read them through the same
        // resource names to find the path and the date.
        Intent intent = new Intent(mActivity, PDFViewerActivity.class);
        intent.putExtra(mActivity.getString(R.string.bundle_path), mStringPath);
        intent.putExtra(mActivity.getString(R.string.bundle_date), mStringReportDate);
        mActivity.startActivity(intent);
    }

    /**
     * Sets the PDF info entries: the title comes from the app name resource, while subject, author
     * and creator are fixed texts.
     */
    private void addMetaData(Document document) {
        document.addTitle(mActivity.getString(R.string.app_name));
        document.addSubject("Transaction "+ "Report");
        document.addAuthor("ledger-app.example");
        document.addCreator("ledger-app.example");
    }

    /**
     * Builds every table first and adds them at the end in a fixed order; only the logo header is
     * added straight away. DocumentException from setWidths or add passes up to doInBackground,
     * which turns it into a false result.
     */
    private void addTitlePage(Document document)
            throws DocumentException {

        // The first four fonts use built-in Helvetica, and the rest use the font returned by the
        // activity's common helper. Their roles are: 30pt bold for the app name, 14pt grey for the
        // subtitle, 16pt bold for headings, 16pt grey for the generation date, 14pt for the
        // summary and report date, 12pt for row text, 10pt grey for notes, and 12pt bold for
        // column headers and totals labels.
        Font catFont = new Font(Font.FontFamily.HELVETICA, 30, Font.BOLD, BaseColor.BLACK);
        Font catFont1 = new Font(Font.FontFamily.HELVETICA, 14, Font.NORMAL, BaseColor.DARK_GRAY);
        Font catFont2 = new Font(Font.FontFamily.HELVETICA, 16, Font.BOLD);
        Font catFont3 = new Font(Font.FontFamily.HELVETICA, 16, Font.NORMAL, BaseColor.DARK_GRAY);
        Font catFont4 = new Font(mActivity.getCommonMethod().getFont(), 14, Font.NORMAL, BaseColor.BLACK);
        Font catFont5 = new Font(mActivity.getCommonMethod().getFont(), 12, Font.NORMAL, BaseColor.DARK_GRAY);
        // The RGB value 135,135,135 is a mid grey, which sets notes apart from the darker row
        // text.
        Font catFont6 = new Font(mActivity.getCommonMethod().getFont(), 10, Font.NORMAL, new BaseColor(135, 135, 135));
        Font catFont7 = new Font(mActivity.getCommonMethod().getFont(), 12, Font.BOLD, BaseColor.BLACK);

        // The logo and app-name block has its own catch, so a failure here, for example a drawable
        // that cannot be turned into a bitmap, is printed and the page continues without this
        // header.
        try {
            Paragraph para = new Paragraph();

            // Two columns weighted 1 to 9 give the logo 10 percent and the text 90 percent of the
            // full width. Default cell settings apply only to cells added without their own
            // PdfPCell.
            PdfPTable table = new PdfPTable(2);
            int[] width = {1, 9};
            table.setWidths(width);
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            table.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
            table.setWidthPercentage(100);

            // The vector drawable is rendered to a bitmap and compressed to PNG bytes in memory,
            // because the iText Image factory used here takes encoded bytes. For PNG the quality
            // argument of 100 is ignored, since that format is lossless.
            Bitmap bitmap = mActivity.getCommonMethod().getBitmapFromVectorDrawable(mActivity, R.drawable.icon_register_logo);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image image = Image.getInstance(stream.toByteArray());
            // Fixes the logo at 44 by 44 points whatever the bitmap's pixel size.
            image.scaleAbsolute(44f, 44f);

            // setFont affects only text added after it, so the app name is set in the 30pt font
            // and the next line in the 14pt grey font. Alignment is a single property of the
            // paragraph, so the left alignment set last is the one it carries; the leading of 10
            // keeps the two lines close together.
            para.setAlignment(Element.ALIGN_CENTER);
            para.setFont(catFont);
            para.add(mActivity.getString(R.string.app_name));
            para.setFont(catFont1);
            para.setLeading(10f);
            para.add("\nledger-app.example");
            para.setAlignment(Element.ALIGN_LEFT);

            // The false argument keeps the image at its scaled size instead of stretching it to
            // the cell. The outer PdfPCell copies that cell, and then its border is removed, it is
            // given a 90pt minimum height and it is centred vertically.
            PdfPCell cellStore = new PdfPCell(new PdfPCell(image, false));
            cellStore.setUseVariableBorders(true);
            cellStore.setBorder(PdfPCell.NO_BORDER);
            cellStore.setMinimumHeight(90f);
            cellStore.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
            table.addCell(cellStore);

            // The paragraph is copied into a new Paragraph for the cell. The same 90pt minimum
            // height as the logo cell keeps the two cells level in the row.
            PdfPCell cellAddress = new PdfPCell(new Paragraph(para));
            cellAddress.setUseVariableBorders(true);
            cellAddress.setBorder(PdfPCell.NO_BORDER);
            cellAddress.setMinimumHeight(90f);
            cellAddress.setExtraParagraphSpace(5f);
            cellAddress.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
            table.addCell(cellAddress);

            // Added at once, ahead of every table added at the end of the method, so it always
            // appears at the top of the page.
            document.add(table);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Two equal columns: the report label on the left and the generation date on the right.
        PdfPTable tableTitle = new PdfPTable(2);
        int[] widthTitle = {1, 1};
        tableTitle.setWidths(widthTitle);
        tableTitle.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        tableTitle.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
        tableTitle.setWidthPercentage(100);

        Paragraph paraTitle = new Paragraph();
        paraTitle.setFont(catFont2);
        paraTitle.add(mActivity.getString(R.string.lbl_transaction_report));
        paraTitle.setAlignment(Element.ALIGN_LEFT);

        Paragraph paraDate = new Paragraph();
        paraDate.setFont(catFont3);
        // Formats the current time with DATE_FORMAT_2 and places it in the report-date string, so
        // this shows when the PDF was made, not the period the caller passed in.
        paraDate.add(mActivity.getString(R.string.lbl_report_date, mActivity.getCommonMethod().
                getDateTimeFromMilliSeconds(System.currentTimeMillis(), StaticData.DATE_FORMAT_2)));
        paraDate.setAlignment(Element.ALIGN_RIGHT);

        // Each paragraph is copied into its own cell, and the cell's horizontal alignment matches
        // the paragraph's, keeping the label left and the date right.
        PdfPCell cellPan = new PdfPCell(new Paragraph(paraTitle));
        cellPan.setBorder(Rectangle.NO_BORDER);
        cellPan.setHorizontalAlignment(Element.ALIGN_LEFT);
        tableTitle.addCell(cellPan);

        PdfPCell cellDate = new PdfPCell(new Paragraph(paraDate));
        cellDate.setBorder(Rectangle.NO_BORDER);
        cellDate.setHorizontalAlignment(Element.ALIGN_RIGHT);
        tableTitle.addCell(cellDate);

        // A single full-width cell with no text and only a 3pt bottom border, with a 12pt minimum
        // height, draws a thick rule under the title row.
        PdfPTable tableSeparator = new PdfPTable(1);
        tableSeparator.setWidthPercentage(100);

        PdfPCell cellSeparator = new PdfPCell(new Paragraph(""));
        cellSeparator.setBorder(Rectangle.BOTTOM);
        cellSeparator.setBorderWidth(3);
        cellSeparator.setMinimumHeight(12f);
        tableSeparator.addCell(cellSeparator);

        // One full-width column holding the caller's report date, centred above a thin grey bottom
        // border.
        PdfPTable tableDate = new PdfPTable(1);
        tableDate.setWidthPercentage(100);

        Paragraph paraDate2 = new Paragraph();
        paraDate2.setFont(catFont4);
        // The newline before and the newline plus space after add vertical room around the date
        // inside the 40pt minimum-height cell.
        paraDate2.add("\n" + mStringReportDate + "\n ");
        paraDate2.setAlignment(Element.ALIGN_CENTER);

        PdfPCell cellDate2 = new PdfPCell(new Paragraph(paraDate2));
        cellDate2.setHorizontalAlignment(Element.ALIGN_CENTER);
        cellDate2.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cellDate2.setBorder(Rectangle.BOTTOM);
        cellDate2.setBorderColor(BaseColor.GRAY);
        cellDate2.setBorderWidth(1);
        cellDate2.setMinimumHeight(40f);
        tableDate.addCell(cellDate2);

        // Four equal weights put each summary figure in a quarter of the width, and the four cells
        // added below make exactly one row.
        PdfPTable tableExpenseIncome = new PdfPTable(4);
        int[] widthExpenseIncome = {4,4,4,4};
        tableExpenseIncome.setWidths(widthExpenseIncome);
        tableExpenseIncome.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        tableExpenseIncome.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
        tableExpenseIncome.setWidthPercentage(100);

        Paragraph paraExpense = new Paragraph();
        paraExpense.setLeading(25);
        paraExpense.setFont(catFont4);
        // The currency value and the formatted total are substituted into the string resource's
        // placeholders. The pattern 00.00 always shows two decimals and at least two integer
        // digits: 5 becomes 05.00 and 1234.5 becomes 1234.50, with half-even rounding and
        // separators from the default locale.
        paraExpense.add(mActivity.getString(R.string.lbl_total_expense_,
                mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(mDoubleTotalExpense)));

        Paragraph paraIncome = new Paragraph();
        paraIncome.setLeading(25);
        paraIncome.setFont(catFont4);
        paraIncome.add(mActivity.getString(R.string.lbl_total_income_,
                mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(mDoubleTotalIncome)));

        Paragraph paraUncleared = new Paragraph();
        paraUncleared.setLeading(25);
        paraUncleared.setFont(catFont4);
        // Uses the uncleared sum from the constructor, which includes rows of any type whose
        // cleared flag is FALSE.
        paraUncleared.add(mActivity.getString(R.string.lbl_total_uncleared_,
                mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(mADoubleUncleared)));

        Paragraph paraBalance = new Paragraph();
        paraBalance.setLeading(25);
        paraBalance.setFont(catFont4);
        // The balance is income minus expense; transfers and the uncleared sum play no part. With
        // income 40 and expense 10.5 it shows 29.50, and with income 10 and expense 25 it shows
        // -15.00.
        paraBalance.add(mActivity.getString(R.string.lbl_total_balance_,
                mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(mDoubleTotalIncome - mDoubleTotalExpense)));

        // Each summary cell gets only a 1pt grey bottom border, a 50pt minimum height and centring
        // in both directions. Variable borders let the bottom-only border settings take effect.
        PdfPCell cellExpense = new PdfPCell(new Paragraph(paraExpense));
        cellExpense.setUseVariableBorders(true);
        cellExpense.setBorder(Rectangle.BOTTOM);
        cellExpense.setBorderColor(BaseColor.GRAY);
        cellExpense.setBorderWidth(1);
        cellExpense.setMinimumHeight(50f);
        cellExpense.setExtraParagraphSpace(4f);
        cellExpense.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cellExpense.setHorizontalAlignment(Element.ALIGN_CENTER);
        tableExpenseIncome.addCell(cellExpense);

        PdfPCell cellIncome = new PdfPCell(new Paragraph(paraIncome));
        cellIncome.setUseVariableBorders(true);
        cellIncome.setBorder(Rectangle.BOTTOM);
        cellIncome.setBorderColor(BaseColor.GRAY);
        cellIncome.setBorderWidth(1);
        cellIncome.setMinimumHeight(50f);
        cellIncome.setExtraParagraphSpace(4f);
        cellIncome.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cellIncome.setHorizontalAlignment(Element.ALIGN_CENTER);
        tableExpenseIncome.addCell(cellIncome);

        PdfPCell cellUncleared = new PdfPCell(new Paragraph(paraUncleared));
        cellUncleared.setUseVariableBorders(true);
        cellUncleared.setBorder(Rectangle.BOTTOM);
        cellUncleared.setBorderColor(BaseColor.GRAY);
        cellUncleared.setBorderWidth(1);
        cellUncleared.setMinimumHeight(50f);
        cellUncleared.setExtraParagraphSpace(4f);
        cellUncleared.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cellUncleared.setHorizontalAlignment(Element.ALIGN_CENTER);
        tableExpenseIncome.addCell(cellUncleared);

        // The fourth cell completes the row. A PdfPTable prints only complete rows, so the strip
        // needs all four cells to appear.
        PdfPCell cellBalance = new PdfPCell(new Paragraph(paraBalance));
        cellBalance.setUseVariableBorders(true);
        cellBalance.setBorder(Rectangle.BOTTOM);
        cellBalance.setBorderColor(BaseColor.GRAY);
        cellBalance.setBorderWidth(1);
        cellBalance.setMinimumHeight(50f);
        cellBalance.setExtraParagraphSpace(4f);
        cellBalance.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cellBalance.setHorizontalAlignment(Element.ALIGN_CENTER);
        tableExpenseIncome.addCell(cellBalance);

        //--EXPENSE--------------------------

        PdfPTable tableExpenseTitle = new PdfPTable(1);
        // The expense heading is a one-column, full-width table so it spans the page above the
        // columns.
        tableExpenseTitle.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        tableExpenseTitle.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
        tableExpenseTitle.setWidthPercentage(100);

        // Set in the bold 16pt heading font, with a leading of 25 that gives the line its height
        // inside the 50pt cell.
        Paragraph paraExpenseTitle = new Paragraph();
        paraExpenseTitle.setLeading(25);
        paraExpenseTitle.setFont(catFont2);
        paraExpenseTitle.add(mActivity.getString(R.string.lbl_expense));

        PdfPCell cellExpenseTitle = new PdfPCell(new Paragraph(paraExpenseTitle));
        cellExpenseTitle.setUseVariableBorders(true);
        cellExpenseTitle.setBorder(PdfPCell.NO_BORDER);
        cellExpenseTitle.setBorderWidth(1);
        cellExpenseTitle.setMinimumHeight(50f);
        cellExpenseTitle.setExtraParagraphSpace(4f);
        cellExpenseTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
        tableExpenseTitle.addCell(cellExpenseTitle);

        // The column header row for expenses has four equal columns, the same weights as the
        // detail table below, so headers line up with their data.
        PdfPTable tableExpense = new PdfPTable(4);
        int[] widthExpense = {4,4,4,4};
        tableExpense.setWidths(widthExpense);
        tableExpense.getDefaultCell().setHorizontalAlignment(Element.ALIGN_MIDDLE);
        tableExpense.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
        tableExpense.setWidthPercentage(100);

        Paragraph paraDateExpense = new Paragraph();
        paraDateExpense.setLeading(25);
        paraDateExpense.setFont(catFont7);
        paraDateExpense.add(mActivity.getString(R.string.lbl_date));

        Paragraph paraPayeeExpense = new Paragraph();
        paraPayeeExpense.setLeading(25);
        paraPayeeExpense.setFont(catFont7);
        paraPayeeExpense.add(mActivity.getString(R.string.hint_payee));

        Paragraph paraNoteExpense = new Paragraph();
        paraNoteExpense.setLeading(25);
        paraNoteExpense.setFont(catFont7);
        paraNoteExpense.add(mActivity.getString(R.string.hint_note));

        Paragraph paraAccountExpense = new Paragraph();
        paraAccountExpense.setLeading(25);
        paraAccountExpense.setFont(catFont7);
        paraAccountExpense.add(mActivity.getString(R.string.lbl_account));

        Paragraph paraAmountExpense = new Paragraph();
        paraAmountExpense.setLeading(25);
        paraAmountExpense.setFont(catFont7);
        paraAmountExpense.add(mActivity.getString(R.string.lbl_amount));

        // Header cells have no border and a light red fill (RGB 255,175,175); the date is centred
        // and the other three headers are aligned left.
        PdfPCell cellDateExpense = new PdfPCell(new Paragraph(paraDateExpense));
        cellDateExpense.setUseVariableBorders(true);
        cellDateExpense.setBorder(PdfPCell.NO_BORDER);
        cellDateExpense.setBackgroundColor(new BaseColor(255,175,175));
        cellDateExpense.setBorderWidth(1);
        cellDateExpense.setMinimumHeight(30f);
        cellDateExpense.setExtraParagraphSpace(4f);
        cellDateExpense.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cellDateExpense.setHorizontalAlignment(Element.ALIGN_CENTER);
        tableExpense.addCell(cellDateExpense);

        PdfPCell cellPayeeExpense = new PdfPCell(new Paragraph(paraPayeeExpense));
        cellPayeeExpense.setUseVariableBorders(true);
        cellPayeeExpense.setBorder(PdfPCell.NO_BORDER);
        cellPayeeExpense.setBackgroundColor(new BaseColor(255,175,175));
        cellPayeeExpense.setBorderWidth(1);
        cellPayeeExpense.setMinimumHeight(30f);
        cellPayeeExpense.setExtraParagraphSpace(4f);
        cellPayeeExpense.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cellPayeeExpense.setHorizontalAlignment(Element.ALIGN_LEFT);
        tableExpense.addCell(cellPayeeExpense);

        PdfPCell cellAccountExpense = new PdfPCell(new Paragraph(paraAccountExpense));
        cellAccountExpense.setUseVariableBorders(true);
        cellAccountExpense.setBorder(PdfPCell.NO_BORDER);
        cellAccountExpense.setBackgroundColor(new BaseColor(255,175,175));
        cellAccountExpense.setBorderWidth(1);
        cellAccountExpense.setMinimumHeight(30f);
        cellAccountExpense.setExtraParagraphSpace(4f);
        cellAccountExpense.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cellAccountExpense.setHorizontalAlignment(Element.ALIGN_LEFT);
        tableExpense.addCell(cellAccountExpense);

        PdfPCell cellAmountExpense = new PdfPCell(new Paragraph(paraAmountExpense));
        cellAmountExpense.setUseVariableBorders(true);
        cellAmountExpense.setBorder(PdfPCell.NO_BORDER);
        cellAmountExpense.setBackgroundColor(new BaseColor(255,175,175));
        cellAmountExpense.setBorderWidth(1);
        cellAmountExpense.setMinimumHeight(30f);
        cellAmountExpense.setExtraParagraphSpace(4f);
        cellAmountExpense.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cellAmountExpense.setHorizontalAlignment(Element.ALIGN_LEFT);
        tableExpense.addCell(cellAmountExpense);

        // Uses the same four equal weights as the header table so each column lines up with its
        // heading. Default cells here have no border, which also applies to the nested tables
        // added as cells.
        PdfPTable tableExpenseDetail = new PdfPTable(4);
        int[] widthExpenseDetail = {4,4,4,4};
        tableExpenseDetail.setWidths(widthExpenseDetail);
        tableExpenseDetail.getDefaultCell().setHorizontalAlignment(Element.ALIGN_TOP);
        tableExpenseDetail.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
        tableExpenseDetail.setWidthPercentage(100);

        // Local aliases for the iText alignment constants used by the row cells below.
        int left = Element.ALIGN_LEFT;
        int center = Element.ALIGN_CENTER;
        int top = Element.ALIGN_TOP;

        // One pass more than there are rows: the last pass writes the totals row
        for (int i = 0; i < mDataHolderList.getRow().size()+1; i++) {
            // Indexes below the size are real rows, and the single pass at index size builds the
            // totals row.
            if (i < mDataHolderList.getRow().size()) {

                // Only expense rows add cells, and each adds exactly four, so rows never shift
                // columns. The constructor has already required a non-null type for every row,
                // which lets this call skip requireNonNull.
                if (mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {

                    Paragraph paraDateExpenseDetail = new Paragraph();
                    paraDateExpenseDetail.setLeading(25);
                    paraDateExpenseDetail.setFont(catFont5);
                    // The transaction date is stored as milliseconds in a string; parseLong turns
                    // it into a time, which is then formatted with DATE_FORMAT_2. Text that is not
                    // a number throws, and doInBackground turns that into a false result.
                    paraDateExpenseDetail.add(mActivity.getCommonMethod().
                            getDateTimeFromMilliSeconds(Long.parseLong(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_TRANSACTION_DATE)),
                                    StaticData.DATE_FORMAT_2));

                    Paragraph paraPayeeExpenseDetail = new Paragraph();
                    paraPayeeExpenseDetail.setLeading(25);
                    paraPayeeExpenseDetail.setFont(catFont5);

                    // One database lookup per row by payee id, made on the worker thread. A null
                    // or empty result prints --; otherwise the name comes from the first returned
                    // row.
                    DataHolder payee = mySQLiteHelper.getPayeeDetails(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_PAYEE_ID));
                    if (payee != null && payee.getRow().size() > 0) {
                        paraPayeeExpenseDetail.add(payee.getRow().get(0).get(mySQLiteHelper.KEY_PAYEE_NAME));
                    } else {
                        paraPayeeExpenseDetail.add("--");
                    }

                    Paragraph paraNoteExpenseDetail = new Paragraph();
                    paraNoteExpenseDetail.setLeading(25);
                    paraNoteExpenseDetail.setFont(catFont6);
                    // A missing note becomes an empty string, so the note cell can always be
                    // built; whether it is shown depends on isNoteOn.
                    String note = mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_NOTE);
                    if(note == null || note.isEmpty()){
                        note = "";
                    }
                    paraNoteExpenseDetail.add(note);

                    Paragraph paraAccountExpenseDetail = new Paragraph();
                    paraAccountExpenseDetail.setLeading(25);
                    paraAccountExpenseDetail.setFont(catFont5);
                    // Expense rows take their account from the from-account key; the lookup and
                    // the -- fallback work the same way as for the payee.
                    DataHolder account = mySQLiteHelper.getAccountDetails(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_FROM_ACCOUNT));
                    if (account != null && account.getRow().size() > 0) {
                        paraAccountExpenseDetail.add(account.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                    } else {
                        paraAccountExpenseDetail.add("--");
                    }

                    Paragraph paraAmountExpenseDetail = new Paragraph();
                    paraAmountExpenseDetail.setLeading(25);
                    paraAmountExpenseDetail.setFont(catFont5);
                    // Re-parses the row's amount and formats it with the same 00.00 pattern inside
                    // the currency resource, so an amount of 7 prints as 07.00.
                    paraAmountExpenseDetail.add(mActivity.getString(R.string.lbl_currency_,
                            mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").
                                    format(Double.parseDouble(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_AMOUNT)))));

                    // The date cell is aligned to the top so it lines up with the first line of
                    // the nested payee and note stack next to it.
                    PdfPCell cellDateExpenseDetail1 = new PdfPCell(new Paragraph(paraDateExpenseDetail));
                    cellDateExpenseDetail1.setUseVariableBorders(true);
                    cellDateExpenseDetail1.setBorder(PdfPCell.NO_BORDER);
                    cellDateExpenseDetail1.setMinimumHeight(30f);
                    cellDateExpenseDetail1.setExtraParagraphSpace(4f);
                    cellDateExpenseDetail1.setVerticalAlignment(top);
                    cellDateExpenseDetail1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tableExpenseDetail.addCell(cellDateExpenseDetail1);

                    // A one-column table stacks the payee and, optionally, the note. It is added
                    // as a single cell, so the row still has four cells while the second column
                    // shows the note beneath the payee.
                    PdfPTable tableNestedPayeeNoteExpenseDetail = new PdfPTable(1);

                    PdfPCell cellPayeeExpenseDetail1 = new PdfPCell(new Paragraph(paraPayeeExpenseDetail));
                    cellPayeeExpenseDetail1.setUseVariableBorders(true);
                    cellPayeeExpenseDetail1.setBorder(PdfPCell.NO_BORDER);
                    // A negative top padding raises the payee text by half a point inside its
                    // nested cell.
                    cellPayeeExpenseDetail1.setPaddingTop(-0.5f);
                    cellPayeeExpenseDetail1.setVerticalAlignment(top);
                    cellPayeeExpenseDetail1.setHorizontalAlignment(Element.ALIGN_TOP);
                    tableNestedPayeeNoteExpenseDetail.addCell(cellPayeeExpenseDetail1);

                    PdfPCell cellNoteExpenseDetail = new PdfPCell(new Paragraph(paraNoteExpenseDetail));
                    cellNoteExpenseDetail.setUseVariableBorders(true);
                    cellNoteExpenseDetail.setBorder(PdfPCell.NO_BORDER);
                    cellNoteExpenseDetail.setVerticalAlignment(top);
                    cellNoteExpenseDetail.setHorizontalAlignment(left);
                    // With notes turned off, the nested table holds only the payee cell, so the
                    // row's height comes from the names alone.
                    if(isNoteOn) {
                        tableNestedPayeeNoteExpenseDetail.addCell(cellNoteExpenseDetail);
                    }

                    // Adding a table creates its cell from the default cell, which has no border
                    // here, so the nested stack draws no lines.
                    tableExpenseDetail.addCell(tableNestedPayeeNoteExpenseDetail);

                    PdfPCell cellAccountExpenseDetail1 = new PdfPCell(new Paragraph(paraAccountExpenseDetail));
                    cellAccountExpenseDetail1.setUseVariableBorders(true);
                    cellAccountExpenseDetail1.setBorder(PdfPCell.NO_BORDER);
                    cellAccountExpenseDetail1.setMinimumHeight(30f);
                    cellAccountExpenseDetail1.setExtraParagraphSpace(4f);
                    cellAccountExpenseDetail1.setVerticalAlignment(top);
                    cellAccountExpenseDetail1.setHorizontalAlignment(left);
                    tableExpenseDetail.addCell(cellAccountExpenseDetail1);

                    PdfPCell cellAmountExpenseDetail1 = new PdfPCell(new Paragraph(paraAmountExpenseDetail));
                    cellAmountExpenseDetail1.setUseVariableBorders(true);
                    cellAmountExpenseDetail1.setBorder(PdfPCell.NO_BORDER);
                    cellAmountExpenseDetail1.setMinimumHeight(30f);
                    cellAmountExpenseDetail1.setExtraParagraphSpace(4f);
                    cellAmountExpenseDetail1.setVerticalAlignment(top);
                    cellAmountExpenseDetail1.setHorizontalAlignment(left);
                    tableExpenseDetail.addCell(cellAmountExpenseDetail1);

                }

            } else {

                // The totals row leaves the date and payee columns blank, places the total label
                // under the account column and puts the expense total under amount. A light grey
                // top border on each cell draws a rule above the totals.
                Paragraph paraDateExpenseDetailT = new Paragraph();
                paraDateExpenseDetailT.setLeading(25);
                paraDateExpenseDetailT.setFont(catFont5);
                paraDateExpenseDetailT.add("");

                Paragraph paraPayeeExpenseDetailT = new Paragraph();
                paraPayeeExpenseDetailT.setLeading(25);
                paraPayeeExpenseDetailT.setFont(catFont5);
                paraPayeeExpenseDetailT.add("");

                Paragraph paraNoteExpenseDetailT = new Paragraph();
                paraNoteExpenseDetailT.setLeading(25);
                paraNoteExpenseDetailT.setFont(catFont5);
                paraNoteExpenseDetailT.add("");

                Paragraph paraAccountExpenseDetailT = new Paragraph();
                paraAccountExpenseDetailT.setLeading(25);
                paraAccountExpenseDetailT.setFont(catFont7);
                paraAccountExpenseDetailT.add(mActivity.getString(R.string.lbl_total));

                Paragraph paraAmountExpenseDetailT = new Paragraph();
                paraAmountExpenseDetailT.setLeading(25);
                paraAmountExpenseDetailT.setFont(catFont7);
                // Uses the constructor's expense sum, the same value the summary strip shows,
                // rather than adding up the cells above.
                paraAmountExpenseDetailT.add(mActivity.getString(R.string.lbl_currency_,
                        mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(mDoubleTotalExpense)));

                PdfPCell cellDateExpenseDetailT1 = new PdfPCell(new Paragraph(paraDateExpenseDetailT));
                cellDateExpenseDetailT1.setUseVariableBorders(true);
                cellDateExpenseDetailT1.setBorder(Rectangle.TOP);
                cellDateExpenseDetailT1.setBorderColor(BaseColor.LIGHT_GRAY);
                cellDateExpenseDetailT1.setBorderWidth(1);
                cellDateExpenseDetailT1.setMinimumHeight(30f);
                cellDateExpenseDetailT1.setExtraParagraphSpace(4f);
                cellDateExpenseDetailT1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cellDateExpenseDetailT1.setHorizontalAlignment(left);
                tableExpenseDetail.addCell(cellDateExpenseDetailT1);

                PdfPCell cellPayeeExpenseDetailT1 = new PdfPCell(new Paragraph(paraPayeeExpenseDetailT));
                cellPayeeExpenseDetailT1.setUseVariableBorders(true);
                cellPayeeExpenseDetailT1.setBorder(Rectangle.TOP);
                cellPayeeExpenseDetailT1.setBorderColor(BaseColor.LIGHT_GRAY);
                cellPayeeExpenseDetailT1.setBorderWidth(1);
                cellPayeeExpenseDetailT1.setMinimumHeight(30f);
                cellPayeeExpenseDetailT1.setExtraParagraphSpace(4f);
                cellPayeeExpenseDetailT1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cellPayeeExpenseDetailT1.setHorizontalAlignment(left);

                PdfPCell cellNoteExpenseDetailT = new PdfPCell(new Paragraph(paraNoteExpenseDetailT));
                cellNoteExpenseDetailT.setUseVariableBorders(true);
                cellNoteExpenseDetailT.setBorder(Rectangle.TOP);
                cellNoteExpenseDetailT.setBorderColor(BaseColor.LIGHT_GRAY);
                cellNoteExpenseDetailT.setBorderWidth(1);
                cellNoteExpenseDetailT.setMinimumHeight(30f);
                cellNoteExpenseDetailT.setExtraParagraphSpace(4f);
                cellNoteExpenseDetailT.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cellNoteExpenseDetailT.setHorizontalAlignment(left);

                // Added second, after the date cell, so the totals row keeps the same four-column
                // order as the detail rows.
                tableExpenseDetail.addCell(cellPayeeExpenseDetailT1);

                PdfPCell cellAccountExpenseDetailT1 = new PdfPCell(new Paragraph(paraAccountExpenseDetailT));
                cellAccountExpenseDetailT1.setUseVariableBorders(true);
                cellAccountExpenseDetailT1.setBorder(Rectangle.TOP);
                cellAccountExpenseDetailT1.setBorderColor(BaseColor.LIGHT_GRAY);
                cellAccountExpenseDetailT1.setBorderWidth(1);
                cellAccountExpenseDetailT1.setMinimumHeight(30f);
                cellAccountExpenseDetailT1.setExtraParagraphSpace(4f);
                cellAccountExpenseDetailT1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cellAccountExpenseDetailT1.setHorizontalAlignment(left);
                // The bold label in the account column sits directly left of the total amount.
                tableExpenseDetail.addCell(cellAccountExpenseDetailT1);

                PdfPCell cellAmountExpenseDetailT1 = new PdfPCell(new Paragraph(paraAmountExpenseDetailT));
                cellAmountExpenseDetailT1.setUseVariableBorders(true);
                cellAmountExpenseDetailT1.setBorder(Rectangle.TOP);
                cellAmountExpenseDetailT1.setBorderColor(BaseColor.LIGHT_GRAY);
                cellAmountExpenseDetailT1.setBorderWidth(1);
                cellAmountExpenseDetailT1.setMinimumHeight(30f);
                cellAmountExpenseDetailT1.setExtraParagraphSpace(4f);
                cellAmountExpenseDetailT1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cellAmountExpenseDetailT1.setHorizontalAlignment(left);
                // The fourth cell completes the totals row, which a PdfPTable needs before it
                // prints the row.
                tableExpenseDetail.addCell(cellAmountExpenseDetailT1);
            }
        }

        //--INCOME--------------------------

        PdfPTable tableIncomeTitle = new PdfPTable(1);
        // The income heading is a full-width one-column table, like the expense heading.
        tableIncomeTitle.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        tableIncomeTitle.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
        tableIncomeTitle.setWidthPercentage(100);

        Paragraph paraIncomeTitle = new Paragraph();
        paraIncomeTitle.setLeading(25);
        paraIncomeTitle.setFont(catFont2);
        // Two leading newlines put space between this heading and whatever comes before it, which
        // is the expense section or the summary strip when expenses are absent.
        paraIncomeTitle.add("\n\n" + mActivity.getString(R.string.lbl_income)+ "\n ");

        PdfPCell cellIncomeTitle = new PdfPCell(new Paragraph(paraIncomeTitle));
        cellIncomeTitle.setUseVariableBorders(true);
        cellIncomeTitle.setBorder(PdfPCell.NO_BORDER);
        cellIncomeTitle.setBorderColor(BaseColor.DARK_GRAY);
        cellIncomeTitle.setBorderWidth(1);
        cellIncomeTitle.setMinimumHeight(50f);
        cellIncomeTitle.setExtraParagraphSpace(4f);
        cellIncomeTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
        tableIncomeTitle.addCell(cellIncomeTitle);

        // Same four equal columns as the income detail table, so headings line up with the data.
        PdfPTable tableIncome = new PdfPTable(4);
        int[] widthIncome = {4,4,4,4};
        tableIncome.setWidths(widthIncome);
        tableIncome.getDefaultCell().setHorizontalAlignment(Element.ALIGN_MIDDLE);
        tableIncome.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
        tableIncome.setWidthPercentage(100);

        Paragraph paraDateIncome = new Paragraph();
        paraDateIncome.setLeading(25);
        paraDateIncome.setFont(catFont7);
        paraDateIncome.add(mActivity.getString(R.string.lbl_date));

        Paragraph paraPayeeIncome = new Paragraph();
        paraPayeeIncome.setLeading(25);
        paraPayeeIncome.setFont(catFont7);
        paraPayeeIncome.add(mActivity.getString(R.string.hint_payee));

        Paragraph paraNoteIncome = new Paragraph();
        paraNoteIncome.setLeading(25);
        paraNoteIncome.setFont(catFont7);
        paraNoteIncome.add(mActivity.getString(R.string.hint_note));

        Paragraph paraAccountIncome = new Paragraph();
        paraAccountIncome.setLeading(25);
        paraAccountIncome.setFont(catFont7);
        paraAccountIncome.add(mActivity.getString(R.string.lbl_account));

        Paragraph paraAmountIncome = new Paragraph();
        paraAmountIncome.setLeading(25);
        paraAmountIncome.setFont(catFont7);
        paraAmountIncome.add(mActivity.getString(R.string.lbl_amount));

        PdfPCell cellDateIncome = new PdfPCell(new Paragraph(paraDateIncome));
        cellDateIncome.setUseVariableBorders(true);
        cellDateIncome.setBorder(PdfPCell.NO_BORDER);
        // Income header cells use a light green fill (RGB 175,255,175) and no border.
        cellDateIncome.setBackgroundColor(new BaseColor(175,255,175));
        cellDateIncome.setBorderWidth(1);
        cellDateIncome.setMinimumHeight(30f);
        cellDateIncome.setExtraParagraphSpace(4f);
        cellDateIncome.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cellDateIncome.setHorizontalAlignment(Element.ALIGN_CENTER);
        tableIncome.addCell(cellDateIncome);

        PdfPCell cellPayeeIncome = new PdfPCell(new Paragraph(paraPayeeIncome));
        cellPayeeIncome.setUseVariableBorders(true);
        cellPayeeIncome.setBorder(PdfPCell.NO_BORDER);
        cellPayeeIncome.setBackgroundColor(new BaseColor(175,255,175));
        cellPayeeIncome.setBorderWidth(1);
        cellPayeeIncome.setMinimumHeight(30f);
        cellPayeeIncome.setExtraParagraphSpace(4f);
        cellPayeeIncome.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cellPayeeIncome.setHorizontalAlignment(Element.ALIGN_LEFT);
        tableIncome.addCell(cellPayeeIncome);

        PdfPCell cellAccountIncome = new PdfPCell(new Paragraph(paraAccountIncome));
        cellAccountIncome.setUseVariableBorders(true);
        cellAccountIncome.setBorder(PdfPCell.NO_BORDER);
        cellAccountIncome.setBackgroundColor(new BaseColor(175,255,175));
        cellAccountIncome.setBorderWidth(1);
        cellAccountIncome.setMinimumHeight(30f);
        cellAccountIncome.setExtraParagraphSpace(4f);
        cellAccountIncome.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cellAccountIncome.setHorizontalAlignment(Element.ALIGN_LEFT);
        tableIncome.addCell(cellAccountIncome);

        PdfPCell cellAmountIncome = new PdfPCell(new Paragraph(paraAmountIncome));
        cellAmountIncome.setUseVariableBorders(true);
        cellAmountIncome.setBorder(PdfPCell.NO_BORDER);
        cellAmountIncome.setBackgroundColor(new BaseColor(175,255,175));
        cellAmountIncome.setBorderWidth(1);
        cellAmountIncome.setMinimumHeight(30f);
        cellAmountIncome.setExtraParagraphSpace(4f);
        cellAmountIncome.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cellAmountIncome.setHorizontalAlignment(Element.ALIGN_LEFT);
        tableIncome.addCell(cellAmountIncome);

        // The income detail table is laid out like the expense one: four equal columns, with no
        // border on default cells.
        PdfPTable tableIncomeDetail = new PdfPTable(4);
        int[] widthIncomeDetail = {4,4,4,4};
        tableIncomeDetail.setWidths(widthIncomeDetail);
        tableIncomeDetail.getDefaultCell().setHorizontalAlignment(Element.ALIGN_MIDDLE);
        tableIncomeDetail.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
        tableIncomeDetail.setWidthPercentage(100);
        // Same extra pass as the expense loop: the final iteration writes the income totals row.
        for (int i = 0; i < mDataHolderList.getRow().size()+1; i++) {
            if (i < mDataHolderList.getRow().size()) {

                // Only income rows add cells here, four per row; every other row is skipped
                // without adding anything.
                if (mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE).equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {

                    Paragraph paraDateIncomeDetail = new Paragraph();
                    paraDateIncomeDetail.setLeading(25);
                    paraDateIncomeDetail.setFont(catFont5);
                    // requireNonNull throws NullPointerException for a missing date, and that
                    // reaches doInBackground's outer catch just as a parse failure does.
                    paraDateIncomeDetail.add(mActivity.getCommonMethod().
                            getDateTimeFromMilliSeconds(Long.parseLong(Objects.requireNonNull(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_TRANSACTION_DATE))),
                                    StaticData.DATE_FORMAT_2));

                    Paragraph paraPayeeIncomeDetail = new Paragraph();
                    paraPayeeIncomeDetail.setLeading(25);
                    paraPayeeIncomeDetail.setFont(catFont5);

                    // Per-row payee lookup; a null or empty result prints --.
                    DataHolder payee = mySQLiteHelper.getPayeeDetails(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_PAYEE_ID));
                    if (payee != null && payee.getRow().size() > 0) {
                        paraPayeeIncomeDetail.add(payee.getRow().get(0).get(mySQLiteHelper.KEY_PAYEE_NAME));
                    } else {
                        paraPayeeIncomeDetail.add("--");
                    }

                    Paragraph paraNoteIncomeDetail = new Paragraph();
                    paraNoteIncomeDetail.setLeading(25);
                    paraNoteIncomeDetail.setFont(catFont6);
                    // A null note is replaced by an empty string before the paragraph is built.
                    String note = mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_NOTE);
                    if(note == null || note.isEmpty()){
                        note = "";
                    }
                    paraNoteIncomeDetail.add(note);

                    Paragraph paraAccountIncomeDetail = new Paragraph();
                    paraAccountIncomeDetail.setLeading(25);
                    paraAccountIncomeDetail.setFont(catFont5);
                    // Income rows also name their account through the from-account key.
                    DataHolder account = mySQLiteHelper.getAccountDetails(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_FROM_ACCOUNT));
                    if (account != null && account.getRow().size() > 0) {
                        paraAccountIncomeDetail.add(account.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                    } else {
                        paraAccountIncomeDetail.add("--");
                    }

                    Paragraph paraAmountIncomeDetail = new Paragraph();
                    paraAmountIncomeDetail.setLeading(25);
                    paraAmountIncomeDetail.setFont(catFont5);
                    // Amount text is built the same way as in the expense rows: currency resource
                    // plus the 00.00 pattern.
                    paraAmountIncomeDetail.add(mActivity.getString(R.string.lbl_currency_,
                            mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00")
                                    .format(Double.parseDouble(Objects.requireNonNull(mDataHolderList.getRow().get(i).
                                            get(mySQLiteHelper.KEY_AMOUNT))))));

                    PdfPCell cellDateIncomeDetail1 = new PdfPCell(new Paragraph(paraDateIncomeDetail));
                    cellDateIncomeDetail1.setUseVariableBorders(true);
                    cellDateIncomeDetail1.setBorder(PdfPCell.NO_BORDER);
                    cellDateIncomeDetail1.setMinimumHeight(30f);
                    cellDateIncomeDetail1.setExtraParagraphSpace(4f);
                    cellDateIncomeDetail1.setVerticalAlignment(top);
                    cellDateIncomeDetail1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tableIncomeDetail.addCell(cellDateIncomeDetail1);

                    // Payee above an optional note in one nested cell, which keeps the row at four
                    // cells.
                    PdfPTable tableNestedPayeeNoteIncomeDetail = new PdfPTable(1);

                    PdfPCell cellPayeeIncomeDetail1 = new PdfPCell(new Paragraph(paraPayeeIncomeDetail));
                    cellPayeeIncomeDetail1.setUseVariableBorders(true);
                    cellPayeeIncomeDetail1.setBorder(PdfPCell.NO_BORDER);
                    cellPayeeIncomeDetail1.setPaddingTop(-0.5f);
                    cellPayeeIncomeDetail1.setExtraParagraphSpace(4f);
                    cellPayeeIncomeDetail1.setVerticalAlignment(top);
                    cellPayeeIncomeDetail1.setHorizontalAlignment(left);
                    tableNestedPayeeNoteIncomeDetail.addCell(cellPayeeIncomeDetail1);

                    PdfPCell cellNoteIncomeDetail = new PdfPCell(new Paragraph(paraNoteIncomeDetail));
                    cellNoteIncomeDetail.setUseVariableBorders(true);
                    cellNoteIncomeDetail.setBorder(PdfPCell.NO_BORDER);
                    cellNoteIncomeDetail.setExtraParagraphSpace(4f);
                    cellNoteIncomeDetail.setVerticalAlignment(top);
                    cellNoteIncomeDetail.setHorizontalAlignment(Element.ALIGN_TOP);
                    // Notes are added only when the caller asked for them.
                    if(isNoteOn) {
                        tableNestedPayeeNoteIncomeDetail.addCell(cellNoteIncomeDetail);
                    }

                    tableIncomeDetail.addCell(tableNestedPayeeNoteIncomeDetail);

                    PdfPCell cellAccountIncomeDetail1 = new PdfPCell(new Paragraph(paraAccountIncomeDetail));
                    cellAccountIncomeDetail1.setUseVariableBorders(true);
                    cellAccountIncomeDetail1.setBorder(PdfPCell.NO_BORDER);
                    cellAccountIncomeDetail1.setMinimumHeight(30f);
                    cellAccountIncomeDetail1.setExtraParagraphSpace(4f);
                    cellAccountIncomeDetail1.setVerticalAlignment(top);
                    cellAccountIncomeDetail1.setHorizontalAlignment(left);
                    tableIncomeDetail.addCell(cellAccountIncomeDetail1);

                    PdfPCell cellAmountIncomeDetail1 = new PdfPCell(new Paragraph(paraAmountIncomeDetail));
                    cellAmountIncomeDetail1.setUseVariableBorders(true);
                    cellAmountIncomeDetail1.setBorder(PdfPCell.NO_BORDER);
                    cellAmountIncomeDetail1.setMinimumHeight(30f);
                    cellAmountIncomeDetail1.setExtraParagraphSpace(4f);
                    cellAmountIncomeDetail1.setVerticalAlignment(top);
                    cellAmountIncomeDetail1.setHorizontalAlignment(left);
                    tableIncomeDetail.addCell(cellAmountIncomeDetail1);

                }

            } else {

                // The income totals row leaves two blank columns, shows the total label in the
                // account column and the income sum under amount, with a light grey rule above.
                Paragraph paraDateIncomeDetailT = new Paragraph();
                paraDateIncomeDetailT.setLeading(25);
                paraDateIncomeDetailT.setFont(catFont5);
                paraDateIncomeDetailT.add("");

                Paragraph paraPayeeIncomeDetailT = new Paragraph();
                paraPayeeIncomeDetailT.setLeading(25);
                paraPayeeIncomeDetailT.setFont(catFont5);
                paraPayeeIncomeDetailT.add("");

                Paragraph paraNoteIncomeDetailT = new Paragraph();
                paraNoteIncomeDetailT.setLeading(25);
                paraNoteIncomeDetailT.setFont(catFont5);
                paraNoteIncomeDetailT.add("");

                Paragraph paraAccountIncomeDetailT = new Paragraph();
                paraAccountIncomeDetailT.setLeading(25);
                paraAccountIncomeDetailT.setFont(catFont7);
                paraAccountIncomeDetailT.add(mActivity.getString(R.string.lbl_total));

                Paragraph paraAmountIncomeDetailT = new Paragraph();
                paraAmountIncomeDetailT.setLeading(25);
                paraAmountIncomeDetailT.setFont(catFont7);
                // Prints the constructor's income sum, matching the summary strip.
                paraAmountIncomeDetailT.add(mActivity.getString(R.string.lbl_currency_,
                        mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(mDoubleTotalIncome)));

                PdfPCell cellDateIncomeDetailT1 = new PdfPCell(new Paragraph(paraDateIncomeDetailT));
                cellDateIncomeDetailT1.setUseVariableBorders(true);
                cellDateIncomeDetailT1.setBorder(Rectangle.TOP);
                cellDateIncomeDetailT1.setBorderColor(BaseColor.LIGHT_GRAY);
                cellDateIncomeDetailT1.setBorderWidth(1);
                cellDateIncomeDetailT1.setMinimumHeight(30f);
                cellDateIncomeDetailT1.setExtraParagraphSpace(4f);
                cellDateIncomeDetailT1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cellDateIncomeDetailT1.setHorizontalAlignment(center);
                // Unlike the expense totals row, the first two blank cells here are centred; since
                // they hold no text, this does not change how the row looks.
                tableIncomeDetail.addCell(cellDateIncomeDetailT1);

                PdfPCell cellPayeeIncomeDetailT1 = new PdfPCell(new Paragraph(paraPayeeIncomeDetailT));
                cellPayeeIncomeDetailT1.setUseVariableBorders(true);
                cellPayeeIncomeDetailT1.setBorder(Rectangle.TOP);
                cellPayeeIncomeDetailT1.setBorderColor(BaseColor.LIGHT_GRAY);
                cellPayeeIncomeDetailT1.setBorderWidth(1);
                cellPayeeIncomeDetailT1.setMinimumHeight(30f);
                cellPayeeIncomeDetailT1.setExtraParagraphSpace(4f);
                cellPayeeIncomeDetailT1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cellPayeeIncomeDetailT1.setHorizontalAlignment(center);
                tableIncomeDetail.addCell(cellPayeeIncomeDetailT1);

                PdfPCell cellAccountIncomeDetailT1 = new PdfPCell(new Paragraph(paraAccountIncomeDetailT));
                cellAccountIncomeDetailT1.setUseVariableBorders(true);
                cellAccountIncomeDetailT1.setBorder(Rectangle.TOP);
                cellAccountIncomeDetailT1.setBorderColor(BaseColor.LIGHT_GRAY);
                cellAccountIncomeDetailT1.setBorderWidth(1);
                cellAccountIncomeDetailT1.setMinimumHeight(30f);
                cellAccountIncomeDetailT1.setExtraParagraphSpace(4f);
                cellAccountIncomeDetailT1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cellAccountIncomeDetailT1.setHorizontalAlignment(left);
                tableIncomeDetail.addCell(cellAccountIncomeDetailT1);

                PdfPCell cellAmountIncomeDetailT1 = new PdfPCell(new Paragraph(paraAmountIncomeDetailT));
                cellAmountIncomeDetailT1.setUseVariableBorders(true);
                cellAmountIncomeDetailT1.setBorder(Rectangle.TOP);
                cellAmountIncomeDetailT1.setBorderColor(BaseColor.LIGHT_GRAY);
                cellAmountIncomeDetailT1.setBorderWidth(1);
                cellAmountIncomeDetailT1.setMinimumHeight(30f);
                cellAmountIncomeDetailT1.setExtraParagraphSpace(4f);
                cellAmountIncomeDetailT1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cellAmountIncomeDetailT1.setHorizontalAlignment(left);
                tableIncomeDetail.addCell(cellAmountIncomeDetailT1);
            }
        }

        //--TRANSFER--------------------------

        PdfPTable tableTransferTitle = new PdfPTable(1);
        // The transfer heading is a full-width one-column table.
        tableTransferTitle.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        tableTransferTitle.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
        tableTransferTitle.setWidthPercentage(100);

        Paragraph paraTransferTitle = new Paragraph();
        paraTransferTitle.setLeading(25);
        paraTransferTitle.setFont(catFont2);
        // A single leading newline adds space above the heading, and the trailing newline and
        // space add a little below it.
        paraTransferTitle.add("\n" + mActivity.getString(R.string.lbl_transfer)+ "\n ");

        PdfPCell cellTransferTitle = new PdfPCell(new Paragraph(paraTransferTitle));
        cellTransferTitle.setUseVariableBorders(true);
        cellTransferTitle.setBorder(PdfPCell.NO_BORDER);
        cellTransferTitle.setBorderColor(BaseColor.DARK_GRAY);
        cellTransferTitle.setBorderWidth(1);
        cellTransferTitle.setMinimumHeight(50f);
        cellTransferTitle.setExtraParagraphSpace(4f);
        cellTransferTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
        tableTransferTitle.addCell(cellTransferTitle);

        // Transfer header columns are date, from account, to account and amount, on a light grey
        // fill; the note appears beneath the from account, not in its own column.
        PdfPTable tableTransfer = new PdfPTable(4);
        int[] widthTransfer = {4,4,4,4};
        tableTransfer.setWidths(widthTransfer);
        tableTransfer.getDefaultCell().setHorizontalAlignment(Element.ALIGN_MIDDLE);
        tableTransfer.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
        tableTransfer.setWidthPercentage(100);

        Paragraph paraDateTransfer = new Paragraph();
        paraDateTransfer.setLeading(25);
        paraDateTransfer.setFont(catFont7);
        paraDateTransfer.add(mActivity.getString(R.string.lbl_date));

        Paragraph paraFromAccountTransfer = new Paragraph();
        paraFromAccountTransfer.setLeading(25);
        paraFromAccountTransfer.setFont(catFont7);
        paraFromAccountTransfer.add(mActivity.getString(R.string.hint_from_account));

        Paragraph paraToAccountTransfer = new Paragraph();
        paraToAccountTransfer.setLeading(25);
        paraToAccountTransfer.setFont(catFont7);
        paraToAccountTransfer.add(mActivity.getString(R.string.hint_to_account));

        Paragraph paraNoteTransfer = new Paragraph();
        paraNoteTransfer.setLeading(25);
        paraNoteTransfer.setFont(catFont7);
        paraNoteTransfer.add(mActivity.getString(R.string.hint_note));

        Paragraph paraAmountTransfer = new Paragraph();
        paraAmountTransfer.setLeading(25);
        paraAmountTransfer.setFont(catFont7);
        paraAmountTransfer.add(mActivity.getString(R.string.lbl_amount));

        PdfPCell cellDateTransfer = new PdfPCell(new Paragraph(paraDateTransfer));
        cellDateTransfer.setUseVariableBorders(true);
        cellDateTransfer.setBorder(PdfPCell.NO_BORDER);
        cellDateTransfer.setBackgroundColor(BaseColor.LIGHT_GRAY);
        cellDateTransfer.setBorderWidth(1);
        cellDateTransfer.setMinimumHeight(30f);
        cellDateTransfer.setExtraParagraphSpace(4f);
        cellDateTransfer.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cellDateTransfer.setHorizontalAlignment(Element.ALIGN_CENTER);
        tableTransfer.addCell(cellDateTransfer);

        PdfPCell cellFromAccountTransfer = new PdfPCell(new Paragraph(paraFromAccountTransfer));
        cellFromAccountTransfer.setUseVariableBorders(true);
        cellFromAccountTransfer.setBorder(PdfPCell.NO_BORDER);
        cellFromAccountTransfer.setBackgroundColor(BaseColor.LIGHT_GRAY);
        cellFromAccountTransfer.setBorderWidth(1);
        cellFromAccountTransfer.setMinimumHeight(30f);
        cellFromAccountTransfer.setExtraParagraphSpace(4f);
        cellFromAccountTransfer.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cellFromAccountTransfer.setHorizontalAlignment(Element.ALIGN_LEFT);
        tableTransfer.addCell(cellFromAccountTransfer);

        PdfPCell cellToAccountTransfer = new PdfPCell(new Paragraph(paraToAccountTransfer));
        cellToAccountTransfer.setUseVariableBorders(true);
        cellToAccountTransfer.setBorder(PdfPCell.NO_BORDER);
        cellToAccountTransfer.setBackgroundColor(BaseColor.LIGHT_GRAY);
        cellToAccountTransfer.setBorderWidth(1);
        cellToAccountTransfer.setMinimumHeight(30f);
        cellToAccountTransfer.setExtraParagraphSpace(4f);
        cellToAccountTransfer.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cellToAccountTransfer.setHorizontalAlignment(Element.ALIGN_LEFT);
        tableTransfer.addCell(cellToAccountTransfer);

        PdfPCell cellAmountTransfer = new PdfPCell(new Paragraph(paraAmountTransfer));
        cellAmountTransfer.setUseVariableBorders(true);
        cellAmountTransfer.setBorder(PdfPCell.NO_BORDER);
        cellAmountTransfer.setBackgroundColor(BaseColor.LIGHT_GRAY);
        cellAmountTransfer.setBorderWidth(1);
        cellAmountTransfer.setMinimumHeight(30f);
        cellAmountTransfer.setExtraParagraphSpace(4f);
        cellAmountTransfer.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cellAmountTransfer.setHorizontalAlignment(left);
        tableTransfer.addCell(cellAmountTransfer);

        PdfPTable tableTransferDetail = new PdfPTable(4);
        int[] widthTransferDetail = {4,4,4,4};
        tableTransferDetail.setWidths(widthTransferDetail);
        tableTransferDetail.getDefaultCell().setHorizontalAlignment(Element.ALIGN_MIDDLE);
        tableTransferDetail.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
        tableTransferDetail.setWidthPercentage(100);
        // Same extra pass as the other sections, for the transfer totals row.
        for (int i = 0; i < mDataHolderList.getRow().size()+1; i++) {
            if (i < mDataHolderList.getRow().size()) {
                // Only transfer rows add cells here, four per row, so the columns stay aligned.
                if (Objects.requireNonNull(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_TRANSFER)) {

                    Paragraph paraDateTransferDetail = new Paragraph();
                    paraDateTransferDetail.setLeading(25);
                    paraDateTransferDetail.setFont(catFont5);
                    // The date is parsed from milliseconds text and formatted as in the other
                    // sections; a missing or non-numeric value ends the export with a false
                    // result.
                    paraDateTransferDetail.add(mActivity.getCommonMethod().
                            getDateTimeFromMilliSeconds(Long.parseLong(Objects.requireNonNull(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_TRANSACTION_DATE))),
                                    StaticData.DATE_FORMAT_2));

                    Paragraph paraFromAccountTransferDetail = new Paragraph();
                    paraFromAccountTransferDetail.setLeading(25);
                    paraFromAccountTransferDetail.setFont(catFont5);
                    // The source account is looked up through the from-account key; a missing
                    // result prints --.
                    DataHolder account = mySQLiteHelper.getAccountDetails(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_FROM_ACCOUNT));
                    if (account != null && account.getRow().size() > 0) {
                        paraFromAccountTransferDetail.add(account.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                    } else {
                        paraFromAccountTransferDetail.add("--");
                    }

                    Paragraph paraToAccountTransferDetail = new Paragraph();
                    paraToAccountTransferDetail.setLeading(25);
                    paraToAccountTransferDetail.setFont(catFont5);
                    // A second lookup through the to-account key names the destination, with the
                    // same -- fallback.
                    DataHolder accountTo = mySQLiteHelper.getAccountDetails(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_TO_ACCOUNT));
                    if (accountTo != null && accountTo.getRow().size() > 0) {
                        paraToAccountTransferDetail.add(accountTo.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                    } else {
                        paraToAccountTransferDetail.add("--");
                    }

                    Paragraph paraNoteTransferDetail = new Paragraph();
                    paraNoteTransferDetail.setLeading(25);
                    paraNoteTransferDetail.setFont(catFont6);
                    // A null note becomes an empty string; it is shown beneath the from account
                    // only when notes are on.
                    String note = mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_NOTE);
                    if(note == null || note.isEmpty()){
                        note = "";
                    }
                    paraNoteTransferDetail.add(note);

                    Paragraph paraAmountTransferDetail = new Paragraph();
                    paraAmountTransferDetail.setLeading(25);
                    paraAmountTransferDetail.setFont(catFont5);
                    // Amount cell text: currency resource plus the 00.00 formatted amount.
                    paraAmountTransferDetail.add(mActivity.getString(R.string.lbl_currency_,
                            mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").
                                    format(Double.parseDouble(Objects.requireNonNull(mDataHolderList.getRow().get(i).get(mySQLiteHelper.KEY_AMOUNT))))));

                    PdfPCell cellDateTransferDetail1 = new PdfPCell(new Paragraph(paraDateTransferDetail));
                    cellDateTransferDetail1.setUseVariableBorders(true);
                    cellDateTransferDetail1.setBorder(PdfPCell.NO_BORDER);
                    cellDateTransferDetail1.setMinimumHeight(30f);
                    cellDateTransferDetail1.setExtraParagraphSpace(4f);
                    cellDateTransferDetail1.setVerticalAlignment(top);
                    cellDateTransferDetail1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tableTransferDetail.addCell(cellDateTransferDetail1);

                    // The nested table stacks the from account and the optional note in the second
                    // column; the third column holds the to account.
                    PdfPTable tableNestedToNoteTransferDetail = new PdfPTable(1);

                    PdfPCell cellFromAccountTransferDetail = new PdfPCell(new Paragraph(paraFromAccountTransferDetail));
                    cellFromAccountTransferDetail.setUseVariableBorders(true);
                    cellFromAccountTransferDetail.setBorder(PdfPCell.NO_BORDER);
                    // The same half-point negative top padding as the payee cells in the other
                    // sections.
                    cellFromAccountTransferDetail.setPaddingTop(-0.5f);
                    cellFromAccountTransferDetail.setExtraParagraphSpace(4f);
                    cellFromAccountTransferDetail.setVerticalAlignment(top);
                    cellFromAccountTransferDetail.setHorizontalAlignment(left);
                    tableNestedToNoteTransferDetail.addCell(cellFromAccountTransferDetail);

                    PdfPCell cellNoteTransferDetail = new PdfPCell(new Paragraph(paraNoteTransferDetail));
                    cellNoteTransferDetail.setUseVariableBorders(true);
                    cellNoteTransferDetail.setBorder(PdfPCell.NO_BORDER);
                    cellNoteTransferDetail.setExtraParagraphSpace(4f);
                    cellNoteTransferDetail.setVerticalAlignment(top);
                    cellNoteTransferDetail.setHorizontalAlignment(Element.ALIGN_LEFT);
                    if(isNoteOn) {
                        tableNestedToNoteTransferDetail.addCell(cellNoteTransferDetail);
                    }

                    tableTransferDetail.addCell(tableNestedToNoteTransferDetail);

                    // The to-account cell fills the third column, under its header.
                    PdfPCell cellToAccountTransferDetail1 = new PdfPCell(new Paragraph(paraToAccountTransferDetail));
                    cellToAccountTransferDetail1.setUseVariableBorders(true);
                    cellToAccountTransferDetail1.setBorder(PdfPCell.NO_BORDER);
                    cellToAccountTransferDetail1.setMinimumHeight(30f);
                    cellToAccountTransferDetail1.setExtraParagraphSpace(4f);
                    cellToAccountTransferDetail1.setVerticalAlignment(top);
                    cellToAccountTransferDetail1.setHorizontalAlignment(left);
                    tableTransferDetail.addCell(cellToAccountTransferDetail1);

                    PdfPCell cellAmountTransferDetail1 = new PdfPCell(new Paragraph(paraAmountTransferDetail));
                    cellAmountTransferDetail1.setUseVariableBorders(true);
                    cellAmountTransferDetail1.setBorder(PdfPCell.NO_BORDER);
                    cellAmountTransferDetail1.setMinimumHeight(30f);
                    cellAmountTransferDetail1.setExtraParagraphSpace(4f);
                    cellAmountTransferDetail1.setVerticalAlignment(top);
                    cellAmountTransferDetail1.setHorizontalAlignment(left);
                    tableTransferDetail.addCell(cellAmountTransferDetail1);

                }

            } else {

                // The transfer totals row puts the bold total label in the third column and the
                // transfer sum in the fourth, with blank first and second columns.
                Paragraph paraDateTransferDetailT = new Paragraph();
                paraDateTransferDetailT.setLeading(25);
                paraDateTransferDetailT.setFont(catFont5);
                paraDateTransferDetailT.add("");

                Paragraph paraFromAccountTransferDetailT = new Paragraph();
                paraFromAccountTransferDetailT.setLeading(25);
                paraFromAccountTransferDetailT.setFont(catFont5);
                paraFromAccountTransferDetailT.add("");

                Paragraph paraToAccountTransferDetailT = new Paragraph();
                paraToAccountTransferDetailT.setLeading(25);
                paraToAccountTransferDetailT.setFont(catFont5);
                paraToAccountTransferDetailT.add("");

                Paragraph paraNoteTransferDetailT = new Paragraph();
                paraNoteTransferDetailT.setLeading(25);
                paraNoteTransferDetailT.setFont(catFont7);
                paraNoteTransferDetailT.add(mActivity.getString(R.string.lbl_total));

                Paragraph paraAmountTransferDetailT = new Paragraph();
                paraAmountTransferDetailT.setLeading(25);
                paraAmountTransferDetailT.setFont(catFont7);
                // Uses the constructor's transfer sum.
                paraAmountTransferDetailT.add(mActivity.getString(R.string.lbl_currency_,
                        mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(mDoubleTotalTransfer)));

                PdfPCell cellDateTransferDetailT1 = new PdfPCell(new Paragraph(paraDateTransferDetailT));
                cellDateTransferDetailT1.setUseVariableBorders(true);
                cellDateTransferDetailT1.setBorder(Rectangle.TOP);
                cellDateTransferDetailT1.setBorderColor(BaseColor.LIGHT_GRAY);
                cellDateTransferDetailT1.setBorderWidth(1);
                cellDateTransferDetailT1.setMinimumHeight(30f);
                cellDateTransferDetailT1.setExtraParagraphSpace(4f);
                cellDateTransferDetailT1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cellDateTransferDetailT1.setHorizontalAlignment(center);
                tableTransferDetail.addCell(cellDateTransferDetailT1);

                PdfPCell cellFromAccountTransferDetailT1 = new PdfPCell(new Paragraph(paraFromAccountTransferDetailT));
                cellFromAccountTransferDetailT1.setUseVariableBorders(true);
                cellFromAccountTransferDetailT1.setBorder(Rectangle.TOP);
                cellFromAccountTransferDetailT1.setBorderColor(BaseColor.LIGHT_GRAY);
                cellFromAccountTransferDetailT1.setBorderWidth(1);
                cellFromAccountTransferDetailT1.setMinimumHeight(30f);
                cellFromAccountTransferDetailT1.setExtraParagraphSpace(4f);
                cellFromAccountTransferDetailT1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cellFromAccountTransferDetailT1.setHorizontalAlignment(center);
                tableTransferDetail.addCell(cellFromAccountTransferDetailT1);

                // Despite its name, this cell carries the total label and sits in the to-account
                // column.
                PdfPCell cellNoteTransferDetailT1 = new PdfPCell(new Paragraph(paraNoteTransferDetailT));
                cellNoteTransferDetailT1.setUseVariableBorders(true);
                cellNoteTransferDetailT1.setBorder(Rectangle.TOP);
                cellNoteTransferDetailT1.setBorderColor(BaseColor.LIGHT_GRAY);
                cellNoteTransferDetailT1.setBorderWidth(1);
                cellNoteTransferDetailT1.setMinimumHeight(30f);
                cellNoteTransferDetailT1.setExtraParagraphSpace(4f);
                cellNoteTransferDetailT1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cellNoteTransferDetailT1.setHorizontalAlignment(left);
                tableTransferDetail.addCell(cellNoteTransferDetailT1);

                PdfPCell cellAmountTransferDetailT1 = new PdfPCell(new Paragraph(paraAmountTransferDetailT));
                cellAmountTransferDetailT1.setUseVariableBorders(true);
                cellAmountTransferDetailT1.setBorder(Rectangle.TOP);
                cellAmountTransferDetailT1.setBorderColor(BaseColor.LIGHT_GRAY);
                cellAmountTransferDetailT1.setBorderWidth(1);
                cellAmountTransferDetailT1.setMinimumHeight(30f);
                cellAmountTransferDetailT1.setExtraParagraphSpace(4f);
                cellAmountTransferDetailT1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cellAmountTransferDetailT1.setHorizontalAlignment(left);
                // Fourth cell, which completes the totals row.
                tableTransferDetail.addCell(cellAmountTransferDetailT1);
            }
        }

        // Content is added in a fixed order: the title row, the thick rule, the report date banner
        // and then the summary strip.
        document.add(tableTitle);
        document.add(tableSeparator);
        document.add(tableDate);
        document.add(tableExpenseIncome);

        // A section appears only when its total is above zero. Expense rows whose amounts are all
        // 0.00, or that cancel out (5 and -5), leave the section out, even though rows exist and
        // the detail table was built.
        if (mDoubleTotalExpense > 0) {
            document.add(tableExpenseTitle);
            document.add(tableExpense);
            document.add(tableExpenseDetail);
        }

        // Income follows expenses under the same rule: it is added only for a positive income sum.
        if (mDoubleTotalIncome > 0) {
            document.add(tableIncomeTitle);
            document.add(tableIncome);
            document.add(tableIncomeDetail);
        }

        // Transfers need both the caller's flag and a positive sum; with the flag off, transfer
        // rows still count in the totals and in the uncleared figure.
        if (isTransferShow && mDoubleTotalTransfer > 0) {
            document.add(tableTransferTitle);
            document.add(tableTransfer);
            document.add(tableTransferDetail);
        }

        // Ends the current page; doInBackground's finally block then closes the document, which
        // finishes the file.
        document.newPage();
    }
}
