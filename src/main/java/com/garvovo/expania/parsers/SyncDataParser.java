/*
 * Carries a whole sync reply between Android components as a Parcelable. It holds a status string,
 * a message, user details, version info, one list per synced table and a list of image entries.
 * writeToParcel writes the fields in a fixed order and readFromParcel reads them back in that same
 * order, so the two methods must change together. The Parcel constructor, reached through CREATOR,
 * simply delegates to readFromParcel.
 */
package com.garvovo.expania.parsers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SyncDataParser implements Parcelable {


    /**
     * Required by Parcelable: the framework calls createFromParcel to rebuild an instance and
     * newArray to allocate arrays, whose slots start null.
     */
    public static final Creator<SyncDataParser> CREATOR = new Creator<SyncDataParser>() {
        @Override
        public SyncDataParser createFromParcel(Parcel in) {
            return new SyncDataParser(in);
        }

        @Override
        public SyncDataParser[] newArray(int size) {
            return new SyncDataParser[size];
        }
    };
    String ws_status = "";
    String message = "";
    /**
     * Written with writeParcelable, so CommonDataParser must be Parcelable; the same holds for
     * VersionInfoParser below.
     */
    CommonDataParser user_detail;
    VersionInfoParser tbl_version;
    List<SyncAccountTypeParser> tbl_account_type;
    List<SyncAccountParser> tbl_account;
    List<SyncBudgetParser> tbl_budget;
    List<SyncCategoryParser> tbl_category;
    List<SyncPayeeParser> tbl_payee;
    List<SyncTransactionParser> tbl_transaction;
    List<SyncFileDataParser> image_data;

    /**
     * Leaves every list and both nested objects null until they are set or read from a Parcel.
     */
    public SyncDataParser() {

    }

    public SyncDataParser(Parcel in) {
        readFromParcel(in);
    }

    public CommonDataParser getUser_detail() {
        return user_detail;
    }

    public VersionInfoParser getTbl_version() {
        return tbl_version;
    }

    public void setTbl_version(VersionInfoParser tbl_version) {
        this.tbl_version = tbl_version;
    }

    public List<SyncFileDataParser> getImage_data() {
        return image_data;
    }

    public List<SyncAccountTypeParser> getTbl_account_type() {
        return tbl_account_type;
    }

    public void setTbl_account_type(List<SyncAccountTypeParser> tbl_account_type) {
        this.tbl_account_type = tbl_account_type;
    }

    public List<SyncAccountParser> getTbl_account() {
        return tbl_account;
    }

    public void setTbl_account(List<SyncAccountParser> tbl_account) {
        this.tbl_account = tbl_account;
    }

    public List<SyncBudgetParser> getTbl_budget() {
        return tbl_budget;
    }

    public void setTbl_budget(List<SyncBudgetParser> tbl_budget) {
        this.tbl_budget = tbl_budget;
    }

    public List<SyncCategoryParser> getTbl_category() {
        return tbl_category;
    }

    public List<SyncPayeeParser> getTbl_payee() {
        return tbl_payee;
    }

    public void setTbl_payee(List<SyncPayeeParser> tbl_payee) {
        this.tbl_payee = tbl_payee;
    }

    public List<SyncTransactionParser> getTbl_transaction() {
        return tbl_transaction;
    }

    public void setTbl_transaction(List<SyncTransactionParser> tbl_transaction) {
        this.tbl_transaction = tbl_transaction;
    }

    public String getWs_status() {
        return ws_status;
    }

    public void setWs_status(String ws_status) {
        this.ws_status = ws_status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two strings go first; a null string is written as null and read back as null,
        // replacing the "" default.
        dest.writeString(ws_status);
        dest.writeString(message);
        dest.writeParcelable(user_detail, flags);
        dest.writeParcelable(tbl_version, flags);
        // writeList stores each element by its runtime type. SyncCategoryParser is Serializable
        // rather than Parcelable, so category entries, with their sub-category lists, travel as
        // Java-serialized objects.
        dest.writeList(tbl_account_type);
        dest.writeList(tbl_account);
        dest.writeList(tbl_budget);
        dest.writeList(tbl_category);
        dest.writeList(tbl_payee);
        dest.writeList(tbl_transaction);
        dest.writeList(image_data);
    }

    public void readFromParcel(Parcel in) {
        ws_status = in.readString();
        message = in.readString();
        user_detail = in.readParcelable(CommonDataParser.class.getClassLoader());
        tbl_version = in.readParcelable(VersionInfoParser.class.getClassLoader());
        // Each list is created fresh because readList appends into the list it is given. When the
        // writer held a null list, the stored count is -1 and nothing is appended, so the field
        // ends up as an empty list rather than null.
        tbl_account_type = new ArrayList<>();
        // The class loader lets the Parcel locate the element class when rebuilding each entry.
        in.readList(tbl_account_type, SyncAccountTypeParser.class.getClassLoader());
        tbl_account = new ArrayList<>();
        in.readList(tbl_account, SyncAccountParser.class.getClassLoader());
        tbl_budget = new ArrayList<>();
        in.readList(tbl_budget, SyncBudgetParser.class.getClassLoader());
        tbl_category = new ArrayList<>();
        in.readList(tbl_category, SyncCategoryParser.class.getClassLoader());
        tbl_payee = new ArrayList<>();
        in.readList(tbl_payee, SyncPayeeParser.class.getClassLoader());
        tbl_transaction = new ArrayList<>();
        in.readList(tbl_transaction, SyncTransactionParser.class.getClassLoader());
        image_data = new ArrayList<>();
        in.readList(image_data, SyncFileDataParser.class.getClassLoader());
    }
}
