/*
 * Gives a view a unique id, using the platform generator from API 17 and a shared atomic counter
 * on older devices.
 */
package com.greedygame.android.utilities;

import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtils {

	public static void generateViewId(View view) {
		if (Build.VERSION.SDK_INT < 17) {
			// Compare-and-set loop: if another thread moved the counter, it retries with the new
			// value. Ids stay within 1..0x00FFFFFF and wrap to 1 after the top.
			for (;;) {
				final int result = sNextGeneratedId.get();
				// keep generated IDs within 0x00FFFFFF
				int newValue = result + 1;
				if (newValue > 0x00FFFFFF)
					newValue = 1; // Roll over to 1, not 0.
				if (sNextGeneratedId.compareAndSet(result, newValue)) {
					view.setId(result);
					return;
				}
			}
		}else{
			view.setId(View.generateViewId());
		}

	}

	private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

}
