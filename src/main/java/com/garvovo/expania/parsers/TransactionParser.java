/*
 * Holds one transaction record as a set of string fields and lets it travel between Android
 * components by implementing Parcelable. Values come in through the setters or are restored from a
 * Parcel via CREATOR, which calls the Parcel constructor and then readFromParcel. writeToParcel
 * and readFromParcel walk the same 22 fields in the same order. That shared order is the entire
 * wire format, so adding, removing or moving a field means changing both methods together.
 */
package com.garvovo.expania.parsers;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionParser implements Parcelable {

    /**
     * Every field starts as an empty string rather than null, so a freshly built instance returns
     * "" from its getters. After readFromParcel a field holds whatever was written, which is null
     * if null was set before writing. Amounts, flags and dates are all kept as text and never
     * parsed here.
     */
    String transaction_id = "", amount = "", note = "", photo = "", category_id = "", payee_id = "", from_account = "",
            to_account = "", account_type = "", recurring_type = "", is_cleared = "", user_id = "",
            is_updated = "", is_deleted = "", is_sync = "", s_id = "", transaction_date = "", insert_date = "",
            last_sync_time = "", left_amount = "", type_icon = "", icon_bg = "";

    /**
     * type_icon and icon_bg are the last two values written to and read from the parcel.
     */
    public String getType_icon() {
        return type_icon;
    }

    public void setType_icon(String type_icon) {
        this.type_icon = type_icon;
    }

    public String getIcon_bg() {
        return icon_bg;
    }

    public void setIcon_bg(String icon_bg) {
        this.icon_bg = icon_bg;
    }

    /**
     * left_amount is stored exactly as given; nothing in this class derives it from amount.
     */
    public String getLeft_amount() {
        return left_amount;
    }

    public void setLeft_amount(String left_amount) {
        this.left_amount = left_amount;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getPayee_id() {
        return payee_id;
    }

    public void setPayee_id(String payee_id) {
        this.payee_id = payee_id;
    }

    public String getFrom_account() {
        return from_account;
    }

    public void setFrom_account(String from_account) {
        this.from_account = from_account;
    }

    public String getTo_account() {
        return to_account;
    }

    public void setTo_account(String to_account) {
        this.to_account = to_account;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public String getRecurring_type() {
        return recurring_type;
    }

    public void setRecurring_type(String recurring_type) {
        this.recurring_type = recurring_type;
    }

    public String getIs_cleared() {
        return is_cleared;
    }

    public void setIs_cleared(String is_cleared) {
        this.is_cleared = is_cleared;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIs_updated() {
        return is_updated;
    }

    public void setIs_updated(String is_updated) {
        this.is_updated = is_updated;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getIs_sync() {
        return is_sync;
    }

    public void setIs_sync(String is_sync) {
        this.is_sync = is_sync;
    }

    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public String getTransaction_date() {
        return transaction_date;
    }

    public void setTransaction_date(String transaction_date) {
        this.transaction_date = transaction_date;
    }

    public String getInsert_date() {
        return insert_date;
    }

    public void setInsert_date(String insert_date) {
        this.insert_date = insert_date;
    }

    public String getLast_sync_time() {
        return last_sync_time;
    }

    public void setLast_sync_time(String last_sync_time) {
        this.last_sync_time = last_sync_time;
    }

    /**
     * The no-argument constructor keeps the empty-string defaults; callers fill the object through
     * the setters.
     */
    public TransactionParser() {
    }

    /**
     * Android uses CREATOR to rebuild instances when unparcelling, for example from Intent extras
     * or a Bundle, so it must stay public, static and final under this exact name.
     */
    public static final Parcelable.Creator<TransactionParser> CREATOR = new Parcelable.Creator<TransactionParser>() {

        public TransactionParser createFromParcel(Parcel parcel) {
            return new TransactionParser(parcel);
        }

        // Only allocates an array of the requested size with null slots; the framework fills the
        // elements.
        public TransactionParser[] newArray(int i) {
            return new TransactionParser[i];
        }
    };

    /**
     * Restores state by delegating to readFromParcel, so the Parcel must be positioned at data
     * produced by writeToParcel.
     */
    public TransactionParser(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the values back to back with no names or count, so the reader relies on position
     * alone; the flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(transaction_id);
        parcel.writeString(amount);
        parcel.writeString(note);
        // photo has no getter or setter in this class, yet it keeps its slot so every later value
        // stays aligned with the read side.
        parcel.writeString(photo);
        parcel.writeString(category_id);
        parcel.writeString(payee_id);
        parcel.writeString(from_account);
        parcel.writeString(to_account);
        parcel.writeString(account_type);
        parcel.writeString(recurring_type);
        parcel.writeString(is_cleared);
        parcel.writeString(user_id);
        parcel.writeString(is_updated);
        parcel.writeString(is_deleted);
        parcel.writeString(is_sync);
        parcel.writeString(s_id);
        parcel.writeString(transaction_date);
        parcel.writeString(insert_date);
        parcel.writeString(last_sync_time);
        parcel.writeString(left_amount);
        parcel.writeString(type_icon);
        parcel.writeString(icon_bg);
    }

    /**
     * Reads values in exactly the write order. For example, skipping the photo read would give
     * category_id the photo string and shift every later field by one. Being public, it can also
     * overwrite an existing instance.
     */
    public void readFromParcel(Parcel parcel) {
        transaction_id = parcel.readString();
        amount = parcel.readString();
        note = parcel.readString();
        photo = parcel.readString();
        category_id = parcel.readString();
        payee_id = parcel.readString();
        from_account = parcel.readString();
        to_account = parcel.readString();
        account_type = parcel.readString();
        recurring_type = parcel.readString();
        is_cleared = parcel.readString();
        user_id = parcel.readString();
        is_updated = parcel.readString();
        is_deleted = parcel.readString();
        is_sync = parcel.readString();
        s_id = parcel.readString();
        transaction_date = parcel.readString();
        insert_date = parcel.readString();
        last_sync_time = parcel.readString();
        left_amount = parcel.readString();
        type_icon = parcel.readString();
        icon_bg = parcel.readString();
    }
}
