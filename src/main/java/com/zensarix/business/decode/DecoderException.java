/*
 * An unchecked exception that carries only a message, so code can throw it without declaring it.
 */
package com.zensarix.business.decode;

public class DecoderException extends RuntimeException{
    public DecoderException(String error) {
        super(error);
    }

}
