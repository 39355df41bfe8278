/*
 * Checks the export reports opened from the drawer, for user 7 under Robolectric. setUp clears
 * FileProvider's path cache and seeds one account, two categories, one payee and three
 * transactions: two in March 2024 and one of 7 on 10 January. openExport marks the app as
 * purchased, builds HomeActivity and opens one export screen. export fills in that screen's date
 * range and taps the header button. The tests then read the intent that was started: either a
 * share sheet carrying a CSV through a content Uri, or PDFViewerActivity with a file path whose
 * PDF text is extracted page by page. The January row must be missing from every March export, and
 * an empty June range must show only a message.
 */
package com.garvovo.expania.fragments;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.garvovo.expania.R;
import com.garvovo.expania.activities.GoPremiumActivity;
import com.garvovo.expania.activities.HomeActivity;
import com.garvovo.expania.activities.PDFViewerActivity;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.MySQLiteHelper;
import com.google.common.io.ByteStreams;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import static com.garvovo.expania.AppTestSupport.app;
import static com.garvovo.expania.AppTestSupport.dialogMessage;
import static com.garvovo.expania.AppTestSupport.idleFor;
import static com.garvovo.expania.AppTestSupport.loginAs;
import static com.garvovo.expania.AppTestSupport.nextStarted;
import static com.garvovo.expania.AppTestSupport.shownFragment;
import static com.garvovo.expania.AppTestSupport.skipPrivacyDialog;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Exports behind the premium check, from the drawer's Export entry. */
@RunWith(RobolectricTestRunner.class)
public class ExportFlowTest {

    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps each authority's folders in a static cache, while every test gets new ones.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // setAccessible lets the private field be read. get(null) works because the field is
        // static, and clearing the map makes the next lookup build fresh folders for this test.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        loginAs("7");
        skipPrivacyDialog();
        MySQLiteHelper db = app().getDataBase();
        // The row helper adds user_id 7 and is_deleted FALSE to every row, which matches the user
        // logged in above.
        row(db.TABLE_ACCOUNT, "account_id", "1", "acc_name", "Wallet", "balance", "0", "is_poisitive_amount", "TRUE",
                "type_name", "Other", "type_icon", "71", "acc_color", "#A077D8", "is_cleared", "TRUE");
        row(db.TABLE_CATEGORY, "category_id", "10", "category_name", "Food", "category_type", "is_expense", "type_icon", "0", "icon_bg", "#FF0000");
        row(db.TABLE_CATEGORY, "category_id", "11", "category_name", "Salary", "category_type", "is_income", "type_icon", "1", "icon_bg", "#00AA00");
        row(db.TABLE_PAYEE, "payee_id", "5", "payee_name", "Grocer");
        // Rows 1 and 2 fall inside the March range the tests export. Row 3, dated 10 January,
        // falls outside it, so its absence shows the range filter works. The income row has no
        // payee.
        transaction("1", "12.5", "is_expense", "10", "5", "05/03/2024");
        transaction("2", "100", "is_income", "11", "", "20/03/2024");
        transaction("3", "7", "is_expense", "10", "5", "10/01/2024");
    }

    /**
     * The arguments are read as column and value pairs, so their count must be even; an odd count
     * throws ArrayIndexOutOfBoundsException at the last index.
     */
    private void row(String table, String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) values.put(pairs[i], pairs[i + 1]);
        // These two values are put last, so they override any pair given with the same key.
        values.put("user_id", "7");
        values.put("is_deleted", "FALSE");
        app().getDataBase().addRowIntoTable(table, values);
    }

    private void transaction(String id, String amount, String type, String category, String payee, String date) throws Exception {
        // Dates are stored as epoch milliseconds, parsed in the default time zone. The seed
        // strings put the day first: 05/03/2024 is 5 March, as the CSV check for 5 Mar, 2024 and
        // the 20/03/2024 row confirm.
        long millis = new SimpleDateFormat(StaticData.DATE_FORMAT_1, Locale.US).parse(date).getTime();
        row(app().getDataBase().TABLE_TRANSACTION, "transaction_id", id, "amount", amount, "account_type", type, "category_id", category,
                "payee_id", payee, "from_account", "1", "to_account", "", "is_cleared", "TRUE", "recurring_type", "0",
                "note", "", "transaction_date", String.valueOf(millis));
    }

    private Fragment openExport(int entry) throws Exception {
        // The flag is set before HomeActivity is built. unpaidUserGetsPremiumScreen leaves it
        // unset and is sent to GoPremiumActivity instead.
        app().mEditor.putBoolean(app().getString(R.string.sp_is_purchased), true).commit();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvExportReport).performClick();
        idleFor(50);
        // entry is the id of a report row on the export list. The fragment shown afterwards is
        // returned so the caller can check which export screen opened.
        shownFragment(home).getView().findViewById(entry).performClick();
        idleFor(50);
        return shownFragment(home);
    }

    /** Sets the date range on the open export screen and taps the header's export button. */
    private void export(int startId, int endId, String start, String end) throws Exception {
        ((TextView) shownFragment(home).getView().findViewById(startId)).setText(start);
        ((TextView) shownFragment(home).getView().findViewById(endId)).setText(end);
        // The same header button triggers the export on both the transaction screen and the cash
        // flow screen, so export serves both.
        home.findViewById(R.id.imgRightOption2).performClick();
    }

    private String pdfText(Intent viewer) throws Exception {
        assertEquals(PDFViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer intent carries the PDF's file path under the bundle_path extra, so the file
        // is read straight from disk.
        PdfReader reader = new PdfReader(viewer.getStringExtra(app().getString(R.string.bundle_path)));
        StringBuilder text = new StringBuilder();
        // iText numbers pages from 1, hence the inclusive bounds. The text of each page is
        // followed by a newline.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        reader.close();
        return text.toString();
    }

    @Test
    public void unpaidUserGetsPremiumScreen() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvSettings).performClick();
        idleFor(50);
        // While the purchase flag is unset, both the export entry and the backup entry of Settings
        // must start GoPremiumActivity.
        for (int entry : new int[]{R.id.f_settings_textview_export_report, R.id.f_settings_textview_backup}) {
            shownFragment(home).getView().findViewById(entry).performClick();
            assertEquals(GoPremiumActivity.class.getName(), nextStarted(home, 500).getComponent().getClassName());
        }
    }

    @Test
    public void csvExportHoldsTheRangesTransactions() throws Exception {
        assertTrue(openExport(R.id.f_export_textview_transaction_csv) instanceof ExportTransactionFragment);
        export(R.id.f_export_transaction_textview_start_from, R.id.f_export_transaction_textview_end_to, "01/03/2024", "31/03/2024");
        Intent share = nextStarted(home, 5000);
        assertNotNull("no share sheet", share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The CSV arrives as a content Uri. It is read back through the ContentResolver and
        // decoded as UTF-8.
        Uri csv = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", csv.getScheme());
        String text = new String(ByteStreams.toByteArray(app().getContentResolver().openInputStream(csv)), StandardCharsets.UTF_8);
        assertEquals("Transactions.csv", csv.getLastPathSegment());
        // The totals cover March only: the expense of 12.50 comes from row 1 and the income of
        // 100.00 from row 2, while row 3's 7 is left out.
        assertTrue(text, text.contains("Total Expense,12.50\nTotal Income,100.00"));
        // The row checks pin the exact quoting, the space padding and the column order of date,
        // payee, account and amount. The income row, which has no payee, shows -- in the payee
        // column.
        assertTrue(text, text.contains("\" 5 Mar, 2024 \",\"Grocer\",\"Wallet\",\" 12.50 \""));
        assertTrue(text, text.contains("\" 20 Mar, 2024 \",\"--\",\"Wallet\",\"100.00\""));
        assertFalse(text, text.contains("10 Jan, 2024"));
    }

    @Test
    public void transactionPdfIsWrittenAndShared() throws Exception {
        openExport(R.id.f_export_textview_transaction_pdf);
        export(R.id.f_export_transaction_textview_start_from, R.id.f_export_transaction_textview_end_to, "01/03/2024", "31/03/2024");
        Intent viewer = nextStarted(home, 5000);
        assertNotNull("the PDF viewer was not opened", viewer);
        String text = pdfText(viewer);
        assertTrue(text, text.contains("Transaction Report"));
        assertTrue(text, text.contains("01 Mar, 2024 to 31 Mar, 2024"));
        assertTrue(text, text.contains("Grocer") && text.contains("12.50") && text.contains("100.00"));
        // 07.00 is the January amount in the report's number format, so its absence shows the
        // range was applied.
        assertFalse(text, text.contains("07.00"));

        // The viewer is built from the very intent the export started. Its share button must send
        // back the same bytes as the file on disk, through a content Uri of type application/pdf.
        PDFViewerActivity pdf = Robolectric.buildActivity(PDFViewerActivity.class, viewer).setup().get();
        pdf.findViewById(R.id.a_pdf_viewer_imageview_share).performClick();
        Intent share = shadowOf(pdf).getNextStartedActivity();
        assertEquals("application/pdf", share.getType());
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        assertArrayEquals(Files.readAllBytes(new File(viewer.getStringExtra(app().getString(R.string.bundle_path))).toPath()),
                ByteStreams.toByteArray(app().getContentResolver().openInputStream(shared)));
    }

    @Test
    public void cashFlowPdfHoldsTheRangesAmounts() throws Exception {
        assertTrue(openExport(R.id.f_export_textview_cash_flow_pdf) instanceof ExportCashFlowFragment);
        export(R.id.f_export_cash_flow_textview_start_from, R.id.f_export_cash_flow_textview_end_to, "01/03/2024", "31/03/2024");
        String text = pdfText(nextStarted(home, 5000));
        assertTrue(text, text.contains("Cash Flow Report"));
        assertTrue(text, text.contains("Food") && text.contains("12.50"));
        assertTrue(text, text.contains("Salary") && text.contains("100.00"));
        assertFalse(text, text.contains("07.00"));
    }

    @Test
    public void emptyRangeShowsNotEnoughTransactions() throws Exception {
        openExport(R.id.f_export_textview_transaction_csv);
        export(R.id.f_export_transaction_textview_start_from, R.id.f_export_transaction_textview_end_to, "01/06/2024", "30/06/2024");
        // June holds no rows, so the export stops at this message and no activity is started.
        assertEquals(app().getString(R.string.validation_not_enough_transactions), dialogMessage());
        assertTrue(shadowOf(home).getNextStartedActivity() == null);
    }
}
