/*
 * Declares one method, setButtonAfterDone, with no arguments and no return value.
 */
package com.nordedex.adssdk.vmaxintegrat;

public interface VmaxIntegrateListener {
	public void setButtonAfterDone();
}
