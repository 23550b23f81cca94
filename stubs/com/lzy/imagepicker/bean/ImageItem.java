/*
 * Stand-in for the ImagePicker library's ImageItem (not served here): one picked image.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Path of the image file on the device. */
    public String path;
}
