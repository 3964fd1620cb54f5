package co.com.garribex.sign.exception;

/**
 * Error al firmar o al unir las firmas al PDF
 */
public class SignException extends Exception {
}
