/*
 * Prepares images for display. TYPE constants map to placeholder bitmaps that are decoded once,
 * when the class loads. showImage takes the URL from its argument or from the view's tag, checks
 * it, and passes it to one lazily built FinalBitmap whose disk cache lives under imagePath on
 * external storage. Picked or captured photos are read fully into memory, downsampled and cropped
 * to a centred square. Bitmaps can also be turned into single-line Base64 JPEG text.
 */
package com.lanrotix.mobile.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.widget.ImageView;

import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

/**
 * 图片工具类
 * 
 * 
 */
public class ImageUtil
{
	/**
	 * These are keys into defaultBitmaps. TYPE11 and TYPE15 get no entry in the static block, so
	 * getDefaultBitmap returns null for them.
	 */
	public static final int TYPE1 = 1;
	public static final int TYPE2 = 2;
	public static final int TYPE3 = 3;

	public static final int TYPE4 = 4;
	public static final int TYPE5 = 5;
	public static final int TYPE6 = 6;
	public static final int TYPE7 = 7;

	public static final int TYPE8 = 8;
	public static final int TYPE9 = 9;
	public static final int TYPE10 = 10;
	public static final int TYPE11 = 11;
	public static final int TYPE12 = 12;
	public static final int TYPE13 = 13;
	public static final int TYPE14 = 14;
	public static final int TYPE15 = 15;
	public static final int TYPE16 = 16;
	public static final int TYPE17 = 17;
	public static final int TYPE18 = 18;
	public static final int TYPE19 = 19;
	private static final String nameSeparator = "@";
	public static Map<Integer, Bitmap> defaultBitmaps = new HashMap<Integer, Bitmap>();
	/**
	 * This path is relative to the external storage root; FileUtil.copyAssets2sd uses it too.
	 */
	public static final String imagePath = "/lanrotix/cache/afinal";
	/**
	 * Runs on first use of the class and reads MyApp.appContext, so that context must already be
	 * set by then.
	 */
	static
	{
		defaultBitmaps.put(TYPE1,
				BitmapFactory.decodeResource(MyApp.appContext.getResources(), R.drawable.defa_listlogo));
		defaultBitmaps.put(TYPE2,
				BitmapFactory.decodeResource(MyApp.appContext.getResources(), R.drawable.defa_listpic02));
		defaultBitmaps.put(TYPE3,
				BitmapFactory.decodeResource(MyApp.appContext.getResources(), R.drawable.defa_listpic));
		defaultBitmaps.put(TYPE4,
				BitmapFactory.decodeResource(MyApp.appContext.getResources(), R.drawable.defa_merchantview));
		defaultBitmaps.put(TYPE5,
				BitmapFactory.decodeResource(MyApp.appContext.getResources(), R.drawable.defa_listpic03));
		defaultBitmaps.put(TYPE6,
				BitmapFactory.decodeResource(MyApp.appContext.getResources(), R.drawable.defa_listpic_yhq_s));
		defaultBitmaps.put(TYPE7,
				BitmapFactory.decodeResource(MyApp.appContext.getResources(), R.drawable.defa_listpic04));
		defaultBitmaps.put(TYPE8,
				BitmapFactory.decodeResource(MyApp.appContext.getResources(), R.drawable.defa2_userface));
		defaultBitmaps.put(TYPE9,
				BitmapFactory.decodeResource(MyApp.appContext.getResources(), R.drawable.defa_pdtpic2));
		defaultBitmaps.put(TYPE10,
				BitmapFactory.decodeResource(MyApp.appContext.getResources(), R.drawable.defa_advpic2));
		defaultBitmaps.put(TYPE16,
				BitmapFactory.decodeResource(MyApp.appContext.getResources(), R.drawable.defa_quanuppic));
		defaultBitmaps.put(TYPE12,
				BitmapFactory.decodeResource(MyApp.appContext.getResources(), R.drawable.defa_pdtbig));
		defaultBitmaps.put(TYPE13,
				BitmapFactory.decodeResource(MyApp.appContext.getResources(), R.drawable.defa2_index_picbg));
		defaultBitmaps.put(TYPE14,
				BitmapFactory.decodeResource(MyApp.appContext.getResources(), R.drawable.defalogo_levels));
		defaultBitmaps.put(TYPE17,
				BitmapFactory.decodeResource(MyApp.appContext.getResources(), R.drawable.defa_tmh));
		defaultBitmaps.put(TYPE18,
				BitmapFactory.decodeResource(MyApp.appContext.getResources(), R.drawable.defa_sj01));
		defaultBitmaps.put(TYPE19,
				BitmapFactory.decodeResource(MyApp.appContext.getResources(), R.drawable.defa_xq01));
	}

	public ImageUtil(Context context)
	{

	}

	public ImageUtil()
	{

	}

