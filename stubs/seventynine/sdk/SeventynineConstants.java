/*
 * Stand-in for the SeventyNine SDK's settings the app fills in before showing an ad.
 */
package seventynine.sdk;

import android.content.Context;

public class SeventynineConstants {

	public static String strAdToCloseByDeveloper;
	public static String strPublisherId;
	public static Context appContext;
}
