/*
 * Adapts a list of categories into dialog rows and lets the rows be narrowed by a name search.
 * Each bind in getView reads the row's category from items, queries the activity's SQLite helper
 * for its transaction count, dims hidden categories and builds a tinted circular icon. The filter
 * always searches originalList, and publishResults swaps the list held in items. getCount and
 * getView both read items, so after a search the rows and positions follow the filtered list
 * rather than the list ArrayAdapter holds.
 */
package com.garvovo.expania.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvovo.expania.R;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.parsers.SyncCategoryParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("ALL")
public class CategoryAdapter extends ArrayAdapter<SyncCategoryParser> implements Filterable {

    /**
     * Source list for every search; it is the same reference the constructor received and is never
     * reassigned.
     */
    ArrayList<SyncCategoryParser> originalList;
    /**
     * List the rows are drawn from; it starts as the constructor list and is replaced by each
     * filter result.
     */
    public ArrayList<SyncCategoryParser> items;
    BaseFragmentActivity mActivity;

    /**
     * Holder for the row currently being bound; it is overwritten on every getView call, so it is
     * only meaningful within that call.
     */
    ViewHolder mViewHolder;

    public CategoryAdapter(BaseFragmentActivity activity, int layoutResourceId, ArrayList<SyncCategoryParser> item) {
        super(activity, layoutResourceId, item);
        items = item;
        originalList = item;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        // Counts items, not ArrayAdapter's own list, so a filtered result of 3 entries shows 3
        // rows; a null or empty items gives 0.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A row is inflated and its views are looked up once, then cached in the view's tag;
        // recycled rows reuse the cached holder.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_category_dialog, null);

            mViewHolder = new ViewHolder();

            mViewHolder.mTextViewCatName = (TextView) convertView.findViewById(R.id.r_category_textview_name);
            mViewHolder.mImageViewIcon = (ImageView) convertView.findViewById(R.id.r_category_imageview_icon);
            mViewHolder.mImageViewMainIcon = (ImageView) convertView.findViewById(R.id.r_category_imageview_main_icon);
            mViewHolder.mTextViewTransaction = (TextView) convertView.findViewById(R.id.r_category_textview_transaction);
            mViewHolder.linear = (LinearLayout) convertView.findViewById(R.id.linear);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }


        String transaction = mActivity.mySQLiteHelper.getTransactionCountByCategoryIds(String.valueOf(items.get(position).getCategory_id()));
        mViewHolder.mTextViewTransaction.setText(getContext().getString(R.string.lbl_transaction_count, transaction));
        mViewHolder.mTextViewTransaction.setVisibility(Integer.parseInt(transaction) > 0 ? View.VISIBLE : View.GONE);
        // Only the exact string "TRUE" dims the row to half opacity; any other value, including
        // "true", restores full opacity, which also resets recycled rows.
        if (items.get(position).isIs_hide().equals("TRUE"))
            mViewHolder.linear.setAlpha(0.5F);
        else
            mViewHolder.linear.setAlpha(1F);

        mViewHolder.mTextViewCatName.setText(items.get(position).getCategory_name());

        // A super_cat_id of "0" marks a top-level category, whose main icon is removed from layout
        // (GONE). Subcategories keep the icon's space but hide it (INVISIBLE).
        if (items.get(position).getSuper_cat_id().equals("0")) {
            mViewHolder.mImageViewMainIcon.setVisibility(View.GONE);
        } else {
            mViewHolder.mImageViewMainIcon.setVisibility(View.INVISIBLE);
        }

        // type_icon is an index into defaultCategoriesIcons. A null, non-numeric or out-of-range
        // value is caught and logged, and a recycled view then shows no image.
        mViewHolder.mImageViewIcon.setImageDrawable(null);
        try {
            mViewHolder.mImageViewIcon.setImageResource(StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(items.get(position).getType_icon()))]);
            mViewHolder.mImageViewIcon.setColorFilter(Color.WHITE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A circular drawable is fetched on every bind and recoloured with SRC_ATOP to icon_bg,
        // e.g. "#FF0000" paints the circle red. This sits outside the try above, so an unparseable
        // colour throws from getView.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.circle_white_with_border);
        drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor((items.get(position).getIcon_bg())), PorterDuff.Mode.SRC_ATOP));
        mViewHolder.mImageViewIcon.setBackground(drawable);

        return convertView;
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        TextView mTextViewCatName;
        ImageView mImageViewIcon, mImageViewMainIcon;
        TextView mTextViewAccountType, mTextViewAccountBalance;
        TextView mTextViewAmount, mTextViewTransaction;
        LinearLayout linear;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is created on each call; it reads originalList and writes items of this
        // adapter.
        return new Filter() {

            @SuppressLint("DefaultLocale")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                List<SyncCategoryParser> filteredList = new ArrayList<>();

                // A null or empty query restores every entry of originalList into a fresh list.
                if (constraint == null || constraint.length() == 0) {
                    filteredList.addAll(originalList);

                } else {

                    // The query is lowercased and trimmed, names only lowercased: "  Foo " becomes
                    // "foo" and matches "Food" and "Seafood".
                    String filterPattern = constraint.toString().toLowerCase().trim();

                    for (SyncCategoryParser data : originalList) {
                        if (data.getCategory_name().toLowerCase().contains(filterPattern))
                            filteredList.add(data);
                    }
                }

                // Only values is set; publishResults reads values and ignores count.
                FilterResults result = new FilterResults();
                result.values = filteredList;
                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                //noinspection unchecked
                items = (ArrayList<SyncCategoryParser>) results.values;
                // Redraws from the new items list, which getCount and getView read.
                notifyDataSetChanged();
            }
        };
    }
}
