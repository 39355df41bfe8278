/*
 * Binds the list_group row: a visibility checkbox, chart, expand and icon images, a
 * RelativeLayout, and name and transactions text views under a LinearLayoutCompat root. inflate
 * builds the tree and passes the root to bind, which resolves the seven children by id in field
 * order and stops at the first one missing. Every public field is set once in the private
 * constructor, so a binding obtained from inflate or bind never holds a null view.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class ListGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatCheckBox chIsVisible;

  @NonNull
  public final AppCompatImageView imgChart;

  @NonNull
  public final AppCompatImageView imgExpand;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final RelativeLayout rlyParent;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTransactions;

  private ListGroupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox chIsVisible, @NonNull AppCompatImageView imgChart,
      @NonNull AppCompatImageView imgExpand, @NonNull AppCompatImageView imgIcon,
      @NonNull RelativeLayout rlyParent, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvTransactions) {
    this.rootView = rootView;
    this.chIsVisible = chIsVisible;
    this.imgChart = imgChart;
    this.imgExpand = imgExpand;
    this.imgIcon = imgIcon;
    this.rlyParent = rlyParent;
    this.tvName = tvName;
    this.tvTransactions = tvTransactions;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets default layout params; callers that have a parent should use
    // the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the container is not changed here; the view is added only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run as chIsVisible, imgChart, imgExpand, imgIcon, rlyParent, tvName,
      // tvTransactions, so with two views absent the error names the earlier one, for example
      // imgChart before tvName.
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

      id = R.id.imgExpand;
      AppCompatImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.rlyParent;
      RelativeLayout rlyParent = ViewBindings.findChildViewById(rootView, id);
      if (rlyParent == null) {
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

      // Needs the root to be a LinearLayoutCompat; any other root type fails here with
      // ClassCastException, even after every child was found.
      return new ListGroupBinding((LinearLayoutCompat) rootView, chIsVisible, imgChart, imgExpand,
          imgIcon, rlyParent, tvName, tvTransactions);
    }
    // id still holds the failing lookup's id, because each break comes right after the lookup that
    // set it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
