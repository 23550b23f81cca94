/*
 * Stand-in for the ImagePicker library's CropImageView (not served here): only the crop frame
 * shapes the app passes to ImagePicker.setStyle.
 */
package com.lzy.imagepicker.view;

/**
 * Only the Style enum is here, unlike ImagePicker's CropImageView, which is an ImageView that
 * draws the crop frame.
 */
public final class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private CropImageView() {
    }
}
