/*
 * Draws the scanning overlay over a camera preview. onDraw asks the CameraManager for the framing
 * rectangle and darkens everything outside it. It then either shows a held result bitmap
 * semi-transparently inside the frame, or draws corner images, a moving green line and candidate
 * points. Points arrive through addPossibleResultPoint into possiblePoints; each frame swaps that
 * list out, draws it as large dots, and keeps it one more frame as faint small dots.
 * setCameraManager must be called before anything is drawn, and the animation continues only by
 * scheduling a repaint of the frame area every 70 ms.
 */
package com.alrefen.android.scanner.view;

import android.app.ui.AppResources;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.alrefen.android.scanner.camera.CameraManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation and result points.
 */
public final class ViewfinderView extends View {

	/**
	 * Source of the framing rectangle; while null, onDraw draws nothing.
	 */
	private CameraManager cameraManager;
	private Paint paint;
	private final int maskColor;
	private final int resultColor;
	private final int pointColor;
	/**
	 * Points collected since the last frame; onDraw replaces it with a new list each time it draws
	 * them, so addPossibleResultPoint locks whichever list is current when it runs.
	 */
	private List<ResultPoint> possiblePoints;
	/**
	 * Points drawn in the previous frame, redrawn once more as smaller half-transparent dots; null
	 * when that frame had none.
	 */
	private List<ResultPoint> lastPossiblePoints;
	// 四个边角图片距扫描框边缘的内边距
	private int cornerPadding;
	/**
	 * True until the first scan-line draw, which captures the frame's top and bottom as the line's
	 * travel range.
	 */
	boolean firstDraw = true;
	private int scanLineY;
	private int scanLineBottom;
	/**
	 * Pixel sizes set from dp in the constructor; being static, they hold the values computed by
	 * the most recently built instance.
	 */
	private static int lineMargin;
	private static int lineHeight;

	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		cornerPadding = dpToPx(context, 0);
		lineMargin = dpToPx(context, 20);
		lineHeight = dpToPx(context, 3);

