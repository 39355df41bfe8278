/*
 * Tests attaching a receipt picture and a place to a new expense. Setup creates a new user's home,
 * taps add, builds AddTransactionActivity from the intent home asked to start, and types 18 as the
 * amount. The picture test writes a small file, picks it through the gallery option, runs the
 * uCrop screen and passes its result back, then saves. It checks that the row names a .png file in
 * the photos folder with identical bytes. The place test types an address in
 * LocationPickerActivity, taps the map, saves and returns, and checks that address, latitude and
 * longitude on the row match the picker's result.
 */
package com.garvovo.expania.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garvovo.expania.AppTestSupport;
import com.garvovo.expania.MyApplication;
import com.garvovo.expania.R;
import com.garvovo.expania.commons.CommonMethod;
import com.garvovo.expania.commons.MapUtility;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static com.garvovo.expania.AppTestSupport.find;
import static com.garvovo.expania.AppTestSupport.latestDialog;
import static com.garvovo.expania.AppTestSupport.returnTo;
import static com.garvovo.expania.AppTestSupport.start;
import static com.garvovo.expania.AppTestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A receipt picture and a place are attached to a new expense. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptAndPlaceTest {

    private MyApplication app;
    private MySQLiteHelper db;
    private HomeActivity home;
    private Intent request;
    private AddTransactionActivity add;

    @Before
    public void newUserOnTheAddScreen() throws Exception {
        app = AppTestSupport.app();
        db = app.getDataBase();
        home = AppTestSupport.newUserHome();
        AppTestSupport.idleFor(50);
        home.findViewById(R.id.imgAdd).performClick();
        // nextStarted, with a 1000 limit, returns the intent home issued for the add screen, which
        // is then built from it.
        request = AppTestSupport.nextStarted(home, 1000);
        add = Robolectric.buildActivity(AddTransactionActivity.class, request).setup().get();
        AppTestSupport.idleFor(50);
        ((EditText) add.findViewById(R.id.a_add_transaction_edittext_amount)).setText("18");
    }

    @Test
    public void pickedPictureIsSavedInThePhotosFolderAndOnTheRow() throws Exception {
        // The bytes only have to come back unchanged; the final byte-for-byte comparison checks
        // that the saved file holds exactly the picked content.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        File picked = new File(app.getCacheDir(), "receipt.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(picture);
        }
        // Both permissions are granted up front so the add-photo tap goes on to the source dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        RecyclerView photos = add.findViewById(R.id.a_add_transaction_recyclerview_photos);
        // The first cell of the photos list holds the add-photo button.
        photos.getChildAt(0).findViewById(R.id.r_transaction_imageview_add_photo).performClick();
        latestDialog().findViewById(R.id.d_pic_image_textview_gallery).performClick();
        Intent gallery = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The gallery result carries the picked file's URI; handling it makes the add screen start
        // the cropper, whose intent is read next.
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(add).getNextStartedActivity();
        // returnTo hands the cropper's result back to the add screen under the crop request, as
        // the system would.
        returnTo(add, crop, Robolectric.buildActivity(UCropActivity.class, crop).setup().get());
        add.findViewById(R.id.a_add_transaction_imageview_save).performClick();

        // The photo column holds only a file name; the file itself is found in the directory
        // getImageDirectory gives for folder_photos.
        String name = db.read("SELECT * FROM tbl_transaction").getRow().get(0).get("photo");
        assertTrue(name.endsWith(".png"));
        File saved = new File(new CommonMethod(app).getImageDirectory(app.getString(R.string.folder_photos)), name);
        assertArrayEquals(picture, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void placePickedInThePickerIsSavedOnTheTransaction() throws Exception {
        // Location permissions are granted before the place field is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        add.findViewById(R.id.textview_place).performClick();
        AppTestSupport.idleFor(50);
        Intent open = shadowOf(add).getNextStartedActivity();
        // The picker is started from the intent the add screen issued, so its result can later be
        // returned under that same request.
        LocationPickerActivity picker = start(LocationPickerActivity.class, open);
        AppTestSupport.idleFor(50);
        picker.findViewById(R.id.tvSearchLocation).performClick();
        // The search entry opens an AlertDialog whose text field is found by type and filled with
        // the address.
        AlertDialog typed = (AlertDialog) latestDialog();
        find(typed.getWindow().getDecorView(), EditText.class).setText("12 Market Street");
        typed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idleFor(20);
        View map = ((ViewGroup) picker.findViewById(R.id.location_picker_map)).getChildAt(0);
        // A single ACTION_UP 40 px right of and 20 px above the centre of the map view; the final
        // check needs only the resulting longitude to be above zero.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, map.getWidth() / 2f + 40, map.getHeight() / 2f - 20, 0));
        picker.findViewById(R.id.btnSaveLocation).performClick();
        // The picker's result intent carries the address and the coordinates under MapUtility's
        // keys.
        Intent place = shadowOf(picker).getResultIntent();
        assertEquals("12 Market Street", place.getStringExtra(MapUtility.ADDRESS));
        returnTo(add, open, picker);
        assertEquals("12 Market Street", text(add, R.id.textview_place));
        add.findViewById(R.id.a_add_transaction_imageview_save).performClick();

        DataHolder rows = db.read("SELECT * FROM tbl_transaction");
        assertEquals("12 Market Street", rows.getRow().get(0).get("place_address"));
        // Coordinates are stored as text, so each is compared with String.valueOf of the double in
        // the picker's result.
        assertEquals(String.valueOf(place.getDoubleExtra(MapUtility.LATITUDE, 0)), rows.getRow().get(0).get("latitude"));
        assertEquals(String.valueOf(place.getDoubleExtra(MapUtility.LONGITUDE, 0)), rows.getRow().get(0).get("longitude"));
        assertTrue(place.getDoubleExtra(MapUtility.LONGITUDE, 0) > 0);
    }
}
