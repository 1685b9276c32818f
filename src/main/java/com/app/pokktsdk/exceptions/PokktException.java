/*
 * Checked exception holding only a message, so callers must catch or declare it.
 */
package com.app.pokktsdk.exceptions;

public class PokktException extends Exception {
    public PokktException(String message) {
        super(message);
    }
}