		// Initialize these once for performance rather than calling them every time in onDraw().
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Resources resources = getResources();
		maskColor = resources.getColor(AppResources.ColorIds.viewfinder_mask_alrefen);
		resultColor = resources.getColor(AppResources.ColorIds.result_view_alrefen);
		pointColor = resources.getColor(AppResources.ColorIds.possible_result_points_alrefen);
		// Starts with capacity 5; addPossibleResultPoint keeps the list from growing past 20.
		possiblePoints = new ArrayList<>(5);
		lastPossiblePoints = null;
	}

	private void drawScanLine(Canvas canvas, Rect frame) {
		if (this.firstDraw) {
			this.firstDraw = false;
			this.scanLineY = frame.top;
			this.scanLineBottom = frame.bottom;
		}

		this.scanLineY += 10;

		if (this.scanLineY >= this.scanLineBottom) {
			this.scanLineY = frame.top;
		}

		Rect scanRect = new Rect();
		scanRect.left = frame.left + lineMargin;
		scanRect.right = frame.right - lineMargin;
		scanRect.top = this.scanLineY;
		scanRect.bottom = this.scanLineY + lineHeight;
		paint.setColor(0xFF00FF00);

		// Draws a bar lineHeight tall, centred on scanLineY and inset by half of lineMargin on
		// each side; with lineHeight 8 it spans scanLineY-4 to scanLineY+4.
		canvas.drawRect(frame.left + lineMargin / 2, scanLineY - lineHeight / 2, frame.right - lineMargin / 2, scanLineY + lineHeight / 2, paint);
	}

	/**
	 * Paints four rectangles covering the canvas outside the frame: full-width bands above and
	 * below, and side strips between them. The +1 on the right and bottom edges keeps those edge
	 * pixels uncovered, as part of the frame.
	 */
	private void drawViewfinderMask(Canvas canvas, Rect frame) {
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// Draw the exterior (i.e. outside the framing rect) darkened
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);
	}

	/**
	 * Decodes the four corner images from resources on every call and draws each flush in its
	 * corner of the frame, inset by cornerPadding. It then recycles them, so no decoded bitmap
	 * outlives the call.
	 */
	private void drawCorners(Canvas canvas, Rect frame) {
		paint.setColor(Color.WHITE);
		paint.setAlpha(0xFF);

		Resources res = getResources();
		Bitmap topLeft = BitmapFactory.decodeResource(res, AppResources.DrawableIds.scan_corner_top_left);
		Bitmap topRight = BitmapFactory.decodeResource(res, AppResources.DrawableIds.scan_corner_top_right);
		Bitmap bottomLeft = BitmapFactory.decodeResource(res, AppResources.DrawableIds.scan_corner_bottom_left);
		Bitmap bottomRight = BitmapFactory.decodeResource(res, AppResources.DrawableIds.scan_corner_bottom_right);

		canvas.drawBitmap(topLeft, frame.left + cornerPadding, frame.top + cornerPadding, paint);
		canvas.drawBitmap(topRight, frame.right - cornerPadding - topRight.getWidth(), frame.top + cornerPadding, paint);
		// Bottom corner images are placed 2 px lower than flush with the frame's bottom edge.
		canvas.drawBitmap(bottomLeft, frame.left + cornerPadding, frame.bottom - cornerPadding - bottomLeft.getHeight() + 2, paint);
		canvas.drawBitmap(bottomRight, frame.right - cornerPadding - bottomRight.getWidth(), frame.bottom - cornerPadding - bottomRight.getHeight() + 2, paint);

		topLeft.recycle();
		topRight.recycle();
		bottomLeft.recycle();
		bottomRight.recycle();
	}

	/**
	 * Rounds to the nearest whole pixel by adding 0.5 before truncating: at density 2.75, 3 dp
	 * gives 8.25 + 0.5 = 8.75, which becomes 8, and 20 dp gives 55.
	 */
	public int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	public void setCameraManager(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
	}

	/**
	 * Captured result image; while it is non-null, onDraw shows it instead of the animation and
	 * schedules no further repaints.
	 */
	private Bitmap resultBitmap;

	/**
	 * Nulls the field before recycling the old bitmap, then invalidates so the next draw returns
	 * to the scanning animation.
	 */
	public void clearResultBitmap() {
		Bitmap bmp = resultBitmap;
		resultBitmap = null;
		if (bmp != null) {
			bmp.recycle();
		}
		invalidate();
	}

	/**
	 * Receives candidate points from the adapter. Once the list holds more than 20 points, the
	 * oldest are removed so 10 remain: on the 21st add, subList(0, 11) is cleared.
	 */
	public void addPossibleResultPoint(ResultPoint point) {
		List<ResultPoint> currentPossible = possiblePoints;
		synchronized (currentPossible) {
			currentPossible.add(point);
			int size = currentPossible.size();
			if (size > 20) {
				// trim it
				currentPossible.subList(0, size - 10).clear();
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Nothing is drawn until a camera manager is set and reports a framing rectangle.
		if (cameraManager == null) {
			return;
		}
		Rect frame = cameraManager.getFramingRect();
		if (frame == null) {
			return;
		}

		this.drawViewfinderMask(canvas, frame);

		// Read once into a local so the null check and the drawing use the same bitmap.
		Bitmap resultBitmap = this.resultBitmap;
		if (resultBitmap != null) {
			// Draw the result bitmap semi-transparently over the scanning rectangle
			paint.setAlpha(160);
			canvas.drawBitmap(resultBitmap, null, frame, paint);
		} else {

			// Draw the corners and the moving scan line
			this.drawCorners(canvas, frame);

			this.drawScanLine(canvas, frame);

			// 获得当前所有的点,赋值给 currentPossible, 再 new ArrayList, 赋值给 possiblePoints
			Collection<ResultPoint> currentPossible = possiblePoints;

			// The previous frame's points are read before the swap below overwrites
			// lastPossiblePoints.
			Collection<ResultPoint> currentLast = lastPossiblePoints;
			if (currentPossible.isEmpty()) {
				lastPossiblePoints = null;
			} else {
				// A fresh list takes new points while the old one is drawn here and then kept as
				// the previous-frame set.
				possiblePoints = new ArrayList<>(5);
				lastPossiblePoints = (List<ResultPoint>) currentPossible;
				paint.setAlpha(255);
				paint.setColor(pointColor);
				synchronized (currentPossible) {
					for (ResultPoint point : currentPossible) {
						// Point coordinates are treated as offsets from the frame's top-left corner.
						canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
					}
				}
			}

			if (currentLast != null) {
				// Previous-frame points are drawn at half alpha with a 3 px radius, leaving a
				// one-frame trail behind the 6 px current dots.
				paint.setAlpha(127);
				paint.setColor(pointColor);
				for (ResultPoint point : currentLast) {
					canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
				}
			}

			// Request another update at the animation interval, but only repaint the framing rect,
			// not the entire viewfinder mask.
			postInvalidateDelayed(70L, frame.left, frame.top, frame.right, frame.bottom);
		}

	}

}
