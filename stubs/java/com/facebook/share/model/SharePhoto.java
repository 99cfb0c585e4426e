// Stand-in for the Facebook SDK's SharePhoto (com.facebook.share.model), not served here: a picture
// with its caption.
package com.facebook.share.model;

import android.graphics.Bitmap;

public final class SharePhoto {
    private final Bitmap bitmap;
    private final String caption;

    private SharePhoto(Bitmap bitmap, String caption) {
        this.bitmap = bitmap;
        this.caption = caption;
    }

    @Override
    public String toString() {
        // Gives readable text for the share log, which the SDK's SharePhoto does not give.
        return (bitmap == null ? "no picture" : bitmap.getWidth() + "x" + bitmap.getHeight() + " picture") + " \"" + caption + "\"";
    }

    public static final class Builder {
        private Bitmap bitmap;
        private String caption;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setCaption(String caption) {
            this.caption = caption;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(bitmap, caption);
        }
    }
}
