package rennetec.android.com.rideshare.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import rx.Observable;
import rx.Subscriber;

/**
 * Takes or picks one image at a time and keeps the path of the file that holds it.
 */
public class PickImageHelper {
    private static final int THUMBNAIL_SIZE = 512;

    private final Context context;
    private String currentPhotoPath;

    public PickImageHelper(Context context) {
        this.context = context;
    }

    /**
     * A chooser between picking an image and the camera. The camera writes to a new file, whose
     * path becomes the current photo path; a picked image is copied there by handleChooseImage.
     */
    public Intent getTakePictureIntent() {
        File file = newImageFile();
        currentPhotoPath = file.getAbsolutePath();
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        Intent chooser = Intent.createChooser(pick, null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        return chooser;
    }

    /**
     * Takes the result of the chooser. Without a data Uri the camera has written the current file.
     * A file Uri becomes the current path; any other Uri is copied into the current file. A read
     * failure throws a RuntimeException.
     */
    public void handleChooseImage(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) return;
        if ("file".equals(uri.getScheme())) {
            currentPhotoPath = uri.getPath();
            return;
        }
        if (currentPhotoPath == null) currentPhotoPath = newImageFile().getAbsolutePath();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(currentPhotoPath)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    /**
     * Decodes the current photo, scaled down by powers of two to about THUMBNAIL_SIZE pixels on
     * its shorter side. Emits the bitmap and completes, or errors when the file cannot be decoded.
     */
    public Observable<Bitmap> getThumbnail() {
        final String path = currentPhotoPath;
        return Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                int scale = 1;
                while (options.outWidth / (scale * 2) >= THUMBNAIL_SIZE && options.outHeight / (scale * 2) >= THUMBNAIL_SIZE) {
                    scale *= 2;
                }
                options = new BitmapFactory.Options();
                options.inSampleSize = scale;
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                if (bitmap == null) {
                    subscriber.onError(new IOException("Cannot decode image " + path));
                    return;
                }
                subscriber.onNext(bitmap);
                subscriber.onCompleted();
            }
        });
    }

    private File newImageFile() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = context.getCacheDir();
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
