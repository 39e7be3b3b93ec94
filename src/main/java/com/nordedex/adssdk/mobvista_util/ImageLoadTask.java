/*
 * Abstract background task that downloads an image from its URL, decodes it into a BitmapDrawable
 * and passes the result to the subclass's onRecived on the UI thread. Malformed-URL and I/O
 * failures are printed and yield null, so onRecived must accept a null drawable.
 */
package com.nordedex.adssdk.mobvista_util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public abstract class ImageLoadTask extends AsyncTask<Void, Void, Drawable>{

    private String url;

    
    public ImageLoadTask(String url) {
        this.url = url;
       
    }

    @Override
    protected Drawable doInBackground(Void... params) {
        Drawable temp = null;
        try {

            InputStream input = (InputStream) new URL(url).openConnection().getContent();
            try {
            int imageSize = 0;
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            byte[] tmpBytes = new byte[4096];
            while ((imageSize = input.read(tmpBytes)) != -1) {
                byteOut.write(tmpBytes, 0, imageSize);
            }
            final byte[] byteImage = byteOut.toByteArray();
            // decodeByteArray returns null for bytes that are not an image, so the drawable is
            // still created but holds no bitmap.
            Bitmap bmpImage = BitmapFactory.decodeByteArray(byteImage, 0, byteImage.length);
            
            temp  = new BitmapDrawable(bmpImage);
            byteOut.close();
            return temp;
            } finally {
                // Closing in finally releases the connection stream whether reading succeeded or
                // threw.
                input.close();
            }
            
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return temp;
    }
    
    @Override
    protected void onPostExecute(Drawable result) {
        super.onPostExecute(result);
        // onPostExecute runs on the main thread, so onRecived may update views directly.
        onRecived(result);
    }

    public abstract void onRecived(Drawable drawable);
}
