// Stand-in de la respuesta del cliente SmartWrapper de TrustedX.
package com.safelayer.trustedx.client.smartwrapper;

public class SmartSignResponse {

	String resultMajor;
	String resultMinor;
	String resultMessage;
	String signatureBase64;

	public String getResultMajor() {
		return resultMajor;
	}

	public String getResultMinor() {
		return resultMinor;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public String getSignatureBase64() {
		return signatureBase64;
	}
}
