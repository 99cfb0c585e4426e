/*
 * Stores objects as JSON files in the app's private files directory and reads them back, with each
 * operation wrapped in an RxJava Observable. Nothing touches the disk until someone subscribes,
 * and each new subscription repeats the write or the read. Writes emit the caller's own input and
 * then complete; reads parse the file with one shared Gson and emit the result. Any exception,
 * such as a missing file or malformed JSON, goes to onError instead of being thrown.
 */
package rennetec.android.com.rideshare.utils;

import android.content.Context;

import com.google.common.base.Charsets;
import com.google.common.io.Files;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class FileUtils {

  /**
   * This field is public, so a caller may install a configured Gson before first use; getGson
   * creates a default one only while the field is still null.
   */
  public static Gson gson;
  private static Gson getGson() {
    if (gson == null) gson = new Gson();
    return gson;
  }

  public static <Input> Observable<List<Input>> saveListFile(final Context context, final String fileName, final List<Input> inputs) {
    return Observable.create(new Observable.OnSubscribe<List<Input>>() {
      @Override
      public void call(Subscriber<? super List<Input>> subscriber) {
        try {
          File file = new File(context.getFilesDir(), fileName);
          // FileWriter truncates an existing file, so each save replaces the earlier content
          // instead of appending to it.
          FileWriter writer = new FileWriter(file);
          try {
            Type type = new TypeToken<List<Input>>() {}.getType();
            String json = getGson().toJson(inputs, type);
            writer.write(json);
          } finally {
            // Closing in finally releases the file even when serialization or writing throws; that
            // exception still reaches onError.
            writer.close();
          }
          // Emits the caller's list unchanged rather than re-reading it from disk.
          subscriber.onNext(inputs);
          subscriber.onCompleted();
        } catch (Exception e) {
          subscriber.onError(e);
        }
      }
    });
  }

  public static <Input> Observable<Input> saveFile(final Context context, final String fileName, final Input input) {
    return Observable.create(new Observable.OnSubscribe<Input>() {
      @Override
      public void call(Subscriber<? super Input> subscriber) {
        try {
          File file = new File(context.getFilesDir(), fileName);
          FileWriter writer = new FileWriter(file);
          try {
            Type type = new TypeToken<Input>() {}.getType();
            String json = getGson().toJson(input, type);
            writer.write(json);
          } finally {
            writer.close();
          }
          subscriber.onNext(input);
          subscriber.onCompleted();
        } catch (Exception e) {
          subscriber.onError(e);
        }
      }
    });
  }

  public static <Output> Observable<List<Output>> readListFile(final Context context, final String fileName,
                                                               final Class<Output> outputClass) {
    return Observable.create(new Observable.OnSubscribe<List<Output>>() {
      @Override
      public void call(Subscriber<? super List<Output>> subscriber) {
        try {
          String json = Files.toString(new File(context.getFilesDir(), fileName), Charsets.UTF_8);
          // Builds the list Type from outputClass via ListOfJson, which gives Gson the element
          // class that erasure hides from the generic Output.
          Type type = new ListOfJson<>(outputClass);
          List<Output> output = getGson().fromJson(json, type);
          subscriber.onNext(output);
          subscriber.onCompleted();
        } catch (Exception e) {
          subscriber.onError(e);
        }
      }
    });
  }

  public static <Output> Observable<Output> readFile(final Context context, final String fileName,
                                                     final Class<Output> outputClass) {
    return Observable.create(new Observable.OnSubscribe<Output>() {
      @Override
      public void call(Subscriber<? super Output> subscriber) {
        try {
          String json = Files.toString(new File(context.getFilesDir(), fileName), Charsets.UTF_8);
          // Gson returns null for an empty file, so onNext may receive null here.
          Output output = getGson().fromJson(json, outputClass);
          subscriber.onNext(output);
          subscriber.onCompleted();
        } catch (Exception e) {
          subscriber.onError(e);
        }
      }
    });
  }
}
