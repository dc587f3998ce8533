/*
 * Builds a PNG path under lanrotix/tmp on external storage, creating the two folders when they are
 * missing. Returns null when external storage is not mounted.
 */
package com.lanrotix.mobile.util;

import android.os.Environment;

import java.io.File;

/**
 * SD卡 工具类
 * 
 * 
 */
public class SDUtil
{
	private static String FILE_PATH1 = "lanrotix";
	private static String FILE_PATH2 = "tmp";

	/**
	 * 获取文件存储路径
	 * 
	 * @param url
	 * @return
	 */
	public static String getFilePath(String url)
	{
		String filePath = null;

		if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED))
		{
			String sep = "/";
			File path = Environment.getExternalStorageDirectory();
			// 项目根目录存在？
			if (!isFileExist(path.toString() + sep + FILE_PATH1))
			{
				// 创建目录
				new File(path.toString() + sep + FILE_PATH1).mkdir();
				// mkdir creates only one level, so the root folder must be made before tmp.
				new File(path.toString() + sep + FILE_PATH1 + sep + FILE_PATH2).mkdir();
			}
			// Also covers a root folder that already existed without tmp.
			if (!isFileExist(path.toString() + sep + FILE_PATH1 + sep + FILE_PATH2))
			{
				new File(path.toString() + sep + FILE_PATH1 + sep + FILE_PATH2).mkdir();
			}

			// For example, url "abc" gives <storage root>/lanrotix/tmp/abc.png.
			filePath = path.getPath() + sep + FILE_PATH1 + sep + FILE_PATH2 + sep + url + ".png";
		}

		return filePath;
	}

	/**
	 * 指定目录是否存在
	 * 
	 * @param String
	 *            filePath
	 * @return boolean
	 * */
	private static boolean isFileExist(String filePath)
	{
		File f = new File(filePath);
		boolean isExisted = f.exists();
		return isExisted;
	}

}
