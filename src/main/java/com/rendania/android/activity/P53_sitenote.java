/*
 * Shows one site message in detail. onCreate wires the bottom bar and back button, shows the
 * progress dialog, and starts a MessageDetailDown request for the message id passed in the intent.
 * The reply arrives as a Message on handler. The handler dismisses the dialog and, for what 0,
 * stores the MessageDetail and passes control to showMessage to fill the views.
 */
package com.rendania.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextPaint;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.rendania.android.download.MessageDetailDown;
import com.rendania.android.entity.MessageDetail;
import com.rendania.android.helper.Myhandler;

import java.util.ArrayList;

import ttl.com.cn.R;

public class P53_sitenote extends BaseActivity {
	private Button bottom_btn1,bottom_btn2,bottom_btn3,bottom_btn4,bottom_btn5;

	private Button title_btn1;
	private TextView tv;
	
	private TextView messageTitle;
	private TextView messageTime;
	private TextView messageSendTitle;
	private TextView messageSender;
	private TextView messageContent;
	
	/**
	 * Set only by handler just before showMessage runs, and showMessage relies on that order to
	 * read it.
	 */
	private MessageDetail messageDetail;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p53_sitenote);
		
		// The bottom buttons pass this activity as their listener, so BaseActivity handles their
		// clicks.
		hideBottom();
		bottom_btn1=(Button)findViewById(R.id.bottom_btn1);
		bottom_btn2=(Button)findViewById(R.id.bottom_btn2);
		bottom_btn3=(Button)findViewById(R.id.bottom_btn3);
		bottom_btn4=(Button)findViewById(R.id.bottom_btn4);
		bottom_btn5=(Button)findViewById(R.id.bottom_btn5);
		
		
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
		
		title_btn1=(Button)findViewById(R.id.title_btn1);
		
		tv=(TextView) findViewById(R.id.title_tv);
		tv.setText("站内短信");
		
		
		messageTitle=(TextView) findViewById(R.id.messageTitle);
		messageTime=(TextView) findViewById(R.id.messageTime);
		messageSendTitle=(TextView) findViewById(R.id.messageSendTitle);
		messageSender=(TextView) findViewById(R.id.messageSender);
		messageContent=(TextView) findViewById(R.id.messageContent);
		TextPaint textPaint=messageTitle.getPaint();
		// The title and the sender heading get fake bold through their paints rather than through
		// a bold typeface.
		textPaint.setFakeBoldText(true);
		
		textPaint=messageSendTitle.getPaint();
		textPaint.setFakeBoldText(true);
		
		progressDialog.show();
		
		Intent intent=getIntent();
		// The id comes from the "one" extra and is sent as the only parameter, messageId. A
		// missing extra is null, which the string concatenation writes as "null".
		String id = intent.getStringExtra("one");
		
		ArrayList<String> parameters=new ArrayList<String>();
		parameters.add("messageId="+id);
		MessageDetailDown downLoadTask=new MessageDetailDown(handler,"userService/myMessageDatail",parameters,this.myApplication.getSessionID(),this.myApplication);
		downLoadTask.start();
		
		
		title_btn1.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				
				finish();
				
				// Zero enter and exit animations make the screen close without a transition.
				overridePendingTransition(0, 0);
			}
		});
	}
	
	Myhandler handler=new Myhandler(this){
		public void handleMessage(Message msg) {
			// The dialog is dismissed first for every reply, whatever its what code.
			progressDialog.dismiss();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				messageDetail = (MessageDetail) msg.obj;
				
				showMessage();

			default:
				break;
			}
		}

	};
	
	private void showMessage()
	{
		messageTitle.setText(messageDetail.getTitle());
		// Only the first ten characters of the send time are shown, so the string must be at least
		// ten characters long.
		messageTime.setText(messageDetail.getSendTime().substring(0, 10));
		
		// The content is parsed as HTML, so its markup is drawn as styled text rather than shown
		// as raw tags.
		messageContent.setText(Html.fromHtml(messageDetail.getContent() ));
		
	}
}
