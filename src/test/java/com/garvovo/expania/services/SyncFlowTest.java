/*
 * Runs sync against a local server started by StubServerRule, for a user registered there. It then
 * checks both the device database and the copy the server returns on login. The @Before step
 * stores one local expense with a photo name and writes that photo's three bytes into the app's
 * photo folder. Sync now in Settings and the home screen's imgLeftOption2 control each only start
 * SyncDataWithServerService. runStartedSync takes that intent and runs the service, and the test
 * then polls the database or the file system for up to 15 seconds.
 */
package com.garvovo.expania.services;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import com.garvovo.expania.AppTestSupport;
import com.garvovo.expania.MyApplication;
import com.garvovo.expania.R;
import com.garvovo.expania.StubServerRule;
import com.garvovo.expania.activities.HomeActivity;
import com.garvovo.expania.commons.CommonMethod;
import com.garvovo.expania.commons.WebMethod;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.parsers.SyncDataParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;

import static com.garvovo.expania.AppTestSupport.idleFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Syncing with the stand-in server, by hand from the settings and automatically when home opens. */
@RunWith(RobolectricTestRunner.class)
public class SyncFlowTest {

    private MyApplication app;
    private MySQLiteHelper db;
    private String mobile;
    private File receipt;

    @Before
    public void registeredUser() throws Exception {
        StubServerRule.startServer();
        app = AppTestSupport.app();
        mobile = AppTestSupport.newMobile();
        String userId = AppTestSupport.registerOnServer(mobile, "91", "secret1");
        AppTestSupport.loginAs(userId);
        AppTestSupport.skipPrivacyDialog();
        AppTestSupport.seedNewUser(userId);
        db = app.getDataBase();
        // The category id is looked up by name among the categories seeded for the new user.
        ContentValues row = AppTestSupport.transactionRow("is_expense", db.getCategoryIdFromName("Food & Dining"), "", "1", "250.50", System.currentTimeMillis());
        row.put("note", "Lunch");
        row.put("photo", "r1.png");
        db.insertOrUpdate(db.TABLE_TRANSACTION, row);
        // The file name matches the row's photo column, which is the name the server later lists
        // in its image data.
        receipt = new File(new CommonMethod(app).getImageDirectory(app.getString(R.string.folder_photos)), "r1.png");
        Files.write(receipt.toPath(), new byte[]{1, 2, 3});
    }

    private void runStartedSync() {
        // Clicks only record a started service under Robolectric, so the intent is checked here
        // and the service is built and started from it.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SyncDataWithServerService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(SyncDataWithServerService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void syncNowUploadsUnsyncedRowsAndKeepsTheServerCopy() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvSettings).performClick();
        idleFor(100);
        home.findViewById(R.id.f_settings_textview_sync_now).performClick();
        runStartedSync();

        long until = System.currentTimeMillis() + 15000;
        DataHolder transactions;
        do {
            idleFor(100);
            transactions = db.read("SELECT rowid, * FROM " + db.TABLE_TRANSACTION);
        } while (System.currentTimeMillis() < until && (transactions.getRow().isEmpty() || transactions.getRow().get(0).get("s_id").isEmpty()));
        assertEquals(1, transactions.getRow().size());
        LinkedHashMap<String, String> lunch = transactions.getRow().get(0);
        assertFalse(lunch.get("s_id").isEmpty());
        // "TRUE" marks the row as uploaded, and the next line requires that no category row is
        // left with is_sync 'FALSE'.
        assertEquals("TRUE", lunch.get("is_sync"));
        assertEquals("Lunch", lunch.get("note"));
        assertEquals(0, db.read("SELECT rowid, * FROM " + db.TABLE_CATEGORY + " WHERE is_sync='FALSE'").getRow().size());

        // Logging in again returns the server's data, parsed into a SyncDataParser, so the upload
        // can be compared with what the server holds.
        SyncDataParser server = new WebMethod(app).callLoginAPI(mobile, "91", "", "secret1", new SyncDataParser());
        assertEquals(1, server.getTbl_transaction().size());
        assertEquals("Default", server.getTbl_account().get(0).getAcc_name());
        assertEquals("r1.png", server.getImage_data().get(0).getImagename());
        // Writing to a Parcel and reading back through CREATOR checks that both sides agree, using
        // the first category name as the probe.
        Parcel parcel = Parcel.obtain();
        server.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SyncDataParser copy = SyncDataParser.CREATOR.createFromParcel(parcel);
        assertFalse(server.getTbl_category().isEmpty());
        assertEquals(server.getTbl_category().get(0).getCategory_name(), copy.getTbl_category().get(0).getCategory_name());

        // With the local photo deleted, a sync from the home screen must download it again with
        // the same bytes.
        receipt.delete();
        home.onBackPressed();
        idleFor(100);
        home.findViewById(R.id.imgLeftOption2).performClick();
        runStartedSync();
        until = System.currentTimeMillis() + 15000;
        while (!receipt.isFile() && System.currentTimeMillis() < until) {
            idleFor(100);
        }
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(receipt.toPath()));
    }

    @Test
    public void autoSyncSwitchDecidesWhetherHomeStartsASync() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Auto sync starts off, so a freshly built home screen starts no service.
        assertNull(shadowOf(app).getNextStartedService());
        home.findViewById(R.id.tvSettings).performClick();
        idleFor(100);
        View autoSync = home.findViewById(R.id.f_settings_relative_auto_sync);
        autoSync.performClick();
        assertTrue(app.isAutoSyncOn());

        // A home screen built after the switch is turned on starts a sync as it is created.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(SyncDataWithServerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        autoSync.performClick();
        assertFalse(app.isAutoSyncOn());
        Robolectric.buildActivity(HomeActivity.class).setup();
        // After the switch is turned off, a newly built home screen starts nothing.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
