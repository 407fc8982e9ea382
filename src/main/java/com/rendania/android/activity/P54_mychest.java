/*
 * Lists the user's boxes page by page and lets each one be used. onCreate requests page 1 of ten
 * items with UseBoxDown. The handler appends each page to userBoxs and refreshes BoxAdapter, which
 * shows one row per box plus a trailing button that requests the next page. Pressing a row's
 * button stores its index in now_use and sends UseOneBoxDown; a what 2 reply makes the handler
 * show the result dialog and drop that box. The parameters list and now_use are shared across
 * these steps, so each request clears and refills parameters before starting.
 */
package com.rendania.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rendania.android.download.UseBoxDown;
import com.rendania.android.download.UseOneBoxDown;
import com.rendania.android.entity.UseBox;
import com.rendania.android.helper.Myhandler;

import java.util.ArrayList;

import ttl.com.cn.R;

public class P54_mychest extends BaseActivity{
	
	private Button bottom_btn1,bottom_btn2,bottom_btn3,bottom_btn4,bottom_btn5;
	private Button title_btn1;
	private TextView tv;
	
	private ListView chest_listview;
	private BoxAdapter boxAdapter;
	
	private TextView box_name_title,box_name,box_number_title,
	box_number,box_source_title,box_source,box_time_title,box_time;
	
	private Button btn_54_1;
	
	/**
	 * Grows by appending every page received and is the adapter's only data source.
	 */
	private ArrayList<UseBox> userBoxs = new ArrayList<UseBox>();

	/**
	 * One list reused by every request, cleared before each refill.
	 */
	private ArrayList<String>parameters;
	
	/**
	 * Starts at 1 and is incremented before each "more" request. number is the page size sent as
	 * pageSize.
	 */
	private int page=1;
	private int number=10;
	