	/**
	 * @param type
	 *            传进去哪一类图片，按照把图片配置好的type
	 * @return 返回对应的图片资源
	 */
	public static Bitmap getDefaultBitmap(int type)
	{
		return defaultBitmaps.get(type);
	}

	/**
	 * 显示默认的图片
	 * 
	 * @param iv
	 * @param defaultBitmap
	 */
	public void showImage(ImageView iv, Bitmap defaultBitmap)
	{
		String picurl = (String) iv.getTag();
		// Besides the legality check, the URL must contain a slash; otherwise nothing is requested
		// and the view keeps its current image.
		if (isLegitimacyImageUrl(picurl) && picurl.contains("/"))
		{
			getFinalBitmap().configLoadingImage(defaultBitmap);// 设置图片在下载期间显示的图片
			// The placeholder's width and height set the requested size, and the placeholder
			// itself is passed as both bitmap arguments.
			getFinalBitmap().display(iv, picurl, defaultBitmap.getWidth(), defaultBitmap.getHeight(), defaultBitmap, defaultBitmap);
		}
	}

	public static void showImage(ImageView iv, int type)
	{
		String picurl = (String) iv.getTag();
		if (isLegitimacyImageUrl(picurl) && picurl.contains("/"))
		{
			Bitmap defaultBitmap = getDefaultBitmap(type);
			getFinalBitmap().configLoadingImage(defaultBitmap);// 设置图片在下载期间显示的图片
			getFinalBitmap().display(iv, picurl, defaultBitmap.getWidth(), defaultBitmap.getHeight(), defaultBitmap, defaultBitmap);
		}
	}

	public static void showImage(ImageView iv, String picurl, int type)
	{
		if (isLegitimacyImageUrl(picurl) && picurl.contains("/"))
		{
			Bitmap defaultBitmap = getDefaultBitmap(type);
			getFinalBitmap().configLoadingImage(defaultBitmap);// 设置图片在下载期间显示的图片
			getFinalBitmap().display(iv, picurl, defaultBitmap.getWidth(), defaultBitmap.getHeight(), defaultBitmap, defaultBitmap);
		}
	}

	public static FinalBitmap fb;

	/**
	 * Creates the loader on the first call; later calls return the same instance until
	 * setFinalBitmapNull clears it.
	 */
	public static FinalBitmap getFinalBitmap()
	{
		if (fb == null)
		{

			// 获取实例对象

			// 缓存图片的地址
			fb = FinalBitmap.create(MyApp.appContext, Environment.getExternalStorageDirectory().getPath() + imagePath);
		}
		return fb;
	}

	/**
	 * Releases the loader and drops the reference, so the next getFinalBitmap call builds a fresh
	 * one.
	 */
	public static void setFinalBitmapNull()
	{
		if (fb != null)
		{

			fb.setFinalBitmapNull();
			fb = null;
		}
	}

	/**
	 * 读取相机图片并缩放后返回
	 * 
	 * @param url
	 * @return
	 */

	public static Bitmap getScaledBitmapFromCamera(String url, int width, int height)
	{
		// Any exception while opening or reading the file leaves the result null.
		Bitmap bitmap = null;
		try
		{
			InputStream inStream = new FileInputStream(new File(url));
			bitmap = getScaledBitmapFromInputStream(inStream, width, height);
		}
		catch (Exception e)
		{
		}
		return bitmap;
	}

	/**
	 * 读取文件并缩放后返回
	 * 
	 * @param data
	 * @return
	 */
	public static Bitmap getBitmapFromFile(Intent data, int width, int height)
	{
		// The Intent's data URI is opened through the content resolver; any failure leaves the
		// result null.
		ContentResolver resolver = MyApp.appContext.getContentResolver();
		Bitmap bitmap = null;
		try
		{
			Uri originalUri = data.getData();
			InputStream inStream = resolver.openInputStream(originalUri);
			bitmap = getScaledBitmapFromInputStream(inStream, width, height);
		}
		catch (Exception e)
		{
		}

		return bitmap;
	}

	/**
	 * Buffers the whole stream because the byte-array overload decodes the data twice. The input
	 * is closed even when reading fails.
	 */
	public static Bitmap getScaledBitmapFromInputStream(InputStream inStream, int width, int height) throws IOException
	{
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		try
		{
			while ((len = inStream.read(buffer)) != -1)
			{
				outStream.write(buffer, 0, len);
			}
		}
		finally
		{
			inStream.close();
		}
		byte[] b = outStream.toByteArray();
		outStream.close();
		Bitmap bp = getScaledBitmapFromInputStream(b, width, height);
		return bp;
	}

