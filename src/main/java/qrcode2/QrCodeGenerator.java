/*
 * Holds QR encoding settings for subclasses: encode passes the text, the 125 by 125 default size
 * and the hints map to writer, which starts null and so must be set by a subclass before encode is
 * called.
 */
package qrcode2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

import app.format.ImageFormat;

import java.util.HashMap;

public abstract class QrCodeGenerator {
    protected final HashMap hints = new HashMap();
    protected int width = 125;
    protected int height = 125;
    protected ImageFormat format = ImageFormat.PNG;
    protected Writer writer;

    public QrCodeGenerator(){

    }
    
    public BitMatrix encode(String pString) throws WriterException{  
            return writer.encode(
                        pString, 
                        BarcodeFormat.QR_CODE, 
                        this.width, 
                        this.height, hints);
    }

}
