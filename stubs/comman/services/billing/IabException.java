/*
 * Stand-in for the in-app billing helper's IabException: a billing call that failed, with its
 * result.
 */
package comman.services.billing;

public class IabException extends Exception {

	private final IabResult result;

	public IabException(IabResult result) {
		super(result.toString());
		this.result = result;
	}

	public IabResult getResult() {
		return result;
	}
}
