/*
 * Stand-in for the picture selector's uCrop (com.yalantis.ucrop), which no registry serves. The
 * real activity is a crop screen; this one has no screen and takes the whole picture as the
 * crop: it copies each picture to its output and answers with the result extras the picture
 * selector reads (one picture: the output Uri; several: a JSON list), or with the error result.
 * The manifest must declare it, as uCrop's own manifest does.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class UCropActivity extends Activity {
    static final int RESULT_ERROR = 96;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        List<String> dataSource = in.getStringArrayListExtra(UCrop.EXTRA_DATA_SOURCE);
        try {
            Intent result = new Intent();
            if (dataSource == null || dataSource.size() <= 1) {
                int[] size = copy(source, destination);
                result.putExtra(UCrop.EXTRA_OUTPUT_URI, destination)
                        .putExtra("com.yalantis.ucrop.ImageWidth", size[0])
                        .putExtra("com.yalantis.ucrop.ImageHeight", size[1])
                        .putExtra("com.yalantis.ucrop.CropAspectRatio", ratio(size));
            } else {
                String dirName = in.getStringExtra(UCrop.EXTRA_OUTPUT_DIR);
                File dir = dirName != null ? new File(dirName) : new File(destination.getPath()).getParentFile();
                dir.mkdirs();
                JSONArray outputs = new JSONArray();
                for (int i = 0; i < dataSource.size(); i++) {
                    String path = dataSource.get(i);
                    Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
                    File out = new File(dir, "CROP_" + System.currentTimeMillis() + "_" + i + ".jpg");
                    int[] size = copy(uri, Uri.fromFile(out));
                    outputs.put(new JSONObject().put("outPutPath", out.getAbsolutePath())
                            .put("imageWidth", size[0]).put("imageHeight", size[1])
                            .put("offsetX", 0).put("offsetY", 0).put("aspectRatio", ratio(size)));
                }
                result.putExtra(UCrop.EXTRA_OUTPUT_URI, outputs.toString());
            }
            setResult(RESULT_OK, result);
        } catch (IOException | JSONException | RuntimeException e) {
            setResult(RESULT_ERROR, new Intent().putExtra("com.yalantis.ucrop.Error", e));
        }
        finish();
    }

    /** Copies the picture and gives its width and height. */
    private int[] copy(Uri from, Uri to) throws IOException {
        try (InputStream input = getContentResolver().openInputStream(from);
             OutputStream output = getContentResolver().openOutputStream(to)) {
            if (input == null || output == null) {
                throw new IOException("cannot open " + from + " or " + to);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                output.write(buffer, 0, n);
            }
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream input = getContentResolver().openInputStream(to)) {
            BitmapFactory.decodeStream(input, null, bounds);
        }
        return new int[]{bounds.outWidth, bounds.outHeight};
    }

    private static float ratio(int[] size) {
        return size[1] > 0 ? (float) size[0] / size[1] : 0f;
    }
}
