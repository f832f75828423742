/*
 * blur copies the pixels into one int array, runs boxBlurLine over every row and then every
 * column, and writes the result into a fresh bitmap. It reuses two line buffers sized for the
 * longer side. createCircleImage2 instead paints the source through a shader, filling only a
 * circle.
 */
package com.lorlelor.zhangshangtingshu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Blurred and round copies of bitmaps. The source bitmap is left as it is.
 */
public class ImageUtils {

    /**
     * Box blur of the given radius in pixels, one pass across and one down; pixels past the edge
     * repeat the edge pixel. Returns a new ARGB_8888 bitmap of the same size.
     */
    public static Bitmap blur(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);

        int[] line = new int[Math.max(w, h)];
        int[] out = new int[Math.max(w, h)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                line[x] = pixels[y * w + x];
            }
            boxBlurLine(line, out, w, radius);
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = out[x];
            }
        }
        // The column pass reads the pixels already blurred by rows, so the two passes together
        // spread each pixel over a square of side 2·radius+1.
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                line[y] = pixels[y * w + x];
            }
            boxBlurLine(line, out, h, radius);
            for (int y = 0; y < h; y++) {
                pixels[y * w + x] = out[y];
            }
        }

        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Each of the first n colours of out becomes the mean of in over [i - radius, i + radius],
     * kept as running sums per channel.
     */
    private static void boxBlurLine(int[] in, int[] out, int n, int radius) {
        // Example: radius 2 gives a window of 5, so each output averages 5 neighbours, with the
        // edge pixel repeated by clamp.
        int window = 2 * radius + 1;
        long a = 0, r = 0, g = 0, b = 0;
        // Primes the sums with the window centred on index 0; indices below 0 read in[0].
        for (int i = -radius; i <= radius; i++) {
            int c = in[clamp(i, n)];
            a += c >>> 24;
            r += (c >> 16) & 0xff;
            g += (c >> 8) & 0xff;
            b += c & 0xff;
        }
        for (int i = 0; i < n; i++) {
            // Each channel is divided separately and truncated, then packed back into ARGB. Alpha
            // is taken with >>> 24 so it stays unsigned, where >> would make it negative.
            out[i] = (int) (a / window) << 24 | (int) (r / window) << 16
                    | (int) (g / window) << 8 | (int) (b / window);
            // After out[i] is written, the window slides to centre on i + 1 by adding in[i +
            // radius + 1] and dropping in[i - radius]. Each output therefore costs the same work
            // whatever the radius.
            int add = in[clamp(i + radius + 1, n)];
            int remove = in[clamp(i - radius, n)];
            a += (add >>> 24) - (remove >>> 24);
            r += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
            g += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
            b += (add & 0xff) - (remove & 0xff);
        }
    }

    private static int clamp(int i, int n) {
        return i < 0 ? 0 : (i >= n ? n - 1 : i);
    }

    /**
     * Round copy of the bitmap: the largest centred circle, on a square transparent bitmap whose
     * side is the shorter side of the source.
     */
    public static Bitmap createCircleImage2(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the source so its centre lands on the square's centre: a 200×100 source moves by
        // -50 horizontally and 0 vertically.
        matrix.setTranslate((size - source.getWidth()) / 2f, (size - source.getHeight()) / 2f);
        shader.setLocalMatrix(matrix);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float half = size / 2f;
        new Canvas(result).drawCircle(half, half, half, paint);
        return result;
    }
}
