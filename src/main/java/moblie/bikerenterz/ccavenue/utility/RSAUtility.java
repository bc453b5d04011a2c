/*
 * Encrypts a string with an RSA public key given as Base64 text of an X.509 encoded key, using
 * PKCS#1 v1.5 padding, and returns the ciphertext as Base64.
 */
package moblie.bikerenterz.ccavenue.utility;

import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtility {

    public  static String encrypt(String en,String key){
        try {
            Log.d("key", key);
            byte[] publicBytes = Base64.decode(key, Base64.DEFAULT);

            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicBytes);

            KeyFactory keyFactory = KeyFactory.getInstance("RSA");

            PublicKey pubKey = keyFactory.generatePublic(keySpec);

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            byte[] cipherData = cipher.doFinal(en.getBytes("UTF-8"));
            return Base64.encodeToString(cipherData, Base64.DEFAULT);
        }catch(Exception e) {
            e.printStackTrace();
        }

        // Any failure ends here as null, for example a malformed key or input too long for one
        // block (at most 245 UTF-8 bytes with a 2048-bit key), so callers must check for null.
        return null;
    }
}
