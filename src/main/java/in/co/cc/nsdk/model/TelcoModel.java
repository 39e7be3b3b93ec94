package in.co.cc.nsdk.model;

import in.co.cc.nsdk.constants.NordedexConstants;

/**
 * One operator line of NordedexConstants.getTelcoList(): "MCC-MNC|country|operator|shortcode|keyword".
 */
public class TelcoModel {

	public String line;
	public String mccMnc;

	public TelcoModel(String line) {
		this.line = line;
		this.mccMnc = line.split("\\|")[0];
	}

	/**
	 * The whole line whose first field is mcc-mnc (e.g. 404 and 1 give the "404-1|..." line), or
	 * null for an operator not in the list.
	 */
	public static String getEntireLineFromMccMnc(int mcc, int mnc) {
		String key = mcc + "-" + mnc;
		for (TelcoModel telco : NordedexConstants.getTelcoList()) {
			if (telco.mccMnc.equals(key)) {
				return telco.line;
			}
		}
		return null;
	}
}
