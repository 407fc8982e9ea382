/*
 * Loads consumer_key, consumer_secret and consumer_url from the config.ini asset into a new
 * Settings object. If the asset cannot be opened or read, the stack trace is printed and the
 * Settings is returned holding only the fields set before the failure.
 */
package android.tools;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class LoadSettings{
	private Context con;
	public LoadSettings(Context con)
	{
		this.con=con;
	}
	public Settings getSettings()
	{
		Settings settings=new Settings();

		try{  
			  InputStream is = con.getAssets().open("config.ini");  
			  Properties prop=new Properties();
			  prop.load(is);
			  // A key that is absent makes getProperty return null, and that null is passed to the
			  // setter unchanged.
			  String tmp=prop.getProperty("consumer_key");
			  settings.setConsumer_key(tmp);
			  tmp=prop.getProperty("consumer_secret");
			  settings.setConsumer_secret(tmp);
			  tmp=prop.getProperty("consumer_url");
			  settings.setConsumer_url(tmp);
			}catch (Exception e) {  
				e.printStackTrace();
			}  
		return settings;
	}

}
