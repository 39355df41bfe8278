/*
 * Backs a payee suggestion list: each row shows a payee name, rendered through
 * CommonMethod.setSpanText with the last query, and its category name. A filter pass matches the
 * query as a case-insensitive substring against a snapshot taken at construction. It records the
 * query in searchString for getView and replaces the adapter's contents through clear and add.
 * convertResultToString turns a chosen suggestion back into its payee name.
 */
package com.garvovo.expania.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.garvovo.expania.R;
import com.garvovo.expania.commons.CommonMethod;
import com.garvovo.expania.parsers.PayeeParser;

import java.util.ArrayList;

public class PayeeListAdapter extends ArrayAdapter<PayeeParser> implements Filterable {

    /**
     * The same list object passed to ArrayAdapter, so clear and add in publishResults empty and
     * refill it, and getView reads the filtered entries from it.
     */
    private final ArrayList<PayeeParser> items;
    /**
     * Shallow copy taken at construction and used as the search source. Payees added to the
     * caller's list later are not searched, and clearing items does not empty it.
     */
    private final ArrayList<PayeeParser> itemsAll;
    private final int viewResourceId;
    /**
     * Written during filtering and read in getView, so rows are rendered with the most recent
     * query.
     */
    private String searchString = "";
    private final CommonMethod mCommonMethod;

    public PayeeListAdapter(Context context, int viewResourceId, ArrayList<PayeeParser> items) {
        super(context, viewResourceId, items);
        this.items = items;
        this.itemsAll = (ArrayList<PayeeParser>) items.clone();
        this.viewResourceId = viewResourceId;

        mCommonMethod = new CommonMethod(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(viewResourceId, null);
        }

        PayeeParser parser = items.get(position);
        if (parser != null) {
            TextView textViewPayeeName = convertView.findViewById(R.id.r_payee_adapter_textview_name);
            TextView textViewCategoryName = convertView.findViewById(R.id.r_payee_adapter_textview_category);
            // The name view's presence gates both texts; the category view is assumed present
            // whenever the name view is.
            if (textViewPayeeName != null) {
                textViewPayeeName.setText(mCommonMethod.setSpanText(parser.getPayee_name(), searchString), TextView.BufferType.SPANNABLE);
                textViewCategoryName.setText(parser.getCategory_name());
            }
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public String convertResultToString(Object resultValue) {
                return ((PayeeParser) resultValue).getPayee_name();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // A null query returns empty results with count 0, which publishResults ignores,
                // leaving the previous suggestions in place.
                if (constraint != null) {
                    // A new suggestions list is built and returned on every filter pass.
                    ArrayList<PayeeParser> suggestions = new ArrayList<>();
                    searchString = constraint.toString();
                    for (PayeeParser payeeParser : itemsAll) {
                        // The query is lowercased but not trimmed, so "jo" matches "John" and
                        // "Major", while "jo " matches neither.
                        if (payeeParser.getPayee_name().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            suggestions.add(payeeParser);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    return new FilterResults();
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                ArrayList<PayeeParser> filteredList = (ArrayList<PayeeParser>) results.values;
                // With no matches the list is left unchanged: typing "xyz" after "jo" still shows
                // the "jo" suggestions.
                if (results.count > 0) {
                    // clear and add work on the shared list, so the caller's ArrayList ends up
                    // holding only the current matches.
                    clear();
                    for (PayeeParser payeeParser : filteredList) {
                        add(payeeParser);
                    }
                    notifyDataSetChanged();
                }
            }
        };
    }
}
