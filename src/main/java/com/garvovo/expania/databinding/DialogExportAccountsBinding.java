/*
 * Binds the export accounts dialog layout: a search EditText, add, close and select-all images, a
 * select-all label and a SwipeMenuListView. Both inflate overloads create a LinearLayout root and
 * call bind. bind finds the six children by id in a fixed order and builds the holder only when
 * all are present. Nothing here touches the views' state; the binding only gathers references once
 * so callers avoid repeated searches.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.garvovo.expania.R;

public final class DialogExportAccountsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dAccountEdittextSearch;

  /**
   * bind's generic lookup is cast to the field type, so a plain ImageView with this id in the
   * layout would throw ClassCastException instead of reporting a missing id.
   */
  @NonNull
  public final AppCompatImageView dAccountImageviewAdd;

  @NonNull
  public final AppCompatImageView dAccountImageviewClose;

  /**
   * Declared as a plain ImageView, while the add and close icons are AppCompatImageView. The field
   * type has to be the view class the layout produces or one of its supertypes.
   */
  @NonNull
  public final ImageView dAccountImageviewSelectAll;

  @NonNull
  public final TextView dAccountTvSelectAll;

  /**
   * SwipeMenuListView comes from the swipemenulistview library. This binding sets neither its menu
   * creator nor its adapter.
   */
  @NonNull
  public final SwipeMenuListView dAccountsListview;

  private DialogExportAccountsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dAccountEdittextSearch, @NonNull AppCompatImageView dAccountImageviewAdd,
      @NonNull AppCompatImageView dAccountImageviewClose,
      @NonNull ImageView dAccountImageviewSelectAll, @NonNull TextView dAccountTvSelectAll,
      @NonNull SwipeMenuListView dAccountsListview) {
    this.rootView = rootView;
    this.dAccountEdittextSearch = dAccountEdittextSearch;
    this.dAccountImageviewAdd = dAccountImageviewAdd;
    this.dAccountImageviewClose = dAccountImageviewClose;
    this.dAccountImageviewSelectAll = dAccountImageviewSelectAll;
    this.dAccountTvSelectAll = dAccountTvSelectAll;
    this.dAccountsListview = dAccountsListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container, for example for a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_export_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportAccountsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.d_account_edittext_search;
      EditText dAccountEdittextSearch = ViewBindings.findChildViewById(rootView, id);
      if (dAccountEdittextSearch == null) {
        break missingId;
      }

      id = R.id.d_account_imageview_add;
      AppCompatImageView dAccountImageviewAdd = ViewBindings.findChildViewById(rootView, id);
      if (dAccountImageviewAdd == null) {
        break missingId;
      }

      id = R.id.d_account_imageview_close;
      AppCompatImageView dAccountImageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (dAccountImageviewClose == null) {
        break missingId;
      }

      id = R.id.d_account_imageview_select_all;
      ImageView dAccountImageviewSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (dAccountImageviewSelectAll == null) {
        break missingId;
      }

      id = R.id.d_account_tv_select_all;
      TextView dAccountTvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (dAccountTvSelectAll == null) {
        break missingId;
      }

      id = R.id.d_accounts_listview;
      // This is the last lookup; reaching the return means all six references are non-null,
      // matching their @NonNull annotations.
      SwipeMenuListView dAccountsListview = ViewBindings.findChildViewById(rootView, id);
      if (dAccountsListview == null) {
        break missingId;
      }

      return new DialogExportAccountsBinding((LinearLayout) rootView, dAccountEdittextSearch,
          dAccountImageviewAdd, dAccountImageviewClose, dAccountImageviewSelectAll,
          dAccountTvSelectAll, dAccountsListview);
    }
    // getResourceName itself throws Resources.NotFoundException if the id is unknown to rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
