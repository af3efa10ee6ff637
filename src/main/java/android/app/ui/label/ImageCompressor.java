/*
 * Turns an image file into JPEG bytes decoded at a reduced, power-of-two sample size.
 * compressImage first reads only the file's bounds, passes them to calculateInSampleSize, then
 * decodes at that size, encodes, and always recycles the bitmap.
 */
package android.app.ui.label;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 图像压缩工具类
 */
public class ImageCompressor {

	/**
	 * Doubles the sample size while both half-dimensions divided by it stay at least reqSize. For
	 * 4000x3000 and reqSize 1000 the halves are 2000x1500: 1 becomes 2, then 750 < 1000 stops the
	 * loop, so 2 is returned. Unknown sizes or a width not above reqSize return 1.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options,
			int reqSize) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > 0 && width > 0 && width > reqSize) {
			Math.round((float) height / reqSize * ((float) width / width));

			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			while ((halfWidth / inSampleSize) >= reqSize
					&& (halfHeight / inSampleSize) >= reqSize) {
				inSampleSize *= 2;
			}

		}

		return inSampleSize;
	}

	public static byte[] compressImage(String path, int reqSize,
			int reqQuality) {

		if (path == null || path.isEmpty())
			return null;

		byte[] ret = null;
		Bitmap bitmap = null;

		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass fills only outWidth and outHeight and allocates no pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);

			options.inSampleSize = calculateInSampleSize(options, reqSize);
			options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(path, options);

			// A file that cannot be decoded yields null.
			if (bitmap == null) {
				return ret;
			}

			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, reqQuality, stream);

			ret = stream.toByteArray();

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			// Runs on every path, including the early return, so the decoded bitmap's memory is
			// released.
			if (bitmap != null && !bitmap.isRecycled())
				bitmap.recycle();
		}

		return ret;
	}

}
