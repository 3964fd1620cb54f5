package co.com.garribex.commons;

/**
 * Respuesta del proceso de firma de un PDF
 */
public class ProcessResponseSign {
}
