/*
 * Gives typed access to the views of the row_account_export_dialog row: two image views, one named
 * add and one named icon, and account name and type text views under a LinearLayout root. inflate
 * creates the view and passes it to bind; bind finds the four children in order and either builds
 * the object or throws with the first missing ID. Since the only constructor is private and fed by
 * bind, every field of a built instance refers to a real view.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class RowAccountExportDialogBinding implements ViewBinding {
  /**
   * Returned from getRoot and required by bind to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rAccountImageviewAdd;

  @NonNull
  public final ImageView rAccountImageviewIcon;

  @NonNull
  public final TextView rAccountTextviewAccountName;

  @NonNull
  public final TextView rAccountTextviewAccountType;

  /**
   * Reachable only through bind, which has null-checked all four children first.
   */
  private RowAccountExportDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rAccountImageviewAdd, @NonNull ImageView rAccountImageviewIcon,
      @NonNull TextView rAccountTextviewAccountName,
      @NonNull TextView rAccountTextviewAccountType) {
    this.rootView = rootView;
    this.rAccountImageviewAdd = rAccountImageviewAdd;
    this.rAccountImageviewIcon = rAccountImageviewIcon;
    this.rAccountTextviewAccountName = rAccountTextviewAccountName;
    this.rAccountTextviewAccountType = rAccountTextviewAccountType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAccountExportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is built without a parent, so its root layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAccountExportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated row as the return value while parent, if any, still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.row_account_export_dialog, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAccountExportDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each failed lookup breaks here to the throw, with id holding the ID just searched; the add
    // image is checked first.
    missingId: {
      id = R.id.r_account_imageview_add;
      ImageView rAccountImageviewAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rAccountImageviewAdd == null) {
        break missingId;
      }

      id = R.id.r_account_imageview_icon;
      ImageView rAccountImageviewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rAccountImageviewIcon == null) {
        break missingId;
      }

      id = R.id.r_account_textview_account_name;
      TextView rAccountTextviewAccountName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rAccountTextviewAccountName == null) {
        break missingId;
      }

      id = R.id.r_account_textview_account_type;
      TextView rAccountTextviewAccountType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rAccountTextviewAccountType == null) {
        break missingId;
      }

      // Only reached once all four views exist; the cast fails if the root is not a LinearLayout.
      return new RowAccountExportDialogBinding((LinearLayout) rootView, rAccountImageviewAdd,
          rAccountImageviewIcon, rAccountTextviewAccountName, rAccountTextviewAccountType);
    }
    // Reports the full resource name of the first absent view, for example
    // "com.garvovo.expania:id/r_account_imageview_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
