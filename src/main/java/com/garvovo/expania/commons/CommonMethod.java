package com.garvovo.expania.commons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.biometric.BiometricManager;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.garvovo.expania.R;
import com.itextpdf.text.pdf.BaseFont;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CommonMethod {

    private final Context mContext;

    public CommonMethod(Context context) {
        this.mContext = context;
    }

    /**
     * The app's folder of that name (photos, exports) in its external files area, or in internal
     * storage when there is none. Created if missing.
     */
    public String getImageDirectory(String folderName) {
        File root = mContext.getExternalFilesDir(null);
        if (root == null) {
            root = mContext.getFilesDir();
        }
        File dir = new File(root, folderName);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public String getDateTimeFromMilliSeconds(long milliSeconds, String format) {
        return new SimpleDateFormat(format, Locale.US).format(milliSeconds);
    }

    public String getDateFromMillisecond(long milliSeconds, String format) {
        return getDateTimeFromMilliSeconds(milliSeconds, format);
    }

    /**
     * Reads a date field's text (StaticData.DATE_FORMAT_1) as midnight of that day. Text that
     * does not parse gives the current time.
     */
    public long getMilliSecondFromDate(String date) {
        try {
            return new SimpleDateFormat(StaticData.DATE_FORMAT_1, Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }

    /**
     * A stored amount ready for Double.parseDouble: null or blank gives "0", grouping commas are
     * dropped.
     */
    public String checkAmountValue(String amount) {
        if (amount == null || amount.trim().isEmpty()) {
            return "0";
        }
        return amount.trim().replace(",", "");
    }

    public String getCurrentDate() {
        return getDateTimeFromMilliSeconds(System.currentTimeMillis(), StaticData.DATE_FORMAT_1);
    }

    public String getCurrentMonth() {
        return getDateTimeFromMilliSeconds(System.currentTimeMillis(), StaticData.DATE_FORMAT_3);
    }

    /**
     * Today one month ago, in StaticData.DATE_FORMAT_1.
     */
    public String getPreviousMonthDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        return getDateTimeFromMilliSeconds(calendar.getTimeInMillis(), StaticData.DATE_FORMAT_1);
    }

    /**
     * "Jan".."Dec" (or full names) to the Calendar.MONTH value 0..11; 0 when not a month name.
     */
    public int getMonthFromMonthName(String monthName) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("MMM", Locale.US).parse(monthName));
            return calendar.get(Calendar.MONTH);
        } catch (ParseException e) {
            return 0;
        }
    }

    public boolean isOnline(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Base font of the PDF exports: the app font from the assets (iText caches it by name).
     */
    public BaseFont getFont() {
        try (InputStream in = mContext.getAssets().open("fonts/SourceSansPro.ttf")) {
            return BaseFont.createFont("SourceSansPro.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED, true, IOUtils.toByteArray(in), null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True when the device can authenticate with a biometric (hardware present and enrolled).
     */
    public boolean isBiometricSupportAvailable(Fragment fragment) {
        return BiometricManager.from(fragment.requireContext())
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public void deleteRecursive(File fileOrDirectory) {
        File[] children = fileOrDirectory.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }

    public void copyFile(String sourcePath, String destinationPath) throws IOException {
        try (InputStream in = new FileInputStream(sourcePath); OutputStream out = new FileOutputStream(destinationPath)) {
            IOUtils.copy(in, out);
        }
    }

    public Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * "#RRGGBB" or "#AARRGGBB" to a colour int.
     */
    public int getHexaToIntColorCode(String colorCode) {
        return Color.parseColor(colorCode);
    }

    public String getAppVersion() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The text with every occurrence of the search string (ignoring case) in the accent colour.
     */
    public Spannable setSpanText(String text, String search) {
        SpannableString spannable = new SpannableString(text);
        if (search.isEmpty()) {
            return spannable;
        }
        String lowerText = text.toLowerCase(Locale.getDefault());
        String lowerSearch = search.toLowerCase(Locale.getDefault());
        int start = lowerText.indexOf(lowerSearch);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorAccent)),
                    start, start + lowerSearch.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = lowerText.indexOf(lowerSearch, start + lowerSearch.length());
        }
        return spannable;
    }
}
