package com.syrenor.mactivepro.widget.photopicker;

import java.io.Serializable;

/**
 * Picture settings handed to the picker under image_config; the present callers set none.
 */
public class ImageConfig implements Serializable {
}
