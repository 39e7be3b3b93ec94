/*
 * Declares an empty abstract type with no fields or methods.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

public abstract class AlliesParse {
}
