/*
 * Binds the export categories dialog layout: close, save and select-all images, a category
 * ListView, a search EditText, and expense and income text views. Both inflate overloads reach
 * bind, which resolves the seven children in declaration order. The first absent id ends the
 * search with a NullPointerException naming it; otherwise the private constructor fills the public
 * final fields. Some ids, such as d_categories_imageview_close and d_categories_listview, also
 * appear in the default categories binding. Each binding searches only its own root, so the shared
 * names do not clash.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class DialogExportCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This id is also used in the default categories dialog, but here it is bound as
   * AppCompatImageView; each binding class carries the type its own layout declares.
   */
  @NonNull
  public final AppCompatImageView dCategoriesImageviewClose;

  @NonNull
  public final AppCompatImageView dCategoriesImageviewSave;

  @NonNull
  public final ImageView dCategoriesImageviewSelectAll;

  @NonNull
  public final ListView dCategoriesListview;

  @NonNull
  public final EditText dExportCategoryEdittextSearch;

  /**
   * The expense and income views are bound as AppCompatTextView; switching between them is left to
   * the caller.
   */
  @NonNull
  public final AppCompatTextView fCategoriesTextviewExpense;

  @NonNull
  public final AppCompatTextView fCategoriesTextviewIncome;

  /**
   * Takes the views in the order bind finds them and performs no checks of its own. It is private,
   * so only bind calls it.
   */
  private DialogExportCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView dCategoriesImageviewClose,
      @NonNull AppCompatImageView dCategoriesImageviewSave,
      @NonNull ImageView dCategoriesImageviewSelectAll, @NonNull ListView dCategoriesListview,
      @NonNull EditText dExportCategoryEdittextSearch,
      @NonNull AppCompatTextView fCategoriesTextviewExpense,
      @NonNull AppCompatTextView fCategoriesTextviewIncome) {
    this.rootView = rootView;
    this.dCategoriesImageviewClose = dCategoriesImageviewClose;
    this.dCategoriesImageviewSave = dCategoriesImageviewSave;
    this.dCategoriesImageviewSelectAll = dCategoriesImageviewSelectAll;
    this.dCategoriesListview = dCategoriesListview;
    this.dExportCategoryEdittextSearch = dExportCategoryEdittextSearch;
    this.fCategoriesTextviewExpense = fCategoriesTextviewExpense;
    this.fCategoriesTextviewIncome = fCategoriesTextviewIncome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same contract as the other bindings: attachToParent true requires a non-null parent, and the
    // returned binding wraps the inflated root either way.
    View root = inflater.inflate(R.layout.dialog_export_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.d_categories_imageview_close;
      // If a view with this id has the wrong type, this line throws ClassCastException instead of
      // breaking out. Only absent views produce the missing-id message.
      AppCompatImageView dCategoriesImageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (dCategoriesImageviewClose == null) {
        break missingId;
      }

      id = R.id.d_categories_imageview_save;
      AppCompatImageView dCategoriesImageviewSave = ViewBindings.findChildViewById(rootView, id);
      if (dCategoriesImageviewSave == null) {
        break missingId;
      }

      id = R.id.d_categories_imageview_select_all;
      ImageView dCategoriesImageviewSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (dCategoriesImageviewSelectAll == null) {
        break missingId;
      }

      id = R.id.d_categories_listview;
      ListView dCategoriesListview = ViewBindings.findChildViewById(rootView, id);
      if (dCategoriesListview == null) {
        break missingId;
      }

      id = R.id.d_export_category_edittext_search;
      EditText dExportCategoryEdittextSearch = ViewBindings.findChildViewById(rootView, id);
      if (dExportCategoryEdittextSearch == null) {
        break missingId;
      }

      id = R.id.f_categories_textview_expense;
      AppCompatTextView fCategoriesTextviewExpense = ViewBindings.findChildViewById(rootView, id);
      if (fCategoriesTextviewExpense == null) {
        break missingId;
      }

      id = R.id.f_categories_textview_income;
      AppCompatTextView fCategoriesTextviewIncome = ViewBindings.findChildViewById(rootView, id);
      if (fCategoriesTextviewIncome == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root cast is the last point that can fail.
      return new DialogExportCategoriesBinding((LinearLayout) rootView, dCategoriesImageviewClose,
          dCategoriesImageviewSave, dCategoriesImageviewSelectAll, dCategoriesListview,
          dExportCategoryEdittextSearch, fCategoriesTextviewExpense, fCategoriesTextviewIncome);
    }
    // Reports the resource name rather than the raw integer id so the message is readable. For
    // example, it ends with ":id/d_export_category_edittext_search" when the search field is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
