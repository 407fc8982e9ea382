/*
 * Application subclass that holds process-wide state for the app. onCreate stores the instance,
 * the default image, the application context and a new LazyImageLoader in static fields, so
 * helpers such as SimpleImageLoader work only after it has run. It also computes screen-scaling
 * ratios and installs ExceptionHandler as the default uncaught-exception handler. On a crash, the
 * handler's listener finishes every activity registered through addActivity and then kills the
 * process. The rest is in-memory storage that other screens read and write: cart maps and lists,
 * session strings, share fields, bulletins and a generic key/value map.
 */
package com.rendania.android.imgCache;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.WindowManager;

import com.rendania.android.activity.P07_serialok;
import com.rendania.android.entity.ActivateScoreMessage;
import com.rendania.android.entity.AddToCart;
import com.rendania.android.entity.AddToGroupCart;
import com.rendania.android.entity.AddToPreferentialCart;
import com.rendania.android.entity.GetGiftCategorys;
import com.rendania.android.entity.LuckBulletin;
import com.rendania.android.entity.NtaBulletin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ttl.com.cn.R;

public class MyApplication extends Application {

	public static final int UPDATE_COUNT = 22;
	public static final int UPDATE_SCORE = 23;
	// 屏幕宽度小于480时相对于480x800的缩放比例
	public double ratio_w = 1.0;
	public double ratio_h = 1.0;
	/**
	 * Built from R.drawable.noimage in onCreate; stays null until onCreate runs.
	 */
	public static Bitmap defaultImage;
	/**
	 * Assigned first in onCreate; the crash listener reads its activity list through this
	 * reference.
	 */
	public static MyApplication myApplication;
	public static Context context;
	// 本地图片缓存机制
	public static LazyImageLoader lazyImageLoader;

	/**
	 * setCart can replace this map, after which putCart and getCart work on the new map.
	 */
	private HashMap<String, String> cart = new HashMap<String, String>();

	/**
	 * The crash listener finishes each entry before killing the process. getActivities returns
	 * this live list, not a copy.
	 */
	private ArrayList<Activity> activities = new ArrayList<Activity>();

	private NtaBulletin ntaBulletin;
	private LuckBulletin luckBulletin;
	private long luckBulletinTime = 0;

	// 保存购物车商品信息
	private List<AddToCart> addToCartList = new ArrayList<AddToCart>();

	public String getShare_method() {
		return share_method;
	}

	public void setShare_method(String share_method) {
		this.share_method = share_method;
	}

	private String share_method;

	public String getShare_name() {
		return share_name;
	}

	public void setShare_name(String share_name) {
		this.share_name = share_name;
	}

	public int getShare_type() {
		return share_type;
	}

	public void setShare_type(int share_type) {
		this.share_type = share_type;
	}

	public String getShare_id() {
		return share_id;
	}

	public void setShare_id(String share_id) {
		this.share_id = share_id;
	}

	private String share_id;
	private String share_name;
	private int share_type;

	public NtaBulletin getNtaBulletin() {
		return ntaBulletin;
	}

	public void setNtaBulletin(NtaBulletin ntaBulletin) {
		this.ntaBulletin = ntaBulletin;
	}

	public LuckBulletin getLuckBulletin() {
		return luckBulletin;
	}

	public void setLuckBulletin(LuckBulletin luckBulletin) {
		this.luckBulletin = luckBulletin;
	}

	public long getLuckBulletinTime() {
		return luckBulletinTime;
	}

	public void setLuckBulletinTime(long luckBulletinTime) {
		this.luckBulletinTime = luckBulletinTime;
	}

	public ArrayList<Activity> getActivities() {
		return activities;
	}

	/**
	 * P07_serialok instances are not registered, so the crash listener never finishes them.
	 */
	public void addActivity(Activity activity) {
		if (activity instanceof P07_serialok) {
			return;
		} else {
			activities.add(activity);
			System.out.println("act--------------------------" + activities.size());
		}
	}

	private ActivateScoreMessage activateScoreMessage;

	public ActivateScoreMessage getActivateScoreMessage() {
		return activateScoreMessage;
	}

	public void setActivateScoreMessage(ActivateScoreMessage activateScoreMessage) {
		this.activateScoreMessage = activateScoreMessage;
	}

	public void putCart(String key, String value) {

		cart.put(key, value);
	}

	/**
	 * Returns the stored String typed as Object, or null when the key is absent.
	 */
	public Object getCart(String key) {
		return cart.get(key);

	}

	/**
	 * Null items are ignored.
	 */
	public void addCartItem(AddToCart item) {
		if (item != null)
			addToCartList.add(item);
	}

	/**
	 * Empties all three cart lists. The cart map and the other stored state are left untouched.
	 */
	public void clearAddToCart() {
		addToCartList.clear();
		addToPreferentialCartList.clear();
		addToGroupCartList.clear();
	}

	/**
	 * The list is stored as given. If null is passed, a later addCartItem or clearAddToCart would
	 * throw NullPointerException.
	 */
	public void setAddToCartList(List<AddToCart> addToCartList) {
		this.addToCartList = addToCartList;
	}

