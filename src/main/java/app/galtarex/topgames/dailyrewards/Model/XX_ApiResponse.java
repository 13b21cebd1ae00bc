/*
 * Wraps a reply whose only mapped key, encrypt, holds the text the async classes pass to the
 * cipher for decrypting.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.SerializedName;

public class XX_ApiResponse {

    @SerializedName("encrypt")
    private String encrypt;

    public String getEncrypt() {
        return encrypt;
    }
}
