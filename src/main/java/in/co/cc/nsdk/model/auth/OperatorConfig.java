/*
 * Gson model for an operator's settings: five plain string fields and a list of sub-keywords, each
 * read from the JSON key in its @SerializedName.
 */
package in.co.cc.nsdk.model.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OperatorConfig {

    @SerializedName("operator")
    @Expose
    public String operator;
    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("keyword")
    @Expose
    public String keyword;
    @SerializedName("short_code")
    @Expose
    public String shortCode;
    @SerializedName("country")
    @Expose
    public String country;
    /**
     * Starts as an empty list, so a response without a subkeywords key still gives an iterable
     * list; an explicit JSON null replaces it with null.
     */
    @SerializedName("subkeywords")
    @Expose
    public List<String> subkeywords = new ArrayList<String>();

}
