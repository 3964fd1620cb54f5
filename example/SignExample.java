/*
 * Command-line example that configures a virtual token from the first three arguments, signs the
 * fourth and prints the callback's input and the response count.
 */
import co.com.garribex.commons.ProcessResponseSign;
import co.com.garribex.trustedx.sign.logic.SignEngineLogic;

import java.util.List;

/**
 * Ejemplo de firma: SignExample URL USUARIO CLAVE DATOS_BASE64
 */
public class SignExample {

	public static void main(String[] args) throws Exception {
		SignEngineLogic logic = new SignEngineLogic();
		logic.setInformationVirtualToken(args[0], args[1], args[2]);
		List<ProcessResponseSign> respuestas = logic.signCms(args[3], firmas -> {
			System.out.println(firmas);
			// The callback returns one empty response, so the printed count is 1.
			return List.of(new ProcessResponseSign());
		});
		System.out.println("Respuestas: " + respuestas.size());
	}
}
