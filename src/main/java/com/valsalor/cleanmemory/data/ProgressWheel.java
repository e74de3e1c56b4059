package com.valsalor.cleanmemory.data;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The memory gauge: a full circle in the rim colour, an arc of the progress angle in the bar colour
 * drawn clockwise from the top, and a text in the middle. The screens' worker threads call every
 * setter, so each one redraws with postInvalidate.
 */
public class ProgressWheel extends View {

	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF circleBounds = new RectF();
	// Degrees of the bar, 0 to 360
	private volatile int progress = 0;
	private volatile String text = "";

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(16 * density);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(16 * density);
		textPaint.setColor(Color.DKGRAY);
		textPaint.setTextSize(28 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setBarColor(int color) {
		barPaint.setColor(color);
		postInvalidate();
	}

	public void setRimColor(int color) {
		rimPaint.setColor(color);
		postInvalidate();
	}

	public void setText(String text) {
		this.text = text;
		postInvalidate();
	}

	public synchronized void setProgress(int degrees) {
		progress = degrees;
		postInvalidate();
	}

	/**
	 * Moves the bar one degree further, until it reaches the angle of the percentage given: the
	 * callers call it 361 times to animate the sweep.
	 */
	public synchronized void incrementProgress(int percent) {
		if (progress < percent * 360 / 100) {
			progress++;
		}
		postInvalidate();
	}

	public synchronized void resetCount() {
		progress = 0;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float stroke = rimPaint.getStrokeWidth();
		float size = Math.min(getWidth(), getHeight()) - stroke;
		float left = (getWidth() - size) / 2;
		float top = (getHeight() - size) / 2;
		circleBounds.set(left, top, left + size, top + size);
		canvas.drawOval(circleBounds, rimPaint);
		canvas.drawArc(circleBounds, -90, progress, false, barPaint);
		float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
	}
}
