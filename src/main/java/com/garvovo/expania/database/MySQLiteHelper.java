/*
 * Owns the app's SQLite database: it creates six tables (account types, accounts, budgets,
 * categories, payees and transactions), seeds default rows, and answers list, detail, search,
 * chart and export queries. Every query passes through read, which copies each cursor row into a
 * DataHolder as column-name to string pairs. Writes go through addRowIntoTable, updateRecord and
 * insertOrUpdate, and deleting only sets a flag that most queries filter with is_deleted =
 * 'FALSE'. The seeding methods depend on call order, because insertDefaultSubCategories looks
 * parents up by name among rows that insertDefaultCategories creates. Date-bounded queries turn a
 * timestamp into an epoch-millisecond range with Calendar, usually one calendar month, and compare
 * it with transaction_date.
 */
package com.garvovo.expania.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garvovo.expania.R;
import com.garvovo.expania.commons.StaticData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

public class MySQLiteHelper extends
		SQLiteOpenHelper {
	/**
	 * Holds the Context given to the constructor; the seeding methods take their own Context
	 * argument instead of reading this field.
	 */
	public Context mContext;

	/**
	 * SQLiteOpenHelper opens the file lazily, so onCreate runs on the first getWritableDatabase or
	 * getReadableDatabase call against a new file, not here; null selects the default cursor
	 * factory.
	 */
	public MySQLiteHelper(Context con) {
		super(con, DATABASE_NAME, null, DATABASE_VERSION);
		mContext = con;

	}

	/**
	 * File name under the app's database directory; changing it starts a fresh, empty database.
	 */
	private static final String DATABASE_NAME = "expense_tracker_manager.sqlite";
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file to decide whether to call
	 * onCreate, onUpgrade or onDowngrade.
	 */
	private static final int DATABASE_VERSION = 1;

	// table name
	public String TABLE_ACCOUNT_TYPE = "tbl_account_type";
	/**
	 * These names are plain instance fields used to build SQL, but many queries below also spell
	 * tbl_transaction, tbl_category, is_deleted and similar names literally, so renaming a field
	 * alone does not change those queries.
	 */
	public String TABLE_ACCOUNT = "tbl_account";
	public String TABLE_BUDGET = "tbl_budget";
	public String TABLE_CATEGORY = "tbl_category";
	public String TABLE_PAYEE = "tbl_payee";
	public String TABLE_TRANSACTION = "tbl_transaction";

	// column names
	public String KEY_ACCOUNT_TYPE_ID = "account_type_id";
	public String KEY_ACCOUNT_ID = "account_id";
	public String KEY_BUDGET_ID = "budget_id";
	public String KEY_CATEGORY_ID = "category_id";
	public String KEY_PAYEE_ID = "payee_id";
	public String KEY_TRANSACTION_ID = "transaction_id";

	/**
	 * Every table carries user_id, s_id, the is_updated, is_deleted and is_sync flags, and
	 * insert_date and last_sync_time columns, as onCreate shows.
	 */
	public String KEY_USER_ID = "user_id";
	public String KEY_S_ID = "s_id";
	public String KEY_REPEAT_S_ID = "repeat_s_id";

	/**
	 * '0' marks a top-level category, which is the column default; otherwise it holds the parent's
	 * category_id as text.
	 */
	public String KEY_SUPER_CAT_ID = "super_cat_id";
	public String KEY_IS_HIDE = "is_hide";
	/**
	 * The column this key names is do_not_include, created with default 'FALSE'.
	 */
	public String KEY_IS_INCLUDE = "do_not_include";

	public String KEY_TYPE_ICON = "type_icon";
	public String KEY_ICON_BG = "icon_bg";
	public String KEY_TYPE_NAME = "type_name";

	public String KEY_ACCOUNT_NAME = "acc_name";
	public String KEY_AMOUNT = "amount";
	public String KEY_BALANCE = "balance";
	public String KEY_IS_POSITIVE_AMOUNT = "is_poisitive_amount";
	public String KEY_ACCOUNT_TYPE = "account_type";
	public String KEY_ACCOUNT_COLOR = "acc_color";

	public String KEY_CATEGORY_NAME = "category_name";
	/**
	 * Holds the text of KEY_IS_INCOME or KEY_IS_EXPENSE, which insertDefaultCategories writes as
	 * values.
	 */
	public String KEY_CATEGORY_TYPE = "category_type";

	public String KEY_PAYEE_NAME = "payee_name";

	public String KEY_PHONE = "phone";
	public String KEY_WEBSITE = "website";
	public String KEY_NOTE = "note";
	public String KEY_PHOTO = "photo";
	public String KEY_FROM_ACCOUNT = "from_account";
	public String KEY_TO_ACCOUNT = "to_account";

	public String KEY_RECURRING_TYPE = "recurring_type";
	public String KEY_TOTAL_AMOUNT = "total_amount";
	public String KEY_TOTAL_FINAL_AMOUNT = "total_final_amount";

	/**
	 * These strings also serve as stored values: category_type holds is_income or is_expense, and
	 * queries compare tbl_transaction.account_type with literals 'is_expense', 'is_income' and
	 * 'is_transfer'.
	 */
	public String KEY_IS_EXPENSE = "is_expense";
	public String KEY_IS_INCOME = "is_income";
	public String KEY_IS_TRANSFER = "is_transfer";
	public String KEY_IS_CLEARED = "is_cleared";
	public String KEY_IS_DEFAULT = "is_default";
	public String KEY_IS_UPDATED = "is_updated";
	public String KEY_IS_DELETED = "is_deleted";
	public String KEY_IS_SYNC = "is_sync";

	/**
	 * Date columns hold epoch milliseconds; getYearlyTransactionFromYear divides by 1000 before
	 * handing them to strftime.
	 */
	public String KEY_TRANSACTION_DATE = "transaction_date";
	public String KEY_INSERT_DATE = "insert_date";
	public String KEY_LAST_SYNC_TIME = "last_sync_time";

	public String KEY_PLACE_ADDRESS = "place_address";
	public String KEY_LATITUDE = "latitude";
	public String KEY_LONGITUDE = "longitude";

	/**
	 * Flags are stored as TEXT 'TRUE' or 'FALSE' rather than integers, and each id is an INTEGER
	 * PRIMARY KEY, so it equals the rowid and is assigned automatically when an insert leaves it
	 * out.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {

		String CREATE_TABLE_ACCOUNT_TYPE = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_ACCOUNT_TYPE + " ( " + KEY_ACCOUNT_TYPE_ID
				+ " INTEGER PRIMARY KEY , " + KEY_TYPE_ICON + " TEXT, "
				+ KEY_TYPE_NAME + " TEXT, " + KEY_ICON_BG + " TEXT, "
				+ KEY_IS_DEFAULT + " TEXT, " + KEY_USER_ID + " TEXT, "
				+ KEY_IS_UPDATED + " TEXT, " + KEY_IS_DELETED + " TEXT, "
				+ KEY_IS_SYNC + " TEXT, " + KEY_S_ID + " TEXT, "
				+ KEY_INSERT_DATE + " INTEGER, " + KEY_LAST_SYNC_TIME
				+ " INTEGER)";

		// balance and amount use INTEGER affinity, so numeric text such as "00.00" put into them
		// is stored as a number.
		String CREATE_TABLE_ACCOUNT = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_ACCOUNT + " ( " + KEY_ACCOUNT_ID
				+ " INTEGER PRIMARY KEY , " + KEY_ACCOUNT_NAME + " TEXT, "
				+ KEY_BALANCE + " INTEGER, " + KEY_IS_POSITIVE_AMOUNT
				+ " TEXT, " + KEY_TYPE_NAME + " TEXT, " + KEY_TYPE_ICON
				+ " TEXT, " + KEY_ACCOUNT_COLOR + " TEXT, " + KEY_IS_CLEARED
				+ " TEXT, " + KEY_USER_ID + " TEXT, " + KEY_IS_UPDATED
				+ " TEXT, " + KEY_IS_DELETED + " TEXT, " + KEY_IS_SYNC
				+ " TEXT, " + KEY_S_ID + " TEXT, " + KEY_INSERT_DATE
				+ " INTEGER, " + KEY_LAST_SYNC_TIME + " INTEGER)";

		// Budget rows also get repeat_type, defaulting to 'Monthly', and month_date, defaulting to
		// an empty string, which inserts may leave out.
		String CREATE_TABLE_BUDGET = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_BUDGET + " ( " + KEY_BUDGET_ID
				+ " INTEGER PRIMARY KEY , " + KEY_AMOUNT + " INTEGER, "
				+ KEY_CATEGORY_ID + " TEXT, " + KEY_USER_ID + " TEXT, "
				+ KEY_IS_UPDATED + " TEXT, " + KEY_IS_DELETED + " TEXT, "
				+ KEY_IS_SYNC + " TEXT, " + KEY_S_ID + " TEXT, "
				+ KEY_INSERT_DATE + " INTEGER, " + KEY_LAST_SYNC_TIME
				+ " INTEGER," + "repeat_type TEXT DEFAULT 'Monthly',"
				+ "month_date TEXT DEFAULT" + " ''" + ")";

		// Defaults let inserts omit order_list (1), is_hide ('FALSE'), super_cat_id ('0', top
		// level) and do_not_include ('FALSE').
		String CREATE_TABLE_CATEGORY = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_CATEGORY + " ( " + KEY_CATEGORY_ID
				+ " INTEGER PRIMARY KEY , " + KEY_CATEGORY_NAME + " TEXT, "
				+ KEY_CATEGORY_TYPE + " TEXT, " + KEY_TYPE_ICON + " TEXT, "
				+ KEY_ICON_BG + " TEXT, " + KEY_IS_DEFAULT + " TEXT, "
				+ KEY_USER_ID + " TEXT, " + KEY_IS_UPDATED + " TEXT, "
				+ KEY_IS_DELETED + " TEXT, " + KEY_IS_SYNC + " TEXT, "
				+ KEY_S_ID + " TEXT, " + KEY_INSERT_DATE + " INTEGER, "
				+ "order_list INTEGER DEFAULT 1," + KEY_IS_HIDE
				+ " TEXT DEFAULT 'FALSE'," + "super_cat_id TEXT DEFAULT '0',"
				+ KEY_IS_INCLUDE + " TEXT DEFAULT 'FALSE'," + KEY_LAST_SYNC_TIME
				+ " INTEGER" + ")";

		String CREATE_TABLE_PAYEE = "CREATE TABLE IF NOT EXISTS " + TABLE_PAYEE
				+ " ( " + KEY_PAYEE_ID + " INTEGER PRIMARY KEY , "
				+ KEY_PAYEE_NAME + " TEXT, " + KEY_PHONE + " TEXT, "
				+ KEY_WEBSITE + " TEXT, " + KEY_NOTE + " TEXT, "
				+ KEY_CATEGORY_ID + " TEXT, " + KEY_USER_ID + " TEXT, "
				+ KEY_IS_UPDATED + " TEXT, " + KEY_IS_DELETED + " TEXT, "
				+ KEY_IS_SYNC + " TEXT, " + KEY_S_ID + " TEXT, "
				+ KEY_INSERT_DATE + " INTEGER, " + KEY_LAST_SYNC_TIME
				+ " INTEGER)";

		// from_account and to_account hold account ids as text; account_type holds the kind of
		// transaction and is compared with 'is_expense', 'is_income' and 'is_transfer' elsewhere.
		String CREATE_TABLE_TRANSACTIONS = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_TRANSACTION + " ( " + KEY_TRANSACTION_ID
				+ " INTEGER PRIMARY KEY , " + KEY_AMOUNT + " INTEGER, "
				+ KEY_NOTE + " TEXT, " + KEY_PHOTO + " TEXT, "
				+ KEY_CATEGORY_ID + " TEXT, " + KEY_PAYEE_ID + " TEXT, "
				+ KEY_FROM_ACCOUNT + " TEXT, " + KEY_TO_ACCOUNT + " TEXT, "
				+ KEY_ACCOUNT_TYPE + " TEXT, " + KEY_RECURRING_TYPE + " TEXT, "
				+ KEY_IS_CLEARED + " TEXT, " + KEY_USER_ID + " TEXT, "
				+ KEY_IS_UPDATED + " TEXT, " + KEY_IS_DELETED + " TEXT, "
				+ KEY_IS_SYNC + " TEXT, " + KEY_S_ID + " TEXT, "
				+ KEY_REPEAT_S_ID + " TEXT, " + "trasaction_address TEXT, "
				+ "trasaction_lat_long TEXT, " + KEY_TRANSACTION_DATE
				+ " INTEGER, " + KEY_INSERT_DATE + " INTEGER, "
				+ KEY_LAST_SYNC_TIME + " INTEGER," + "place_address"
				+ " TEXT DEFAULT ''," + "latitude TEXT DEFAULT '', " + "longitude"
				+ " TEXT DEFAULT ''" + ")";

		// No statement declares a foreign key, so the order of creation does not matter; IF NOT
		// EXISTS lets a table that already exists pass without error.
		database.execSQL(CREATE_TABLE_ACCOUNT_TYPE);
		database.execSQL(CREATE_TABLE_ACCOUNT);
		database.execSQL(CREATE_TABLE_BUDGET);
		database.execSQL(CREATE_TABLE_CATEGORY);
		database.execSQL(CREATE_TABLE_PAYEE);
		database.execSQL(CREATE_TABLE_TRANSACTIONS);

	}

	/**
	 * An empty body means raising DATABASE_VERSION changes nothing in an existing file: onCreate
	 * does not run again, so tables keep their old columns.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Overriding with an empty body replaces SQLiteOpenHelper's default, which throws when the
	 * file's version is higher than DATABASE_VERSION.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Returns the new row id; SQLiteDatabase.insert itself returns -1 on a failed insert, and any
	 * exception thrown is also mapped to -1, so callers test for -1 rather than catching.
	 */
	public long addRowIntoTable(String TABLE_NAME, ContentValues cv) {

		long id;
		SQLiteDatabase db = this.getWritableDatabase();

		try {
			id = db.insert(TABLE_NAME, null, cv);
		} catch (Exception e) {
			e.printStackTrace();
			id = -1;
		}

		return id;
	}

	/**
	 * Returns the number of rows changed by the where clause with its '?' args, or 0 when no row
	 * matched or an SQLException was caught.
	 */
	public int updateRecord(String tableName, ContentValues values,
			String where, String[] args) {
		SQLiteDatabase db = this.getReadableDatabase();

		int noOfRowUpdate = 0;
		try {

			noOfRowUpdate = db.update(tableName, values, where, args);
		} catch (SQLException exception) {
			exception.printStackTrace();
		}
		return noOfRowUpdate;

	}

	/**
	 * Soft delete: the row stays but gets is_deleted 'TRUE' and is_sync 'FALSE', so list queries
	 * stop returning it while the change remains marked as not synced; TABLE_ID_NAME is
	 * concatenated into SQL as a column name and only TABLE_ID is bound.
	 */
	public void deleteRowFromTableData(String TABLE, String TABLE_ID_NAME,
			String TABLE_ID) {
		ContentValues cv = new ContentValues();
		cv.put(KEY_IS_DELETED, "TRUE");
		cv.put(KEY_IS_SYNC, "FALSE");

		updateRecord(TABLE, cv, TABLE_ID_NAME + " = ? ",
				new String[] { TABLE_ID });

	}

	/**
	 * replace runs INSERT OR REPLACE: when cv includes an existing primary key the old row is
	 * replaced, otherwise a new row with a fresh id is added; returns that row id or -1.
	 */
	public long insertOrUpdate(String TABLE_NAME, ContentValues cv) {

		SQLiteDatabase db = this.getWritableDatabase();
		long id;
		try {
			id = db.replace(TABLE_NAME, // table
					null, // nullColumnHack
					cv);
		} catch (SQLException exc) {
			exc.printStackTrace();
			id = -1;
		}

		return id;
	}

	/**
	 * For statements without '?' placeholders; whereCondition is the whole SQL statement, not just
	 * a WHERE clause.
	 */
	public DataHolder read(String whereCondition) {
		return read(whereCondition, null);
	}

	// Runs a raw query, binding the given arguments to its '?' placeholders.
	public DataHolder read(String whereCondition, String[] selectionArgs) {

		SQLiteDatabase database = this.getReadableDatabase();
		// selectionArgs are bound in order to the '?' marks, so callers must pass exactly one
		// value per placeholder, in the order they appear.
		Cursor c = database.rawQuery(whereCondition, selectionArgs);
		DataHolder tableDatas = null;
		if (c != null) {
			// On an empty result moveToFirst leaves the cursor after the last row, the loop is
			// skipped and an empty DataHolder is returned, so callers can read getRow().size()
			// without a null check.
			c.moveToFirst();
			tableDatas = new DataHolder();
			while (!c.isAfterLast()) {
				int num = c.getColumnCount();
				tableDatas.CreateRow();
				for (int i = 0; i < num; i++) {

					// Every column is read with getString, so numbers such as amount and
					// transaction_date come back as text and SQL NULL comes back as null.
					tableDatas.setMColumn(c.getColumnName(i), c.getString(i));

				}
				tableDatas.AddRow();

				c.moveToNext();
			}

		}
		c.close();
		return tableDatas;
	}

	/**
	 * Seeds one account type per entry of the array_account_type string resource, all flagged
	 * default and unsynced, skipping ids that already exist so repeated calls add nothing new.
	 */
	public void insertDefaultAccountTypes(Context context, String userid) {
		Resources res = context.getResources();
		int index = 0;
		String[] mNames = res.getStringArray(R.array.array_account_type);

		while (index < mNames.length) {
			// index is incremented before use, so it runs from 1 to the array length: for three
			// names it takes 1, 2, 3 and reads mNames[0] to mNames[2].
			index += 1;

			ContentValues cv = new ContentValues();

			// Icons and colors start at offset 63: index 1 stores icon "63" and color
			// defaultColorCodes[63], so defaultColorCodes must have more than length + 62 entries
			// or this throws ArrayIndexOutOfBoundsException.
			cv.put(KEY_TYPE_ICON, String.valueOf(index + 62));
			cv.put(KEY_ICON_BG, StaticData.defaultColorCodes[index + 62]);

			cv.put(KEY_IS_DEFAULT, "TRUE");
			cv.put(KEY_TYPE_NAME, mNames[index - 1]);
			cv.put(KEY_USER_ID, userid);
			cv.put(KEY_IS_UPDATED, "FALSE");
			cv.put(KEY_IS_DELETED, "FALSE");
			cv.put(KEY_IS_SYNC, "FALSE");
			cv.put(KEY_S_ID, "");
			cv.put(KEY_INSERT_DATE, System.currentTimeMillis());
			cv.put(KEY_LAST_SYNC_TIME, System.currentTimeMillis());

			// cv carries no account_type_id, so a new row takes the next rowid; on an empty table
			// the k-th insert gets id k, which is what this existence check on id = index relies
			// on.
			DataHolder dataInventory = read("Select rowid, * From "
					+ TABLE_ACCOUNT_TYPE + " WHERE " + KEY_ACCOUNT_TYPE_ID
					+ "= '" + index + "'");
			if (dataInventory.getRow().size() == 0) {
				insertOrUpdate(TABLE_ACCOUNT_TYPE, cv);
			}
		}

	}

	/**
	 * Seeds the array_category string resource as default, visible categories, skipping ids that
	 * already exist.
	 */
	public void insertDefaultCategories(Context context, String userid) {
		Resources res = context.getResources();
		int index = 0;
		String[] mNames = res.getStringArray(R.array.array_category);

		while (index < mNames.length) {
			index += 1;

			ContentValues cv = new ContentValues();
			cv.put(KEY_CATEGORY_NAME, mNames[index - 1]);
			// Index 1 to 8, the first eight names, become income categories and every later name
			// an expense category; the stored values are the strings is_income and is_expense.
			if (index < 9) {
				cv.put(KEY_CATEGORY_TYPE, KEY_IS_INCOME);
			} else {
				cv.put(KEY_CATEGORY_TYPE, KEY_IS_EXPENSE);
			}
			// Category icons and colors start at 0: index 1 stores icon "0" and
			// defaultColorCodes[0].
			cv.put(KEY_TYPE_ICON, String.valueOf(index - 1));
			cv.put(KEY_ICON_BG, StaticData.defaultColorCodes[index - 1]);
			cv.put(KEY_IS_DEFAULT, "TRUE");
			cv.put(KEY_USER_ID, userid);
			cv.put(KEY_IS_UPDATED, "FALSE");
			cv.put(KEY_IS_DELETED, "FALSE");
			cv.put(KEY_IS_SYNC, "FALSE");
			cv.put(KEY_S_ID, "");
			cv.put(KEY_IS_HIDE, "FALSE");
			cv.put(KEY_INSERT_DATE, System.currentTimeMillis());
			cv.put(KEY_LAST_SYNC_TIME, System.currentTimeMillis());

			// As with account types, the check assumes rows were numbered from 1 in array order
			// when the table started empty.
			DataHolder dataInventory = read("Select rowid, * From "
					+ TABLE_CATEGORY + " WHERE " + KEY_CATEGORY_ID + "= '"
					+ index + "'");
			if (dataInventory.getRow().size() == 0) {
				insertOrUpdate(TABLE_CATEGORY, cv);
			}
		}
	}

	/**
	 * Attaches named children to their parents by writing the parent's category_id into
	 * super_cat_id; the parent id is looked up again for each child, and both names must match
	 * stored category_name text exactly.
	 */
	public void insertDefaultSubCategories() {
		updateCategoryId("Gas", getCategoryIdFromName("Auto"));
		updateCategoryId("Registration", getCategoryIdFromName("Auto"));
		updateCategoryId("Service", getCategoryIdFromName("Auto"));

		updateCategoryId("Fed", getCategoryIdFromName("Tax"));
		updateCategoryId("Medicare", getCategoryIdFromName("Tax"));
		updateCategoryId("Other Tax", getCategoryIdFromName("Tax"));
		updateCategoryId("Property", getCategoryIdFromName("Tax"));
		updateCategoryId("SDI", getCategoryIdFromName("Tax"));
		updateCategoryId("Soc Sec", getCategoryIdFromName("Tax"));
		updateCategoryId("State", getCategoryIdFromName("Tax"));

		updateCategoryId("Cable TV", getCategoryIdFromName("Utility"));
		updateCategoryId("Garbage & Recycling", getCategoryIdFromName("Utility"));
		updateCategoryId("Gas & Electric", getCategoryIdFromName("Utility"));
		updateCategoryId("Internet", getCategoryIdFromName("Utility"));
		updateCategoryId("Telephone", getCategoryIdFromName("Utility"));
		updateCategoryId("Water", getCategoryIdFromName("Utility"));
	}

	/**
	 * Returns the category_id of the first row whose name equals categoryName, deleted rows
	 * included, or an empty string when none matches; insertDefaultSubCategories would then write
	 * that empty string as super_cat_id.
	 */
	public String getCategoryIdFromName(String categoryName){
		String cat_id="";

		DataHolder holder = read("Select rowid, * From " + TABLE_CATEGORY
				+ " WHERE " + KEY_CATEGORY_NAME + "= ?",
				new String[] { String.valueOf(categoryName) });
		if (holder.getRow().size() > 0) {
			LinkedHashMap<String, String> rMap = holder.getRow().get(0);
			cat_id = rMap.get(KEY_CATEGORY_ID);
		}
		return cat_id;
	}

	/**
	 * Updates every row with that name, so duplicate names all get the same parent.
	 */
	public void updateCategoryId(String categoryName,String superCatId){
		ContentValues cv = new ContentValues();
		cv.put(KEY_SUPER_CAT_ID, superCatId);
		updateRecord(TABLE_CATEGORY, cv, KEY_CATEGORY_NAME + " = ? ",
				new String[]{categoryName});
	}

	/**
	 * Creates one account named "Default" with zero balance, but only when tbl_account has no rows
	 * at all; deleted rows count, because the check does not filter is_deleted.
	 */
	public void insertDefaultAccount(String userid) {
		ContentValues cv = new ContentValues();

		cv.put(KEY_ACCOUNT_NAME, "Default");
		cv.put(KEY_BALANCE, "00.00");
		cv.put(KEY_IS_POSITIVE_AMOUNT, "TRUE");
		cv.put(KEY_TYPE_NAME, "Other");
		cv.put(KEY_TYPE_ICON, "71");
		cv.put(KEY_ACCOUNT_COLOR, "#A077D8");
		cv.put(KEY_IS_CLEARED, "TRUE");
		cv.put(KEY_USER_ID, userid);
		cv.put(KEY_IS_UPDATED, "FALSE");
		cv.put(KEY_IS_DELETED, "FALSE");
		cv.put(KEY_IS_SYNC, "FALSE");
		cv.put(KEY_S_ID, "");
		cv.put(KEY_INSERT_DATE, System.currentTimeMillis());
		cv.put(KEY_LAST_SYNC_TIME, System.currentTimeMillis());

		DataHolder dataInventory = read("Select rowid, * From " + TABLE_ACCOUNT);
		if (dataInventory.getRow().size() == 0) {
			insertOrUpdate(TABLE_ACCOUNT, cv);
		}
	}

	/** ACCOUNT TYPE **/
	public DataHolder getAccountTypeList() {
		// Lists account types not soft-deleted.
		return read("Select rowid, * From " + TABLE_ACCOUNT_TYPE
				+ " WHERE is_deleted =" + "'FALSE'");
	}

	/**
	 * LIKE '%' || ? || '%' matches the name anywhere in type_name with the text bound as a
	 * parameter; LIKE in SQLite ignores ASCII case, and a null argument becomes the text "null"
	 * through String.valueOf.
	 */
	public DataHolder getAccountTypeBySearch(String accountTypeName) {
		return read("Select rowid, * From " + TABLE_ACCOUNT_TYPE + " WHERE "
				+ KEY_TYPE_NAME + " LIKE '%' || ? || '%' AND "
				+ "is_deleted =" + "'FALSE'",
				new String[] { String.valueOf(accountTypeName) });
	}

	/** ACCOUNT **/
	public DataHolder getAccountList() {
		return read("Select rowid, * From " + TABLE_ACCOUNT
				+ " WHERE is_deleted =" + "'FALSE'");
	}

	public DataHolder getAccountBySearch(String accountName) {
		return read("Select rowid, * From " + TABLE_ACCOUNT + " WHERE "
				+ KEY_ACCOUNT_NAME + " LIKE '%' || ? || '%' AND "
				+ "is_deleted =" + "'FALSE'",
				new String[] { String.valueOf(accountName) });
	}

	/**
	 * Returns the account whether or not it is soft-deleted, so detail screens can still resolve
	 * accounts referenced by old transactions.
	 */
	public DataHolder getAccountDetails(String accountId) {
		return read("Select rowid, * From " + TABLE_ACCOUNT + " WHERE "
				+ KEY_ACCOUNT_ID + "= ? ",
				new String[] { String.valueOf(accountId) });
	}

	/** CATEGORY **/
	public DataHolder getCategories(String type) {
		// Both parents and children of the given category_type, sorted by name.
		return read("Select rowid, * From " + TABLE_CATEGORY + " WHERE "
				+ KEY_CATEGORY_TYPE + "= ? AND "
				+ "is_deleted =" + "'FALSE' ORDER BY category_name ASC",
				new String[] { String.valueOf(type) });
	}

	/**
	 * Top-level categories only: super_cat_id '0' is the column default and
	 * insertDefaultSubCategories changes it for children.
	 */
	public DataHolder getParentCategories(String type) {
		return read("Select rowid, * From " + TABLE_CATEGORY + " WHERE "
				+ KEY_SUPER_CAT_ID + "=" + "'0' AND "
				+ KEY_CATEGORY_TYPE + "= ? AND is_deleted"
				+ " ='FALSE'" + " ORDER BY category_name ASC",
				new String[] { String.valueOf(type) });
	}

	/**
	 * Children of one parent, found by matching super_cat_id against the parent's category_id
	 * text.
	 */
	public DataHolder getCategoriesFromParentId(String parentId) {
		return read("Select rowid, * From " + TABLE_CATEGORY + " WHERE "
				+ KEY_SUPER_CAT_ID + "= ? AND "
				+ "is_deleted =" + "'FALSE' ORDER BY category_name ASC",
				new String[] { String.valueOf(parentId) });
	}

	public DataHolder getCategoryList() {
		return read("Select rowid, * From " + TABLE_CATEGORY + " WHERE "
				+ "is_deleted =" + "'FALSE' ORDER BY category_name ASC");
	}

	/**
	 * Excludes any category whose name contains a colon, besides filtering by type and deletion.
	 */
	public DataHolder getMainCategories(String type) {
		return read("Select rowid, * From tbl_category WHERE category_type= ?"
				+" and category_name not like '%:%' AND " +
				"is_deleted ='FALSE' ORDER BY category_name ASC",
				new String[] { String.valueOf(type) });
	}

	/**
	 * Combines the colon exclusion of getMainCategories with a contains-match on the name; unlike
	 * it, results are unsorted.
	 */
	public DataHolder getMainCategorySearch(String type, String searchString) {
		return read("Select rowid, * From tbl_category WHERE "
				+ "category_type= ? AND category_name LIKE '%' || ? || '%'"
				+ " and category_name not like '%:%' AND is_deleted" +
				" ='FALSE'", new String[] { String.valueOf(type), String.valueOf(searchString) });
	}

	/**
	 * Arguments are bound in placeholder order, type first then search text, even though the
	 * method takes them the other way round.
	 */
	public DataHolder getCategoryBySearch(String searchString, String type) {
		return read("Select rowid, * From " + TABLE_CATEGORY + " WHERE "
				+ KEY_CATEGORY_TYPE + "= ? AND "
				+ KEY_CATEGORY_NAME + " LIKE '%' || ? || '%' AND "
				+ "is_deleted =" + "'FALSE'",
				new String[] { String.valueOf(type), String.valueOf(searchString) });
	}

	/** PAYEE **/
	public DataHolder getPayeeList() {

		// Inner join, so a payee whose category is missing or deleted is left out; without rowid,
		// both tables' columns come back under their plain names.
		return read("Select * From " + TABLE_PAYEE
				+ "," + TABLE_CATEGORY
				+ " WHERE tbl_payee.category_id = tbl_category.category_id"
				+ " AND tbl_payee.is_deleted =" + "'FALSE'"
				+ " AND tbl_category.is_deleted =" + "'FALSE'");
	}

	/**
	 * Matches transactions on payee_id, not transaction_id, and includes soft-deleted ones.
	 */
	public DataHolder getTransactionsByID(String id) {

		return read("Select * From " + TABLE_TRANSACTION
				+ " WHERE payee_id= ?", new String[] { String.valueOf(id) });
	}

	/**
	 * Payees whose linked category has the given category_type.
	 */
	public DataHolder getPayeeListFromType(String type) {

		return read("Select * From " + TABLE_PAYEE
				+ "," + TABLE_CATEGORY
				+ " WHERE tbl_payee.category_id = tbl_category.category_id AND category_type" + " = ?"
				+ " AND tbl_payee.is_deleted =" + "'FALSE'"
				+ " AND tbl_category.is_deleted =" + "'FALSE'",
				new String[] { String.valueOf(type) });
	}

	/**
	 * Contains-match on payee_name, restricted to payees and categories that are not deleted.
	 */
	public DataHolder getPayeeListByName(String payee_name) {

		return read("Select * From " + TABLE_PAYEE
				+ "," + TABLE_CATEGORY
				+ " WHERE tbl_payee.payee_name LIKE '%' || ? || '%' "
				+ "AND tbl_payee.category_id = tbl_category.category_id"
				+ " AND tbl_payee.is_deleted =" + "'FALSE'"
				+ " AND tbl_category.is_deleted =" + "'FALSE'",
				new String[] { String.valueOf(payee_name) });
	}

	/** TRANSACTION **/
	public DataHolder getAllTransactionList() {

		// Joins each transaction to its source account and category, oldest first with ties
		// ordered by amount; the account's is_deleted flag is not checked here.
		return read("Select * From " + TABLE_TRANSACTION
				+ "," + TABLE_ACCOUNT
				+ "," + TABLE_CATEGORY
				+ " WHERE tbl_transaction.from_account = tbl_account.account_id AND  tbl_transaction.category_id = tbl_category.category_id AND  tbl_transaction.is_deleted =" + "'FALSE'"
				+ " ORDER BY " + KEY_TRANSACTION_DATE +"" + " ASC, "
				+ KEY_AMOUNT + " ASC");
	}

	/**
	 * A transaction matches when the account is either its source or its destination, so the same
	 * id is bound to both placeholders; newest first, ties by insert time.
	 */
	public DataHolder getTransactionListFromAccountId(String account_id) {

		return read("Select * From " + TABLE_TRANSACTION
				+ "," + TABLE_CATEGORY
				+ " WHERE (tbl_transaction.from_account" + " = ? OR tbl_transaction.to_account = ?)"
				+ " AND  tbl_transaction.category_id = tbl_category.category_id AND " + "tbl_transaction.is_deleted =" + "'FALSE'"
				+ " ORDER BY tbl_transaction.transaction_date DESC," + " tbl_transaction.insert_date  DESC",
				new String[] { String.valueOf(account_id), String.valueOf(account_id) });
	}

	public DataHolder getTransactionDetails(String id) {

		// tbl_category also has an s_id column, so the transaction's s_id is repeated under the
		// alias sync_id to keep it distinct.
		return read("Select *,tbl_transaction.s_id as sync_id  From " + TABLE_TRANSACTION
				+ "," + TABLE_CATEGORY
				+ " WHERE " + KEY_TRANSACTION_ID + "= ?"
				+ " AND tbl_transaction.category_id = tbl_category.category_id ",
				new String[] { String.valueOf(id) });
	}

	/*
	 * PAYEE
	 */

	public DataHolder getPayeeDetails(String id) {
		// Returns no row for a soft-deleted payee.
		return read("Select rowid, * From " + TABLE_PAYEE + " WHERE "
				+ KEY_PAYEE_ID + "= ? AND " + "is_deleted ="
				+ "'FALSE'", new String[] { String.valueOf(id) });
	}

	/**
	 * Returns no row for a soft-deleted category.
	 */
	public DataHolder getCategoryDetails(String id) {
		return read("Select rowid, * From " + TABLE_CATEGORY + " WHERE "
				+ KEY_CATEGORY_ID + "= ? AND " + "is_deleted ="
				+ "'FALSE'", new String[] { String.valueOf(id) });
	}

	/**
	 * checked true stores is_hide 'TRUE'; the row stays in all category queries, which do not
	 * filter on is_hide.
	 */
	public void updateCategoryVisibility(String categoryId, boolean checked){

		ContentValues cv = new ContentValues();
		cv.put(KEY_IS_HIDE, checked?"TRUE":"FALSE");
		updateRecord(TABLE_CATEGORY, cv, KEY_CATEGORY_ID + " = ? ",
				new String[] { categoryId });
	}

	/**
	 * Budgets joined with their categories; a budget whose category row is missing is dropped by
	 * the join.
	 */
	public DataHolder getBudgetList() {

		return read("Select * From " + TABLE_BUDGET
				+ "," + TABLE_CATEGORY + " WHERE tbl_budget.category_id = tbl_category.category_id"
				+ " AND tbl_budget.is_deleted =" + "'FALSE'");
	}

	/**
	 * sync_id carries tbl_budget.s_id, since tbl_category has an s_id column of its own.
	 */
	public DataHolder getBudgetDetails(String budget_id) {

		return read("Select *, tbl_budget.s_id as sync_id From " + TABLE_BUDGET + "," + TABLE_CATEGORY + " WHERE " + KEY_BUDGET_ID + "= ?"
				+ " AND tbl_budget.category_id = tbl_category.category_id",
				new String[] { String.valueOf(budget_id) });
	}

	/**
	 * Transactions of one category within either a caller-given range or the calendar month
	 * containing monthlySelection, newest first.
	 */
	public DataHolder getTransactionListFromCategoryId(String categoryId, long monthlySelection, boolean customRange, Calendar calFirstDate, Calendar calLastDate) {

		Calendar calFDate = Calendar.getInstance();
		Calendar calToDate = Calendar.getInstance();

		// In custom mode a null bound stays at Calendar.getInstance(), the current moment, so a
		// null calFirstDate starts the range now.
		if (customRange) {
			if (calFirstDate != null) {
				calFDate = calFirstDate;
			}
			if (calLastDate != null) {
				calToDate = calLastDate;
			}
		} else {
			// Start of month: 15 March 10:30 becomes 1 March 00:00:00.000; HOUR and AM_PM are set
			// after HOUR_OF_DAY, so Calendar resolves the hour from them, giving midnight.
			calFDate.setTimeInMillis(monthlySelection);
			calFDate.set(Calendar.DATE, 1);
			calFDate.set(Calendar.HOUR_OF_DAY, 0);
			calFDate.set(Calendar.MINUTE, 0);
			calFDate.set(Calendar.HOUR, 0);
			calFDate.set(Calendar.SECOND, 0);
			calFDate.set(Calendar.MILLISECOND, 0);
			calFDate.set(Calendar.AM_PM, Calendar.AM);

			// End of month via a lenient roll-back: 15 March becomes 15 April, then 1 April 00:00,
			// and setting SECOND to -1 rolls to 31 March 23:59:59.000; transaction_date is
			// compared against both bounds inclusively.
			calToDate.setTimeInMillis(monthlySelection);
			calToDate.add(Calendar.MONTH, 1);
			calToDate.set(Calendar.DATE, 1);
			calToDate.set(Calendar.MINUTE, 0);
			calToDate.set(Calendar.HOUR, 0);
			calToDate.set(Calendar.SECOND, -1);
			calToDate.set(Calendar.MILLISECOND, 0);
			calToDate.set(Calendar.AM_PM, Calendar.AM);
		}

		return read("Select * From " + TABLE_TRANSACTION + " WHERE "
				+ " category_id" + " = ? AND "  + KEY_TRANSACTION_DATE + ">=" +"'" + calFDate.getTimeInMillis() + "'" + " AND "
				+ KEY_TRANSACTION_DATE + "<=" +"'" + calToDate.getTimeInMillis() + "'" + " AND "
				+ "tbl_transaction.is_deleted =" +"'FALSE'" + " ORDER BY tbl_transaction.transaction_date" + " DESC",
				new String[] { String.valueOf(categoryId) });
	}

	/**
	 * Same monthly window as getTransactionListFromCategoryId, but rows whose account_type is
	 * 'is_transfer' are excluded.
	 */
	public DataHolder getTransactionListDetailsFromCategoryId(String categoryId, long monthlySelection) {

		Calendar calFDate = Calendar.getInstance();
		Calendar calToDate = Calendar.getInstance();

		calFDate.setTimeInMillis(monthlySelection);
		calFDate.set(Calendar.DATE, 1);
		calFDate.set(Calendar.HOUR_OF_DAY, 0);
		calFDate.set(Calendar.MINUTE, 0);
		calFDate.set(Calendar.HOUR, 0);
		calFDate.set(Calendar.SECOND, 0);
		calFDate.set(Calendar.MILLISECOND, 0);
		calFDate.set(Calendar.AM_PM, Calendar.AM);

		calToDate.setTimeInMillis(monthlySelection);
		calToDate.add(Calendar.MONTH, 1);
		calToDate.set(Calendar.DATE, 1);
		calToDate.set(Calendar.MINUTE, 0);
		calToDate.set(Calendar.HOUR, 0);
		calToDate.set(Calendar.SECOND, -1);
		calToDate.set(Calendar.MILLISECOND, 0);
		calToDate.set(Calendar.AM_PM, Calendar.AM);

		return read("Select * From " + TABLE_TRANSACTION + " WHERE " + " category_id" + " = ?"
				+ " AND " +  KEY_TRANSACTION_DATE + ">=" +"'" + calFDate.getTimeInMillis() + "'" + " AND "
				+ KEY_TRANSACTION_DATE + "<=" +"'" + calToDate.getTimeInMillis() + "'"
				+ " AND " + "tbl_transaction.is_deleted =" +"'FALSE'"
				+ " AND " + "tbl_transaction.account_type !=" +"'is_transfer'"
				+ " ORDER BY tbl_transaction.transaction_date DESC",
				new String[] { String.valueOf(categoryId) });
	}

	/**
	 * Monthly, computed as in getTransactionListFromCategoryId, for transactions where the account
	 * is source or destination, joined with their category and sorted newest first.
	 */
	public DataHolder getTransactionListFromAccountIdMonthly(String account_id, long monthlySelection) {

		Calendar calFDate = Calendar.getInstance();
		Calendar calToDate = Calendar.getInstance();

		calFDate.setTimeInMillis(monthlySelection);
		calFDate.set(Calendar.DATE, 1);
		calFDate.set(Calendar.HOUR_OF_DAY, 0);
		calFDate.set(Calendar.MINUTE, 0);
		calFDate.set(Calendar.HOUR, 0);
		calFDate.set(Calendar.SECOND, 0);
		calFDate.set(Calendar.MILLISECOND, 0);
		calFDate.set(Calendar.AM_PM, Calendar.AM);

		calToDate.setTimeInMillis(monthlySelection);
		calToDate.add(Calendar.MONTH, 1);
		calToDate.set(Calendar.DATE, 1);
		calToDate.set(Calendar.MINUTE, 0);
		calToDate.set(Calendar.HOUR, 0);
		calToDate.set(Calendar.SECOND, -1);
		calToDate.set(Calendar.MILLISECOND, 0);
		calToDate.set(Calendar.AM_PM, Calendar.AM);

		return read("Select * From " + TABLE_TRANSACTION
				+ "," + TABLE_CATEGORY
				+ " WHERE (tbl_transaction.from_account"
				+ " = ? OR tbl_transaction.to_account = ?)"
				+ " AND tbl_transaction.transaction_date >=" + "'" + calFDate.getTimeInMillis() + "'"
				+ " AND tbl_transaction.transaction_date <=" + "' " + calToDate.getTimeInMillis() + "'"
				+ " AND tbl_transaction.category_id = tbl_category.category_id AND " + "tbl_transaction.is_deleted =" + "'FALSE'"  + " ORDER BY tbl_transaction.transaction_date DESC,"
				+ " tbl_transaction.insert_date  DESC",
				new String[] { String.valueOf(account_id), String.valueOf(account_id) });
	}

	/**
	 * Same query with caller-supplied millisecond bounds instead of a computed month.
	 */
	public DataHolder getTransactionListFromAccountIdMonthly(String account_id, String orderBy, long startTime, long endTime) {

		return read("Select * From " + TABLE_TRANSACTION
				+ "," + TABLE_CATEGORY
				+ " WHERE (tbl_transaction.from_account"
				+ " = ? OR tbl_transaction.to_account = ?)"
				+ " AND tbl_transaction.transaction_date >=" + "'" + startTime + "'"
				+ " AND tbl_transaction.transaction_date <=" + "' " + endTime + "'"
				+ " AND tbl_transaction.category_id = tbl_category.category_id AND " + "tbl_transaction.is_deleted =" + "'FALSE'"
				+ " ORDER BY tbl_transaction.transaction_date DESC," + " tbl_transaction.insert_date  DESC",
				new String[] { String.valueOf(account_id), String.valueOf(account_id) });
	}

	/**
	 * currentDate false gives the whole month containing timeStamp; true gives just that day, from
	 * 00:00:00 to 23:59:59.
	 */
	public DataHolder getTransactionListByMonth(long timeStamp, boolean currentDate) {

		Calendar calFDate = Calendar.getInstance();
		Calendar calToDate = Calendar.getInstance();

		if (!currentDate) {
			calFDate.setTimeInMillis(timeStamp);
			calFDate.set(Calendar.DATE, 1);
			calFDate.set(Calendar.MINUTE, 0);
			calFDate.set(Calendar.HOUR, 0);
			calFDate.set(Calendar.SECOND, 0);
			calFDate.set(Calendar.MILLISECOND, 0);
			calFDate.set(Calendar.AM_PM, Calendar.AM);

			calToDate.setTimeInMillis(timeStamp);
			calToDate.add(Calendar.MONTH, 1);
			calToDate.set(Calendar.DATE, 1);
			calToDate.set(Calendar.MINUTE, 0);
			calToDate.set(Calendar.HOUR, 0);
			calToDate.set(Calendar.SECOND, -1);
			calToDate.set(Calendar.MILLISECOND, 0);
			calToDate.set(Calendar.AM_PM, Calendar.AM);
		} else {
			// add(DATE, 0) leaves the date unchanged; the day range comes from resetting the time
			// to midnight and, below, adding one day then setting SECOND to -1, for example 15
			// March maps to 15 March 00:00:00 through 15 March 23:59:59.
			calFDate.setTimeInMillis(timeStamp);
			calFDate.add(Calendar.DATE, 0);
			calFDate.set(Calendar.HOUR_OF_DAY, 0);
			calFDate.set(Calendar.HOUR, 0);
			calFDate.set(Calendar.MINUTE, 0);
			calFDate.set(Calendar.SECOND, 0);
			calFDate.set(Calendar.MILLISECOND, 0);
			calFDate.set(Calendar.AM_PM, Calendar.AM);

			calToDate.setTimeInMillis(timeStamp);
			calToDate.add(Calendar.DATE, 1);
			calToDate.set(Calendar.HOUR, 0);
			calToDate.set(Calendar.MINUTE, 0);
			calToDate.set(Calendar.SECOND, -1);
			calToDate.set(Calendar.MILLISECOND, 0);
			calToDate.set(Calendar.AM_PM, Calendar.AM);
		}

		// Unlike getAllTransactionList, this also drops transactions whose source account is
		// soft-deleted.
		return read("Select * From " + TABLE_TRANSACTION
				+ "," + TABLE_ACCOUNT
				+ "," + TABLE_CATEGORY
				+ " WHERE tbl_transaction.from_account = tbl_account.account_id"
				+ " AND  tbl_transaction.category_id = tbl_category.category_id" + " AND "
				+ KEY_TRANSACTION_DATE + ">=" + "'" + calFDate.getTimeInMillis() + "'" + " AND "
				+ KEY_TRANSACTION_DATE + "<=" + "'" + calToDate.getTimeInMillis() + "'" + " AND "
				+ "tbl_transaction.is_deleted =" + "'FALSE'" + " AND tbl_account.is_deleted =" + "'FALSE'"
				+ " ORDER BY transaction_date DESC," + " "
				+ "insert_date  DESC");
	}

	/**
	 * isAllTranSelected ignores fDate and lDate entirely; otherwise the range is inclusive at both
	 * ends, with accounts and transactions filtered for deletion in both branches.
	 */
	public DataHolder getTransactionListByFilter(long fDate, long lDate,
	                                             boolean isAllTranSelected) {
		String Query;
		if (isAllTranSelected) {
			Query = "Select * From " + TABLE_TRANSACTION
					+ "," + TABLE_ACCOUNT
					+ "," + TABLE_CATEGORY
					+ " WHERE tbl_transaction.from_account = tbl_account.account_id AND  tbl_transaction.category_id = tbl_category.category_id" + " AND "
					+ "tbl_transaction.is_deleted =" + "'FALSE'" + " AND tbl_account.is_deleted =" + "'FALSE'"
					+ " ORDER BY transaction_date DESC," + " insert_date" +"" + "  DESC";
		} else {
			Query = "Select * From " + TABLE_TRANSACTION
					+ "," + TABLE_ACCOUNT
					+ "," + TABLE_CATEGORY
					+ " WHERE tbl_transaction.from_account = tbl_account.account_id AND  tbl_transaction.category_id = tbl_category.category_id AND "
					+ KEY_TRANSACTION_DATE + ">=" + "'" + fDate + "'" + " AND " + KEY_TRANSACTION_DATE
					+ "<=" + "'" + lDate + "'" + " AND tbl_transaction.is_deleted =" + "'FALSE'"
					+ " AND tbl_account.is_deleted =" + "'FALSE'" + " ORDER BY transaction_date DESC,"
					+ " insert_date  DESC";
		}

		return read(Query);
	}

	/**
	 * One row per category for the given transaction type in the month of monthlySelection:
	 * total_amount is that category's sum for the month and total_final_amount is the sum over all
	 * categories of that type, so each row holds both its own total and the overall total.
	 */
	public DataHolder getTransactionListForChart(long monthlySelection, String type) {

		Calendar calFDate = Calendar.getInstance();
		Calendar calToDate = Calendar.getInstance();
		calFDate.setTimeInMillis(monthlySelection);
		calFDate.set(Calendar.DATE, 1);
		calFDate.set(Calendar.HOUR_OF_DAY, 0);
		calFDate.set(Calendar.MINUTE, 0);
		calFDate.set(Calendar.HOUR, 0);
		calFDate.set(Calendar.SECOND, 0);
		calFDate.set(Calendar.MILLISECOND, 0);
		calFDate.set(Calendar.AM_PM, Calendar.AM);

		calToDate.setTimeInMillis(monthlySelection);
		calToDate.add(Calendar.MONTH, 1);
		calToDate.set(Calendar.DATE, 1);
		calToDate.set(Calendar.MINUTE, 0);
		calToDate.set(Calendar.HOUR, 0);
		calToDate.set(Calendar.SECOND, -1);
		calToDate.set(Calendar.MILLISECOND, 0);
		calToDate.set(Calendar.AM_PM, Calendar.AM);

		// The same type value fills the three '?' marks, in order: the category subquery, the
		// overall subquery and the outer WHERE.
		return read(" Select *, (Select sum(" + KEY_AMOUNT + ") from " + TABLE_TRANSACTION + " where tbl_transaction.category_id = tbl_category.category_id AND "
				+ "tbl_transaction.account_type= ?" + " AND " + KEY_TRANSACTION_DATE + ">="
				+"'" + calFDate.getTimeInMillis() +"'" + " AND " + KEY_TRANSACTION_DATE + "<=" +"'" + calToDate.getTimeInMillis() +"'"
				+" AND " + "tbl_transaction.is_deleted =" +"'FALSE'" +" ) AS " + KEY_TOTAL_AMOUNT + " , "
				+ "(Select sum(" + KEY_AMOUNT + ") from " + TABLE_TRANSACTION + " where "
				+"tbl_transaction.account_type= ?" + " AND " + KEY_TRANSACTION_DATE + ">=" +"'" + calFDate.getTimeInMillis() +"'"
				+ " AND " + KEY_TRANSACTION_DATE + "<=" +"'" + calToDate.getTimeInMillis()+ "'" + " AND "+	"tbl_transaction.is_deleted =" +"'FALSE'" +" ) AS "
				+ KEY_TOTAL_FINAL_AMOUNT	+" From tbl_transaction"+",tbl_account" + ","+TABLE_CATEGORY +" WHERE tbl_transaction.from_account"
				+" = " + "tbl_account.account_id" + " AND  tbl_transaction.category_id = tbl_category.category_id AND " + KEY_TRANSACTION_DATE + ">=" + "'" + calFDate.getTimeInMillis() + "'"
				+" AND " + KEY_TRANSACTION_DATE + "<=" +"'" + calToDate.getTimeInMillis() +"'" + " AND " + "tbl_transaction.account_type= ?"
				+" AND " + "tbl_transaction.is_deleted =" +"'FALSE'" + " AND " + "tbl_account.is_deleted =" + "'FALSE'" + " Group By tbl_category.category_id",
				new String[] { String.valueOf(type), String.valueOf(type), String.valueOf(type) });
	}

	/**
	 * Every non-deleted transaction of one category, with no date limit or ordering.
	 */
	public DataHolder getTransactionListFromCategoryId(String id) {

		return read("Select * From " + TABLE_TRANSACTION + " WHERE "
				+ " category_id" + " = ? AND " + "tbl_transaction.is_deleted =" + "'FALSE'",
				new String[] { String.valueOf(id) });
	}

	/**
	 * Non-deleted budgets tied to one category.
	 */
	public DataHolder getBudgetListFromCategoryId(String id) {

		return read("Select * From " + TABLE_BUDGET + " WHERE "
				+ " category_id" + " = ? AND " + "tbl_budget.is_deleted =" + "'FALSE'",
				new String[] { String.valueOf(id) });
	}

	/**
	 * Per-month expense and income totals for one year, one row per month that has transactions;
	 * selectedYear must be four digits to equal strftime('%Y').
	 */
	public DataHolder getYearlyTransactionFromYear(String selectedYear) {

		// substr picks a three-letter month label at position month * 3 of the literal: month "03"
		// gives position 9, which yields "Mar", and "01" gives position 3, which yields "Jan"; the
		// two leading dashes pad the positions.
		return read("SELECT substr(\"--JanFebMarAprMayJunJulAugSepOctNovDec\", strftime(\"%m\", transaction_date / 1000, 'unixepoch', 'localtime') * 3, 3)"
				+ " as month" + "," + "strftime('%m', transaction_date  / 1000, 'unixepoch', 'localtime') AS t_month," + "strftime('%Y', transaction_date  / 1000, 'unixepoch', 'localtime') AS t_year,"
				+ "sum(CASE WHEN account_type = 'is_expense' THEN amount ELSE 0 END) as expense," + "sum(CASE WHEN account_type = 'is_income' THEN amount ELSE 0 END) as income"
				+ " FROM tbl_transaction where t_year = ? AND is_deleted ="+"'FALSE'"+" GROUP BY t_month",
				new String[] { String.valueOf(selectedYear) });
	}

	/**
	 * Searches transaction amounts and payee names within the month, or the single day when
	 * isCurrentDate is true, computed as in getTransactionListByMonth.
	 */
	public DataHolder getTransactionListBySearch(String searchText, boolean isCurrentDate, long timeStamp) {

		Calendar calFDate = Calendar.getInstance();
		Calendar calToDate = Calendar.getInstance();

		if (!isCurrentDate) {
			calFDate.setTimeInMillis(timeStamp);
			calFDate.set(Calendar.DATE, 1);
			calFDate.set(Calendar.MINUTE, 0);
			calFDate.set(Calendar.HOUR, 0);
			calFDate.set(Calendar.SECOND, 0);
			calFDate.set(Calendar.MILLISECOND, 0);
			calFDate.set(Calendar.AM_PM, Calendar.AM);

			calToDate.setTimeInMillis(timeStamp);
			calToDate.add(Calendar.MONTH, 1);
			calToDate.set(Calendar.DATE, 1);
			calToDate.set(Calendar.MINUTE, 0);
			calToDate.set(Calendar.HOUR, 0);
			calToDate.set(Calendar.SECOND, -1);
			calToDate.set(Calendar.MILLISECOND, 0);
			calToDate.set(Calendar.AM_PM, Calendar.AM);
		} else {
			calFDate.setTimeInMillis(timeStamp);
			calFDate.add(Calendar.DATE, 0);
			calFDate.set(Calendar.HOUR_OF_DAY, 0);
			calFDate.set(Calendar.HOUR, 0);
			calFDate.set(Calendar.MINUTE, 0);
			calFDate.set(Calendar.SECOND, 0);
			calFDate.set(Calendar.MILLISECOND, 0);
			calFDate.set(Calendar.AM_PM, Calendar.AM);

			calToDate.setTimeInMillis(timeStamp);
			calToDate.add(Calendar.DATE, 1);
			calToDate.set(Calendar.HOUR, 0);
			calToDate.set(Calendar.MINUTE, 0);
			calToDate.set(Calendar.SECOND, -1);
			calToDate.set(Calendar.MILLISECOND, 0);
			calToDate.set(Calendar.AM_PM, Calendar.AM);
		}

		// The LEFT JOIN keeps transactions without a payee, with payee_name given as '' by
		// COALESCE; cat_icon and ac_icon separate the two type_icon columns that category and
		// account both have.
		return read("SELECT tr.*, cat.*, ac.*, COALESCE(pay.payee_name, '') as payee_name, cat.type_icon as cat_icon," +
				" ac.type_icon as ac_icon FROM tbl_transaction as tr, tbl_category as cat, tbl_account as ac" +
				" " +
				"LEFT JOIN tbl_payee as pay ON tr.payee_id = pay.payee_id" +
				" WHERE (tr.amount LIke '%' || ? || '%'"
				+ " OR pay.payee_name" + " LIKE '%' || ? || '%'"
				+ ") and tr.category_id = cat.category_id and tr.from_account" +
				" = ac.account_id and tr.transaction_date " + ">=" + "'" + calFDate.getTimeInMillis() + "'" + " AND tr.transaction_date " + "<=" + "'" + calToDate.getTimeInMillis() + "'" + " and "
				+ "tr.is_deleted = " + "'FALSE'",
				new String[] { String.valueOf(searchText), String.valueOf(searchText) });
	}

	/**
	 * Export rows filtered by comma-separated category and account id lists and an inclusive time
	 * range; every list value is bound as a parameter, and the sort direction is restricted to ASC
	 * or DESC.
	 */
	public DataHolder getTransactionListForExport(String data_search_by_categories, String data_accounts,
	                                              boolean isAllTranSelected, long timeStampMin, long timeStampMax,
	                                              String data_arrangement_order) {
		String Query;
		List<String> args = new ArrayList<String>();
		// Category values must enter args before account values, because their placeholders come
		// first in the query text.
		String categoryPlaceholders = appendInArgs(data_search_by_categories, args);
		String accountPlaceholders = appendInArgs(data_accounts, args);
		String sortOrder = sortDirection(data_arrangement_order);
		// The all-transactions branch keeps transfers; the other branch adds account_type !=
		// 'is_transfer'.
		if (isAllTranSelected) {
			Query = "SELECT * FROM 'tbl_transaction' where category_id in ("
					+ categoryPlaceholders
					+ ") AND " + "from_account in ("
					+ accountPlaceholders
					+ ") and "
					+ KEY_TRANSACTION_DATE + ">=" + "'"
					+ timeStampMin + "'" + " AND " + KEY_TRANSACTION_DATE
					+ "<=" + "'" + timeStampMax + "'" + " AND "
					+ "tbl_transaction.is_deleted =" + "'FALSE'"
					+ " ORDER BY "
					+ KEY_TRANSACTION_DATE + " "
					+ sortOrder;
		} else {
			Query = "SELECT * FROM 'tbl_transaction' where category_id in ("
					+ categoryPlaceholders
					+ ") " + " AND "
					+ "from_account in ("
					+ accountPlaceholders
					+ ") and "
					+ KEY_TRANSACTION_DATE + ">=" + "'"
					+ timeStampMin + "'" + " AND " + KEY_TRANSACTION_DATE
					+ "<=" + "'" + timeStampMax + "'" + " AND " + "account_type" + " !="
					+ "'is_transfer'" + " AND " + "tbl_transaction.is_deleted =" + "'FALSE'"
					+ " ORDER BY " + KEY_TRANSACTION_DATE
					+ " " + sortOrder;
		}

		return read(Query, args.toArray(new String[args.size()]));
	}

	/**
	 * Turns a comma list into '?' placeholders and appends the values to args: "'3', '7',,'12'"
	 * yields "?,?,?" with args 3, 7 and 12, because each part is trimmed, one pair of surrounding
	 * single quotes is removed and empty parts are skipped.
	 */
	private static String appendInArgs(String list, List<String> args) {
		// A null list gives "in (NULL)", which matches no row since comparison with NULL is never
		// true.
		if (list == null) {
			return "NULL";
		}
		StringBuilder placeholders = new StringBuilder();
		for (String part : list.split(",")) {
			String value = part.trim();
			if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
				value = value.substring(1, value.length() - 1);
			}
			if (value.isEmpty()) {
				continue;
			}
			if (placeholders.length() > 0) {
				placeholders.append(",");
			}
			placeholders.append("?");
			args.add(value);
		}
		return placeholders.toString();
	}

	/**
	 * Only "DESC" in any case, with surrounding spaces ignored, gives DESC; null or anything else
	 * gives ASC, so caller text never reaches ORDER BY.
	 */
	private static String sortDirection(String order) {
		return order != null && order.trim().equalsIgnoreCase("DESC") ? "DESC" : "ASC";
	}

	/**
	 * Like getTransactionListForChart but over an explicit inclusive range and one row per
	 * transaction; an empty data_accounts_types drops the type filter, and a null one throws
	 * NullPointerException at isEmpty.
	 */
	public DataHolder getTransactionListForCashFlowExport(long timeStampMin, long timeStampMax,
	                                                      String data_accounts_types) {

		String Query;

		if (data_accounts_types.isEmpty()) {
			// Without a type filter total_amount sums the row's category over the range and
			// total_final_amount sums every transaction in the range; neither subquery checks
			// is_deleted.
			Query = " Select *, (Select sum(" + KEY_AMOUNT + ") from "
					+ TABLE_TRANSACTION
					+ " where "
					+ "tbl_transaction.category_id = tbl_category.category_id AND  " + KEY_TRANSACTION_DATE + ">="
					+ "'" + timeStampMin
					+ "'" + " AND " + KEY_TRANSACTION_DATE + "<=" + "'" + timeStampMax
					+ "'" + ") AS " + KEY_TOTAL_AMOUNT + " , "
					+ "(Select sum(" + KEY_AMOUNT + ") from "
					+ TABLE_TRANSACTION
					+ " where  " + KEY_TRANSACTION_DATE
					+ ">=" + "'" + timeStampMin + "'" + " AND "
					+ KEY_TRANSACTION_DATE + "<=" + "'" + timeStampMax + "'" + ") AS " + KEY_TOTAL_FINAL_AMOUNT
					+ " From " + TABLE_TRANSACTION
					+ "," + TABLE_ACCOUNT
					+ ","
					+ TABLE_CATEGORY
					+ " WHERE " + TABLE_TRANSACTION + "." + KEY_FROM_ACCOUNT
					+ " = "
					+ TABLE_ACCOUNT + "." + KEY_ACCOUNT_ID + " AND  " + TABLE_TRANSACTION
					+ "." + KEY_CATEGORY_ID + " = " + TABLE_CATEGORY + "." + KEY_CATEGORY_ID + " AND "
					+ KEY_TRANSACTION_DATE + ">=" + "'"
					+ timeStampMin + "'" + " AND " + KEY_TRANSACTION_DATE
					+ "<=" + "'" + timeStampMax + "'" + " AND " + TABLE_TRANSACTION
					+ "." + "is_deleted =" + "'FALSE'"
					+ " ORDER BY " + TABLE_TRANSACTION
					+ "."
					+ KEY_TRANSACTION_DATE + " DESC";

		} else {
			Query = " Select *, (Select sum(" + KEY_AMOUNT + ") from "
					+ TABLE_TRANSACTION
					+ " where "
					+ "tbl_transaction.category_id = tbl_category.category_id AND tbl_transaction.account_type="
					+ "?" + " AND " + KEY_TRANSACTION_DATE + ">="
					+ "'" + timeStampMin
					+ "'" + " AND " + KEY_TRANSACTION_DATE + "<=" + "'" + timeStampMax
					+ "'" + ") AS " + KEY_TOTAL_AMOUNT + " , "
					+ "(Select sum(" + KEY_AMOUNT + ") from "
					+ TABLE_TRANSACTION
					+ " where tbl_transaction.account_type" + "="
					+ "?" + " AND "
					+ KEY_TRANSACTION_DATE
					+ ">=" + "'" + timeStampMin + "'" + " AND " + KEY_TRANSACTION_DATE + "<=" + "'"
					+ timeStampMax + "'" + ") AS " + KEY_TOTAL_FINAL_AMOUNT
					+ " From " + TABLE_TRANSACTION
					+ ","
					+ TABLE_ACCOUNT
					+ ","
					+ TABLE_CATEGORY
					+ " WHERE "
					+ TABLE_TRANSACTION
					+ "."
					+ KEY_FROM_ACCOUNT
					+ " = "
					+ TABLE_ACCOUNT
					+ "."
					+ KEY_ACCOUNT_ID
					+ " AND  "
					+ TABLE_TRANSACTION
					+ "."
					+ KEY_CATEGORY_ID
					+ " = "
					+ TABLE_CATEGORY
					+ "."
					+ KEY_CATEGORY_ID
					+ " AND "
					+ KEY_TRANSACTION_DATE
					+ ">="
					+ "'"
					+ timeStampMin
					+ "'"
					+ " AND "
					+ KEY_TRANSACTION_DATE
					+ "<="
					+ "'"
					+ timeStampMax
					+ "'"
					+ " AND "
					+ TABLE_TRANSACTION
					+ "."
					+ KEY_ACCOUNT_TYPE
					+ "="
					+ "?"
					+ " AND "
					+ TABLE_TRANSACTION
					+ "."
					+ "is_deleted =" + "'FALSE'"
					+ " ORDER BY "
					+ TABLE_TRANSACTION
					+ "."
					+ KEY_TRANSACTION_DATE + " DESC";
		}

		// The filtered query has three '?' marks, all bound to the same type; the unfiltered one
		// has none, so null is passed.
		return read(Query, data_accounts_types.isEmpty() ? null
				: new String[] { data_accounts_types, data_accounts_types, data_accounts_types });

	}

	/**
	 * Transactions with any recurring_type other than '0', newest first.
	 */
	public DataHolder getAllTransactionListForReminder() {

		return read("Select * From " + TABLE_TRANSACTION
				+ " WHERE " + "tbl_transaction.is_deleted =" + "'FALSE'" + " AND "  + KEY_RECURRING_TYPE + " !=" + "'0'"
				+ " ORDER BY " + KEY_TRANSACTION_DATE + " DESC");
	}

	/**
	 * The whole argument is bound as one value, so this returns, as text, the number of
	 * non-deleted transactions whose category_id equals it.
	 */
	public String getTransactionCountByCategoryIds(String listArray) {

		DataHolder dataInventory = read("SELECT * FROM "
				+ TABLE_TRANSACTION + " WHERE " + KEY_CATEGORY_ID + "= ?" + " AND is_deleted=" + "'FALSE'",
				new String[] { String.valueOf(listArray) });
		String countStr = String.valueOf(dataInventory.getRow().size());
		return countStr;
	}

	/**
	 * payeeName is used as a raw LIKE pattern, so callers supply their own % wildcards; the amount
	 * column is replaced by each payee's summed transaction amount in the range.
	 */
	public DataHolder getPayeeDetailsForChart(long timeStampMin, long timeStampMax, String payeeName) {

		return read(" SELECT *, (SELECT sum(amount) FROM tbl_transaction where payee_id = A.payee_id and transaction_date>=" + "'" + timeStampMin + "'" + " AND transaction_date<=" + "'" + timeStampMax + "'" + ")" + " as amount FROM tbl_payee as A INNER JOIN tbl_category as B on B.category_id = A.category_id where A.is_deleted = 'FALSE' and B.is_deleted = 'FALSE' and a.payee_name like ?",
				new String[] { String.valueOf(payeeName) });
	}

	/**
	 * For each non-deleted payee under categories matching categoryName, sums that payee's
	 * transactions in the month of monthlySelection, with the month bounds computed as in
	 * getTransactionListFromCategoryId.
	 */
	public DataHolder getCategoryDetailsForChart(long monthlySelection, String categoryName) {
		Calendar calFDate = Calendar.getInstance();
		Calendar calToDate = Calendar.getInstance();

		calFDate.setTimeInMillis(monthlySelection);
		calFDate.set(Calendar.DATE, 1);
		calFDate.set(Calendar.HOUR_OF_DAY, 0);
		calFDate.set(Calendar.MINUTE, 0);
		calFDate.set(Calendar.HOUR, 0);
		calFDate.set(Calendar.SECOND, 0);
		calFDate.set(Calendar.MILLISECOND, 0);
		calFDate.set(Calendar.AM_PM, Calendar.AM);

		calToDate.setTimeInMillis(monthlySelection);
		calToDate.add(Calendar.MONTH, 1);
		calToDate.set(Calendar.DATE, 1);
		calToDate.set(Calendar.MINUTE, 0);
		calToDate.set(Calendar.HOUR, 0);
		calToDate.set(Calendar.SECOND, -1);
		calToDate.set(Calendar.MILLISECOND, 0);
		calToDate.set(Calendar.AM_PM, Calendar.AM);

		return read(" SELECT *, (SELECT sum(amount) FROM tbl_transaction where payee_id = B.payee_id and transaction_date>=" + "'" + calFDate.getTimeInMillis() + "'" + " AND transaction_date<=" + "'" + calToDate.getTimeInMillis() + "'" + ")" + " as amount FROM tbl_category as A INNER JOIN tbl_payee as B on B.category_id = A.category_id where A.is_deleted = 'FALSE' and B.is_deleted = 'FALSE' and A.category_name like ?",
				new String[] { String.valueOf(categoryName) });
	}

	/**
	 * Both names are raw LIKE patterns that must each match; tr_is_cleared is an alias for the
	 * transaction's is_cleared, because tbl_account has an is_cleared column too.
	 */
	public DataHolder getTransactionFromPayee(long timeStampMin, long timeStampMax, String payeeName, String catName) {

		return read("SELECT tr.*, tr.is_cleared as tr_is_cleared, cat.*, ac.*," +
				" " +
				"COALESCE(pay.payee_name, '---') as payee_name FROM tbl_transaction as tr," +
				" tbl_category as cat, tbl_account as ac " +
				"LEFT JOIN tbl_payee as pay ON tr.payee_id = pay.payee_id WHERE tr.category_id = cat.category_id and tr.from_account = ac.account_id and tr.is_deleted = 'FALSE' and pay.payee_name like ? " +
				"and cat.category_name like ?" +
				" and tr.transaction_date >= '" + timeStampMin + "' and tr.transaction_date <= '" + timeStampMax + "'  order by transaction_date",
				new String[] { String.valueOf(payeeName), String.valueOf(catName) });
	}
}
