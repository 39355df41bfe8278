/*
 * Binds the add-account-type layout to five typed child views. inflate builds
 * R.layout.activity_add_account_type and passes the root to bind. bind resolves each child by id
 * and either constructs the binding or throws with the first missing id's resource name.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

/**
 * Fields are final and public, so callers read the views directly and cannot swap them after bind.
 */
public final class ActivityAddAccountTypeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts to LinearLayout, so the layout must have one as its outermost
   * element.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText aAddTypeEdittextTypeName;

  @NonNull
  public final ImageView aAddTypeImageviewClose;

  @NonNull
  public final ImageView aAddTypeImageviewIcon;

  @NonNull
  public final ImageView aAddTypeImageviewSave;

  @NonNull
  public final RecyclerView aAddTypeRecyclerview;

  /**
   * Reached only through bind, after each of the five lookups returned non-null.
   */
  private ActivityAddAccountTypeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText aAddTypeEdittextTypeName, @NonNull ImageView aAddTypeImageviewClose,
      @NonNull ImageView aAddTypeImageviewIcon, @NonNull ImageView aAddTypeImageviewSave,
      @NonNull RecyclerView aAddTypeRecyclerview) {
    this.rootView = rootView;
    this.aAddTypeEdittextTypeName = aAddTypeEdittextTypeName;
    this.aAddTypeImageviewClose = aAddTypeImageviewClose;
    this.aAddTypeImageviewIcon = aAddTypeImageviewIcon;
    this.aAddTypeImageviewSave = aAddTypeImageviewSave;
    this.aAddTypeRecyclerview = aAddTypeRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the returned root stands alone until a caller adds it
   * somewhere.
   */
  @NonNull
  public static ActivityAddAccountTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAccountTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false; the flag is honoured by the manual addView below, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.activity_add_account_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the name field, close, icon, save and the recycler view in that order; if the icon and
   * the recycler view were both absent, the error would name the icon.
   */
  @NonNull
  public static ActivityAddAccountTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.a_add_type_edittext_type_name;
      EditText aAddTypeEdittextTypeName = ViewBindings.findChildViewById(rootView, id);
      if (aAddTypeEdittextTypeName == null) {
        break missingId;
      }

      id = R.id.a_add_type_imageview_close;
      ImageView aAddTypeImageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (aAddTypeImageviewClose == null) {
        break missingId;
      }

      id = R.id.a_add_type_imageview_icon;
      ImageView aAddTypeImageviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (aAddTypeImageviewIcon == null) {
        break missingId;
      }

      id = R.id.a_add_type_imageview_save;
      ImageView aAddTypeImageviewSave = ViewBindings.findChildViewById(rootView, id);
      if (aAddTypeImageviewSave == null) {
        break missingId;
      }

      id = R.id.a_add_type_recyclerview;
      RecyclerView aAddTypeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (aAddTypeRecyclerview == null) {
        break missingId;
      }

      // Built only once all five views are found; rootView must be a LinearLayout or the cast
      // throws.
      return new ActivityAddAccountTypeBinding((LinearLayout) rootView, aAddTypeEdittextTypeName,
          aAddTypeImageviewClose, aAddTypeImageviewIcon, aAddTypeImageviewSave, aAddTypeRecyclerview);
    }
    // Uses the id value left by the break to get the resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
