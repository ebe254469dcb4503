/*
 * Builds the app's file locations: a home directory named caltatro under external storage, with
 * temp and image subdirectories, plus the app's cache directory from App. It also names image
 * cache files by hashing an id, and schedules a file or a whole directory tree for deletion when
 * the virtual machine exits.
 */
package com.caltatro.abpassistant.common.utils;

import android.os.Environment;

import com.caltatro.abpassistant.common.app.App;

import java.io.File;

/**
 * 全局路径配置
 */
public class PathConfig {

	/**
	 * 获取应用路径
	 */
	public static File getHomeFile() {
		File dir = Environment.getExternalStorageDirectory();
		return new File(dir, "caltatro");
	}

	/**
	 * 获取缓存路径
	 */
	public static File getCacheFile() {
		return App.getInstance().getCacheDir();
	}

	/**
	 * 获取临时文件路径
	 */
	public static File getTempFile() {
		return new File(getHomeFile(), "temp");
	}

	/**
	 * 在虚拟机退出时删除文件或整个目录
	 */
	public static void deleteFile(File file) {
		// A missing path is not a file, so it takes the directory branch; there it is only
		// registered, since listFiles returns null.
		if (file.isFile()) {
			file.deleteOnExit();
		} else {
			// deleteOnExit 按注册的逆序删除，目录需先注册，才能在其子文件之后被删除
			file.deleteOnExit();
			File[] files = file.listFiles();
			if (files != null) {
				for (File childFile : files) {
					deleteFile(childFile);
				}
			}
		}
	}

	/**
	 * 获取图片缓存根目录
	 */
	public static File getImageCacheHomeFile() {
		return new File(getHomeFile(), "image");
	}

	/**
	 * 生成cacheId对应的图片存储路径
	 */
	public static File createImageCacheFile(String cacheId) {
		// The name is the id's hash with the minus sign replaced, so a hash of -42 gives _42. Two
		// ids with equal hashes share one file, and a null cacheId throws.
		String path = "" + cacheId.hashCode();
		path = path.replace("-", "_");
		return new File(getImageCacheHomeFile(), path);
	}

	/**
	 * 将Url生成缓存路径
	 * 
	 * @return 返回缓存的绝对路径
	 */
	public static String createImageCachePath(String cacheId) {
		return createImageCacheFile(cacheId).getAbsolutePath();
	}
}
