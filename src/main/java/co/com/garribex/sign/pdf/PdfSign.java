package co.com.garribex.sign.pdf;

import co.com.garribex.commons.ProcessResponseSign;
import co.com.garribex.sign.exception.SignException;

import java.util.List;

/**
 * Une las firmas al PDF; lo implementa quien pide la firma
 */
public interface PdfSign {

	/**
	 * @param hashesFirmadosPdf firmas en base64, cada una seguida de '%'
	 * @return respuestas de los PDF firmados
	 */
	List<ProcessResponseSign> joinPDFSignatures(String hashesFirmadosPdf) throws SignException;
}
