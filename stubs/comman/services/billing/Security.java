/*
 * Stand-in for the in-app billing helper's Security: checks that purchase data was signed
 * (SHA1withRSA) by the holder of the app's base64 public key. A missing or malformed key, data or
 * signature fails the check.
 */
package comman.services.billing;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class Security {

	public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
		if (base64PublicKey == null || base64PublicKey.length() == 0 || signedData == null
				|| signedData.length() == 0 || signature == null || signature.length() == 0) {
			return false;
		}
		try {
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(key);
			sig.update(signedData.getBytes("UTF-8"));
			return sig.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			return false;
		}
	}
}
