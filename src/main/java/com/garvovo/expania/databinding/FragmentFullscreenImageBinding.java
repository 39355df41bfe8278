/*
 * Binds the fragment_fullscreen_image layout to typed fields. Its LinearLayout root holds a
 * TextView, a TouchImageView and two ImageViews. inflate creates the tree and delegates to bind,
 * which resolves the four children by id before calling the private constructor, and the instance
 * then keeps those references for reuse.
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
import com.garvovo.expania.views.TouchImageView;

public final class FragmentFullscreenImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is looked up with the id a_add_account_textview_title, so this layout must declare
   * a TextView under that id.
   */
  @NonNull
  public final TextView aAddAccountTextviewTitle;

  @NonNull
  public final TouchImageView fFullImageviewImageview;

  @NonNull
  public final ImageView fFullImageviewImageviewClose;

  @NonNull
  public final ImageView fFullImageviewImageviewSave;

  private FragmentFullscreenImageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aAddAccountTextviewTitle,
      @NonNull TouchImageView fFullImageviewImageview,
      @NonNull ImageView fFullImageviewImageviewClose,
      @NonNull ImageView fFullImageviewImageviewSave) {
    this.rootView = rootView;
    this.aAddAccountTextviewTitle = aAddAccountTextviewTitle;
    this.fFullImageviewImageview = fFullImageviewImageview;
    this.fFullImageviewImageviewClose = fFullImageviewImageviewClose;
    this.fFullImageviewImageviewSave = fFullImageviewImageviewSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullscreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Whatever attachToParent is, the inflater never attaches, and parent only supplies layout
   * params. The addView below does the attaching, and it needs a non-null parent.
   */
  @NonNull
  public static FragmentFullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fullscreen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullscreenImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four lookups run in the order title, image, close, save. The first absent view breaks
    // out with its id still in id, so a missing close view is the one reported even if the save
    // view is also missing.
    missingId: {
      id = R.id.a_add_account_textview_title;
      TextView aAddAccountTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (aAddAccountTextviewTitle == null) {
        break missingId;
      }

      id = R.id.f_full_imageview_imageview;
      // The lookup is typed to TouchImageView, so the view under this id must be that class or a
      // subclass, or the assignment throws ClassCastException.
      TouchImageView fFullImageviewImageview = ViewBindings.findChildViewById(rootView, id);
      if (fFullImageviewImageview == null) {
        break missingId;
      }

      id = R.id.f_full_imageview_imageview_close;
      ImageView fFullImageviewImageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (fFullImageviewImageviewClose == null) {
        break missingId;
      }

      id = R.id.f_full_imageview_imageview_save;
      ImageView fFullImageviewImageviewSave = ViewBindings.findChildViewById(rootView, id);
      if (fFullImageviewImageviewSave == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeed. The root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new FragmentFullscreenImageBinding((LinearLayout) rootView, aAddAccountTextviewTitle,
          fFullImageviewImageview, fFullImageviewImageviewClose, fFullImageviewImageviewSave);
    }
    // getResourceName maps the failing id to a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
