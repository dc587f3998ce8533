/*
 * Shows a loading dialog whose content view plays a GIF. showDialog builds the dialog on its first
 * call and reuses it afterwards. CustomGifView decodes the GIF into a Movie and redraws itself on
 * every frame.
 */
package com.lanrotix.mobile.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;

/**
 * 加载数据时 显示的gif图片
 * 
 * 
 */
public class MyGifDialog
{
	private Dialog dialog;

	public void showDialog(Context context)
	{
		// The dialog keeps the context from the first call; contexts passed later are ignored.
		if (dialog == null)
		{
			createDialog(context);
		}
		dialog.show();
	}

	private void createDialog(Context context)
	{
		dialog = new Dialog(context, R.style.dialog);// 创建Dialog并设置样式主题
		dialog.setContentView(new CustomGifView(context));// 设置布局
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_00000000);
		// 设置Dialog宽高
		dialog.getWindow().setLayout(MyApp.width * 2 / 3, MyApp.height * 1 / 4);
	}

	public class CustomGifView extends View
	{

		private Movie mMovie;
		private long mMovieStart;

		public CustomGifView(Context context)
		{
			super(context);
			InputStream is = getResources().openRawResource(R.drawable.ajax_loader);
			try
			{
				mMovie = Movie.decodeStream(is);
			}
			finally
			{
				try
				{
					is.close();
				}
				catch (IOException e)
				{
				}
			}
		}

		@Override
		public void onDraw(Canvas canvas)
		{
			long now = SystemClock.uptimeMillis();
			if (mMovieStart == 0)
			{
				mMovieStart = now;
			}
			if (mMovie != null)
			{
				int dur = mMovie.duration();
				if (dur == 0)
				{
					dur = 1000; // 没有时长时默认1秒
				}
				// Gives the position within the loop: for example, 3,500 ms elapsed with a 1,200
				// ms GIF gives a frame time of 1,100 ms.
				int relTime = (int) ((now - mMovieStart) % dur);
				mMovie.setTime(relTime);
				mMovie.draw(canvas, 0, 0);
				// Requests another draw, which keeps the animation running while the view is
				// shown.
				invalidate();
			}
		}
	}
}
