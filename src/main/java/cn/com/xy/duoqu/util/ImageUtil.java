package cn.com.xy.duoqu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.xy.huaweimixin.R;

public class ImageUtil {

	/** The bitmap scaled to width x height. */
	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		// A null bitmap gives null. Otherwise the aspect ratio is not kept, and true asks for
		// filtering.
		if (bitmap == null) {
			return null;
		}
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel for positive values. For example, 3 dip at density 1.5 gives
		// 4.5 + 0.5, so 5 px.
		return (int) (dipValue * scale + 0.5f);
	}

	/** The image in the bytes, cut and scaled to width x height; null when they hold none. */
	public static Bitmap getImageThumbnail(byte[] data, int width, int height) {
		// No data, or bytes that do not decode, give null.
		if (data == null) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap == null) {
			return null;
		}
		// Crops the centre to the width:height ratio and then scales. OPTIONS_RECYCLE_INPUT
		// recycles the decoded bitmap, which nothing else holds.
		return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}

	/**
	 * The keypad input drawn as digit images: each digit of text gets an image span cut from
	 * drawable digital_num (the digits 0 to 9 side by side, one equal cell each); other
	 * characters stay text.
	 */
	public static SpannableStringBuilder getNumSSB(Context context, String text) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);
		// The strip is decoded once per call and shared by every digit span.
		Bitmap digits = BitmapFactory.decodeResource(context.getResources(), R.drawable.digital_num);
		// Each cell is a tenth of the strip. For example, a 200 px strip gives 20 px cells, and
		// '3' is cut from x 60 to 80.
		int width = digits.getWidth() / 10;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= '0' && c <= '9') {
				Bitmap digit = Bitmap.createBitmap(digits, (c - '0') * width, 0, width, digits.getHeight());
				// One span per digit, covering index i to i + 1. With EXCLUSIVE_EXCLUSIVE, text
				// typed at its edges does not take the image.
				ssb.setSpan(new ImageSpan(context, digit), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return ssb;
	}
}
