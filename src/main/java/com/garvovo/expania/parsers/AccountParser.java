/*
 * Holds eight string values for one account row and carries them between Android components as a
 * Parcelable. A fresh instance starts with every field empty and is filled through the setters. A
 * parcelled copy is rebuilt by CREATOR, which calls the Parcel constructor, which in turn calls
 * readFromParcel. writeToParcel and readFromParcel share one fixed field order, and that order is
 * the only layout the two sides agree on.
 */
package com.garvovo.expania.parsers;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountParser implements Parcelable {

    /**
     * Every field starts as an empty string, so a new instance's getters return "" rather than
     * null until a setter or readFromParcel replaces the value.
     */
    String account_id = "";
    String category_id = "";
    String category_name = "";
    String is_checked = "";
    String type_icon = "";
    String acc_color = "";
    String acc_name = "";
    String type_name = "";

    public AccountParser() {
    }

    public String getAcc_color() {
        return acc_color;
    }

    public void setAcc_color(String acc_color) {
        this.acc_color = acc_color;
    }

    public String getAcc_name() {
        return acc_name;
    }

    public void setAcc_name(String acc_name) {
        this.acc_name = acc_name;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getType_icon() {
        return type_icon;
    }

    public void setType_icon(String type_icon) {
        this.type_icon = type_icon;
    }

    public String getIs_checked() {
        return is_checked;
    }

    public void setIs_checked(String is_checked) {
        this.is_checked = is_checked;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    /**
     * Field initializers run first, then readFromParcel overwrites all eight fields, so a string
     * that was written as null comes back as null, not as the empty default.
     */
    public AccountParser(Parcel p)
    {
        readFromParcel(p);
    }

    /**
     * Android finds this static field by its exact name when unmarshalling; newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<AccountParser> CREATOR = new Creator<AccountParser>() {
        public AccountParser createFromParcel(Parcel source) {
            return new AccountParser(source);
        }

        public AccountParser[] newArray(int size) {
            return new AccountParser[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eight strings in a fixed order that readFromParcel mirrors; adding a field means
     * inserting it at the same position in both methods.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.account_id);
        dest.writeString(this.category_id);
        dest.writeString(this.category_name);
        dest.writeString(this.is_checked);
        dest.writeString(this.type_icon);
        dest.writeString(this.acc_color);
        dest.writeString(this.acc_name);
        dest.writeString(this.type_name);
    }

    public void readFromParcel(Parcel source)
    {
        //Read in the same order you wrote the data
        //in writeToParcel()!
        this.account_id = source.readString();
        this.category_id = source.readString();
        this.category_name = source.readString();
        this.is_checked = source.readString();
        this.type_icon = source.readString();
        this.acc_color = source.readString();
        this.acc_name = source.readString();
        this.type_name = source.readString();
    }
}
