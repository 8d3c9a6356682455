/*
 * Lists the four image encodings the program names: JPG, GIF, PNG and BMP.
 */
package app.format;

public enum ImageFormat
{
	JPG, GIF, PNG, BMP
}
