/*
 * Binds one account row: an icon, name, type and amount text views, and the RelativeLayout root.
 * inflate builds the row from R.layout.row_account and passes its root to bind, which looks up
 * four children by id and reuses the root as the background field. The same RelativeLayout is
 * therefore exposed twice, through getRoot and rAccountRelativeBg, and a change made through
 * either reference shows on both.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class RowAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView rAccountImageviewIcon;

  /**
   * The same object as rootView, taken from the root in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout rAccountRelativeBg;

  @NonNull
  public final TextView rAccountTextviewAccountName;

  @NonNull
  public final TextView rAccountTextviewAccountType;

  @NonNull
  public final TextView rAccountTextviewAmount;

  private RowAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView rAccountImageviewIcon, @NonNull RelativeLayout rAccountRelativeBg,
      @NonNull TextView rAccountTextviewAccountName,
      @NonNull TextView rAccountTextviewAccountType, @NonNull TextView rAccountTextviewAmount) {
    this.rootView = rootView;
    this.rAccountImageviewIcon = rAccountImageviewIcon;
    this.rAccountRelativeBg = rAccountRelativeBg;
    this.rAccountTextviewAccountName = rAccountTextviewAccountName;
    this.rAccountTextviewAccountType = rAccountTextviewAccountType;
    this.rAccountTextviewAmount = rAccountTextviewAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; with attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.row_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.r_account_imageview_icon;
      ImageView rAccountImageviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (rAccountImageviewIcon == null) {
        break missingId;
      }

      // The background layout is the root view itself.
      RelativeLayout rAccountRelativeBg = (RelativeLayout) rootView;

      // The background needs no lookup, because findChildViewById searches only beneath the root
      // and could never match the root's own id; it therefore never triggers the missing-id
      // branch.
      id = R.id.r_account_textview_account_name;
      TextView rAccountTextviewAccountName = ViewBindings.findChildViewById(rootView, id);
      if (rAccountTextviewAccountName == null) {
        break missingId;
      }

      id = R.id.r_account_textview_account_type;
      TextView rAccountTextviewAccountType = ViewBindings.findChildViewById(rootView, id);
      if (rAccountTextviewAccountType == null) {
        break missingId;
      }

      id = R.id.r_account_textview_amount;
      TextView rAccountTextviewAmount = ViewBindings.findChildViewById(rootView, id);
      if (rAccountTextviewAmount == null) {
        break missingId;
      }

      // Both this cast and the background cast need a RelativeLayout root; any other type throws
      // ClassCastException.
      return new RowAccountBinding((RelativeLayout) rootView, rAccountImageviewIcon,
          rAccountRelativeBg, rAccountTextviewAccountName, rAccountTextviewAccountType,
          rAccountTextviewAmount);
    }
    // If only the amount view is absent, the icon, name and type lookups pass, id ends as
    // R.id.r_account_textview_amount, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
