/*
 * Robolectric test that draws a large four-colour picture with noise and saves it as a JPEG. It
 * runs the file through the Luban chain and polls the main looper until the listener reports a
 * file or an error. It then checks that the result is smaller, keeps the 4:3 shape and keeps each
 * quadrant's colour. compress is the only path to Luban, and every assertion after it reads the
 * file it returns.
 */
package com.ixrizo.skphotopicker.CompressUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/**
 * Native graphics mode makes Bitmap.compress, decodeFile and getPixel work on real pixels, which
 * the size and colour checks need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LubanTest {
    /**
     * Index order is top-left, top-right, bottom-left, bottom-right, matching both the drawing
     * formula and the centres array.
     */
    private static final int[] QUADRANTS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    private File compress(Context context, File source, File targetDir) throws Exception {
        // One-element arrays let the anonymous listener store its outcome, since captured locals
        // must be effectively final.
        final File[] result = new File[1];
        final Throwable[] error = new Throwable[1];
        // The chain FUtil runs before face detection.
        Luban.with(context)
                .load(source.getPath())
                .ignoreBy(200)
                .setTargetDir(targetDir.getPath())
                .setFocusAlpha(false)
                .filter(path -> !path.toLowerCase().endsWith(".gif"))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        result[0] = file;
                    }

                    @Override
                    public void onError(Throwable e) {
                        error[0] = e;
                    }
                }).launch();
        // Waits at most 400 × 25 ms = 10 s, idling the main looper each round so callbacks posted
        // to it run; the loop stops as soon as a file or an error arrives.
        for (int i = 0; i < 400 && result[0] == null && error[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A listener error fails the test with the cause attached; a timeout returns null instead,
        // which assertNotNull catches.
        if (error[0] != null) throw new AssertionError(error[0]);
        return result[0];
    }

    @Test
    public void aLargePhotoComesBackSmallerWithTheSamePicture() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // 2400 / 1800 ≈ 1.333, the ratio the output must keep.
        int w = 2400, h = 1800;
        Bitmap original = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A fixed seed makes the noise, and so the JPEG size, the same on every run.
        Random random = new Random(7);
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The bottom half adds 2 and the right half adds 1; for example x = 1800, y = 100
                // gives 0 + 1 = 1, GREEN.
                int c = QUADRANTS[(y < h / 2 ? 0 : 2) + (x < w / 2 ? 0 : 1)];
                // The offset runs from -15 to 15 and is added to all three channels; the noise
                // keeps the JPEG from shrinking to a small file.
                int n = random.nextInt(31) - 15;
                // Clamping keeps each channel in 0..255, so red 255 + 12 stays 255 and green 0 − 9
                // becomes 0.
                row[x] = Color.rgb(clamp(Color.red(c) + n), clamp(Color.green(c) + n), clamp(Color.blue(c) + n));
            }
            original.setPixels(row, 0, w, 0, y, w, 1);
        }
        File source = new File(context.getCacheDir(), "big.jpg");
        try (FileOutputStream out = new FileOutputStream(source)) {
            original.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The source must exceed 200 × 1024 bytes so it is above the 200 passed to ignoreBy and
        // goes through compression.
        assertTrue(source.length() > 200 * 1024);

        File compressed = compress(context, source, new File(context.getFilesDir(), "luban"));

        assertNotNull(compressed);
        assertTrue(compressed.length() < source.length());
        Bitmap picture = BitmapFactory.decodeFile(compressed.getPath());
        assertNotNull(picture);
        // The output's width-to-height ratio must lie within 0.01 of 1.333, whatever size the
        // compressor picked.
        assertEquals((double) w / h, (double) picture.getWidth() / picture.getHeight(), 0.01);
        int pw = picture.getWidth(), ph = picture.getHeight();
        // Quarter and three-quarter points are the centres of the four quadrants, listed in the
        // same order as QUADRANTS.
        int[][] centres = {{pw / 4, ph / 4}, {3 * pw / 4, ph / 4}, {pw / 4, 3 * ph / 4}, {3 * pw / 4, 3 * ph / 4}};
        for (int q = 0; q < 4; q++) {
            int got = picture.getPixel(centres[q][0], centres[q][1]);
            int want = QUADRANTS[q];
            // A tolerance of 40 per channel covers the ±15 noise plus the colour drift from JPEG
            // recompression.
            assertEquals(Color.red(want), Color.red(got), 40);
            assertEquals(Color.green(want), Color.green(got), 40);
            assertEquals(Color.blue(want), Color.blue(got), 40);
        }
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }
}
