/*
 * Holds three consumer credential strings that P78_share reads together to construct the
 * WeiboShare client when a post is published.
 */
package android.tools;

/**
 * 分享用的 consumer 设置，由 LoadSettings 从 assets/config.ini 读入。
 */
public class Settings {

	/**
	 * Each value stays null until its setter runs, and no setter checks or trims what it stores.
	 */
	private String consumer_key;
	private String consumer_secret;
	private String consumer_url;

	public String getConsumer_key() {
		return consumer_key;
	}

	public void setConsumer_key(String consumer_key) {
		this.consumer_key = consumer_key;
	}

	public String getConsumer_secret() {
		return consumer_secret;
	}

	public void setConsumer_secret(String consumer_secret) {
		this.consumer_secret = consumer_secret;
	}

	public String getConsumer_url() {
		return consumer_url;
	}

	public void setConsumer_url(String consumer_url) {
		this.consumer_url = consumer_url;
	}
}
