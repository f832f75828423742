/*
 * Blurs the picture in an ImageView in place. makeBlur takes the view's bitmap, and
 * blurRenderScript copies it to ARGB_8888 and runs the RenderScript blur intrinsic into a
 * same-sized output bitmap. The view is then given that new bitmap.
 */
package com.lorlelor.zhangshangtingshu.version3.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;

public class ImageBlur {

    public static void makeBlur(ImageView imageView, Context context) {
        // The drawable must be a BitmapDrawable, otherwise this cast throws.
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        Bitmap newBitmap = blurRenderScript(bitmap, 10, context);
        imageView.setImageBitmap(newBitmap);
    }

    private static Bitmap blurRenderScript(Bitmap smallBitmap, int radius, Context context) {
        // The U8_4 element used below expects four bytes per pixel, so the source is first copied
        // into an ARGB_8888 bitmap.
        smallBitmap = RGB565toARGB888(smallBitmap);
        Bitmap bitmap = Bitmap.createBitmap(
                smallBitmap.getWidth(), smallBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        RenderScript renderScript = RenderScript.create(context);

        Allocation blurInput = Allocation.createFromBitmap(renderScript, smallBitmap);
        Allocation blurOutput = Allocation.createFromBitmap(renderScript, bitmap);

        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript,
                Element.U8_4(renderScript));
        blur.setInput(blurInput);
        blur.setRadius(radius); // radius必须大于0，并且小于等于25.0f
        blur.forEach(blurOutput);

        blurOutput.copyTo(bitmap);
        // The context is destroyed after copyTo, once the output bitmap holds the result.
        renderScript.destroy();

        return bitmap;

    }

    private static Bitmap RGB565toARGB888(Bitmap img) {
        // For a 100 by 50 image this buffer holds 5000 ints, one packed colour per pixel, so
        // memory grows with width times height.
        int numPixels = img.getWidth() * img.getHeight();
        int[] pixels = new int[numPixels];

        //Get pixels.  Each int is the color values for one pixel.
        img.getPixels(pixels, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());

        //Create a Bitmap of the appropriate format.
        Bitmap result = Bitmap.createBitmap(img.getWidth(), img.getHeight(), Bitmap.Config.ARGB_8888);
        //Set RGB pixels.
        result.setPixels(pixels, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
        return result;
    }



}
