package com.garvovo.expania.commons;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.garvovo.expania.R;

public class StaticData {

    public static final int REQUEST_ADD_TRANSACTION = 101;
    public static final int REQUEST_CRETE_ACCOUNT = 102;
    public static final int REQUEST_ADD_CATEGORY = 103;
    public static final int REQUEST_ACCOUNT_TYPE = 104;
    public static final int REQUEST_ADD_PAYEE = 105;
    public static final int REQUEST_ADD_BUDGET = 106;
    public static final int REQUEST_EDIT_BUDGET = 107;
    public static final int REQUEST_GOOGLE_MAP = 108;
    public static final int REQUEST_PDF = 109;

    // Same patterns as DateUtils; always formatted with Locale.US.
    public static final String DATE_FORMAT_1 = "dd/MM/yyyy";
    public static final String DATE_FORMAT_2 = "dd MMM, yyyy";
    public static final String DATE_FORMAT_3 = "MMM, yyyy";
    public static final String DATE_FORMAT_4 = "d MMM, yyyy";
    public static final String DATE_FORMAT_5 = "EEEE, d MMM | hh:mm a";
    public static final String DATE_FORMAT_6 = "yyyy";

    public static final String CHANNEL_TRANSACTION = "channel_transaction";
    public static final String CHANNEL_TRANSACTION_SMS = "channel_transaction_sms";
    private static final String CHANNEL_FOREGROUND = "channel_foreground";
    // Notification id of the foreground service; reminder notifications use transaction ids.
    public static final int CHANNEL_FOREGROUND_ID = 999999;

    public static final String ADS_FREE_IN_APP_ID = "expania_ads_free";

    /**
     * Icon index = the text stored in type_icon: default categories from 0 in array_category
     * order, default account types 63..71 in array_account_type order; the pickers offer all.
     */
    public static final int[] defaultCategoriesIcons = {
            R.drawable.ic_default_0, R.drawable.ic_default_1, R.drawable.ic_default_2, R.drawable.ic_default_3, R.drawable.ic_default_4, R.drawable.ic_default_5,
            R.drawable.ic_default_6, R.drawable.ic_default_7, R.drawable.ic_default_8, R.drawable.ic_default_9, R.drawable.ic_default_10, R.drawable.ic_default_11,
            R.drawable.ic_default_12, R.drawable.ic_default_13, R.drawable.ic_default_14, R.drawable.ic_default_15, R.drawable.ic_default_16, R.drawable.ic_default_17,
            R.drawable.ic_default_18, R.drawable.ic_default_19, R.drawable.ic_default_20, R.drawable.ic_default_21, R.drawable.ic_default_22, R.drawable.ic_default_23,
            R.drawable.ic_default_24, R.drawable.ic_default_25, R.drawable.ic_default_26, R.drawable.ic_default_27, R.drawable.ic_default_28, R.drawable.ic_default_29,
            R.drawable.ic_default_30, R.drawable.ic_default_31, R.drawable.ic_default_32, R.drawable.ic_default_33, R.drawable.ic_default_34, R.drawable.ic_default_35,
            R.drawable.ic_default_36, R.drawable.ic_default_37, R.drawable.ic_default_38, R.drawable.ic_default_39, R.drawable.ic_default_40, R.drawable.ic_default_41,
            R.drawable.ic_default_42, R.drawable.ic_default_43, R.drawable.ic_default_44, R.drawable.ic_default_45, R.drawable.ic_default_46, R.drawable.ic_default_47,
            R.drawable.ic_default_48, R.drawable.ic_default_49, R.drawable.ic_default_50, R.drawable.ic_default_51, R.drawable.ic_default_52, R.drawable.ic_default_53,
            R.drawable.ic_default_54, R.drawable.ic_default_55, R.drawable.ic_default_56, R.drawable.ic_default_57, R.drawable.ic_default_58, R.drawable.ic_default_59,
            R.drawable.ic_default_60, R.drawable.ic_default_61, R.drawable.ic_default_62, R.drawable.ic_default_63, R.drawable.ic_default_64, R.drawable.ic_default_65,
            R.drawable.ic_default_66, R.drawable.ic_default_67, R.drawable.ic_default_68, R.drawable.ic_default_69, R.drawable.ic_default_70, R.drawable.ic_default_71
    };

