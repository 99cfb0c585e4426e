package rennetec.android.com.rideshare.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Captures a view as a bitmap and writes a bitmap to a file that can be uploaded.
 */
public class BitmapHelper {

    /**
     * Draws the view at its laid-out size. A view that has not been laid out (width or height 0)
     * throws IllegalArgumentException.
     */
    public static Bitmap loadBitmapFromView(Context context, View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap as a PNG to a new file in the cache directory and returns its absolute
     * path. A write failure throws a RuntimeException.
     */
    public static String saveToFile(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file.getAbsolutePath();
    }
}
