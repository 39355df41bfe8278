/*
 * Feeds an AnimatedExpandableListView with two levels: each top-level category is a group and its
 * getSubCategory list supplies the children. Group and child rows both show the name, a
 * transaction count queried from MySQLiteHelper and a tinted icon; when isFromSetting is true they
 * also show a visibility checkbox and a chart button. Taps, chart clicks and the edit and delete
 * choices of a long-press dialog are all forwarded to interfaceListItemClick as the category plus
 * an action string ("item_add", "item_chart", "item_delete"). The listeners call
 * interfaceListItemClick without a null check, so the owner must set it before the rows can be
 * clicked.
 */
package com.garvovo.expania.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.garvovo.expania.R;
import com.garvovo.expania.commons.InterfaceListItemClick;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.parsers.SyncCategoryParser;
import com.garvovo.expania.views.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.Objects;

@SuppressLint("CutPasteId")
public class CategoryListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private final Context context;
    private final MySQLiteHelper mySQLiteHelper;
    /**
     * Groups in display order; each group's children are its getSubCategory list.
     */
    private final ArrayList<SyncCategoryParser> categoryParserArrayList;
    /**
     * Receiver for every row and dialog action; it must be assigned before any click, since the
     * listeners call it directly.
     */
    public InterfaceListItemClick interfaceListItemClick;

    /**
     * When true, rows show the visibility checkbox and chart button; it is unboxed on every bind,
     * so it must not be null.
     */
    private final Boolean isFromSetting;

    public CategoryListAdapter(Context context, ArrayList<SyncCategoryParser> categoryParserArrayList, MySQLiteHelper mySQLiteHelper, Boolean isFromSetting) {
        this.context = context;
        this.categoryParserArrayList = categoryParserArrayList;
        this.mySQLiteHelper = mySQLiteHelper;
        this.isFromSetting = isFromSetting;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes the group's getSubCategory list is not null; getRealChildrenCount relies on the
        // same.
        return categoryParserArrayList.get(groupPosition).getSubCategory().get(childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getRealChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final SyncCategoryParser categoryParser = (SyncCategoryParser) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item, null);
        }
        // There is no view holder here, so every bind looks the views up again.
        TextView textViewName = convertView.findViewById(R.id.tvName);
        TextView textViewTransaction = convertView.findViewById(R.id.tvTransactions);
        AppCompatImageView appCompatImageViewIcon = convertView.findViewById(R.id.imgIcon);
        LinearLayoutCompat LinearLayoutCompatParent = convertView.findViewById(R.id.linearParent);
        AppCompatCheckBox CheckBoxVisible = convertView.findViewById(R.id.chIsVisible);
        AppCompatImageView AppCompatImageViewChart = convertView.findViewById(R.id.imgChart);

        CheckBoxVisible.setVisibility(isFromSetting ? View.VISIBLE : View.GONE);
        AppCompatImageViewChart.setVisibility(isFromSetting ? View.VISIBLE : View.GONE);

        // The count comes back as a string and is parsed on the next lines, so a non-numeric
        // result makes the bind throw.
        String transaction = mySQLiteHelper.getTransactionCountByCategoryIds(String.valueOf(categoryParser.getCategory_id()));
        textViewTransaction.setText(context.getString(R.string.lbl_transaction_count, transaction));
        textViewTransaction.setVisibility(Integer.parseInt(transaction) > 0 ? View.VISIBLE : View.GONE);

        textViewName.setText(categoryParser.getCategory_name());
        // The tint and the icon share one try. If icon_bg fails to parse, setImageResource is
        // skipped and a recycled row keeps its previous icon.
        try {
            appCompatImageViewIcon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(categoryParser.getIcon_bg())));
            appCompatImageViewIcon.setImageResource(StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(categoryParser.getType_icon()))]);
            appCompatImageViewIcon.setColorFilter(Color.WHITE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Only the last child gets the rounded-bottom background, tinted dark gray, so a group's
        // block of children closes with a rounded edge.
        if (isLastChild) {
            LinearLayoutCompatParent.setBackgroundResource(R.drawable.bg_bottom_round);
            LinearLayoutCompatParent.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorDarkGray)));
        } else {
            LinearLayoutCompatParent.setBackgroundColor(ContextCompat.getColor(context, R.color.colorDarkGray));
        }
        // Checked means visible, i.e. is_hide is "FALSE".
        CheckBoxVisible.setChecked(categoryParser.isIs_hide().equals("FALSE"));
        // By the time onClick runs the checkbox has already toggled, so !isChecked is the new
        // hidden flag: unticking stores true. Only the database is written here; the child's
        // is_hide field keeps its loaded value.
        CheckBoxVisible.setOnClickListener(v1 -> mySQLiteHelper.updateCategoryVisibility(String.valueOf(categoryParser.getCategory_id()), !CheckBoxVisible.isChecked()));
        // The callback gets the category and its group position, not the child position.
        AppCompatImageViewChart.setOnClickListener(v -> interfaceListItemClick.onItemClick(categoryParser, groupPosition, "item_chart"));
        LinearLayoutCompatParent.setOnClickListener(v -> interfaceListItemClick.onItemClick(categoryParser, groupPosition, "item_add"));
        // Only categories whose is_default is "FALSE" (any case) open the options dialog; for
        // default ones the listener returns false and leaves the long-press unconsumed.
        LinearLayoutCompatParent.setOnLongClickListener(v -> {
            if (categoryParser.getIs_default().equalsIgnoreCase("FALSE")) {
                showOptionsDialog(groupPosition, categoryParser);
                return true;
            }
            return false;
        });
        return convertView;
    }


    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Reads the size of getSubCategory directly, so a group with a null list throws here even
        // though setVisibleExpandIcon handles null.
        return categoryParserArrayList.get(groupPosition).getSubCategory().size();

    }

    @Override
    public Object getGroup(int groupPosition) {
        return categoryParserArrayList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return categoryParserArrayList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final SyncCategoryParser categoryParser = (SyncCategoryParser) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_group, null);
        }
        TextView textViewName = convertView.findViewById(R.id.tvName);
        TextView textViewTransaction = convertView.findViewById(R.id.tvTransactions);
        AppCompatImageView appCompatImageViewIcon = convertView.findViewById(R.id.imgIcon);
        AppCompatImageView appCompatImageViewExpand = convertView.findViewById(R.id.imgExpand);
        RelativeLayout RelativeLayoutParent = convertView.findViewById(R.id.rlyParent);
        AppCompatCheckBox CheckBoxVisible = convertView.findViewById(R.id.chIsVisible);
        AppCompatImageView AppCompatImageViewChart = convertView.findViewById(R.id.imgChart);

        CheckBoxVisible.setVisibility(isFromSetting ? View.VISIBLE : View.GONE);
        AppCompatImageViewChart.setVisibility(isFromSetting ? View.VISIBLE : View.GONE);

        // Hides the expand arrow for groups with no subcategories.
        setVisibleExpandIcon(appCompatImageViewExpand, groupPosition);

        String transaction = mySQLiteHelper.getTransactionCountByCategoryIds(String.valueOf(categoryParser.getCategory_id()));
        textViewTransaction.setText(context.getString(R.string.lbl_transaction_count, transaction));
        textViewTransaction.setVisibility(Integer.parseInt(transaction) > 0 ? View.VISIBLE : View.GONE);

        textViewName.setText(categoryParser.getCategory_name());
        CheckBoxVisible.setChecked(categoryParser.isIs_hide().equals("FALSE"));
        CheckBoxVisible.setOnClickListener(v -> {
            mySQLiteHelper.updateCategoryVisibility(String.valueOf(categoryParser.getCategory_id()), !CheckBoxVisible.isChecked());
            categoryParser.setIs_hide(CheckBoxVisible.isChecked() ? "FALSE" : "TRUE");
        });
        try {
            appCompatImageViewIcon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(categoryParser.getIcon_bg())));
            appCompatImageViewIcon.setImageResource(StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(categoryParser.getType_icon()))]);
            appCompatImageViewIcon.setColorFilter(Color.WHITE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The two scaled dimensions are converted to pixels and truncated to int.
        int px_10 = (int) context.getResources().getDimension(R.dimen._10sdp);
        int px_5 = (int) context.getResources().getDimension(R.dimen._5sdp);
        LinearLayoutCompat.LayoutParams params;

        // An expanded header drops its bottom margin and takes the dark gray tint used by the
        // child rows, so header and children join into one block. A collapsed header gets
        // bg_square_line with the tint cleared and a 5sdp bottom margin.
        if (isExpanded) {
            appCompatImageViewExpand.setImageResource(R.drawable.icon_up_arrow);
            RelativeLayoutParent.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorDarkGray)));

            // The cast assumes the header's parent in list_group is a LinearLayoutCompat; any
            // other parent type raises ClassCastException.
            params = (LinearLayoutCompat.LayoutParams) RelativeLayoutParent.getLayoutParams();
            params.setMargins(px_10, px_5, px_10, 0);
            RelativeLayoutParent.setLayoutParams(params);
        } else {
            appCompatImageViewExpand.setImageResource(R.drawable.icon_down_arrow);
            RelativeLayoutParent.setBackgroundResource(R.drawable.bg_square_line);
            RelativeLayoutParent.setBackgroundTintList(null);

            params = (LinearLayoutCompat.LayoutParams) RelativeLayoutParent.getLayoutParams();
            params.setMargins(px_10, px_5, px_10, px_5);
            RelativeLayoutParent.setLayoutParams(params);
        }

        // isExpanded is captured from this bind, so the click toggles relative to the state at
        // bind time and updates the arrow, background and margins at once rather than waiting for
        // the next bind.
        appCompatImageViewExpand.setOnClickListener(v -> {
            LinearLayoutCompat.LayoutParams clickParams;
            // The parent is cast to AnimatedExpandableListView, so this adapter only works inside
            // that view.
            if (isExpanded) {
                ((AnimatedExpandableListView) parent).collapseGroup(groupPosition);
                appCompatImageViewExpand.setImageResource(R.drawable.icon_down_arrow);
                RelativeLayoutParent.setBackgroundResource(R.drawable.bg_square_line);

                clickParams = (LinearLayoutCompat.LayoutParams) RelativeLayoutParent.getLayoutParams();
                clickParams.setMargins(px_10, px_5, px_10, px_5);
                RelativeLayoutParent.setLayoutParams(clickParams);
            } else {
                ((AnimatedExpandableListView) parent).expandGroup(groupPosition);
                appCompatImageViewExpand.setImageResource(R.drawable.icon_up_arrow);
                RelativeLayoutParent.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorDarkGray)));
                clickParams = (LinearLayoutCompat.LayoutParams) RelativeLayoutParent.getLayoutParams();
                clickParams.setMargins(px_10, px_5, px_10, 0);
                RelativeLayoutParent.setLayoutParams(clickParams);
            }
        });
        AppCompatImageViewChart.setOnClickListener(v -> interfaceListItemClick.onItemClick(categoryParser, groupPosition, "item_chart"));
        RelativeLayoutParent.setOnClickListener(v -> interfaceListItemClick.onItemClick(categoryParser, groupPosition, "item_add"));
        RelativeLayoutParent.setOnLongClickListener(v -> {
            System.out.println("-----id---" + categoryParser.getCategory_id());
            if (categoryParser.getIs_default().equalsIgnoreCase("FALSE")) {
                showOptionsDialog(groupPosition, categoryParser);
                return true;
            }
            return false;
        });
        return convertView;
    }

    /**
     * A null or empty subcategory list hides the arrow; otherwise it is shown.
     */
    public void setVisibleExpandIcon(AppCompatImageView appCompatImageViewExpand, int groupPosition) {

        if (categoryParserArrayList.get(groupPosition).getSubCategory() != null) {
            appCompatImageViewExpand.setVisibility(categoryParserArrayList.get(groupPosition).getSubCategory().size() > 0 ? View.VISIBLE : View.GONE);
        } else {
            appCompatImageViewExpand.setVisibility(View.GONE);
        }
    }

    /**
     * Show Dialog Data
     **/
    public void showOptionsDialog(final int groupPosition, final SyncCategoryParser categoryParser) {
        // Builds a full-screen dialog with a transparent background and three actions. Edit sends
        // the same "item_add" action as a plain row tap and Delete sends "item_delete"; both call
        // the callback first and then cancel the dialog.
        final Dialog dialogUpdate = new Dialog(context);
        dialogUpdate.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogUpdate.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogUpdate.setContentView(R.layout.dialog_options);
        dialogUpdate.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView textViewEdit = dialogUpdate.findViewById(R.id.d_options_textview_edit);
        TextView textViewDelete = dialogUpdate.findViewById(R.id.d_options_textview_delete);
        TextView textViewCancel = dialogUpdate.findViewById(R.id.d_options_textview_cancel);

        textViewEdit.setOnClickListener(view -> {
            interfaceListItemClick.onItemClick(categoryParser, groupPosition, "item_add");
            dialogUpdate.cancel();
        });

        textViewDelete.setOnClickListener(view -> {
            interfaceListItemClick.onItemClick(categoryParser, groupPosition, "item_delete");
            dialogUpdate.cancel();
        });

        textViewCancel.setOnClickListener(view -> dialogUpdate.cancel());
        dialogUpdate.show();
    }

    @Override
    public boolean hasStableIds() {
        // False because the ids are positions, which change when the list changes.
        return false;
    }
}
