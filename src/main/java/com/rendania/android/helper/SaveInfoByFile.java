/*
 * Stores and reads plain text in the app's private files directory. write and read add a .txt
 * suffix unless the name already ends in .txt or .log, so both must be given the same name to
 * reach the same file. createFile always adds .txt.
 */
package com.rendania.android.helper;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 在Android手机上创建文件，并读取文件内容.
 * 
 * */
public class SaveInfoByFile {

	// 在应用的文件目录下创建文件
	public static void createFile(Context context, String fileName) {
		// A name that already ends in .txt becomes name.txt.txt here, unlike in write and read.
		File destDir = new File(context.getFilesDir(), fileName + ".txt");
		if (!destDir.exists()) {
			try {
				destDir.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 数据文件IO写数据,如果没有则生成
	 */
	public static void write(Context context, String name, String msg) {
		if (!(name.endsWith(".txt") || name.endsWith(".log")))
			name = name + ".txt";
		try {
			// MODE_PRIVATE replaces any earlier content instead of appending to it.
			FileOutputStream fos = context.openFileOutput(name,
					Context.MODE_PRIVATE);
			fos.write(msg.getBytes());
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 数据文件IO读数据
	 */
	public static String read(Context ctx, String name) {
		if (!(name.endsWith(".txt") || name.endsWith(".log")))
			name = name + ".txt";
		FileInputStream fis;
		String msg = "";
		try {
			fis = ctx.openFileInput(name);
			InputStreamReader inputreader = new InputStreamReader(fis);
			BufferedReader buffreader = new BufferedReader(inputreader);
			String line = "";
			// Lines are joined with no separator, so "a" and "b" on two lines read back as "ab".
			while ((line = buffreader.readLine()) != null) {
				msg += line;
			}
			fis.close();
		} catch (FileNotFoundException e) {
			// A missing file returns this fixed message instead of content, while other IO errors
			// return whatever was read so far.
			msg = "文件不存在";
		} catch (IOException e) {
			e.printStackTrace();
		}
		return msg;
	}
}
