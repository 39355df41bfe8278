package com.garvovo.expania.views.imagepicker;

/**
 * Where RxImagePicker takes the image from.
 */
public enum Sources {
    CAMERA, GALLERY
}
