/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.nordedex.adssdk.vmaxintegrat;

public interface VmaxAdListener {

}