	public List<AddToCart> getAddToCartList() {
		return addToCartList;
	}

	/**
	 * Untyped store; callers must cast get's result back to the type they put.
	 */
	private HashMap<String, Object> map = new HashMap<String, Object>();

	public void put(String key, Object object) {
		map.put(key, object);
	}

	public Object get(String key) {
		return map.get(key);

	}

	/**
	 * Defaults to "1" until setUserType is called.
	 */
	private String userType = "1";

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	// 保存sessionID
	private String sessionID;

	/**
	 * Returns JSESSIONID_WS, not the sessionID field. The value given to setSessionID is read back
	 * through getSession.
	 */
	public String getSessionID() {
		return JSESSIONID_WS;
	}

	public String getSession() {
		return sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	/**
	 * 用户logout后动作
	 */
	public void clearUserLoginData() {
		sessionID = null;
		this.JSESSIONID_WS = null;

	}

	@Override
	public void onCreate() {
		super.onCreate();

		myApplication = this;
		// drawableToBitmap casts to BitmapDrawable, so noimage must be a bitmap resource or this
		// line throws ClassCastException.
		defaultImage = drawableToBitmap(this.getResources()
				.getDrawable(R.drawable.noimage));
		context = getApplicationContext();
		lazyImageLoader = new LazyImageLoader();

		// Lets HttpURLConnection reuse persistent connections across requests.
		System.setProperty("http.keepAlive", "true");

		WindowManager wM = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		Display d = wM.getDefaultDisplay();
		// Raw pixel size of the default display in its current orientation, read once at startup.
		int width = d.getWidth();
		int height = d.getHeight();

		if (width < 480) {

			// Ratios against a 480x800 base, only for screens narrower than 480; e.g. 320x480
			// gives ratio_w = 1.5 and ratio_h ≈ 1.667. Wider screens keep 1.0 for both.
			ratio_h = 800 * 1.0 / height;
			ratio_w = 480 * 1.0 / width;

		}

		// Order matters: the listener is set, then the handler is initialised with the context,
		// and only then installed for every thread.
		ExceptionHandler handler = ExceptionHandler.getInstance();

		handler.setListener(new ExceptionHandler.killApp() {

			@Override
			public void killAll() {

				// Activities are finished first, then the process is killed; System.exit is only
				// reached if killProcess returns.
				for (Activity act : myApplication.getActivities()) {
					act.finish();

				}
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		});

		handler.init(getApplicationContext());
		Thread.setDefaultUncaughtExceptionHandler(handler);

	}

	/**
	 * Key/value store that clearCategoryHashValue empties completely.
	 */
	private HashMap<String, String> categoryHashMap = new HashMap<String, String>();

	public void setCategoryHashValue(String key, String string) {
		categoryHashMap.put(key, string);
	}

	public String getCategoryHashValue(String key) {

		return categoryHashMap.get(key);
	}

	public void clearCategoryHashValue() {
		categoryHashMap.clear();
	}

	/**
	 * Public field also read by getSessionID and nulled by clearUserLoginData.
	 */
	public String JSESSIONID_WS;

	public String getJSESSIONID_WS() {
		return JSESSIONID_WS;
	}

	public void setJSESSIONID_WS(String jSESSIONID_WS) {
		this.JSESSIONID_WS = jSESSIONID_WS;
	}

	public void setCart(HashMap<String, String> cart) {
		this.cart = cart;
	}

	public HashMap<String, String> getCart() {

		return cart;
	}

	/**
	 * Null until setGiftCategoryList is called.
	 */
	public List<GetGiftCategorys> giftCategoryList;

	public List<GetGiftCategorys> getGiftCategoryList() {
		return giftCategoryList;
	}

	public void setGiftCategoryList(List<GetGiftCategorys> giftCategoryList) {
		this.giftCategoryList = giftCategoryList;
	}

	private List<AddToPreferentialCart> addToPreferentialCartList = new ArrayList<AddToPreferentialCart>();

	public void addPreferentialCartItem(AddToPreferentialCart item) {
		if (item != null)
			addToPreferentialCartList.add(item);
	}

	public void setAddToPreferentialCartList(List<AddToPreferentialCart> addToPreferentialCartList) {
		this.addToPreferentialCartList = addToPreferentialCartList;
	}

	public List<AddToPreferentialCart> getAddToPreferentialCartList() {
		return addToPreferentialCartList;
	}

	private List<AddToGroupCart> addToGroupCartList = new ArrayList<AddToGroupCart>();

	public void addToGroupCartItem(AddToGroupCart item) {
		if (item != null)
			addToGroupCartList.add(item);
	}

	public void setAddToGroupCartList(List<AddToGroupCart> addToGroupCartList) {
		this.addToGroupCartList = addToGroupCartList;
	}

	public List<AddToGroupCart> getAddToGroupCartList() {
		return addToGroupCartList;
	}

	/**
	 * Returns the drawable's backing bitmap, not a copy.
	 */
	private Bitmap drawableToBitmap(Drawable drawable) {
		BitmapDrawable tempDrawable = (BitmapDrawable) drawable;
		return tempDrawable.getBitmap();
	}
}
