package object.p2p3518e5350.client.other;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;

public class PictSet{
	/**
	 * Returns null if the file cannot be opened or decoded.
	 */
	public static Bitmap readBitmapAutoSize(String filePath, int outWidth, int outHeight) 
	{           
	        FileInputStream fs = null;       
	        BufferedInputStream bs = null;      
	        Bitmap bm=null;
	        try {          
	          fs = new FileInputStream(filePath);          
	          bs = new BufferedInputStream(fs);
	          BitmapFactory.Options options = new BitmapFactory.Options();          
	          // Reads the picture's size first, then decodes it reduced by the largest whole factor
	          // that keeps it at least outWidth x outHeight, to save memory. The decoder may round
	          // this factor down to a power of two.
	          options.inJustDecodeBounds = true;
	          BitmapFactory.decodeFile(filePath, options);
	          options.inSampleSize = Math.max(1,
	                  Math.min(options.outWidth / outWidth, options.outHeight / outHeight));
	          options.inJustDecodeBounds = false;
	          bm = BitmapFactory.decodeStream(bs, null, options);
	         } catch (Exception e) 
	         {
	          e.printStackTrace();          
	          bm = null;        
	          } finally{          
	           // Each stream is closed in its own try, so a failure closing one still lets the
	           // other close.
	           try {              
	            if(bs != null){            
	              bs.close();              
	              }}catch (Exception e) {             
	              e.printStackTrace();              
	              }
	           try {              
	            if(fs != null){              
	              fs.close();              
	              }
	            }catch (Exception e) {             
	              e.printStackTrace();             
	             }         
	          }      
	        return bm;
	}
}
