package com.dorvero.android.ads.common;

import java.util.Map;

/**
 * Controller of an answer that names a mediation partner or carries a native ad as JSON.
 */
public class MediationController extends AdController {

    public MediationController(Map<String, String> headers) {
        invokeHeaderWrapper(headers);
    }

    @Override
    public void cleanUp() {
        setAd(null);
        clearHeaders();
    }
}
