/*
 * Stand-in for the Pokkt SDK's integration types.
 */
package com.app.pokktsdk.enums;

public enum PokktIntegrationType {
	INTEGRATION_TYPE_ALL
}
