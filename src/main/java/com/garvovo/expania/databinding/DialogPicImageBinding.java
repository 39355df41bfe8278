/*
 * Binds the views of the dialog_pic_image layout to typed fields. The inflate overloads build the
 * tree from that layout and hand its root to bind. bind resolves the camera, cancel, document and
 * gallery text views by id and passes them, together with the root cast to LinearLayout, to the
 * private constructor. Any missing view ends binding with a NullPointerException that names its
 * id.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class DialogPicImageBinding implements ViewBinding {

  /**
   * Root view of the layout, exposed through getRoot. The cast that produces it in bind throws
   * ClassCastException if the root is not a LinearLayout.
   */
  @NonNull

  private final LinearLayout rootView;

  @NonNull
  public final TextView dPicImageTextviewCamera;

  @NonNull
  public final TextView dPicImageTextviewCancel;

  @NonNull
  public final TextView dPicImageTextviewDocument;

  @NonNull
  public final TextView dPicImageTextviewGallery;

  private DialogPicImageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dPicImageTextviewCamera,
      @NonNull TextView dPicImageTextviewCancel, @NonNull TextView dPicImageTextviewDocument,
      @NonNull TextView dPicImageTextviewGallery) {
    this.rootView = rootView;
    this.dPicImageTextviewCamera = dPicImageTextviewCamera;
    this.dPicImageTextviewCancel = dPicImageTextviewCancel;
    this.dPicImageTextviewDocument = dPicImageTextviewDocument;
    this.dPicImageTextviewGallery = dPicImageTextviewGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPicImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPicImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, with attaching left false. The
    // explicit addView then attaches when asked, and at that point parent must not be null.
    View root = inflater.inflate(R.layout.dialog_pic_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPicImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each id is written to id before its lookup, so after a break id holds the failing one. For
    // instance, if camera and gallery are both absent, camera is checked first and is the one
    // reported.
    missingId: {
      id = R.id.d_pic_image_textview_camera;
      TextView dPicImageTextviewCamera = ViewBindings.findChildViewById(rootView, id);
      if (dPicImageTextviewCamera == null) {
        break missingId;
      }

      id = R.id.d_pic_image_textview_cancel;
      TextView dPicImageTextviewCancel = ViewBindings.findChildViewById(rootView, id);
      if (dPicImageTextviewCancel == null) {
        break missingId;
      }

      id = R.id.d_pic_image_textview_document;
      TextView dPicImageTextviewDocument = ViewBindings.findChildViewById(rootView, id);
      if (dPicImageTextviewDocument == null) {
        break missingId;
      }

      id = R.id.d_pic_image_textview_gallery;
      TextView dPicImageTextviewGallery = ViewBindings.findChildViewById(rootView, id);
      if (dPicImageTextviewGallery == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new DialogPicImageBinding((LinearLayout) rootView, dPicImageTextviewCamera,
          dPicImageTextviewCancel, dPicImageTextviewDocument, dPicImageTextviewGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
