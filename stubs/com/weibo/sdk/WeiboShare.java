// Stand-in for the Sina Weibo share service (sign-in with the app's consumer key and posting a status):
// nothing is sent; it answers with the post it would have made.
package com.weibo.sdk;

import android.util.Log;

public class WeiboShare {

	private static final String TAG = "WeiboShare";

	private String consumerKey;
	private String consumerSecret;
	private String redirectUrl;

	public WeiboShare(String consumerKey, String consumerSecret, String redirectUrl) {
		this.consumerKey = consumerKey;
		this.consumerSecret = consumerSecret;
		this.redirectUrl = redirectUrl;
	}

	/**
	 * Posts a status. Returns the text posted, or null when it cannot post: no consumer key or
	 * secret, or an empty text.
	 */
	public String update(String status) {
		// Any length passes, whereas Weibo's status update refuses text over 140 characters.
		if (isEmpty(consumerKey) || isEmpty(consumerSecret) || isEmpty(status)) {
			Log.i(TAG, "not posted");
			return null;
		}
		Log.i(TAG, "posted for " + consumerKey + " (" + redirectUrl + "): " + status);
		return status;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
