/*
 * Posts the parameters to the interface, reads output.bulletin and parses it a second time, then
 * copies its title, content and reformatted createTime into a BulletinDetail. The list that is
 * sent is a static field, and each constructor replaces it, so all instances share the most
 * recently created list object.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.BulletinDetail;
import com.rendania.android.helper.HttpUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one bulletin and sends it to the handler as what=1, inside a one-element list; a failure
 * as what=5.
 */
public class BulletinDetailDown extends Thread {
	private String inter; // 接口名
	private Handler handler;
	private List<String> parameters; // 接口所需要的请求参数
	private static List<BulletinDetail> list;

	public BulletinDetailDown(Handler handler, String inter,
			List<String> parameters) {
		super();
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		list = new ArrayList<BulletinDetail>();
	}

	public void run() {
		try {
			String json = null;
			json = HttpUtil.PostDataByUrl(inter, parameters);
			JSONObject obj = new JSONObject(json);
			JSONObject obj2 = obj.getJSONObject("output");
			String bulletin = obj2.getString("bulletin");
			// getString returns the bulletin as text, which is parsed again into its own
			// JSONObject to reach title, content and createTime.
			JSONObject obj3 = new JSONObject(bulletin);
			String title = obj3.getString("title");
			String content = obj3.getString("content");
			String createTime = obj3.getString("createTime");
			// The time of day is dropped: only year, month and day survive, each followed by its
			// 年, 月 or 日 character.
			String newcreateTime = formatDate(createTime);

			BulletinDetail gt = new BulletinDetail();
			gt.setTitle(title);
			gt.setContent(content);
			gt.setCreateTime(newcreateTime);
			list.add(gt);

			handler.obtainMessage(1, list).sendToTarget();

		} catch (SocketTimeoutException e) {
			// Every catch sends what=5 before printing. The first three exception types subclass
			// IOException, so they must come before its catch or the code does not compile.
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		} catch (UnknownHostException e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		} catch (IOException e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		} catch (JSONException e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}
	}

	private String formatDate(String date) {
		String result = "";
		SimpleDateFormat msdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		try {
			Date mdate = msdf.parse(date);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
			result = sdf.format(mdate);

		} catch (ParseException e) {
			// On a ParseException the empty initial result is returned, so the detail carries no
			// date text.
			e.printStackTrace();
		}
		return result;

	}

}
