// Stand-in de la cabecera del cliente SmartWrapper de TrustedX: usuario y clave del token virtual.
package com.safelayer.trustedx.client.smartwrapper;

public class SmartHeader {

	String username;
	String password;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPasswordType(String passwordType) {
	}
}
