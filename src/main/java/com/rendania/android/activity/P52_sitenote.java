/*
 * Paged list of in-site messages with load-more and delete. onCreate requests page 1 with 10 items
 * through MessageDown. The handler's what-0 branch appends each page to messages and refreshes the
 * adapter. The adapter adds one footer row after the messages, and its button requests the next
 * page. Each message row's delete button records its index in deletePosition before sending
 * DeleteMessageDown. The what-2 reply then removes that index. Tapping a message opens
 * P53_sitenote with its id and finishes this screen.
 */
package com.rendania.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendania.android.download.DeleteMessageDown;
import com.rendania.android.download.MessageDown;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.MyApplication;

import java.util.ArrayList;

import ttl.com.cn.R;

public class P52_sitenote extends BaseActivity{

	/**
	 * Assigned from getApplication() before each request, because the downloads read its session
	 * id.
	 */
	private MyApplication myApplication;
	private Button bottom_btn1;
	private Button bottom_btn2;
	private Button bottom_btn3;
	private Button bottom_btn4;
	private Button bottom_btn5;
    private Button title_btn1;
    private TextView tv;
	private ListView message_listview;
	/** 消息集合 */
	private ArrayList<com.rendania.android.entity.Message> messages = new ArrayList<com.rendania.android.entity.Message>();
	/** 消息列表的适配器 */
	private MessageListAdapter messageListAdapter;
	/** 需要操作的一条记录的在集合中的下标 */
	private int deletePosition = -1;
	private TextView note_title;
	private TextView sendTime;
	private TextView message_flag;
	private Button btn_52_1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p52_sitenote);
		hideBottom();
		
		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);
		title_btn1 = (Button) findViewById(R.id.title_btn1);
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);

		message_listview=(ListView) findViewById(R.id.message_listview);
		/** 设置适配器 */
		messageListAdapter = new MessageListAdapter();
		message_listview.setAdapter(messageListAdapter);
		message_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The footer row sits at position messages.size(), so taps on it are ignored here;
				// its own button does the loading.
				if (arg2 >= messages.size()) {
					return;
				}
		          Intent it=new Intent(P52_sitenote.this, P53_sitenote.class);
		          // The message id is passed under the key "one".
		          it.putExtra("one", messages.get(arg2).getId());
		          startActivityFinish(it);
			}
		});

		// 分页标注,默认为1
		page = 1;
		// 每页个数,默认为10
		number = 10;

		/** 获取消息 */
		ArrayList<String> parameters = new ArrayList<String>();
		// page and number are shared with the footer button, which reuses number and increments
		// page.
		parameters.add("pageNo" + "=" + page);
		parameters.add("pageSize" + "=" + number);
		myApplication = (MyApplication) getApplication();
		progressDialog.show();
		MessageDown messageDown = new MessageDown(handler,
				"userService/myMessages", parameters, myApplication
						.getSessionID(), myApplication);
		messageDown.start();
		tv=(TextView) findViewById(R.id.title_tv);
		tv.setText("站内短信");
		title_btn1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(0, 0);
			}
		});
	}

	public class MessageListAdapter extends BaseAdapter {
		private LayoutInflater layoutInflater = getLayoutInflater();
		private View refer;

		@Override
		public int getCount() {
			// With n messages there are n+1 rows, the last being the footer. An empty list shows
			// no rows at all, not even the footer.
			if (messages.size() == 0) {
				return 0;
			} else {
				return messages.size() + 1;
			}
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup arg2) {
				/** 最后的一条记录变为一个特殊的布局替换掉 */
				if (position == messages.size()) {
					// A new row is inflated on every call; the recycled view passed in is not
					// reused.
					view = layoutInflater.inflate(R.layout.p57_item_button,
							null);
					refer = view.findViewById(R.id.refer);
					if (position == 0) {
						refer.setVisibility(View.GONE);
					}
					refer.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// page is advanced before the request, and the reply is appended, so
							// the list keeps earlier pages.
							page++;
							ArrayList<String> parameters = new ArrayList<String>();
							parameters.add("pageNo" + "=" + page);
							parameters.add("pageSize" + "=" + number);
							myApplication = (MyApplication) getApplication();
							progressDialog.show();
							MessageDown messageDown = new MessageDown(handler,
									"userService/myMessages", parameters, myApplication
											.getSessionID(), myApplication);
							messageDown.start();
						}
					});

				} else {
					LinearLayout linear=(LinearLayout) layoutInflater.inflate(R.layout.p52_sitenote_item, null);
					note_title=(TextView) linear.findViewById(R.id.note_title);
					sendTime=(TextView) linear.findViewById(R.id.sendTime);
					message_flag=(TextView) linear.findViewById(R.id.message_flag);
					btn_52_1=(Button) linear.findViewById(R.id.btn_52_1);
					note_title.setText(messages.get(position).getTitle());
					// Only the first ten characters of sendTime are shown.
					sendTime.setText(messages.get(position).getSendTime().substring(0,10));
					// A read flag of "0" shows as unread; any other value shows as read.
					message_flag.setText(messages.get(position).getReadFlag().equals("0")?"未读":"已读");
					btn_52_1.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							progressDialog.show();
							ArrayList<String> parameters = new ArrayList<String>();
							parameters.add("messageId" + "="
									+ messages.get(position).getId());
							// position is captured per row, so each delete button sends its own
							// message id and index.
							deletePosition = position;
							DeleteMessageDown deleteMessageDown = new DeleteMessageDown(
									handler, "userService/deleteMessage", parameters,
									myApplication.getSessionID(), myApplication);
							deleteMessageDown.start();	
						}
					});
					view=linear;
			}
			return view;
		}
	}

	/** 当前页 */
	private int page;
	/** 每页记录个数 */
	private int number;
	Myhandler handler = new Myhandler(this) {
		public void handleMessage(Message msg) {
			// The progress dialog is closed for every reply, before it is dispatched.
			progressDialog.dismiss();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				messages.addAll((ArrayList<com.rendania.android.entity.Message>) msg.obj);
				messageListAdapter.notifyDataSetChanged();
				if (page > 1) {
					// After a later page loads, the selection moves 5 items above the end. With 20
					// messages loaded, row 15 is selected.
					message_listview.setSelection(messages.size() - 5);
					message_listview.setSelected(true);
				}
				break;

			case 2:
				// Removes by index, so deletePosition must still point at the deleted message when the
				// reply arrives.
				messages.remove(deletePosition);
				messageListAdapter.notifyDataSetChanged();
				progressDialog.dismiss();
				break;
			}
		};
	};
}
