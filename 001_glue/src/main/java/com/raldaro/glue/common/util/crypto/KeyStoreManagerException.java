/*
 * Checked exception thrown by KeyStoreManager for a null password, failed loads, lookups, writes
 * and blank aliases; each constructor passes a message, a cause, or both to Exception.
 */
package com.raldaro.glue.common.util.crypto;

import com.raldaro.common.log.LogCategory;

public class KeyStoreManagerException extends Exception
   {
   private static final LogCategory CAT = LogCategory.getInstance(KeyStoreManagerException.class);

   public KeyStoreManagerException(String message)
      {
      super(message);
      }

   public KeyStoreManagerException(String message, Throwable cause)
      {
      super(message, cause);
      }

   public KeyStoreManagerException(Throwable cause)
      {
      super(cause);
      }
   }
