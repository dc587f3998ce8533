/*
 * Copies an asset either into the app's internal files directory or into the external image cache
 * folder. Both public entry points open the asset and hand the stream to copyFile, which writes it
 * into the target directory as the asset name plus a ".0" suffix and then closes both streams.
 */
package com.lanrotix.mobile.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtil {

	public static void copyFile(Context context,InputStream sorce,String fileName,String target)
	{
		FileOutputStream fos = null;
		try {
			// The ".0" suffix is the form that ImageUtil.isFileExist looks for in the image cache
			// folder.
			fos = new FileOutputStream(target + "/"+fileName+".0");
			byte[] buffer = new byte[1024];
			int count = 0;
			while (true) {
				count = sorce.read(buffer);
				// A count that is not positive means end of stream (-1), which ends the copy.
				if (count > 0) {
					fos.write(buffer, 0, count);
				} else {
					break;
				}
			}
		} catch (Exception e) {
		} finally {
			try {
				if (fos != null) {
					fos.flush();
					fos.close();
				}
				if (sorce != null) {
					sorce.close();
				}
			} catch (Exception e) {

			}
		}
	}
	/**
	 * 将asset 文件写到 /data/data 目录
	 * 
	 * @param fileName
	 */

	public static void copyAssets2data(Context context,String fileName) {
		InputStream sorce = null;
		String target = context.getFilesDir().getAbsolutePath();
		try {
			sorce = context.getResources().getAssets().open(fileName);
		} catch (Exception e) {
		}
		copyFile(context,sorce,fileName,target);
	}

	/**
	 * 将 assets 文件拷贝到sd 卡
	 */
	public static void copyAssets2sd(Context context,String fileName) {
		InputStream sorce = null;
		String target = "";
		// 判断是否有SDCARD
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			File sdDir = null;
			sdDir = Environment.getExternalStorageDirectory();
			// This is the same folder that ImageUtil uses as its FinalBitmap disk cache.
			target = sdDir.toString() + ImageUtil.imagePath;
		}
		try {

			sorce = context.getResources().getAssets().open(fileName);
		} catch (Exception e) {
		}
		copyFile(context,sorce,fileName,target);
		
	}
}
