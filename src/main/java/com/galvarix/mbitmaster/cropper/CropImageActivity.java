/*
 * Reads a source Uri and CropOptions from the intent's bundle, decodes the file at that Uri's path
 * and shows it. Close returns RESULT_CANCELED; done crops, saves a JPEG in the cache folder and
 * returns its file Uri in a CropResult. An IOException in reading or saving ends the screen as
 * cancelled.
 */
package com.galvarix.mbitmaster.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.galvarix.mbitmaster.R;

import app.video.core.crop.CropOptions;
import app.video.core.crop.CropResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** Crops the picked picture to the template picture's size (outputWidth x outputHeight). */
public class CropImageActivity extends Activity {
    private Bitmap bitmap;
    private CropOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        // The starting Intent must carry this bundle holding both the source Uri and the options.
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        Uri source = bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        options = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
        // The Uri's path is opened as a plain file, so the source must be a file: Uri.
        try (FileInputStream in = new FileInputStream(source.getPath())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.cropImageView)).setImageBitmap(bitmap);
        findViewById(R.id.iv_close_crop).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.iv_done_crop).setOnClickListener(v -> crop());
    }

    // The largest centred part with the output's aspect ratio, scaled to the output's size, saved in the cache.
    private void crop() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Products come before division so integer division loses less. E.g. a 1000x800 picture
        // and a 400x400 output: cropWidth = min(1000, 800*400/400) = 800 and cropHeight = min(800,
        // 1000*400/400) = 800, an 800x800 square at x 100, y 0.
        int cropWidth = Math.min(width, height * options.outputWidth / options.outputHeight);
        int cropHeight = Math.min(height, width * options.outputHeight / options.outputWidth);
        Bitmap part = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        Bitmap output = Bitmap.createScaledBitmap(part, options.outputWidth, options.outputHeight, true);
        // The timestamp in the name keeps a later crop from overwriting an earlier one.
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            output.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The caller finds the CropResult under CROP_IMAGE_EXTRA_RESULT; Uri.fromFile gives a
        // file: Uri into the app's cache.
        setResult(RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new CropResult(Uri.fromFile(file))));
        finish();
    }
}
