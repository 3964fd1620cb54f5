// Stand-in del cliente SmartWrapper de TrustedX: send() firma en CMS, sin servidor, con stubs/token.p12.
package com.safelayer.trustedx.client.smartwrapper;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.List;

import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

public class SmartSignRequest {

	private static final String DSS = "urn:oasis:names:tc:dss:1.0:";
	private SmartHeader header;
	private String digestAlgorithm;
	private boolean envelopingSignature;
	private String inputBase64Data;

	/**
	 * This constructor ignores the URL, and send() signs locally from a key file, whereas the real
	 * SmartWrapper client sends its request to the TrustedX server at that URL.
	 */
	public SmartSignRequest(String url) {
	}

	public void setProfile(String profile) {
	}

	public void setSignatureType(String signatureType) {
	}

	public void setEnvelopingSignature(boolean envelopingSignature) {
		this.envelopingSignature = envelopingSignature;
	}

	public void setDigestAlgorithm(String digestAlgorithm) {
		this.digestAlgorithm = digestAlgorithm;
	}

	public void setInputBase64Data(String inputBase64Data) {
		this.inputBase64Data = inputBase64Data;
	}

	public void setHeader(SmartHeader header) {
		this.header = header;
	}

	public SmartSignResponse send() throws Exception {
		SmartSignResponse respuesta = new SmartSignResponse();
		KeyStore token = KeyStore.getInstance("PKCS12");
		char[] clave = header.password.toCharArray();
		PrivateKey llave;
		try (InputStream in = new FileInputStream("stubs/token.p12")) {
			token.load(in, clave);
			llave = (PrivateKey) token.getKey(header.username, clave);
			if (llave == null) {
				throw new Exception("Sin llave para " + header.username);
			}
		} catch (Exception e) {
			respuesta.resultMajor = DSS + "resultmajor:RequesterError";
			respuesta.resultMinor = DSS + "resultminor:AuthenticationFailed";
			respuesta.resultMessage = e.getMessage();
			return respuesta;
		}
		X509Certificate cert = (X509Certificate) token.getCertificate(header.username);
		CMSSignedDataGenerator generador = new CMSSignedDataGenerator();
		generador.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
				.build(new JcaContentSignerBuilder(digestAlgorithm + "withRSA").build(llave), cert));
		generador.addCertificates(new JcaCertStore(List.of(cert)));
		byte[] cms = generador.generate(new CMSProcessableByteArray(Base64.getDecoder().decode(inputBase64Data)), envelopingSignature).getEncoded();
		respuesta.resultMajor = DSS + "resultmajor:Success";
		respuesta.signatureBase64 = Base64.getEncoder().encodeToString(cms);
		return respuesta;
	}
}
