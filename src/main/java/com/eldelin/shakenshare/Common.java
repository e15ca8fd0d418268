/*
 * Holds the static state the screens share, plus file helpers that write pictures under the
 * shakenshare folder on external storage. GalleryList sets position before it opens ImagePreview,
 * and MainActivity sets download_flag. The folder helpers make the shakenshare tree when it is
 * needed, so no caller has to create it first.
 */
package com.eldelin.shakenshare;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * State and file helpers shared by the screens: the wallpapers, the chosen page and the app's
 * folder on external storage.
 */
public class Common {

	/** Set once MainActivity's start is done; Screen3's Start button waits for it. */
	public static boolean download_flag = false;

	/** Index into getArList() of the page ImagePreview opens at. */
	public static int position;

	// AppFlood app key and secret
	public static String AF_KEY = "XXXXXXXXXXXXXXXX";
	public static String AF_SECRET = "XXXXXXXXXXXXXXXX";

	/** The wallpapers' drawable ids, in gallery order. */
	public static ArrayList<Integer> getArList() {
		// Returns a new list on every call, so one caller's changes never reach the next caller.
		// The order fixes each wallpaper's index, so wallpaper2 is index 1.
		ArrayList<Integer> arList = new ArrayList<Integer>();
		arList.add(R.drawable.wallpaper1);
		arList.add(R.drawable.wallpaper2);
		arList.add(R.drawable.wallpaper3);
		return arList;
	}

	/** Makes the app's folder on external storage if it is absent, and returns its path. */
	public static String CreateDirectory() {
		// mkdirs also makes missing parents and returns false when the folder already exists. Its
		// result is ignored, so the path is returned either way.
		File dir = new File(Environment.getExternalStorageDirectory(), "shakenshare");
		dir.mkdirs();
		return dir.getPath();
	}

	/** Writes the bytes of src into dst. */
	public static void copyFile(File src, File dst) throws IOException {
		InputStream in = new FileInputStream(src);
		try {
			OutputStream out = new FileOutputStream(dst);
			try {
				byte[] buffer = new byte[8192];
				int read;
				// read gives -1 at end of file, which ends the loop. A 20000-byte file is written
				// as 8192, 8192 and 3616 bytes.
				while ((read = in.read(buffer)) > 0) {
					out.write(buffer, 0, read);
				}
			} finally {
				// The nested finally blocks close out before in, and still close in when dst
				// cannot be opened.
				out.close();
			}
		} finally {
			in.close();
		}
	}

	/**
	 * Writes bmp at JPEG quality 100 to shakenshare/images/Image<co>.jpg on external storage and
	 * returns that path.
	 */
	public static String saveShakeImageToSD(Bitmap bmp, int co) {

		FileOutputStream fos = null;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		File file = new File(CreateDirectory(), "images");

		if (!file.exists()) {
			file.mkdirs();
		}

		// co picks the file name, so co 3 gives Image3.jpg, and reusing a co overwrites the
		// earlier file.
		File file2 = new File(file, "Image" + co + ".jpg");

		try {
			file2.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fos = new FileOutputStream(file2);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		try {
			fos.write(bytes.toByteArray());
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Each failure above is only printed, so this path is returned in every case.
		return file2.getPath();
	}
}
