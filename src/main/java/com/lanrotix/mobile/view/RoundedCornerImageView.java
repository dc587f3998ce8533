/*
 * Clips each draw to a rounded rectangle matching the view's current size rather than changing the
 * bitmap itself.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片（用户头像），绘制时按圆角裁剪，异步设置的图片同样生效。
 */
public class RoundedCornerImageView extends ImageView {
	private final Path path = new Path();
	private final RectF rect = new RectF();

	public RoundedCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is 8 dp, which is 16 px at density 2. The path is rebuilt on each draw, so a
		// size change takes effect.
		float radius = 8 * getResources().getDisplayMetrics().density;
		rect.set(0, 0, getWidth(), getHeight());
		path.reset();
		path.addRoundRect(rect, radius, radius, Path.Direction.CW);
		// save and restore keep the clip from affecting anything drawn after this view.
		canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restore();
	}
}
