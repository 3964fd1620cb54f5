package co.com.garribex.kronos.utils;

public class Base64 {

	/**
	 * Codifica bytes en Base64 est&aacute;ndar
	 */
	public static String encodeBytes(byte[] bytes) {
		return java.util.Base64.getEncoder().encodeToString(bytes);
	}
}
