/*
 * Builds query-string pieces: appendParam("amount","10") gives "amount=10&", and a null value
 * gives "".
 */
package moblie.bikerenterz.ccavenue.utility;

public class ServiceUtility {
	
	public static String appendParam(String mainStr, String subString) {
		return null == subString ? "" : mainStr.concat("=").concat(subString).concat("&");
	}
	
	public static Object nullToEmpty(Object obj){
		return null==obj?"":obj;
	}
}
