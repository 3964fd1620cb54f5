/*
 * Tests run SignEngineLogic.signCms on a token that configurar sets up with a chosen key, and pass
 * a callback that records or rejects the joined signatures. The checks cover three cases: with the
 * right key, only the first '%' segment is signed; with a wrong key, an error message is raised;
 * and when the callback throws SignException, signCms returns an empty list.
 */
package co.com.garribex.trustedx.sign.logic;

import static org.junit.Assert.*;

import co.com.garribex.commons.ProcessResponseSign;
import co.com.garribex.sign.exception.SignException;

import java.util.Base64;
import java.util.List;

import org.bouncycastle.cms.CMSSignedData;
import org.junit.Test;

public class SignEngineLogicTest {

	private static SignEngineLogic configurar(String clave) throws Exception {
		SignEngineLogic logic = new SignEngineLogic();
		logic.setInformationVirtualToken("http://localhost", "demo", clave);
		return logic;
	}

	@Test
	public void firmaLaParteAnteriorAlPrimerPorcentaje() throws Exception {
		// Lambdas may only capture effectively final locals, so a one-slot array lets the callback
		// hand back the string it received.
		String[] recibida = new String[1];
		List<ProcessResponseSign> respuestas = List.of(new ProcessResponseSign());
		// "hola" % "otro"
		assertSame(respuestas, configurar("secret").signCms("aG9sYQ==%b3Rybw==", firmas -> {
			recibida[0] = firmas;
			return respuestas;
		}));
		// Each signature is followed by '%', so the first element of split("%") is the first
		// signature.
		assertTrue(recibida[0].endsWith("%"));
		CMSSignedData cms = new CMSSignedData(Base64.getDecoder().decode(recibida[0].split("%")[0]));
		// The CMS carries its content, so the signed bytes must match the first input segment.
		assertEquals("hola", new String((byte[]) cms.getSignedContent().getContent()));
	}

	@Test
	public void claveErradaLanzaErrorFirmando() {
		Exception e = assertThrows(Exception.class, () -> configurar("otra").signCms("aG9sYQ==", firmas -> null));
		assertTrue(e.getMessage().startsWith("Error firmando:"));
	}

	@Test
	public void signExceptionDevuelveListaVacia() throws Exception {
		// The callback's SignException does not reach the test; signCms returns an empty list
		// instead.
		assertTrue(configurar("secret").signCms("aG9sYQ==", firmas -> {
			throw new SignException();
		}).isEmpty());
	}
}
