/*
 * Shows a stored photo in a full-screen, untitled dialog with a transparent background as soon as
 * the object is constructed. prepareDialog inflates the layout and stretches the window to match
 * its parent in both directions. It then has Glide load the file from the app's photos directory
 * into the TouchImageView, showing a placeholder until it loads; the close icon cancels the
 * dialog.
 */
package com.garvovo.expania.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvovo.expania.R;
import com.garvovo.expania.activities.BaseFragmentActivity;

public class FullScreenImageDialog {
    private Dialog dialog;
    private final String mStringURL;
    private final BaseFragmentActivity mActivity;

    @SuppressLint("InflateParams")
    public FullScreenImageDialog(BaseFragmentActivity activity, String stringURL) {
        this.mStringURL = stringURL;
        mActivity = activity;
        prepareDialog();
    }

    public void prepareDialog() {
        dialog = new Dialog(mActivity);
        final View v = mActivity.getLayoutInflater().inflate(R.layout.fragment_fullscreen_image, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(v);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.show();
        TouchImageView photoZoomImageView = v.findViewById(R.id.f_full_imageview_imageview);
        RequestOptions requestOptions = new RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.icon_image_place_holder);

        Glide.with(mActivity)
                .load("file:///" + mActivity.getCommonMethod().getImageDirectory(mActivity.getString(R.string.folder_photos)) + "/" + mStringURL)
                .apply(requestOptions)
                .into(photoZoomImageView);

        ImageView photoCloseImageView = v.findViewById(R.id.f_full_imageview_imageview_close);
        photoCloseImageView.setOnClickListener(v1 -> dialog.cancel());
        dialog.show();
    }
}
