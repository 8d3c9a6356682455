package qrcode2;

import L0.a_2;
import L0.c_2;
import L0.d_2;

import M0.b_2;

import app.format.ImageFormat;

import java.util.HashMap;

/**
 * Subclasses must set writer before encode is called; a new instance leaves it unset.
 */
public abstract class QrCodeGenerator {
    protected final HashMap hints = new HashMap();
    protected int width = 125;
    protected int height = 125;
    protected ImageFormat format = ImageFormat.PNG;
    protected c_2 writer;

    public QrCodeGenerator(){

    }
    
    /**
     * Width, height and hints are read at each call, so later changes apply to the next encode.
     */
    public b_2 encode(String pString) throws d_2{  
            return writer.a(
                        pString, 
                        a_2.QR_CODE, 
                        this.width, 
                        this.height, hints);
    }

}
