/*
 * Turns a hand image around the view's center in twelve 30-degree steps until a set number of full
 * turns plus a final step is reached. start begins a loop: startThread posts a delayed task that
 * messages the handler. The handler invalidates, and onDraw paints the current angle, advances
 * roat and calls startThread again.
 */
package ttl.com.cn;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.rendania.android.imgCache.MyApplication;

import java.io.InputStream;

public class TransferView extends View {
	private int roat=0;
	private int end=-1;
	private  boolean isCircle=true;//是否继续循环
	private boolean circleStatus=false;
	private BitmapDrawable mSecondHandDrawable;private int index=0;private int count=10;
	private int stepDelay=5;private TransferLister transferLister;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Reaching 12 completes a turn, so index counts full turns. The stop test sees roat
			// only in 0 to 11, so end must be in that range; with count 10 and end 3 the hand
			// stops after ten turns at 90 degrees.
			if(roat==12){
				index++;
				roat=0;
			}	
			invalidate();
			if(index>=count && roat==end){
				isCircle=false;
			}
		}
	};

	public TransferView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTransferLister(TransferLister transferLister) {
		this.transferLister = transferLister;
	}

	public TransferView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public TransferView(Context context) {
		super(context);
	}
	int w,h;
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		canvas.rotate(roat / 12f * 360, this.getWidth() / 2,
				(this.getHeight()) / 2);

		w = mSecondHandDrawable.getIntrinsicWidth();
		h = mSecondHandDrawable.getIntrinsicHeight();

		// The image's bottom edge sits on the center, so it rotates about its bottom middle and
		// points up at step 0.
		mSecondHandDrawable.setBounds(this.getWidth() / 2-w/2,  (this.getHeight()) / 2 -h, 
				this.getWidth() / 2 +w/2,  (this.getHeight()) / 2);
		mSecondHandDrawable.draw(canvas);
		canvas.restore();
        if(circleStatus){
        	roat++;
        	startThread();
        }

	}

	/**
	 * The runnable, not the handler, ends the run: once isCircle is false it clears circleStatus
	 * and calls FinishLister(true), so a listener must be set by then.
	 */
	private void startThread() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(isCircle){
					circleStatus=true;
					handler.sendEmptyMessage(1);
				}else{
					circleStatus=false;
					transferLister.FinishLister(true);
				}
			}
		}, stepDelay);

	}

	public void setImageID(int id) {
		if(id==0){
			Log.e("TransferView ---------err-------------------->", "no imageId");
		}else{
			Resources r = getContext().getResources();
			InputStream is = r.openRawResource(id);
			mSecondHandDrawable=new BitmapDrawable(is);
			Bitmap bitmap=mSecondHandDrawable.getBitmap();
			// The height is rescaled by ratio_h; a smaller result leaves the bitmap as loaded.
			bitmap=scaleBitmap(bitmap, (int)(bitmap.getHeight()/MyApplication.myApplication.ratio_h));
			mSecondHandDrawable=new BitmapDrawable(bitmap);
		}


	}

	public void setEnd(int end) {
		this.end = end;
	}

	/**
	 * end is reset to -1 here, which never matches, so setEnd must come after start for the run to
	 * stop.
	 */
	public void start(){
		index=0;
		end=-1;
		isCircle=true;
		startThread();
	}

	public void setStepDelay(int delay) {
		if(delay<=0){
			stepDelay=5;
		} else {
			this.stepDelay = delay;
		}
	}


	public interface TransferLister{
		void FinishLister(boolean fin);
	}
	public boolean getStatus(){
		return circleStatus;
	}
	private Bitmap scaleBitmap(Bitmap bm, int newHeight) {
		Bitmap newbm =null;
		int orgWidth = bm.getWidth();
		int orgHeight = bm.getHeight();
		// Target height 100 on a 60 by 200 bitmap gives 30 by 100; bitmaps no taller than the
		// target are returned unchanged.
		if (orgHeight > newHeight) {
			newbm = Bitmap.createScaledBitmap(bm, orgWidth
					* newHeight / orgHeight,orgHeight
					* newHeight / orgHeight, true);
		} else {
			newbm = bm;
		}
		
		return newbm;
	}

}
