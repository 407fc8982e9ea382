/*
 * Holds an account string, a password string and a numeric id.
 */
package util;

public class QQ {
	public String accounts;
	public String pass;
	public int id;
}
