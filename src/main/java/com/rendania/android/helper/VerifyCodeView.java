/*
 * A TextView that paints its own code string in place of its text: setCode stores the string and
 * invalidates the view so onDraw repaints it.
 */
package com.rendania.android.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class VerifyCodeView extends TextView {
	private Paint mPaint = new Paint();
	private String code = "";

	public VerifyCodeView(Context context) {
		super(context);
	}

	public VerifyCodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// An empty code draws nothing, and super.onDraw is never called, so the TextView's own
		// text never shows.
		if (code.length() > 0) {
			canvas.drawColor(Color.GRAY);
			canvas.save();
			canvas.translate(10, 10);
			mPaint.setColor(Color.BLUE);
			mPaint.setTextSize(20);
			for (int i = 0; i < code.length(); i++) {
				// Each character sits 20 pixels after the one before it and is shifted 10 by the
				// translate, so the third one lands at x 52 with its baseline at y 22.
				canvas.drawText(String.valueOf(code.charAt(i)), 2 + i * 20, 12,
						mPaint);
			}
			canvas.restore();
		}
	}

	public void setCode(String code) {
		this.code = code;
		invalidate();
	}
}
