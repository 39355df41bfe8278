/*
 * Lets the user create a new account type by typing a name, choosing an icon from a grid and
 * picking a background colour, then saves it as a database row. onCreate gets the database helper,
 * finds the views, wires the click handlers and builds the icon grid. Tapping a grid cell stores
 * its index in mIntPos and repaints the header icon. The colour dialog writes mStringColor. Save
 * validates the name, inserts a row built from those two values, and returns name, icon index and
 * colour to the caller in the result intent.
 */
package com.garvovo.expania.activities;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.garvovo.expania.R;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.MySQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class AddAccountTypeActivity extends BaseFragmentActivity implements View.OnClickListener {

    private BaseFragmentActivity mActivity;
    private EditText mEditTextCatName;
    private ImageView mImageViewClose;
    private ImageView mImageViewSave;
    private ImageView mImageViewIcon;
    private RecyclerView mRecyclerView;
    private MySQLiteHelper mySQLiteHelper;
    private CategoryIconAdapter mCategoryIconAdapter;
    /**
     * Index into StaticData.defaultCategoriesIcons of the selected icon. It starts at 0, so the
     * first icon counts as chosen even if the user never taps the grid. The index itself, not a
     * resource id, is what gets saved.
     */
    private int mIntPos = 0;
    /**
     * Hex colour string read by Color.parseColor in the dialog, the adapter and the header. It
     * only ever holds this default or a value formatted by the picker listener.
     */
    private String mStringColor = "#454545";
    private Dialog mDialogColorPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_account_type);

        mActivity = this;
        setFirebaseScreenLogEvent(EventType.ADD_ACCOUNT_TYPE_ACTIVITY);
        // The helper must be set before any save. getWidgetReference must run before loadIcons,
        // which attaches the adapter to mRecyclerView. loadIcons creates mCategoryIconAdapter,
        // which the colour dialog's Set button refreshes.
        mySQLiteHelper = mActivity.getMyApplication().getDataBase();

        getWidgetReference();
        registerClickEvent();
        loadIcons();
    }

    private void getWidgetReference() {
        mEditTextCatName = findViewById(R.id.a_add_type_edittext_type_name);
        mImageViewClose = findViewById(R.id.a_add_type_imageview_close);
        mImageViewSave = findViewById(R.id.a_add_type_imageview_save);
        mImageViewIcon = findViewById(R.id.a_add_type_imageview_icon);
        mRecyclerView = findViewById(R.id.a_add_type_recyclerview);
    }

    private void registerClickEvent() {
        setRippleEffect(mImageViewClose);
        setRippleEffect(mImageViewSave);
        mImageViewClose.setOnClickListener(this);
        mImageViewSave.setOnClickListener(this);
        mImageViewIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view identity; all three image views share this one listener.
        if (v == mImageViewClose) {
            finish();
        } else if (v == mImageViewSave) {
            insertData();
        } else if (v == mImageViewIcon) {
            showDialogColorPicker();
        }
    }

    private void insertData() {

        String strCatName = mEditTextCatName.getText().toString().trim();

        // The row is only built and the screen only closed when validateBlankField returns true;
        // otherwise nothing is written and the activity stays open.
        if (mActivity.getAppAlertDialog().validateBlankField(mEditTextCatName, getString(R.string.validation_account_type_name))) {
            ContentValues contentValues = new ContentValues();
            // Stores the grid position, for example 5 for the sixth icon, so readers must index
            // defaultCategoriesIcons with it.
            contentValues.put(mySQLiteHelper.KEY_TYPE_ICON, mIntPos);
            contentValues.put(mySQLiteHelper.KEY_ICON_BG, mStringColor);
            // Flag columns are written as the text FALSE rather than as numbers, and both time
            // columns get the same current epoch milliseconds.
            contentValues.put(mySQLiteHelper.KEY_IS_DEFAULT, "FALSE");
            contentValues.put(mySQLiteHelper.KEY_TYPE_NAME, strCatName);
            contentValues.put(mySQLiteHelper.KEY_USER_ID, mActivity.getMyApplication().getUserID());
            contentValues.put(mySQLiteHelper.KEY_IS_UPDATED, "FALSE");
            contentValues.put(mySQLiteHelper.KEY_IS_DELETED, "FALSE");
            contentValues.put(mySQLiteHelper.KEY_IS_SYNC, "FALSE");
            contentValues.put(mySQLiteHelper.KEY_S_ID, "");
            contentValues.put(mySQLiteHelper.KEY_INSERT_DATE, System.currentTimeMillis());
            contentValues.put(mySQLiteHelper.KEY_LAST_SYNC_TIME, System.currentTimeMillis());
            mySQLiteHelper.addRowIntoTable(mySQLiteHelper.TABLE_ACCOUNT_TYPE, contentValues);

            // The launching intent is reused as the result, so any extras the caller put in come
            // back alongside the new ones. The icon index is sent as a string, for example "5".
            Intent intent = getIntent();
            intent.putExtra(getString(R.string.int_type_name), strCatName);
            intent.putExtra(getString(R.string.int_type_icon), String.valueOf(mIntPos));
            intent.putExtra(getString(R.string.int_type_color), String.valueOf(mStringColor));
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    public void showDialogColorPicker() {

        // A new Dialog is built on each tap. The field keeps it so the Set and Cancel listeners
        // can close it.
        mDialogColorPicker = new Dialog(mActivity);
        mDialogColorPicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogColorPicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialogColorPicker.setContentView(R.layout.dialog_color_picker);
        // Transparent background plus full-screen size lets the dialog layout draw its own panel
        // over the dimmed activity.
        mDialogColorPicker.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        ColorPickerView colorPickerView = mDialogColorPicker.findViewById(R.id.d_color_picker_view);
        TextView textViewSet = mDialogColorPicker.findViewById(R.id.d_color_picker_textview_set);
        TextView textViewCancel = mDialogColorPicker.findViewById(R.id.d_color_picker_textview_cancel);

        // The picker opens on the currently chosen colour rather than a fixed one.
        colorPickerView.setColor(Color.parseColor(mStringColor));
        // The alpha byte is masked off, so mStringColor always holds an opaque six-digit hex
        // string, for example 0x80112233 becomes "#112233". This runs on every drag and holds
        // the colour until Set copies it to mStringColor; Cancel only closes the dialog.
        final String[] pendingColor = {mStringColor};
        colorPickerView.setOnColorChangedListener(newColor -> pendingColor[0] = String.format("#%06X", (0xFFFFFF & newColor)));

        textViewSet.setOnClickListener(v -> {
            mStringColor = pendingColor[0];
            // The catch falls back to #00A69A if the colour cannot be parsed. The adapter falls
            // back to #454545 instead.
            Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.circle_primary);

            try {
                drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mStringColor), PorterDuff.Mode.SRC_ATOP));
            } catch (Exception e) {
                drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#00A69A"), PorterDuff.Mode.SRC_ATOP));
            }

            mImageViewIcon.setBackground(drawable);
            // Rebinds every cell so the selected cell's circle picks up the new colour.
            mCategoryIconAdapter.notifyDataSetChanged();
            mDialogColorPicker.cancel();
        });

        textViewCancel.setOnClickListener(v -> {
            mDialogColorPicker.cancel();
        });

        mDialogColorPicker.show();


    }

    public void loadIcons() {

        List<String> strings = new ArrayList<>();
        // Only the list's size matters: it holds "0", "1", and so on, one per icon, and
        // onBindViewHolder reads the icon by position rather than from these strings.
        for (int i = 0; i < StaticData.defaultCategoriesIcons.length; i++)
            strings.add(Integer.toString(i));

        // With horizontal orientation the span count of 8 means rows, so the grid grows sideways.
        // For example, 24 icons give 8 rows by 3 columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 8, RecyclerView.HORIZONTAL, false);
        mCategoryIconAdapter = new CategoryIconAdapter(strings);
        mRecyclerView.setAdapter(mCategoryIconAdapter);
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }


    public class CategoryIconAdapter extends RecyclerView.Adapter<CategoryIconAdapter.CategoryIconHolder> {

        private final List<String> _dataSource;

        public CategoryIconAdapter(List<String> dataArgs) {
            _dataSource = dataArgs;
        }

        @Override
        public CategoryIconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_icon, parent, false);
            return new CategoryIconHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CategoryIconHolder holder, int position) {
            // The adapter position maps directly onto the icon array, in the same order as the
            // indices in _dataSource.
            holder.setIcons(StaticData.defaultCategoriesIcons[position]);
            // Holders are recycled. The else branch clears the background so a cell that once
            // showed the selection circle does not keep it after moving to an unselected position.
            if (mIntPos == position) {
                Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.circle_primary);

                try {
                    drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mStringColor), PorterDuff.Mode.SRC_ATOP));
                } catch (Exception e) {
                    drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#454545"), PorterDuff.Mode.SRC_ATOP));
                }

                holder._imageView.setBackground(drawable);
            } else {
                holder._imageView.setBackgroundResource(0);
            }
        }

        @Override
        public int getItemCount() {
            return _dataSource.size();
        }


        public class CategoryIconHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final ImageView _imageView;

            public CategoryIconHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                _imageView = itemView.findViewById(R.id.r_group_icon_imageview);

            }

            public void setIcons(int icon) {
                _imageView.setImageResource(icon);
                // Every glyph is tinted white so it stays visible on the coloured selection
                // circle.
                _imageView.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
            }

            @Override
            public void onClick(View v) {

                // NO_POSITION means the holder is no longer bound, for example during a layout
                // change. Returning avoids indexing the icon array with -1.
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                mIntPos = pos;

                Drawable drawableText = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[mIntPos]);
                drawableText.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP));
                mImageViewIcon.setImageDrawable(drawableText);
                // The header uses the bordered circle here, while the colour dialog's Set button
                // paints circle_primary. The header look therefore depends on which was done last.
                // This parse has no try/catch.
                Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.circle_white_with_border);
                drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mStringColor), PorterDuff.Mode.SRC_ATOP));
                mImageViewIcon.setBackground(drawable);

                // A full refresh repaints both the previously selected cell and the new one.
                // Without it the old circle would stay visible.
                CategoryIconAdapter.this.notifyDataSetChanged();


            }

        }
    }

    /**
     * Left empty, so calls to these base-class hooks do nothing on this screen.
     */
    @Override
    public void replaceFragment(Fragment fragment, boolean isAddToBackStack) {

    }

    @Override
    public void setHeaderTitle(int titleRes) {

    }
}
