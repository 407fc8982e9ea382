/*
 * Persists a list of strings in a named private SharedPreferences file as its toString text under
 * one key, and read parses that text back.
 */
package com.rendania.android.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class SaveInfoBySP {
	private SharedPreferences preferences;

	public SaveInfoBySP(Context context, String spName) {
		preferences = context.getSharedPreferences(spName,Context.MODE_PRIVATE);
	}

	public void write(List<String> list) {
		if (list != null) {
			SharedPreferences.Editor editor = preferences.edit();
			
			// An empty list stores null, which removes the key, so read later returns null and not
			// an empty list.
			if (list.size() == 0) 
				editor.putString("content", null);
			else 
				editor.putString("content", list.toString());
			
			editor.commit();
		}
	}

	public List<String> read() {
		List<String> list = new ArrayList<String>();
		String content = preferences.getString("content", null);
		if (content == null || content.equals(""))
			return null;
		// Strips the brackets and splits on commas, so [a, b] becomes a and b after trimming, and
		// elements containing commas come back split.
		content = content.substring(1, (content.length() - 1));
		String[] str = content.split(",");
		for (int i = 0; i < str.length; i++)
			list.add(str[i].trim());
		return list;
	}
}
