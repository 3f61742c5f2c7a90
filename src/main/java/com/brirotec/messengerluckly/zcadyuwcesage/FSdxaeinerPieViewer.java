/*
 * Custom view that draws a pie chart from an array of counts: setParts stores the array and
 * requests a redraw, and onDraw turns each count into a slice proportional to its share of the
 * sum.
 */
package com.brirotec.messengerluckly.zcadyuwcesage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class FSdxaeinerPieViewer extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private long[] parts = new long[0];

	public FSdxaeinerPieViewer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setParts(long[] parts) {
		this.parts = parts;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		long total = 0;
		for (long part : parts) {
			total += part;
		}
		// An empty array or all-zero counts draw nothing, which also keeps the division below away
		// from a zero total.
		if (total == 0) {
			return;
		}
		oval.set(0, 0, getWidth(), getHeight());
		// Slices begin at 12 o'clock and go clockwise; for parts {3, 1} the total is 4, so the
		// sweeps are 270 and 90 degrees.
		float start = -90;
		for (int i = 0; i < parts.length; i++) {
			float sweep = 360f * parts[i] / total;
			// hues spread round the circle, so neighbouring slices never share a colour
			paint.setColor(Color.HSVToColor(new float[] {360f * i / parts.length, 0.7f, 0.9f}));
			canvas.drawArc(oval, start, sweep, true, paint);
			start += sweep;
		}
	}
}
