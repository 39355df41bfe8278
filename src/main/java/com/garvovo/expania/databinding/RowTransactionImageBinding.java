/*
 * Binds the row_transaction_image layout, a LinearLayoutCompat root holding two ImageViews with
 * the ids add_photo and photo. The inflate overloads create the view tree and pass it to bind,
 * which looks up both images by id and throws a NullPointerException naming the first one missing.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class RowTransactionImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView rTransactionImageviewAddPhoto;

  @NonNull
  public final ImageView rTransactionImageviewPhoto;

  private RowTransactionImageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView rTransactionImageviewAddPhoto,
      @NonNull ImageView rTransactionImageviewPhoto) {
    this.rootView = rootView;
    this.rTransactionImageviewAddPhoto = rTransactionImageviewAddPhoto;
    this.rTransactionImageviewPhoto = rTransactionImageviewPhoto;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTransactionImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTransactionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. Attachment, when requested, happens in the next
    // step through addView.
    View root = inflater.inflate(R.layout.row_transaction_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTransactionImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The add-photo view is looked up first, so if both views are absent the message reports
      // r_transaction_imageview_add_photo.
      id = R.id.r_transaction_imageview_add_photo;
      ImageView rTransactionImageviewAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rTransactionImageviewAddPhoto == null) {
        break missingId;
      }

      id = R.id.r_transaction_imageview_photo;
      ImageView rTransactionImageviewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rTransactionImageviewPhoto == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, which the cast checks at run time.
      // LinearLayoutCompat is not a subclass of android.widget.LinearLayout, so a plain
      // LinearLayout root would fail here.
      return new RowTransactionImageBinding((LinearLayoutCompat) rootView,
          rTransactionImageviewAddPhoto, rTransactionImageviewPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
