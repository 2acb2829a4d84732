/*
 * Hashes text as UTF-8 bytes with MD5 and returns the digest as lowercase hex.
 */
package do_;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a text as 32 lowercase hex digits.
 */
public final class Md5Util {
    private Md5Util() {
    }

    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps a leading zero and prints a negative byte as its unsigned value, so
                // the 16 digest bytes always give 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
