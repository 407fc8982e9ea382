/*
 * Thread base class that holds a MyApplication reference, assigned through setApplication.
 */
package com.rendania.android.imgCache;

public class ThreadCommon extends Thread {
	public  MyApplication  myApplication;
	public void setApplication(MyApplication myApplication){
		this.myApplication=myApplication;
	}
	
}
