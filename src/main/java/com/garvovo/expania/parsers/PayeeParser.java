/*
 * Holds five strings tying a payee to a category and passes them through a Parcel. New instances
 * start with every field empty. CREATOR rebuilds a copy through the Parcel constructor, which
 * delegates to readFromParcel. The parcel carries the five strings in declaration order, and both
 * Parcel methods must keep that order.
 */
package com.garvovo.expania.parsers;

import android.os.Parcel;
import android.os.Parcelable;

public class PayeeParser implements Parcelable {

    String payee_name = "";
    String payee_id = "";
    String category_id = "";
    String category_name = "";
    String category_icon = "";

    public PayeeParser() {
    }

    public String getCategory_icon() {
        return category_icon;
    }

    public void setCategory_icon(String category_icon) {
        this.category_icon = category_icon;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getPayee_id() {
        return payee_id;
    }

    public void setPayee_id(String payee_id) {
        this.payee_id = payee_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getPayee_name() {
        return payee_name;
    }

    public void setPayee_name(String payee_name) {
        this.payee_name = payee_name;
    }

    /**
     * Used by CREATOR; readFromParcel then replaces every empty default, and a string written as
     * null is read back as null.
     */
    public PayeeParser(Parcel p) {
        readFromParcel(p);
    }

    /**
     * Android locates this static field by name when unmarshalling; newArray only sizes an array
     * of nulls.
     */
    public static final Creator<PayeeParser> CREATOR = new Creator<PayeeParser>() {
        public PayeeParser createFromParcel(Parcel source) {
            return new PayeeParser(source);
        }

        public PayeeParser[] newArray(int size) {
            return new PayeeParser[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Adding a field means writing it here and reading it at the same position in readFromParcel.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.payee_name);
        dest.writeString(this.payee_id);
        dest.writeString(this.category_id);
        dest.writeString(this.category_name);
        dest.writeString(this.category_icon);

    }

    public void readFromParcel(Parcel source) {
        //Read in the same order you wrote the data
        //in writeToParcel()!
        this.payee_name = source.readString();
        this.payee_id = source.readString();
        this.category_id = source.readString();
        this.category_name = source.readString();
        this.category_icon = source.readString();
    }
}
