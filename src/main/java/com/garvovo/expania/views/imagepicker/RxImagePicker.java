/*
 * Turns an activity result into an Observable. Each subscription adds a new headless
 * PickerFragment and gives it the source and the emitter, and the fragment starts the camera or
 * gallery intent in its onCreate. The fragment's onActivityResult emits at most one Uri,
 * completes, and removes the fragment. The emitter is held only in a fragment field, so a fragment
 * the system recreates has none and removes itself without starting anything.
 */
package com.garvovo.expania.views.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * Picks one image: RxImagePicker.with(activity).requestImage(source) opens the camera or the
 * gallery on subscribe and emits the image's Uri, then completes. Cancelling completes without
 * an item. A camera photo is written to the cache dir and handed out through the app's
 * FileProvider (authority package name + ".provider").
 */
public class RxImagePicker {
    /**
     * Every picker fragment is added under this tag, so several can share it.
     */
    private static final String TAG = "RxImagePicker";
    private final FragmentActivity mActivity;

    private RxImagePicker(FragmentActivity activity) {
        mActivity = activity;
    }

    public static RxImagePicker with(FragmentActivity activity) {
        return new RxImagePicker(activity);
    }

    public Observable<Uri> requestImage(Sources source) {
        // Nothing opens until subscribe, and each subscription opens its own picker.
        return Observable.create(emitter -> {
            PickerFragment fragment = new PickerFragment();
            fragment.mSource = source;
            fragment.mEmitter = emitter;
            // commitNow runs the transaction at once, so the picker starts inside the subscribe
            // call; allowing state loss lets it run after state was saved.
            mActivity.getSupportFragmentManager().beginTransaction()
                    .add(fragment, TAG).commitNowAllowingStateLoss();
        });
    }

    /**
     * Headless fragment that starts the picking activity and receives its result.
     */
    public static class PickerFragment extends Fragment {
        /**
         * Identifies this fragment's own result in onActivityResult.
         */
        private static final int REQUEST_IMAGE = 7001;
        private Sources mSource;
        private ObservableEmitter<Uri> mEmitter;
        /**
         * Set only for the camera, which writes into this Uri; this Uri is what gets emitted.
         */
        private Uri mCameraUri;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Fields are not restored when the system recreates the fragment, so there is no one
            // to report to.
            if (mEmitter == null) {
                finish();
                return;
            }
            try {
                Intent intent;
                if (mSource == Sources.CAMERA) {
                    // The millisecond timestamp gives each photo its own name, and mkdirs creates
                    // the camera subfolder on first use.
                    File file = new File(requireContext().getCacheDir(), "camera/IMG_" + System.currentTimeMillis() + ".jpg");
                    file.getParentFile().mkdirs();
                    // If this throws, the catch below reports it through onError.
                    mCameraUri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".provider", file);
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                    // These grants let the camera app write the file through the content Uri.
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                }
                // An intent that no app handles throws here and is reported through onError.
                startActivityForResult(intent, REQUEST_IMAGE);
            } catch (Exception e) {
                mEmitter.onError(e);
                finish();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Results for other request codes, and those reaching a recreated fragment without an
            // emitter, are ignored.
            if (requestCode != REQUEST_IMAGE || mEmitter == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                // The camera returns the prepared Uri; the gallery returns data.getData(), or null
                // when no data came back.
                Uri uri = mSource == Sources.CAMERA ? mCameraUri : data == null ? null : data.getData();
                if (uri != null) {
                    mEmitter.onNext(uri);
                }
            }
            // Completes after a pick and after a cancel alike, so a cancel gives an empty stream.
            mEmitter.onComplete();
            finish();
        }

        private void finish() {
            // State loss is allowed because the result can arrive after the activity has saved its
            // state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