	/**
	 * Index in userBoxs of the box whose use request is pending. The row button's click sets it
	 * and the case 2 branch reads it.
	 */
	private int now_use;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p54_mychest);
		hideBottom();
		chest_listview=(ListView)findViewById(R.id.chest_listview);
		boxAdapter=new BoxAdapter();
		chest_listview.setAdapter(boxAdapter);
		
		progressDialog.show();
        
		parameters=new ArrayList<String>();
		
		parameters.clear();
		parameters.add("pageNo="+page);
		parameters.add("pageSize="+number);
		UseBoxDown useBoxDown=new UseBoxDown(handler,"userService/myBoxList",parameters,myApplication.getSessionID(),this.myApplication);
		useBoxDown.start();
		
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
		tv.setText("我的宝箱");
		
		title_btn1.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				finish();
				
				overridePendingTransition(0, 0);
			}
		});
	}
	
	Myhandler handler=new Myhandler(this){
		public void handleMessage(Message msg) {
			progressDialog.dismiss();
			super.handleMessage(msg);
			switch (msg.what) {
			
				case 0:
					userBoxs.addAll((ArrayList<UseBox>)msg.obj);
					boxAdapter.notifyDataSetChanged();
					// After a later page, the list jumps to five rows before the new end. With two
					// pages of ten boxes, it selects row 15.
					if(page>1){
						chest_listview.setSelection(userBoxs.size()-5);
						chest_listview.setSelected(true);
					}
				break;
				
				case 2://宝箱已使用，显示结果并从列表移除
					progressDialog.dismiss();
					createdialog();
					// The dialog is built before the remove because createdialog reads the box
					// name at now_use. Removing first would show the next box's name or run past
					// the end.
					userBoxs.remove(now_use);
					boxAdapter.notifyDataSetChanged();
					break;

				default:
					break;
			}
		}

	};

	/**
	 * Rows are built from userBoxs by index. getItem and getItemId return fixed placeholders.
	 */
	public class BoxAdapter extends BaseAdapter
	{
		private LayoutInflater layoutInflater;
		private View refer;
		
		public BoxAdapter()
		{
			layoutInflater=getLayoutInflater();
		}

		public int getCount() {
			// When there are boxes, one extra row is added for the load-more button, so ten boxes
			// give 11 rows. An empty list gives no rows at all, not even the button.
			return userBoxs.size() == 0 ? 0 : userBoxs.size() + 1;
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			View view = null;

			// The index equal to the list size is that extra last row.
			if (position == userBoxs.size()) {
				view = layoutInflater.inflate(R.layout.p57_item_button, null);
				refer = view.findViewById(R.id.refer);
				if (position == 0) {
					refer.setVisibility(View.GONE);
				}
				refer.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						progressDialog.show();
						// The page counter advances before the request, so the next reply is
						// appended as the following page.
						page++;
						parameters.clear();
						parameters.add("pageNo="+page);
						parameters.add("pageSize="+number);
						UseBoxDown useBoxDown=new UseBoxDown(handler,"userService/myBoxList",parameters,myApplication.getSessionID(),myApplication);
						useBoxDown.start();
					}
				});

			} else {

				// A new row view is inflated on every call, and convertView is not reused.
				view=layoutInflater.inflate(R.layout.p54_chest_item,null);

				// These are activity fields reassigned for each row, so after a layout pass they
				// hold only the last row built.
				box_name_title=(TextView) view.findViewById(R.id.box_name_title);
				box_name=(TextView) view.findViewById(R.id.box_name);
				box_number_title=(TextView) view.findViewById(R.id.box_number_title);
				box_number=(TextView) view.findViewById(R.id.box_number);
				box_source_title=(TextView) view.findViewById(R.id.box_source_title);
				box_source=(TextView) view.findViewById(R.id.box_source);
				box_time_title=(TextView) view.findViewById(R.id.box_time_title);
				box_time=(TextView) view.findViewById(R.id.box_time);
				btn_54_1=(Button)view.findViewById(R.id.btn_54_1);
				
				box_name.setText(userBoxs.get(position).getName());
				box_number.setText(userBoxs.get(position).getNumber());
				box_source.setText(userBoxs.get(position).getSource());
				// A time given as the literal text "null" is shown as a fixed label instead.
				box_time.setText((userBoxs.get(position).getTime()).equals("null")?"永久有效":userBoxs.get(position).getTime());
				
				TextPaint tp=box_name_title.getPaint();
				tp.setFakeBoldText(true);
				tp=box_number_title.getPaint();
				tp.setFakeBoldText(true);
				tp=box_source_title.getPaint();
				tp.setFakeBoldText(true);
				tp=box_time_title.getPaint();
				tp.setFakeBoldText(true);
				
				// The row's index is stored on the button because btn_54_1 itself is overwritten
				// by later rows.
				btn_54_1.setTag(position);
				btn_54_1.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						
						//使用宝箱
						parameters.clear();
						// The Integer tag is turned back into an int through its string form.
						now_use=Integer.valueOf(""+v.getTag());
						parameters.add("boxId="+userBoxs.get(now_use).getId());
						progressDialog.show();
						UseOneBoxDown useOneBoxDown=new UseOneBoxDown(handler,"userService/useBox",parameters,myApplication.getSessionID(),myApplication);
						useOneBoxDown.start();
					}
				});

			}
		
			return view;

		}
	}

	/**
	 * Builds a dialog for the box at now_use. Its positive button opens P43_manage and finishes
	 * this screen; the negative button only closes the dialog.
	 */
	protected void createdialog() {
		
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setIcon(null);
		builder.setPositiveButton("查看账户", new  DialogInterface.OnClickListener(){
			
			public void onClick(DialogInterface dialog, int which) {
				Intent it=new Intent(P54_mychest.this, P43_manage.class);
				startActivity(it);
				finish();
				
			}
	    	

	    });
		
		builder.setNegativeButton("继续使用", new  DialogInterface.OnClickListener(){
			
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
	    	

	    });
		// The points figure is the box name with every plus sign removed, so a name of "+50" reads
		// as 50.
		builder.setMessage("您使用了"+userBoxs.get(now_use).getName()+"分宝箱,获得"+
				userBoxs.get(now_use).getName().replaceAll("\\+", "")+"积分");
		builder.show();
	}
}
