// Stand-in for the Facebook SDK's ShareLinkContent (com.facebook.share.model), not served here: a
// link shared with its title, description and picture.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent extends ShareContent {
    private final Uri contentUrl, imageUrl;
    private final String title, description;

    private ShareLinkContent(Builder b) {
        contentUrl = b.contentUrl;
        imageUrl = b.imageUrl;
        title = b.title;
        description = b.description;
    }

    @Override
    public String toString() {
        // Gives a readable line for the share log; the SDK's ShareLinkContent has no such
        // toString.
        return "link " + contentUrl + " \"" + title + "\" \"" + description + "\" picture " + imageUrl;
    }

    public static final class Builder {
        private Uri contentUrl, imageUrl;
        private String title, description;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setContentTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
