// Stand-in for the outside image loader: loads each URL on a worker thread (through the lanrotix.server setting),
// caches the bytes in the disk cache folder as <name>@<w>_<h>.<ext> (the name the app's share code looks for),
// decodes with BitmapFactory and sets the bitmap on the ImageView on the main thread.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class FinalBitmap {
	private String cacheDir;
	private Bitmap loadingBitmap;
	private boolean paused;
	private ExecutorService workers = Executors.newFixedThreadPool(3, new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "FinalBitmap");
			t.setDaemon(true);
			return t;
		}
	});
	// 每个 ImageView 最后一次要显示的地址，列表复用时旧的结果不再设置
	private Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();

	private FinalBitmap(String cacheDir) {
		this.cacheDir = cacheDir;
	}

	public static FinalBitmap create(Context context, String diskCachePath) {
		return new FinalBitmap(diskCachePath);
	}

	public FinalBitmap configLoadingImage(Bitmap bitmap) {
		loadingBitmap = bitmap;
		return this;
	}

	public void display(final ImageView iv, final String url, final int w, final int h, Bitmap loading, final Bitmap failed) {
		iv.setImageBitmap(loading != null ? loading : loadingBitmap);
		wanted.put(iv, url);
		workers.execute(new Runnable() {
			public void run() {
				waitIfPaused();
				Bitmap b = null;
				try {
					byte[] bytes = load(url, w, h);
					b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					if (b != null && w > 0 && h > 0) {
						b = Bitmap.createScaledBitmap(b, w, h, true);
					}
				} catch (Exception e) {
				}
				final Bitmap shown = b != null ? b : failed;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (url.equals(wanted.get(iv))) {
							iv.setImageBitmap(shown);
						}
					}
				});
			}
		});
	}

	/**
	 * This stub keeps no in-memory bitmap cache, so each display reads its disk file or the
	 * network again and decodes anew, unlike afinal's FinalBitmap, which also holds recent bitmaps
	 * in memory.
	 */
	private byte[] load(String url, int w, int h) throws Exception {
		String name = url.substring(url.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		String size = "@" + w + "_" + h;
		File file = new File(cacheDir, dot < 0 ? name + size : name.substring(0, dot) + size + name.substring(dot));
		if (file.isFile()) {
			return read(new FileInputStream(file));
		}
		// 设置了 lanrotix.server 时，换掉地址里的协议和主机
		String server = System.getProperty("lanrotix.server");
		// Swapping the scheme and host for the lanrotix.server property happens only in this stub;
		// afinal fetches the given URL unchanged.
		if (server != null && url.contains("://")) {
			int path = url.indexOf('/', url.indexOf("://") + 3);
			url = server + (path < 0 ? "" : url.substring(path));
		}
		byte[] bytes = read(new URL(url).openStream());
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(bytes);
		out.close();
		return bytes;
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	private synchronized void waitIfPaused() {
		while (paused) {
			try {
				wait();
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	public synchronized void pauseWork(boolean pause) {
		paused = pause;
		notifyAll();
	}

	public void setFinalBitmapNull() {
		workers.shutdownNow();
	}
}
