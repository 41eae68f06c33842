/*
 * Holds one Bitmap for cached images; the package-private constructor stores it, and getBitmap
 * returns it.
 */
package object.p2p3518e5350.client.other;

import android.graphics.Bitmap;

/**
 * some properties for caches images
 * 
 */
public class LoadedImage {

    Bitmap mBitmap;                              
    

    LoadedImage(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }


    public Bitmap getBitmap() {
        return mBitmap;
    }

   
}
