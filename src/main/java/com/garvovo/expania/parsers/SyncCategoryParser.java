/*
 * Holds one category record that Gson reads from or writes to JSON under the snake_case keys given
 * in each @SerializedName. Being Serializable, a whole object can also travel as a single value,
 * for example inside a Parcel list. Most values are strings, including flags, ids and the parent
 * link. The id is an int and both timestamps are doubles. A category can also carry a list of
 * child categories, which is attached through setSubCategory.
 */
package com.garvovo.expania.parsers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Declares no constructor, so the implicit no-argument one runs the field initializers. When such
 * a constructor exists Gson uses it, so a key missing from the JSON keeps its default. For
 * example, a category without "is_hide" reads back as "FALSE".
 */
public class SyncCategoryParser implements Serializable {
    @Expose
    @SerializedName("category_id")
    int category_id;

    @Expose
    @SerializedName("category_name")
    String category_name = "";

    @Expose
    @SerializedName("category_type")
    String category_type = "";

    @Expose
    @SerializedName("type_icon")
    String type_icon = "";

    @Expose
    @SerializedName("icon_bg")
    String icon_bg = "";

    @Expose
    @SerializedName("is_default")
    String is_default = "";

    @Expose
    @SerializedName("user_id")
    String user_id = "";

    @Expose
    @SerializedName("is_updated")
    String is_updated = "";

    @Expose
    @SerializedName("is_deleted")
    String is_deleted = "";

    @Expose
    @SerializedName("is_sync")
    String is_sync = "";

    @Expose
    @SerializedName("s_id")
    String s_id = "";

    /**
     * Starts as "0" rather than empty, so a category that is never given a parent holds "0" here.
     */
    @Expose
    @SerializedName("super_cat_id")
    String super_cat_id = "0";

    @Expose
    @SerializedName("do_not_include")
    String do_not_include = "FALSE";

    @Expose
    @SerializedName("is_hide")
    String is_hide = "FALSE";

    @Expose
    @SerializedName("insert_date")
    double insert_date;

    @Expose
    @SerializedName("last_sync_time")
    double last_sync_time;

    ArrayList<SyncCategoryParser> subCategory;

    public ArrayList<SyncCategoryParser> getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(ArrayList<SyncCategoryParser> subCategory) {
        this.subCategory = subCategory;
    }

    public String getIcon_bg() {
        return icon_bg;
    }

    public String getSuper_cat_id() {
        return super_cat_id;
    }

    public void setSuper_cat_id(String super_cat_id) {
        this.super_cat_id = super_cat_id;
    }

    /**
     * Returns the stored text rather than a boolean, starting at "FALSE", so callers must compare
     * strings; isIs_hide below works the same way.
     */
    public String isDo_not_include() {
        return do_not_include;
    }

    public void setDo_not_include(String do_not_include) {
        this.do_not_include = do_not_include;
    }

    public String isIs_hide() {
        return is_hide;
    }

    public void setIs_hide(String is_hide) {
        this.is_hide = is_hide;
    }

    /**
     * Overloaded by the int version further down, and both store into the same double field. An
     * int argument picks the int version and a long argument lands here, yet setInsert_date(5)
     * stores 5.0 either way.
     */
    public void setInsert_date(double insert_date) {
        this.insert_date = insert_date;
    }

    public void setLast_sync_time(double last_sync_time) {
        this.last_sync_time = last_sync_time;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_type() {
        return category_type;
    }

    public void setCategory_type(String category_type) {
        this.category_type = category_type;
    }

    public String getType_icon() {
        return type_icon;
    }

    public void setType_icon(String type_icon) {
        this.type_icon = type_icon;
    }

    public void setIcon_bg(String icon_bg) {
        this.icon_bg = icon_bg;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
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

    public double getInsert_date() {
        return insert_date;
    }

    /**
     * Widens the int into the double field, so the last of the two overloads called decides the
     * stored value.
     */
    public void setInsert_date(int insert_date) {
        this.insert_date = insert_date;
    }

    public double getLast_sync_time() {
        return last_sync_time;
    }

    public void setLast_sync_time(int last_sync_time) {
        this.last_sync_time = last_sync_time;
    }
}
