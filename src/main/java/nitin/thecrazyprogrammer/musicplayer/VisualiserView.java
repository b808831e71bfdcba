package nitin.thecrazyprogrammer.musicplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Draws the current waveform as connected line segments, one segment per pair of neighbouring
 * samples.
 */
public class VisualiserView extends View {

	private byte[] waveform;
	private float[] points;
	private Rect bounds = new Rect();
	private Paint paint = new Paint();

	public VisualiserView(Context context) {
		super(context);
		reset();
	}

	public VisualiserView(Context context, AttributeSet attrs) {
		super(context, attrs);
		reset();
	}

	public VisualiserView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		reset();
	}

	private void reset() {
		waveform = null;
		paint.setStrokeWidth(3f);
		paint.setAntiAlias(true);
		paint.setColor(Color.rgb(0, 128, 255));
	}

	public void setWaveform(byte[] waveform) {
		this.waveform = waveform;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (waveform != null) {

			// Ensure we have room in our points array.
			if (points == null || points.length < waveform.length * 4) {
				points = new float[waveform.length * 4];
			}

			// Bounds are refreshed every frame so a resized view is filled without extra handling.
			bounds.set(0, 0, getWidth(), getHeight());

			// Turn waveform into points.
			for (int i = 0; i < waveform.length - 1; i++) {
				// Spread the x values across our width.
				points[i * 4] = (bounds.width() * i / (waveform.length - 1));
				// Start the line from the middle of the display height.
				points[i * 4 + 1] = (bounds.height() / 2)
						+
				// Add a value between -(height/2) and +(height/2).
						(((byte) (waveform[i] + 128)) * (bounds.height() / 2) / 128);

				// Draw to the next X position.
				points[i * 4 + 2] = (bounds.width() * (i + 1) / (waveform.length - 1));
				// Use the same approach as above.
				points[i * 4 + 3] = (bounds.height() / 2)
						+ (((byte) (waveform[i + 1] + 128)) * (bounds.height() / 2) / 128);

			}

			// A new random colour on every frame makes the lines flicker in colour.
			paint.setColor(Color.rgb(new Random().nextInt(255),
					new Random().nextInt(255), new Random().nextInt(255)));
			canvas.drawLines(points, paint);
		}

	}

}
