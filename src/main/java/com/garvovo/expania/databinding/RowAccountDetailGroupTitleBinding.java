/*
 * Binds an account-detail group title row: an expand image and a month text view under a
 * LinearLayout root. inflate builds the row from R.layout.row_account_detail_group_title and, if
 * asked, attaches it. bind resolves both children by id before it constructs the binding.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class RowAccountDetailGroupTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgExpand;

  @NonNull
  public final TextView rAccountDetailsTextviewMonth;

  private RowAccountDetailGroupTitleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgExpand, @NonNull TextView rAccountDetailsTextviewMonth) {
    this.rootView = rootView;
    this.imgExpand = imgExpand;
    this.rAccountDetailsTextviewMonth = rAccountDetailsTextviewMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAccountDetailGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets default layout params; the three-argument form lets a parent
    // supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAccountDetailGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_account_detail_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAccountDetailGroupTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imgExpand is checked first, so a row lacking both views reports R.id.imgExpand;
      // ListGroupBinding uses the same id, but the search covers only this row's tree.
      id = R.id.imgExpand;
      AppCompatImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.r_account_details_textview_month;
      TextView rAccountDetailsTextviewMonth = ViewBindings.findChildViewById(rootView, id);
      if (rAccountDetailsTextviewMonth == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or ClassCastException follows.
      return new RowAccountDetailGroupTitleBinding((LinearLayout) rootView, imgExpand,
          rAccountDetailsTextviewMonth);
    }
    // getResourceName turns the numeric id into a package:id/name string, so the exception names
    // the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
