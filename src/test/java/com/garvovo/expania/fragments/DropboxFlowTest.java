/*
 * Drives the Settings backup screen end to end under Robolectric. setUp logs in user 7, marks the
 * app as purchased, seeds one account, one category and one expense row, and then opens Settings
 * and its backup entry. Each test first runs backUp, which taps Backup, comes back from the
 * Dropbox sign-in screen if one was started, waits for the success message and checks that a file
 * named ExpaniaBackup.zip landed under the temporary folder given by the dropbox.local.dir
 * property. wipe then deletes transactions and accounts. restore confirms the restore dialog and
 * returns its closing message, so the tests can see whether the rows came back or, after switching
 * to user 8, that nothing was restored.
 */
package com.garvovo.expania.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;

import com.dropbox.core.android.AuthActivity;
import com.garvovo.expania.R;
import com.garvovo.expania.activities.HomeActivity;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.util.stream.Stream;

import static com.garvovo.expania.AppTestSupport.app;
import static com.garvovo.expania.AppTestSupport.dialogMessage;
import static com.garvovo.expania.AppTestSupport.idleFor;
import static com.garvovo.expania.AppTestSupport.latestDialog;
import static com.garvovo.expania.AppTestSupport.loginAs;
import static com.garvovo.expania.AppTestSupport.nextStarted;
import static com.garvovo.expania.AppTestSupport.skipPrivacyDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Backup to and restore from Dropbox (the local stand-in), from Settings. */
@RunWith(RobolectricTestRunner.class)
public class DropboxFlowTest {

    /**
     * A fresh folder for each test, deleted afterwards, so a backup written by one test is never
     * found by the next.
     */
    @Rule
    public TemporaryFolder dropbox = new TemporaryFolder();

    /**
     * The controller is kept beside home so backUp can pause and resume this same activity.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private MySQLiteHelper db;

    @Before
    public void setUp() {
        // Set before anything else and cleared in tearDown, so the folder path does not carry over
        // into later tests running in the same JVM.
        System.setProperty("dropbox.local.dir", dropbox.getRoot().getAbsolutePath());
        loginAs("7");
        skipPrivacyDialog();
        // The purchase flag must be set first; ExportFlowTest shows that a user without it is sent
        // from the backup entry to GoPremiumActivity.
        app().mEditor.putBoolean(app().getString(R.string.sp_is_purchased), true).commit();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        db = app().getDataBase();
        ContentValues account = new ContentValues();
        account.put("account_id", "1");
        account.put("acc_name", "Wallet");
        account.put("is_deleted", "FALSE");
        db.addRowIntoTable(db.TABLE_ACCOUNT, account);
        ContentValues category = new ContentValues();
        category.put("category_id", "10");
        category.put("category_name", "Food");
        category.put("is_deleted", "FALSE");
        db.addRowIntoTable(db.TABLE_CATEGORY, category);
        // The transaction points at account 1 and category 10 by id, so after a restore the joined
        // transaction list can report the account name Wallet next to the amount and note.
        ContentValues transaction = new ContentValues();
        transaction.put("transaction_id", "4");
        transaction.put("amount", "42.5");
        transaction.put("account_type", "is_expense");
        transaction.put("from_account", "1");
        transaction.put("category_id", "10");
        transaction.put("note", "lunch");
        transaction.put("is_deleted", "FALSE");
        db.addRowIntoTable(db.TABLE_TRANSACTION, transaction);

        // setup() takes HomeActivity through create, start and resume. Each click below is
        // followed by idle so the fragment change it posts has run before the next view lookup.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        home.findViewById(R.id.tvSettings).performClick();
        idle();
        home.findViewById(R.id.f_settings_textview_backup).performClick();
        idle();
    }

    @After
    public void tearDown() {
        System.clearProperty("dropbox.local.dir");
    }

    /**
     * Runs everything queued on the main looper, which Robolectric otherwise leaves pending, so
     * posted fragment changes and dialogs actually appear.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps Backup; when the Dropbox sign-in screen opens, the user comes back from it. */
    private void backUp() throws Exception {
        home.findViewById(R.id.f_dropbox_textview_backup).performClick();
        // A null result means no sign-in screen was started, and the backup is expected to go
        // ahead without one.
        Intent signIn = nextStarted(home, 300);
        if (signIn != null) {
            assertEquals(AuthActivity.class.getName(), signIn.getComponent().getClassName());
            // Pausing and then resuming the same controller mimics the user returning from
            // AuthActivity; the success message is only expected after that resume.
            controller.pause().resume();
        }
        assertEquals(app().getString(R.string.alt_msg_backup_data_successfully), awaitMessage());
        // Files.walk also descends into subfolders, so the zip is found at any depth. The
        // try-with-resources block closes the directory stream.
        try (Stream<java.nio.file.Path> files = Files.walk(dropbox.getRoot().toPath())) {
            assertTrue("nothing uploaded", files.anyMatch(p -> p.endsWith("ExpaniaBackup.zip")));
        }
    }

