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
        // outWidth and outHeight are not used; the image is always decoded at 1/5 size
	        FileInputStream fs = null;       
	        BufferedInputStream bs = null;      
	        Bitmap bm=null;
	        try {          
	          fs = new FileInputStream(filePath);          
	          bs = new BufferedInputStream(fs);
	          BitmapFactory.Options options = new BitmapFactory.Options();          
	          // Decodes at reduced size to save memory. The decoder may round this factor down to
	          // a power of two.
	          options.inSampleSize=5;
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
