/*
 * Plays an animated image with android.graphics.Movie, decoded from a raw resource chosen by the
 * constructor, by the XML attribute at styleable index 0, or by setGifResourceId. onDraw picks the
 * frame from the time elapsed since the first draw, wraps it by the movie duration, and
 * invalidates right away, so drawing repeats for as long as a movie is loaded. mStart of 0 means
 * not started yet.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanrotix.mobile.R;

public class MyGifView extends ImageView {
	public Movie mMovie = null;
	public long mStart = 0l;
	public int gifResourceId = 0;

	public MyGifView(Context context) {
		super(context);
		mMovie = Movie.decodeStream(context.getResources().openRawResource(
				R.drawable.ajax_loader_list));
	}

	public MyGifView(Context context, int gifResourceId) {
		super(context);
		this.gifResourceId = gifResourceId;
		mMovie = Movie.decodeStream(context.getResources().openRawResource(
				gifResourceId));
	}

	public MyGifView(Context context, AttributeSet attrs) {// 当构造函数只传一个参数的时候，
															// 该类将无法通过xml定义
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.MyGifView);
		// Only the attribute at styleable index 0 is read. A resource id of 0 means none was given
		// and leaves mMovie null, so onDraw paints no movie frame.
		for (int i = 0; i < typedArray.length(); i++) {
			int end = typedArray.getIndex(i);
			if (end == 0) {
				gifResourceId = typedArray.getResourceId(0, 0);
				if (gifResourceId > 0) {
					mMovie = Movie.decodeStream(context.getResources()
							.openRawResource(gifResourceId));
				}
			}
		}
		typedArray.recycle();
	}

	public MyGifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.MyGifView, defStyle, 0);
		this.init(typedArray, context);
		typedArray.recycle();
	}

	private void init(TypedArray typedArray, Context context) {
		// Same rule as the two-argument constructor, but index 0 is read directly without scanning
		// the set attributes.
		gifResourceId = typedArray.getResourceId(0, 0);
		if (gifResourceId > 0) {
			this.mMovie = Movie.decodeStream(context.getResources()
					.openRawResource(gifResourceId));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		long now = SystemClock.uptimeMillis();
		// The first draw fixes the start time; later draws measure the elapsed time from it.
		if (mStart == 0l) {
			mStart = now;
		}
		if (mMovie != null) {
			int dur = mMovie.duration();
			// A zero duration would make the modulo below divide by zero, so 1000 ms is used
			// instead.
			if (dur == 0) {
				dur = 1000;
			}
			// Example: 2500 ms elapsed with a 1000 ms movie gives relTime 500, the middle of the
			// third loop.
			int relTime = (int) ((now - mStart) % dur);
			mMovie.setTime(relTime);
			mMovie.draw(canvas, 0, 0);
			this.invalidate();// 刷新界面，继续播放下一帧
		}
		// The ImageView's own drawable, if any, is painted after the movie frame and so lies on
		// top of it.
		super.onDraw(canvas);
	}

	/**
	 * 获得自定的资源ID
	 */
	public int getGifResourceId() {
		return gifResourceId;
	}

	/**
	 * 设置自定义ID(无论调用多少次， 同时只有一个图片显示)
	 */
	public void setGifResourceId(int gifResourceId) {
		// The movie is decoded again and played from its start, as in the constructors.
		this.gifResourceId = gifResourceId;
		this.mMovie = Movie.decodeStream(getResources().openRawResource(gifResourceId));
		this.mStart = 0l;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