    /**
     * Background colour of each icon, same index as defaultCategoriesIcons. Dark enough for the
     * white glyph drawn on it.
     */
    public static final String[] defaultColorCodes = {
            "#C64545", "#2756C6", "#99C659", "#9E3791", "#1F9E88", "#9E7647", "#5B3EB2", "#29B223",
            "#B25071", "#4596C6", "#B9C627", "#AF59C6", "#379E6A", "#9E391F", "#474E9E", "#6AB23E",
            "#B22383", "#50AEB2", "#C6A645", "#7027C6", "#59C66B", "#9E3744", "#1F549E", "#849E47",
            "#B23EB2", "#23B288", "#B27850", "#5545C6", "#42C627", "#C6598C", "#37849E", "#9E981F",
            "#80479E", "#3EB269", "#B22E23", "#5065B2", "#86C645", "#C627A6", "#59C6BD", "#9E7737",
            "#491F9E", "#479E4A", "#B23E5C", "#2371B2", "#A2B250", "#B545C6", "#27C683", "#C67859",
            "#37379E", "#459E1F", "#9E477A", "#3EA4B2", "#B29923", "#8450B2", "#45C665", "#C6272F",
            "#597EC6", "#789E37", "#9E1F94", "#479E8B", "#B2773E", "#4023B2", "#59B250", "#C64577",
            "#2793C6", "#C3C659", "#83379E", "#1F9E58", "#9E5447", "#3E4EB2", "#60B223", "#B25096"
    };

    /**
     * English names of the seeded default categories, in array_category order (sub-category
     * names included), as they are stored in the database.
     */
    public static final String[] defaultCategoryNames = {
            "Bonus", "Salary", "Business", "Interest", "Investment", "Rental Income", "Gifts Received", "Other Income",
            "Auto", "Gas", "Registration", "Service", "Bills", "Charity", "Clothing", "Education",
            "Entertainment", "Food & Dining", "Gifts", "Groceries", "Health & Fitness", "Home", "Insurance", "Kids",
            "Loan", "Medical", "Miscellaneous", "Personal Care", "Pets", "Rent", "Shopping", "Tax",
            "Fed", "Medicare", "Other Tax", "Property", "SDI", "Soc Sec", "State", "Travel",
            "Utility", "Cable TV", "Garbage & Recycling", "Gas & Electric", "Internet", "Telephone", "Water", "Transport"
    };

    /**
     * Gujarati display names, same index as defaultCategoryNames.
     */
    public static final String[] defaultCategoryNamesGujarati = {
            "બોનસ", "પગાર", "વ્યવસાય", "વ્યાજ", "રોકાણ", "ભાડાની આવક", "મળેલી ભેટો", "અન્ય આવક",
            "વાહન", "ઇંધણ", "નોંધણી", "સર્વિસ", "બિલ", "દાન", "કપડાં", "શિક્ષણ",
            "મનોરંજન", "ખાણીપીણી", "ભેટો", "કરિયાણું", "આરોગ્ય અને તંદુરસ્તી", "ઘર", "વીમો", "બાળકો",
            "લોન", "તબીબી", "પરચૂરણ", "વ્યક્તિગત સંભાળ", "પાલતુ પ્રાણીઓ", "ભાડું", "ખરીદી", "કર",
            "કેન્દ્રીય કર", "મેડિકેર", "અન્ય કર", "મિલકત", "એસડીઆઈ", "સામાજિક સુરક્ષા", "રાજ્ય", "પ્રવાસ",
            "ઉપયોગિતાઓ", "કેબલ ટીવી", "કચરો અને રિસાયક્લિંગ", "ગેસ અને વીજળી", "ઇન્ટરનેટ", "ટેલિફોન", "પાણી", "પરિવહન"
    };

    /**
     * Category names are stored untranslated (the English seed names). With the English language
     * label ("English", the value of R.string.lbl_english) the stored name is returned; with any
     * other label a seeded default category gets its Gujarati name from
     * defaultCategoryNamesGujarati. A user's own categories keep their names.
     */
    public static String replaceCategoryName(String languageLabel, String categoryName) {
        if ("English".equals(languageLabel)) {
            return categoryName;
        }
        for (int i = 0; i < defaultCategoryNames.length; i++) {
            if (defaultCategoryNames[i].equals(categoryName)) {
                return defaultCategoryNamesGujarati[i];
            }
        }
        return categoryName;
    }

    /**
     * Text after the last dot, e.g. "a.b.PDF" gives "PDF"; "" when there is no dot.
     */
    public static String getFileExt(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    /**
     * The notification a foreground service shows while it runs. The channel is created on O and
     * later.
     */
    public static Notification getNotificationBuilder(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(CHANNEL_FOREGROUND,
                    context.getString(R.string.channel_foreground), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(context, CHANNEL_FOREGROUND)
                .setSmallIcon(R.drawable.icon_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.msg_foreground_reminders))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
    }
}
