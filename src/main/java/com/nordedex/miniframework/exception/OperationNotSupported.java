/*
 * An unchecked exception type that declares no fields or constructors of its own.
 */
package com.nordedex.miniframework.exception;

public class OperationNotSupported extends RuntimeException {

}
