package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Decodes an image source into a bitmap image
 */
public interface BitmapDecoder {
  Bitmap decode(ImageSource imageSource) throws IOException;
}
