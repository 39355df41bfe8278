/*
 * Binds the list_item row: a checkbox, chart and icon images, an inner LinearLayoutCompat, and
 * name and transactions text views under a LinearLayoutCompat root. inflate builds the tree
 * without attaching it and, if asked, adds it to the parent. bind then resolves six children by id
 * and throws NullPointerException naming the first one absent.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatCheckBox chIsVisible;

  @NonNull
  public final AppCompatImageView imgChart;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final LinearLayoutCompat linearParent;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTransactions;

  private ListItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox chIsVisible, @NonNull AppCompatImageView imgChart,
      @NonNull AppCompatImageView imgIcon, @NonNull LinearLayoutCompat linearParent,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTransactions) {
    this.rootView = rootView;
    this.chIsVisible = chIsVisible;
    this.imgChart = imgChart;
    this.imgIcon = imgIcon;
    this.linearParent = linearParent;
    this.tvName = tvName;
    this.tvTransactions = tvTransactions;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach, so the row root gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup reassigns id before it searches, so a later break reports exactly the missing
      // view; the order is chIsVisible, imgChart, imgIcon, linearParent, tvName, tvTransactions.
      id = R.id.chIsVisible;
      AppCompatCheckBox chIsVisible = ViewBindings.findChildViewById(rootView, id);
      if (chIsVisible == null) {
        break missingId;
      }

      id = R.id.imgChart;
      AppCompatImageView imgChart = ViewBindings.findChildViewById(rootView, id);
      if (imgChart == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.linearParent;
      // linearParent is a child found by id and is a different view from the root, even though
      // both are LinearLayoutCompat; findChildViewById never returns the root itself.
      LinearLayoutCompat linearParent = ViewBindings.findChildViewById(rootView, id);
      if (linearParent == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTransactions;
      AppCompatTextView tvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactions == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root, else ClassCastException.
      return new ListItemBinding((LinearLayoutCompat) rootView, chIsVisible, imgChart, imgIcon,
          linearParent, tvName, tvTransactions);
    }
    // If tvName is absent, the block breaks with id equal to R.id.tvName, and the message ends in
    // that id's full resource name, package:id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
