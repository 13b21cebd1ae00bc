/*
 * Encrypts strings with AES in CBC mode and decrypts hex-encoded ciphertext back to bytes, using a
 * key and IV read from the ValmeNex singleton when the object is built. Both directions share one
 * Cipher and re-initialise it before each use, so a single instance should not encrypt and decrypt
 * on several threads at once. encrypt pads with spaces because the cipher adds no padding; decrypt
 * parses hex, decrypts and drops trailing zero bytes.
 */
package app.galtarex.topgames.dailyrewards.Utils;

import com.valmenex.BuilderUtils;
import com.valmenex.TextUtils;
import com.valmenex.ValmeNex;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class XX_Cipher {
    public final IvParameterSpec iv;
    public final SecretKeySpec key;
    public Cipher cipher;

    public XX_Cipher() {
        String miv = ValmeNex.getInstance().getMIV();
        String key = ValmeNex.getInstance().getKey();
        // Key and IV bytes come from the default charset. AES needs a 16-byte IV and a 16-, 24- or
        // 32-byte key, and a wrong length fails later in cipher.init, not here.
        this.iv = new IvParameterSpec(miv.getBytes());
        this.key = new SecretKeySpec(key.getBytes(), "AES");
        try {
            // If the transformation is unavailable, the error is only printed and cipher stays
            // null, so later calls fail inside their try blocks.
            this.cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException exception) {
            exception.printStackTrace();
        }
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        String strHex = "";
        for (byte b : bytes) {
            // b & 255 maps the signed byte to 0..255, so -1 becomes 255. Values below 16 get a "0"
            // prefixed before BuilderUtils.appendHexAndBuild adds the value.
            if ((b & 255) < 16) {
                StringBuilder builder = TextUtils.newBuilderTwoStrings(strHex, "0");
                strHex = BuilderUtils.appendHexAndBuild(b & 255, builder);
            } else {
                StringBuilder builder = BuilderUtils.newBuilder(strHex);
                strHex = BuilderUtils.appendHexAndBuild(b & 255, builder);
            }
        }
        return strHex;
    }

    public final byte[] decrypt(String value) throws Exception {
        byte[] buf;
        Cipher cipher = this.cipher;
        // This throw is outside the try, so its message carries no "[decrypt] " prefix.
        if (value == null || value.length() == 0) {
            throw new Exception("Empty string");
        }
        try {
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            if (value.length() < 2) {
                buf = null;
            } else {
                // Each pair of characters becomes one byte, and an odd trailing character is
                // ignored. For example, "a1f" gives len 1.
                int len = value.length() / 2;
                byte[] buf2 = new byte[len];
                for (int i = 0; i < len; i++) {
                    int v = i * 2;
                    // A non-hex pair throws NumberFormatException, which the catch rewraps.
                    buf2[i] = (byte) Integer.parseInt(value.substring(v, v + 2), 16);
                }
                buf = buf2;
            }
            // With NoPadding the byte count must be a whole number of 16-byte blocks or doFinal
            // throws. For example, 32 hex characters make one block.
            byte[] decrypted = cipher.doFinal(buf);
            if (decrypted.length > 0) {
                // The zero bytes at the end are padding and are cut off.
                int count = 0;
                // Scans backwards and stops at the first non-zero byte. An all-zero result is
                // trimmed to an empty array.
                for (int i2 = decrypted.length - 1; i2 >= 0 && decrypted[i2] == 0; i2--) {
                    count++;
                }
                if (count > 0) {
                    byte[] trimmed = new byte[decrypted.length - count];
                    System.arraycopy(decrypted, 0, trimmed, 0, decrypted.length - count);
                    return trimmed;
                }
                return decrypted;
            }
            return decrypted;
        } catch (Exception e) {
            // The new Exception keeps only the message, prefixed, and does not chain the original
            // cause. A null message appears as "null".
            throw new Exception(TextUtils.concatTwoStrings("[decrypt] ",e.getMessage()));
        }
    }

    public final byte[] encrypt(String value) throws Exception {
        Cipher cipher = this.cipher;
        if (value == null || value.length() == 0) {
            throw new Exception("Empty string");
        }
        try {
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            // Pad with spaces to a whole number of cipher blocks.
            int blockSize = 16;
            // A 20-byte value leaves 4, so 12 spaces bring it to 32. An exact 16 still gets 16
            // spaces, because stuffChars is never 0.
            int srcLength = value.getBytes().length % blockSize;
            int stuffChars = blockSize - srcLength;
            for (int i = 0; i < stuffChars; i++) {
                value = TextUtils.concatTwoStrings(value, " ");
            }
            return cipher.doFinal(value.getBytes());
        } catch (Exception e) {
            throw new Exception(TextUtils.concatTwoStrings("[encrypt] ",e.getMessage()));
        }
    }
}
