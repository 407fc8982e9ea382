/*
 * Loads one user message on a worker thread, posting the parameters with the session id, and
 * reports the result to the handler by message code. Raw replies of 1 and 0 map to messages 4 and
 * 5. Otherwise the session id in the reply is compared with the application's, and a mismatch
 * sends 6. A match parses the inner message object into a MessageDetail, which is sent as message
 * 0. Any exception, including a missing field, sends 5.
 */
package com.rendania.android.download;

import android.os.Handler;
import android.os.Message;

import com.rendania.android.entity.MessageDetail;
import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.ThreadCommon;

import java.util.List;

import org.json.JSONObject;

/**
 * 类名： MessageDetailDown<br>
 * 功能描述：用户消息详情查看
 */
public class MessageDetailDown extends ThreadCommon {
	private Handler handler;
	private String inter;
	private List<String> parameters;
	private String sessionId;

	public MessageDetailDown(Handler handler, String inter,
			List<String> parameters, String sessionId, MyApplication app) {
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		this.sessionId = sessionId;
		// The application given here goes to ThreadCommon; run later compares the reply's session
		// id with myApplication.getSession().
		setApplication(app);
	}

	@Override
	public void run() {
		try {
			String json = HttpUtil.PostDataByUrlAddSessionId(inter, parameters,
					sessionId);
			if (json.equals("1")) {
				handler.sendEmptyMessage(4);
			} else if (json.equals("0")) {
				handler.sendEmptyMessage(5);
			} else {
				JSONObject obj = new JSONObject(json);
				JSONObject obj1 = new JSONObject(obj.getString("output"));

				// equals is called on the reply's value, so a reply without sessionId throws and
				// ends as message 5, while a null from getSession simply counts as a mismatch.
				if (!obj1.getString("sessionId").equals(
						myApplication.getSession())) {
					handler.sendEmptyMessage(6);
				} else {
					// message is read as text and parsed again, so the detail fields come from
					// that inner object, and all four must be present.
					json = obj1.getString("message");
					JSONObject messageObject = new JSONObject(json);

					MessageDetail messageDetail = new MessageDetail();
					messageDetail.setContent(messageObject
							.getString("content"));
					messageDetail.setId(messageObject.getString("id"));
					messageDetail.setSendTime(messageObject
							.getString("sendTime"));
					messageDetail.setTitle(messageObject.getString("title"));

					Message message = new Message();
					message.what = 0;
					message.obj = messageDetail;
					handler.sendMessage(message); // 发送消息详情
				}
			}
		} catch (Exception e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}
	}
}
