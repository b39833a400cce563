package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;

import java.io.IOException;

/**
 * Decodes an image source into a bitmap image
 */
public interface BitmapDecoder {
  Bitmap decode(ImageDecodingInfo imageSource) throws IOException;
}
