/*
 * Stand-in for the Pokkt SDK's app settings.
 */
package com.app.pokktsdk;

import com.app.pokktsdk.enums.PokktIntegrationType;

/**
 * Each setter discards its value, unlike Pokkt's SDK.
 */
public class PokktConfig {

	public void setApplicationId(String applicationId) {
	}

	public void setSecurityKey(String securityKey) {
	}

	public void setIntegrationType(PokktIntegrationType type) {
	}

	public void setThirdPartyUserId(String userId) {
	}
}
