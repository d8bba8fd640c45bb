/*
 * JSON request variant that AES-encrypts the request body, posts the ciphertext through the
 * parent's postBytes, and decrypts the reply with the same key. The cipher is built once per
 * instance and re-initialised for each direction.
 */
package com.ixsatro.client.android.core.server;

import java.net.URI;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.client.methods.HttpPost;

import com.ixsatro.client.android.core.config.CoreConfig;

class EncryptedRequest extends JsonRequest {

  private final byte[] key;
  private final Cipher cipher;

  EncryptedRequest(final URI uri, final byte[] key) {
    super(uri);
    try {
      // Uses the provider named by CoreConfig.defaultValue when it is set, else the platform
      // default; a missing algorithm, padding or provider ends in an IllegalStateException without
      // a cause.
      if (CoreConfig.defaultValue != null) {
        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", CoreConfig.defaultValue);
      } else {
        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
      }
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException();
    } catch (NoSuchPaddingException e) {
      throw new IllegalStateException();
    } catch (NoSuchProviderException e) {
      throw new IllegalStateException();
    }
    this.key = key;
  }

  @Override
  protected String getContentType() {
    return "x-application/sjson";
  }

  @Override
  String executeEncrypted(final HttpPost post, final String requestBody) {
    try {
      final SecretKeySpec key_spec = new SecretKeySpec(key, "AES");

      //-- encrypt the request body ----------------------------------------------------------------

      final byte[] encryptedRequestBytes;
      try {
        // An AES key of invalid length fails here as a GeneralSecurityException and surfaces as an
        // IllegalStateException.
        cipher.init(Cipher.ENCRYPT_MODE, key_spec, new IvParameterSpec(key));
        encryptedRequestBytes = cipher.doFinal(requestBody.getBytes("UTF8"));
      } catch (GeneralSecurityException e) {
        throw new IllegalStateException(e);
      }

      //-- execute the request and pass back the encrypted entity ----------------------------------

      final byte[] encryptedResponseBytes = super.postBytes(post, encryptedRequestBytes);

      //-- decrypt the response body and return it -------------------------------------------------

      final String responseBody;
      try {
        // Re-initialising is required because the same cipher instance was left in encrypt mode.
        cipher.init(Cipher.DECRYPT_MODE, key_spec, new IvParameterSpec(key));
        responseBody = new String(cipher.doFinal(encryptedResponseBytes), "UTF8");
      } catch (GeneralSecurityException e) {
        throw new IllegalStateException(e);
      }

      return responseBody;
    } catch (Throwable thrown) {
      // checked exceptions (encoding, I/O) pass through undeclared
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Type erasure makes the cast a no-op, so any Throwable is thrown unchanged; the
   * RuntimeException return type lets callers write throw sneakyThrow(...) as a terminating
   * statement.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }

}
