package rennetec.android.com.rideshare.entities.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of an image upload: the server paths of the uploaded images, in the order sent.
 */
public class ImagePaths {

    @SerializedName("imagePaths")
    private List<String> imagePaths;

    public List<String> getImagePaths() {
        return imagePaths;
    }
}