	public static Bitmap getScaledBitmapFromInputStream(byte[] b, int width, int height)
	{
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		opts.inPurgeable = true;
		BitmapFactory.decodeByteArray(b, 0, b.length, opts);
		// Downsamples only when both sides exceed the target, using the mean of the two ratios.
		// For example, 800x600 with a 200x150 target gives (4+4)/2 = 4.
		if (opts.outWidth > width && opts.outHeight > height)
		{
			int xinSampleSize = opts.outWidth / width;
			int yinSampleSize = opts.outHeight / height;
			opts.inSampleSize = (xinSampleSize + yinSampleSize) / 2;
		}
		else
		{
			opts.inSampleSize = 1;
		}
		// On this second pass, outWidth and outHeight hold the decoded size, which the crop below
		// uses.
		opts.inJustDecodeBounds = false;
		Bitmap bp = BitmapFactory.decodeByteArray(b, 0, b.length, opts);
		// Continuing the example, a 200x150 bitmap gives a side of 150 and left = (200-150)/2 =
		// 25. Portrait images are trimmed at top and bottom instead.
		int aspect = 0;
		int top = 0;
		int left = 0;
		// 以短边为边长居中裁剪成正方形
		if (opts.outWidth > opts.outHeight)
		{
			aspect = opts.outHeight;
			left = (opts.outWidth - opts.outHeight) / 2;
		}
		else
		{
			aspect = opts.outWidth;
			top = (opts.outHeight - opts.outWidth) / 2;
		}
		bp = Bitmap.createBitmap(bp, left, top, aspect, aspect);
		return bp;
	}

	/**
	 * 返回base64后的字符串
	 * 
	 * @param bitmap
	 * @return
	 */

	public static String getBitmapStrBase64(Bitmap bitmap)
	{
		// Encodes as JPEG at quality 75. bytes.length / 1024 is integer division, so 2,500 bytes
		// counts as 2.0 KB when compared with the 1,000,000 KB limit.
		int percentage = 75;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, percentage, baos);
		byte[] bytes = baos.toByteArray();
		double maxSize = 1000000;
		double mid = bytes.length / 1024;
		while (mid > maxSize && percentage > 0)
		{
			percentage -= 10;
			baos = new ByteArrayOutputStream();
			bytes = baos.toByteArray();
			mid = bytes.length / 1024;
			try
			{
				baos.flush();
				baos.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return getBitmapStrBase64(bytes);
	}

	public static String getBitmapStrBase64(byte[] bytes)
	{
		// Base64.DEFAULT wraps its output with line breaks; removing every "\n" yields one
		// unbroken line.
		return Base64.encodeToString(bytes, Base64.DEFAULT).replaceAll("\n", "");
	}

	public static String getDiskBitmapPath(String uri, int type)
	{
		return getDiskBitmapPath(uri, getDefaultBitmap(type));
	}

	public static String getDiskBitmapPath(String uri, Bitmap defautBitmap)
	{
		String path = uri.substring(0, uri.lastIndexOf("."));
		path += nameSeparator + defautBitmap.getWidth() + "_" + defautBitmap.getHeight() + uri.substring(uri.lastIndexOf("."));
		return path;
	}

	/**
	 * Inside the cache folder, a file may exist with or without the ".0" suffix, and the helper
	 * renames it between the two forms. Elsewhere, a trailing ".0" is stripped and the plain path
	 * is checked.
	 */
	public static boolean isFileExist(String path)
	{
		boolean isExistFile;
		if (path.contains(imagePath))
		{

			if (!path.contains(".0"))
			{
				// For example, "…/afinal/a.jpg" is checked against "…/afinal/a.jpg.0".
				isExistFile = isFileExist(path, path + ".0");
			}
			else
			{
				isExistFile = isFileExist(path, path.substring(0, path.lastIndexOf(".")));
			}
		}
		else
		{
			if (path.endsWith(".0"))
			{
				path = path.substring(0, path.lastIndexOf("."));
			}
			File file = new File(path);
			isExistFile = file.exists();
		}
		return isExistFile;
	}

	/**
	 * Reports whether newPath exists. If only oldPath exists and is a regular file, it is renamed
	 * to newPath and the result of the rename is returned.
	 */
	private static boolean isFileExist(String oldPath, String newPath)
	{
		File oldFile = new File(oldPath);
		File newFile = new File(newPath);

		boolean isExistOldFile = oldFile.exists();
		boolean isExistNewFile = newFile.exists();
		if (isExistOldFile && oldFile.isFile() && (!isExistNewFile))
		{
			isExistNewFile = oldFile.renameTo(newFile);
		}
		return isExistNewFile;
	}

	/**
	 * Accepts only a non-null string that is not blank after trimming and contains no space or
	 * newline.
	 */
	public static boolean isLegitimacyImageUrl(String picurl)
	{
		return (picurl != null && (!"".equalsIgnoreCase(picurl.trim()) && (!picurl.contains(" ")) && (!picurl.contains("\n")))) ? true : false;
	}

}
