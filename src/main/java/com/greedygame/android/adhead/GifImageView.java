package com.greedygame.android.adhead;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import com.greedygame.android.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

/**
 * Shows a float's image file; an animated GIF plays.
 */
class GifImageView extends ImageView {

    GifImageView(Context context) {
        super(context);
    }

    /**
     * Before API 28 there is no decoder for animations, and the first frame is shown.
     */
    void setFromFile(String path) {
        clear();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            setImageBitmap(BitmapFactory.decodeFile(path));
            return;
        }
        try {
            // Decoded from the file's bytes read into memory, not from a file source.
            Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(
                    ByteBuffer.wrap(Files.readAllBytes(new File(path).toPath()))));
            setImageDrawable(drawable);
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        } catch (IOException e) {
            Logger.getLogger().e("[0.3.1] Float image not readable: " + path, e);
        }
    }

    void clear() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        setImageDrawable(null);
    }
}
