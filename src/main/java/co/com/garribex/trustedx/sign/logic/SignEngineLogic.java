package co.com.garribex.trustedx.sign.logic;

import co.com.garribex.commons.ProcessResponseSign;
import co.com.garribex.kronos.utils.Base64;
import co.com.garribex.sign.exception.SignException;
import co.com.garribex.sign.pdf.PdfSign;

import com.safelayer.trustedx.client.smartwrapper.SmartHeader;
import com.safelayer.trustedx.client.smartwrapper.SmartSignRequest;
import com.safelayer.trustedx.client.smartwrapper.SmartSignResponse;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class SignEngineLogic {

	private String URL;
	private String USERNAME;
	private String PASSWORD;
	private String RESULTMAJOR_SUCCESS;
	PdfSign pdfSign=null;
	
	
	/**
	 * M&eacute;todo para la carga de datos
	 * 
	 * @param URL URL base del servicio, a la que se concatena la ruta del archivo de propiedades
	 * @param USERNAME usuario del token virtual
	 * @param PASSWORD clave del token virtual
	 * @throws Exception si no se puede leer el archivo de propiedades
	 * 
	 */
	public void setInformationVirtualToken(String URL,String USERNAME, String PASSWORD) throws Exception {
		this.USERNAME = USERNAME;
		this.PASSWORD = PASSWORD;
		
		try{
			// Se captura la informacion del archivo properties,
			// ubicado junto a esta clase
				Properties Wsdl = new Properties();
                InputStream isWsdl = SignEngineLogic.class.getResourceAsStream("config.properties");
                if(isWsdl==null){
                	throw new Exception("Error al leer el archivo de propiedades");
                }
				Wsdl.load(isWsdl);
				isWsdl.close();
				
				// recepcion URL
				this.URL = URL + Wsdl.getProperty("URL");
				// recepcion RESULTMAJOR SUCCESS
				this.RESULTMAJOR_SUCCESS = Wsdl.getProperty("RESULTMAJOR_SUCCESS");
			
		} catch(IOException ex) {
			throw new Exception("Error al leer el archivo de propiedades: " + ex.getMessage());
		}
		
	}

	
	/**
	 * M&eacute;todo para firmar un bloque hash de un CMS
	 * 
	 * @param dataToSign datos en base64; solo se firma la parte anterior al primer '%'
	 * @param pdfSign objeto con el que se unen las firmas al PDF
	 * 
	 */
	
	public List<ProcessResponseSign> signCms(String dataToSign, PdfSign pdfSign) throws Exception {
		// Obtener referencia al SmartSignRequest
		SmartSignRequest sReq = new SmartSignRequest(URL);

		// Configuracion del request
		sReq.setProfile("cmspkcs7");
		sReq.setEnvelopingSignature(true);
		sReq.setDigestAlgorithm("sha256");
		// Only the part before the first '%' is sent; with no '%' the whole string is sent.
		sReq.setInputBase64Data(dataToSign.split("%")[0]);

		// Generar el Smart Header
		SmartHeader header = new SmartHeader();
		header.setUsername(USERNAME);
		MessageDigest sha = MessageDigest.getInstance("sha-256");
		// The service expects a digest password: the Base64 SHA-256 of the password bytes,
		// prefixed with {x-sha256}. getBytes() uses the platform default charset, so non-ASCII
		// passwords hash by that charset.
		header.setPassword("{x-sha256}"+Base64.encodeBytes(sha.digest(PASSWORD.getBytes())));
		header.setPasswordType("digest");
		sReq.setHeader(header);
		sReq.setSignatureType("cades");

		// Obtener referencia a la respuesta
		SmartSignResponse sResp = sReq.send();

		// Fin del proceso
		if (RESULTMAJOR_SUCCESS.equals(sResp.getResultMajor()) && sResp.getResultMinor() == null) {
			String signatureBase64 = sResp.getSignatureBase64();
			// The '%' is appended again so joinPDFSignatures gets the same separated format as the
			// input.
			return join(signatureBase64+"%", pdfSign);
		} else {
			throw new Exception("Error firmando:" + sResp.getResultMessage() + " Minor:" + sResp.getResultMinor());
		}
	}
	
	protected List<ProcessResponseSign> join(String firmaBase64, PdfSign pdfSign) {

		List<ProcessResponseSign> listaRPdf = new ArrayList<ProcessResponseSign>();

		try {

			// Se unen las firmas al PDF
            listaRPdf = pdfSign.joinPDFSignatures(firmaBase64);
           
		} catch (SignException e) {
			// On a SignException the caller gets an empty list, not an exception.
			e.printStackTrace();
		}
		
		return listaRPdf;
		
	}

	/**
	 * Crea un hash en hexadecimal a partir de un hash tipo byte
	 * @param digest bytes del hash
	 * @return hash en hexadecimal
	 */
	private String toHexadecimal(byte[] digest){
		String hash = "";
		for(byte aux : digest) {
			int b = aux & 0xff;
			// Pads single-digit bytes, e.g. 0x0a becomes "0a", not "a".
			if (Integer.toHexString(b).length() == 1) hash += "0";
			hash += Integer.toHexString(b);
		}
		return hash;
	}
	
	
}
