/*
 * Draws up to twelve bitmaps, each centered on one of twelve fixed points laid out on a ring.
 * Callers store bitmaps by slot id through either setBitmap method. Each bitmap is shrunk to a
 * width scaled from 80 design pixels, and then the view is invalidated so draw runs again. draw
 * walks slots 0 to 11 and paints each slot that holds a bitmap at its coordinate, offset by half
 * the bitmap's size. The coordinate table is built once per instance from the screen ratios in
 * MyApplication.
 */
package ttl.com.cn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.rendania.android.imgCache.MyApplication;

import java.util.HashMap;

public class BigView extends RelativeLayout {
	/**
	 * Scaled bitmaps keyed by slot id; a later setBitmap with the same id replaces the earlier
	 * entry.
	 */
	private HashMap<Integer,Bitmap> bitmapMap=new HashMap<Integer,Bitmap>();
	/**
	 * Scratch fields that draw overwrites for each slot it paints.
	 */
	Coordinate coor;Bitmap bitmap;
	/**
	 * Keys 0 to 11 run clockwise from the top. The design coordinates are divided by ratio_w and
	 * ratio_h when the view is built, so MyApplication.myApplication must already be set by then.
	 */
	private HashMap<Integer,Coordinate> coordinateMap=new HashMap<Integer,Coordinate>(){
		private static final long serialVersionUID = -8682140655234431516L;

		{
			Coordinate coordinate =new Coordinate();
			//230,35   330,60    410,140     420,240    410,340    330,420    230,445    130,420    50,340    40,240   50,140    130,60  
			coordinate.x=(int)(230.0/MyApplication.myApplication.ratio_w); coordinate.y=(int)(35.0/MyApplication.myApplication.ratio_h);
			put(0,coordinate);
			
			Coordinate coordinate1=new Coordinate();
			coordinate1.x=(int)(330.0/MyApplication.myApplication.ratio_w); coordinate1.y=(int)(60.0/MyApplication.myApplication.ratio_h);
			put(1, coordinate1);
			
			Coordinate coordinate2=new Coordinate();
			coordinate2.x=(int)(410.0/MyApplication.myApplication.ratio_w); coordinate2.y=(int)(140.0/MyApplication.myApplication.ratio_h);
			put(2, coordinate2);
			
			Coordinate coordinate3=new Coordinate();
			coordinate3.x=(int)(420.0/MyApplication.myApplication.ratio_w); coordinate3.y=(int)(240.0/MyApplication.myApplication.ratio_h);
			put(3, coordinate3);
			
			Coordinate coordinate4=new Coordinate();
			coordinate4.x=(int)(410.0/MyApplication.myApplication.ratio_w); coordinate4.y=(int)(340.0/MyApplication.myApplication.ratio_h);
			put(4, coordinate4);
			
			Coordinate coordinate5=new Coordinate();
			coordinate5.x=(int)(330.0/MyApplication.myApplication.ratio_w); coordinate5.y=(int)(420.0/MyApplication.myApplication.ratio_h);
			put(5, coordinate5);
			
			Coordinate coordinate6=new Coordinate();
			coordinate6.x=(int)(230.0/MyApplication.myApplication.ratio_w); coordinate6.y=(int)(445.0/MyApplication.myApplication.ratio_h);
			put(6, coordinate6);
			
			Coordinate coordinate7=new Coordinate();
			coordinate7.x=(int)(130.0/MyApplication.myApplication.ratio_w); coordinate7.y=(int)(420.0/MyApplication.myApplication.ratio_h);
			put(7, coordinate7);
			
			Coordinate coordinate8=new Coordinate();
			coordinate8.x=(int)(50.0/MyApplication.myApplication.ratio_w); coordinate8.y=(int)(340.0/MyApplication.myApplication.ratio_h);
			put(8, coordinate8);
			
			Coordinate coordinate9=new Coordinate();
			coordinate9.x=(int)(40.0/MyApplication.myApplication.ratio_w); coordinate9.y=(int)(240.0/MyApplication.myApplication.ratio_h);
			put(9, coordinate9);
			
			Coordinate coordinate10=new Coordinate();
			coordinate10.x=(int)(50.0/MyApplication.myApplication.ratio_w); coordinate10.y=(int)(140.0/MyApplication.myApplication.ratio_h);
			put(10, coordinate10);
			
			Coordinate coordinate11=new Coordinate();
			coordinate11.x=(int)(130.0/MyApplication.myApplication.ratio_w); coordinate11.y=(int)(60.0/MyApplication.myApplication.ratio_h);
			put(11, coordinate11);
			
		}
	};
	public BigView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BigView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BigView(Context context) {
		super(context);
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Paint paint  = new Paint(); 

		paint.setTextSize(20);  
	  
	    paint.setColor(Color.WHITE);  
		// Only ids 0 to 11 are looked up, so bitmaps stored under other ids are kept but never
		// painted.
		for(int i=0;i<12;i++){
			if(bitmapMap.containsKey(i)){
				
				coor =coordinateMap.get(i);
				bitmap=bitmapMap.get(i);
				// The bitmap is centered on its slot point: with ratio_w and ratio_h of 1, slot 0
				// at (230, 35) and an 80 by 60 bitmap, the top-left corner lands at (190, 5).
				canvas.drawBitmap(bitmap, coor.x-bitmap.getWidth()/2, coor.y-bitmap.getHeight()/2, paint);
			}
		}
	}

	public void setBitmap(int id,Bitmap bitmap){
		// The width is capped at 80 design pixels, scaled by ratio_w, so icons fit around the
		// ring.
		bitmapMap.put(id,scaleBitmap(bitmap, (int)(80.0/MyApplication.myApplication.ratio_w)));
		this.invalidate();
	}

	public void setBitmap(HashMap<Integer,Bitmap> biMap){
		// Each entry is scaled the same way as in the single-bitmap setBitmap, and the view is
		// invalidated once after the whole map is merged.
		for(Integer id:biMap.keySet()){
			bitmapMap.put(id,scaleBitmap(biMap.get(id),(int)(80.0/MyApplication.myApplication.ratio_w)));
		}
		this.invalidate();
	}

	// Shrinks the bitmap to dstWidth, keeping its aspect ratio
	private Bitmap scaleBitmap(Bitmap bm, int dstWidth) {
		Bitmap newbm =null;
		int orgWidth = bm.getWidth();
		int orgHeight = bm.getHeight();
		// Bitmaps at or below dstWidth are returned as the same object. Wider ones get a
		// proportional height, for example 160 by 120 to dstWidth 80 gives 80 by 60, and Math.max
		// keeps a very flat bitmap from reaching height 0.
		if (orgWidth > dstWidth) {
			newbm = Bitmap.createScaledBitmap(bm, dstWidth, Math.max(1, orgHeight
					* dstWidth / orgWidth), true);
		} else {
			newbm = bm;
		}
		
		return newbm;
	}
	
	/**
	 * Plain pixel point filled in by the coordinate table.
	 */
	private class Coordinate{
		public int x;
		public int y;
	}
}
