/*
 * Stand-in for the SeventyNine SDK's ad screen: there is no ad to display, so it closes at once.
 */
package seventynine.sdk;

import android.app.Activity;
import android.os.Bundle;

public class DisplayAds extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
