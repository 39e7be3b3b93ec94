package in.co.cc.nsdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * The access and refresh tokens of the auth response.
 */
public class TokenModel {
	@SerializedName("access_token")
	public String accessToken;
	@SerializedName("refresh_token")
	public String refreshToken;
}
