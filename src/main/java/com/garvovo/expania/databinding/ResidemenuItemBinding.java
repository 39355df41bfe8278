/*
 * Binds one residemenu_item row: an icon ImageView, a CircleImageView, and name and title text
 * views under a LinearLayout root. inflate builds the row without attaching it and, if asked, adds
 * it to parent. bind then resolves the four children by id and throws NullPointerException for the
 * first one absent.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ResidemenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The layout must use CircleImageView for this id; a plain ImageView there fails at the lookup's
   * assignment with ClassCastException.
   */
  @NonNull
  public final CircleImageView resideMenuItemImageviewDp;

  @NonNull
  public final TextView resideMenuItemTextviewName;

  @NonNull
  public final TextView tvTitle;

  private ResidemenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull CircleImageView resideMenuItemImageviewDp,
      @NonNull TextView resideMenuItemTextviewName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.resideMenuItemImageviewDp = resideMenuItemImageviewDp;
    this.resideMenuItemTextviewName = resideMenuItemTextviewName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResidemenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach, so the root gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResidemenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.residemenu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResidemenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is iv_icon, reside_menu_item_imageview_dp, reside_menu_item_textview_name,
      // tv_title, so a row missing both the name and title views reports only the name view's id.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.reside_menu_item_imageview_dp;
      CircleImageView resideMenuItemImageviewDp = ViewBindings.findChildViewById(rootView, id);
      if (resideMenuItemImageviewDp == null) {
        break missingId;
      }

      id = R.id.reside_menu_item_textview_name;
      TextView resideMenuItemTextviewName = ViewBindings.findChildViewById(rootView, id);
      if (resideMenuItemTextviewName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException.
      return new ResidemenuItemBinding((LinearLayout) rootView, ivIcon, resideMenuItemImageviewDp,
          resideMenuItemTextviewName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
