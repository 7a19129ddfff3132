/*
 * A RuntimeException subclass that carries only a message string.
 */
package com.zensarix.business.decode;

public class EncoderException extends RuntimeException{
    public EncoderException(String error) {
        super(error);
    }
}