    /** Taps Restore and confirms; returns the message shown at the end. */
    private String restore() throws Exception {
        home.findViewById(R.id.f_dropbox_textview_restore).performClick();
        idle();
        assertEquals(app().getString(R.string.alt_msg_restore), dialogMessage());
        // Tapping OK on the confirmation starts the restore; awaitMessage then waits for the next
        // message dialog, which ends the flow.
        latestDialog().findViewById(R.id.dialog_common_textview_ok).performClick();
        return awaitMessage();
    }

    private void wipe() {
        // Categories are kept. Only the two tables whose rows the tests look for afterwards are
        // emptied.
        db.getWritableDatabase().delete(db.TABLE_TRANSACTION, null, null);
        db.getWritableDatabase().delete(db.TABLE_ACCOUNT, null, null);
    }

    /** Waits for the message dialog that ends a backup or restore, closes it and returns its text. */
    private String awaitMessage() throws Exception {
        // The check polls for up to 10 seconds of wall time because the result can arrive later
        // than a single idle pass. Each round advances the looper by 20 ms so that results posted
        // to it get run.
        long until = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < until) {
            idleFor(20);
            Dialog dialog = latestDialog();
            String text = dialogMessage();
            // A dialog is only taken as the result once it is showing and carries text, so a
            // dismissed dialog or one without a message is passed over.
            if (dialog != null && dialog.isShowing() && text != null) {
                // Closing it with OK stops a later awaitMessage call from picking up this same
                // dialog.
                dialog.findViewById(R.id.dialog_common_textview_ok).performClick();
                return text;
            }
        }
        // fail always throws, so the return statement below only satisfies the method's return
        // type.
        fail("no message shown");
        return null;
    }

    @Test
    public void backupThenRestoreBringsRowsBack() throws Exception {
        backUp();
        wipe();
        // Exactly one transaction must come back for the one that was backed up, and its join must
        // still name Wallet, so the account ids survive the restore.
        assertEquals(app().getString(R.string.alt_msg_restore_data_successfully), restore());
        DataHolder rows = db.getAllTransactionList();
        assertEquals(1, rows.getRow().size());
        assertEquals("42.5", rows.getRow().get(0).get("amount"));
        assertEquals("lunch", rows.getRow().get(0).get("note"));
        assertEquals("Wallet", rows.getRow().get(0).get("acc_name"));
    }

    @Test
    public void backupOfAnotherUserIsRefused() throws Exception {
        backUp();
        wipe();
        // The backup was made by user 7, so restoring it as user 8 must be refused. The queries
        // below confirm that no account and no transaction row was written.
        loginAs("8");
        assertEquals(app().getString(R.string.alt_msg_user_not_valid), restore());
        assertEquals(0, db.getAccountList().getRow().size());
        assertEquals(0, db.read("SELECT * FROM tbl_transaction").getRow().size());
    }
}
