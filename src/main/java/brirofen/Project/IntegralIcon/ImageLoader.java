package brirofen.Project.IntegralIcon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the image of a url in an ImageView. Images are fetched off the UI thread, kept in memory
 * and as files in the app's cache folder, and set on the UI thread unless the view has been bound
 * to another url meanwhile, as recycled grid and list cells are.
 */
public class ImageLoader {

	/** Shared by all loaders; daemon threads, so a pending fetch never keeps the process alive. */
	private static final ExecutorService mExecutor = Executors.newFixedThreadPool(3, runnable -> {
		Thread thread = new Thread(runnable, "ImageLoader");
		thread.setDaemon(true);
		return thread;
	});

	private final Map<String, Bitmap> mMemoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private final Map<ImageView, String> mViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final File mCacheDir;

	public ImageLoader(Context context) {
		mCacheDir = context.getCacheDir();
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		mViews.put(imageView, url);
		Bitmap bitmap = mMemoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		// A recycled cell shows nothing until its own image arrives.
		imageView.setImageDrawable(null);
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = load(url);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (loaded != null && url.equals(mViews.get(imageView))) {
							imageView.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}

	/** The file cache first, else the server; null when neither gives an image. */
	private Bitmap load(String url) {
		Bitmap bitmap = null;
		try {
			URL address = new URL(url);
			File file = new File(mCacheDir, String.valueOf(url.hashCode()));
			if (!file.exists()) {
				// The menu's clear deletes the cache folder itself.
				mCacheDir.mkdirs();
				URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(address.openConnection());
				try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
					byte[] buffer = new byte[8192];
					for (int read; (read = in.read(buffer)) > 0; ) {
						out.write(buffer, 0, read);
					}
				} catch (IOException e) {
					file.delete();
					throw e;
				}
			}
			bitmap = BitmapFactory.decodeFile(file.getPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (bitmap != null) {
			mMemoryCache.put(url, bitmap);
		}
		return bitmap;
	}

	public void clearCache() {
		mMemoryCache.clear();
		File[] files = mCacheDir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
