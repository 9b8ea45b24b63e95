package com.lanlaren.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
    /**
     * Draws the device's model as one line at the bottom of the photo at path and saves it there
     * again as JPEG.
     */
    public static void drawTextToBottom(Context context, String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(bitmap.getHeight() / 30.0F);
        float margin = paint.getTextSize() / 2;
        new Canvas(bitmap).drawText(Build.MODEL, margin, bitmap.getHeight() - margin - paint.descent(), paint);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }
}
