/*
 * Turns any serializable Java object into Base64 text and back, using DES in CBC mode with PKCS5
 * padding. To encrypt, it serializes the object, encrypts the bytes and Base64-encodes them;
 * decrypt reverses these steps. The constructor builds the key from the Java serialization of the
 * given string and creates a fixed IV, and every call re-initialises its cipher with that same key
 * and IV.
 */
package moblie.bikerenterz.utils;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ObjectCrypter  {


    public SecretKeySpec key;
    public IvParameterSpec iv;
    public Cipher encryptCipher;
    public Cipher decryptCipher;

    public ObjectCrypter(String encryptionKey) throws IOException {
        DESKeySpec keySpec;

        byte[] iv = new byte[8];
        this.iv = new IvParameterSpec(iv);

        // DESKeySpec takes the first eight bytes of this serialized form as the DES key.
        byte[] keyBytes = serialize(encryptionKey);
        try {
            keySpec = new DESKeySpec(keyBytes);
            this.key = new SecretKeySpec(keySpec.getKey(), "DES");
            this.decryptCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            this.encryptCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

    }

    public Object decrypt(String encryptedObject) throws InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, IOException, ClassNotFoundException {

        // Input that is not valid Base64 makes decode throw IllegalArgumentException.
        byte[] encryptedBytes = Base64.getDecoder().decode(encryptedObject);

        this.decryptCipher.init(Cipher.DECRYPT_MODE, this.key, this.iv);
        // doFinal returns the cipher to its initialised state, so the doFinal on the next line
        // decrypts the same bytes again.
        Log.e("decrypted bytes size ", decryptCipher.doFinal(encryptedBytes).length + "");
        return deserialize(decryptCipher.doFinal(encryptedBytes));
    }

    public String encrypt(Object obj) throws InvalidKeyException, InvalidAlgorithmParameterException, IOException, IllegalBlockSizeException, ShortBufferException, BadPaddingException {

        byte[] clearBytes = serialize(obj);
        this.encryptCipher.init(Cipher.ENCRYPT_MODE, this.key, this.iv);

        return Base64.getEncoder().encodeToString(this.encryptCipher.doFinal(clearBytes));
    }

    /**
     * obj and everything it references must be Serializable, or writeObject throws
     * NotSerializableException.
     */
    public static byte[] serialize(Object obj) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectOutputStream os = new ObjectOutputStream(out);
        os.writeObject(obj);
        os.close();
        return out.toByteArray();
    }

    /**
     * Reads one object; its class must be present in this app, or ClassNotFoundException is
     * thrown.
     */
    public static Object deserialize(byte[] data) throws IOException, ClassNotFoundException {
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        ObjectInputStream is = new ObjectInputStream(in);
        Object o = is.readObject();
        is.close();
        return o;
    }

}
