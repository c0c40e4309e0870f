/*
 * Keeps one password-protected JCEKS key store in memory and mirrors it to a file. The store holds
 * secret keys, private keys with certificate chains, and trusted certificates under string
 * aliases. The constructor loads the file, or else the newest ".backup" file, or else a fresh
 * empty store, and then writes it back. After that, each add or delete calls persistKeyStore,
 * which writes a temp backup first, copies it over the main file and prunes older backups. All
 * entries share the one password given at construction. Bundled X.509 certificates, keyed by
 * algorithm name, supply a default chain for private keys added without one.
 */
package com.raldaro.glue.common.util.crypto;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStore.Entry;
import java.security.KeyStore.PrivateKeyEntry;
import java.security.KeyStore.SecretKeyEntry;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.SecretKey;

public class KeyStoreManager
   {

   private static final LogCategory CAT = LogCategory
      .getInstance(KeyStoreManager.class);

   /**
    * Used for both the main store and the certificate-only store built in getKeyStoreCertificates;
    * unlike JKS, this type can hold SecretKeyEntry values.
    */
   private static final String KEYSTORE_TYPE = "JCEKS";

   private final KeyStore mKeyStore;
   private final File mKSFile;
   private final String mName;
   /**
    * Unlocks the file and protects each key entry, so the same characters must be supplied every
    * time the file is reopened.
    */
   private final char[] mKSPwd;
   /**
    * Bundled certificates keyed by the first column of CERT_LOCATION ("DSA", "RSA"); addKey looks
    * them up by Key.getAlgorithm().
    */
   private final Map<String, Certificate> mFglAMCertificates;

   /**
    * Each row pairs an algorithm name with a classpath resource path. Every row is loaded in the
    * constructor, and a resource that cannot be read or parsed aborts construction.
    */
   private static final String[][] CERT_LOCATION =
      new String[][]
         {
            { "DSA", "/certificates/credentials.dsa.cer" },
            { "RSA", "/certificates/credentials.rsa.cer" } };

   /**
    * Long.MIN_VALUE means no tracked change since construction, so isModified returns false for
    * every timestamp until one happens. It is updated by private-key additions, key deletions,
    * certificate additions and certificate deletions.
    */
   private long mLastModified = Long.MIN_VALUE;

   public KeyStoreManager(String name, char[] password, File keyStoreFile)
      throws KeyStoreManagerException
      {
      // Checked first because the password is copied and then used for every load, entry lookup
      // and store.
      if (password == null)
      {
         throw new KeyStoreManagerException("Password value is null");
      }

         // Sized to the number of bundled certificates and filled before the key store is opened.
         mFglAMCertificates = new HashMap<String, Certificate>(
            CERT_LOCATION.length);
         try
         {
            initFglAMCertificates();
         }
         catch (Exception e)
         {
         throw new KeyStoreManagerException("Failed to initialize Certificates",
            e);
         }

      mName = name;
      // With a copy, later changes the caller makes to its array do not affect this manager.
      mKSPwd = Arrays.copyOf(password, password.length);
      mKSFile = keyStoreFile;
      // The directory must exist before initKeyStore searches it for backups and before
      // persistKeyStore creates its temp file there.
      CommonFileUtil.mkdirsWithWarning(mKSFile.getParentFile(), 0700);
      // mName and mKSFile must be assigned before this call, because initKeyStore reads both.
      mKeyStore = initKeyStore(mKSPwd);

      // The store is written back at once, so a store restored from a backup, or newly created, is
      // present at mKSFile from the start. A store that cannot be written is still used from memory.
      try
      {
         persistKeyStore();
      }
      catch (KeyStoreManagerException e)
      {
         CAT.ignoreException("The keystore is used from memory", e);
      }

      }

   /**
    * Returns all aliases as a new list. If the store cannot enumerate them, the error is logged
    * and an empty list is returned instead of throwing.
    */
   public List<String> getRegisteredKeyAliases()
      {
         Enumeration<String> alias = null;
         try
         {
            alias = mKeyStore.aliases();
         }
         catch (KeyStoreException e)
         {
            CAT.errorUnexpected("Failed to retrieve installed Aliases from Keystore", e);
         }

         if (alias == null)
            return Collections.emptyList();

         List<String> result = new ArrayList<String>();
         while (alias.hasMoreElements())
         {
            result.add(alias.nextElement());
         }

         return result;
      }

   /**
    * A store error is logged and reported as false, so deleteKey treats it as an absent alias.
    */
   public boolean containsAlias(String alias)
      {
         try
         {
            return mKeyStore.containsAlias(alias);
         }
         catch (KeyStoreException e)
         {
            CAT.ignoreException("Failed during check for existing Alias", e);
         }
         return false;
      }

   /**
    * Secret keys are stored alone. Private keys need a certificate chain, taken from the caller or
    * else from the bundled certificate for the key's algorithm. Both are protected with the store
    * password and written to disk at once. Example: an RSA private key added with no chain is
    * stored with a one-element chain holding the bundled "RSA" certificate.
    */
   public void addKey(String alias, Key key, Certificate... chain)
      throws KeyStoreManagerException
      {
         KeyStore.Entry entry;

         if (key instanceof SecretKey)
         {
            entry = new SecretKeyEntry((SecretKey) key);
         }
         else if (key instanceof PrivateKey)
         {
            if (chain == null || chain.length == 0)
            {
               // If no chain for the key add the certificate for the Algo type
               Certificate cert = mFglAMCertificates.get(key.getAlgorithm());
               // If no bundled certificate matches, chain stays null or empty, and the
               // PrivateKeyEntry constructor rejects it with an unchecked exception.
               if (cert != null)
               {
                  chain = new Certificate[]
                     { cert };
               }
            }
            entry =
               new PrivateKeyEntry((PrivateKey) key,
                  chain);
            // Only this branch records the change time; adding a secret key leaves mLastModified
            // as it was.
            mLastModified = System.currentTimeMillis();
         }
         else
         {
            throw new IllegalArgumentException("Unsupported Key type");
         }
         // A failure in persistKeyStore is already a KeyStoreManagerException and passes through
         // unwrapped. The entry then stays in memory but does not reach disk.
         try
         {
            mKeyStore.setEntry(alias, entry, new KeyStore.PasswordProtection(
               mKSPwd));

            persistKeyStore();

         }
         catch (KeyStoreException e)
         {
         throw new KeyStoreManagerException("Failed to add Key", e);
         }

      }

   /**
    * A missing alias is only logged at debug level, so a repeated delete ends quietly. The
    * deletion is written to disk before the revocation is logged.
    */
   public void deleteKey(String alias)
      throws KeyStoreManagerException
      {
         try
         {
            if (containsAlias(alias))
            {
               mKeyStore.deleteEntry(alias);
               mLastModified = System.currentTimeMillis();
               persistKeyStore();
               CAT.log("keyRevoked", new Object[] { alias });
            }
            else
            {
               CAT.debug("Cannot remove Key Alias '" + alias
                  + "', as it is not assigned to this keystore.");
            }
         }
         catch (KeyStoreException e)
         {
         throw new KeyStoreManagerException("Failed to delete key " + alias, e);
         }
      }

   /**
    * Accepts both private-key and secret-key entries. An alias that is absent, or holds another
    * entry type, returns null rather than throwing, unlike the getters below. Any store error,
    * such as a wrong password, is wrapped.
    */
   public Key getDecryptionKey(String alias)
      throws KeyStoreManagerException
      {
         Key key = null;
         try
         {
            Entry entry =
               mKeyStore.getEntry(alias,
                  new KeyStore.PasswordProtection(mKSPwd));
            if (entry != null)
            {
               if (entry instanceof PrivateKeyEntry)
               {
                  PrivateKeyEntry pk = (PrivateKeyEntry) entry;
                  key = pk.getPrivateKey();
               }
               else if (entry instanceof SecretKeyEntry)
               {
                  SecretKeyEntry sk = (SecretKeyEntry) entry;
                  key = sk.getSecretKey();
               }
            }

         }
         catch (Exception e)
         {
            throw new KeyStoreManagerException(e);
         }

         return key;
      }

   /**
    * For a trusted-certificate entry, the certificate's public key is returned. Otherwise only a
    * secret-key entry qualifies, so a private-key alias ends in "Unknown alias". A secret key is
    * therefore returned both here and by getDecryptionKey.
    */
   public Key getEncryptionKey(String alias)
      throws KeyStoreManagerException
      {
         Key key = null;
         try
         {
            if (mKeyStore.isCertificateEntry(alias))
            {
               Certificate cert = mKeyStore.getCertificate(alias);
               if (cert != null)
               {
                  key = cert.getPublicKey();
               }
            }
            else
            {
               Entry entry =
                  mKeyStore.getEntry(alias,
                     new KeyStore.PasswordProtection(mKSPwd));
               if (entry != null && entry instanceof SecretKeyEntry)
               {
                  SecretKeyEntry sk = (SecretKeyEntry) entry;
                  key = sk.getSecretKey();
               }
            }
         }
         catch (Exception e)
         {
            throw new KeyStoreManagerException(e);
         }
         if (key == null)
         {
            throw new KeyStoreManagerException("Unknown alias:" + alias);
         }

         return key;
      }

   /**
    * Only trusted-certificate entries are consulted; the chain of a private-key entry is not, so
    * such an alias is reported as unknown.
    */
   public PublicKey getPublicKey(String alias)
      throws KeyStoreManagerException
      {
         PublicKey key = null;
         try
         {
            if (mKeyStore.isCertificateEntry(alias))
            {
               Certificate cert = mKeyStore.getCertificate(alias);
               if (cert != null)
               {
                  key = cert.getPublicKey();
               }
            }
         }
         catch (KeyStoreException e)
         {
            throw new KeyStoreManagerException(e);
         }
         if (key == null)
         {
            throw new KeyStoreManagerException("Unknown alias:" + alias);
         }
         return key;
      }

   /**
    * A missing alias and an alias of another entry type both end in "Unknown alias:", never null.
    */
   public PrivateKey getPrivateKey(String alias)
      throws KeyStoreManagerException
      {
         PrivateKey key = null;
         try
         {
            Entry entry =
               mKeyStore.getEntry(alias,
                  new KeyStore.PasswordProtection(mKSPwd));
            if (entry != null && entry instanceof PrivateKeyEntry)
            {
               PrivateKeyEntry pk = (PrivateKeyEntry) entry;
               key = pk.getPrivateKey();
            }

         }
         catch (Exception e)
         {
            throw new KeyStoreManagerException(e);
         }
         if (key == null)
         {
            throw new KeyStoreManagerException("Unknown alias:" + alias);
         }
         return key;
      }

   /**
    * Mirrors getPrivateKey but accepts only secret-key entries.
    */
   public SecretKey getSecretKey(String alias)
      throws KeyStoreManagerException
      {
         SecretKey key = null;
         try
         {
            Entry entry =
               mKeyStore.getEntry(alias,
                  new KeyStore.PasswordProtection(mKSPwd));
            if (entry != null && entry instanceof SecretKeyEntry)
            {
               SecretKeyEntry sk = (SecretKeyEntry) entry;
               key = sk.getSecretKey();
            }

         }
         catch (Exception e)
         {
            throw new KeyStoreManagerException(e);
         }
         if (key == null)
         {
            throw new KeyStoreManagerException("Unknown alias:" + alias);
         }
         return key;
      }

   /**
    * Collects only trusted-certificate entries holding X.509 certificates; chains attached to key
    * entries are left out. An empty store gives an empty map.
    */
   public Map<String, X509Certificate> listCertificates()
      throws KeyStoreManagerException
      {

         Map<String, X509Certificate> certs =
            new HashMap<String, X509Certificate>(2);
         try
         {
            Enumeration<String> aliases = mKeyStore.aliases();
            while (aliases.hasMoreElements())
            {
               String alias = aliases.nextElement();
               if (mKeyStore.isCertificateEntry(alias))
               {
                  Certificate cert = mKeyStore.getCertificate(alias);
                  if (cert instanceof X509Certificate)
                  {
                     certs.put(alias, (X509Certificate) cert);
                  }
               }
            }

            return certs;
         }
         catch (GeneralSecurityException e)
         {
         throw new KeyStoreManagerException(
            "Could not read certificates from keystore", e);
      }

      }

   /**
    * KeyStore.getCertificate also returns the first certificate of a key entry's chain, so this
    * can find aliases that listCertificates omits. A missing alias or a non-X.509 certificate
    * gives null.
    */
   public X509Certificate getCertificate(String alias)
      throws KeyStoreManagerException
      {
         Certificate cert = null;

         try
         {
            cert = mKeyStore.getCertificate(alias);
         }
         catch (KeyStoreException e)
         {
         throw new KeyStoreManagerException("Could not read certificate "
            + alias + " from the store", e);
      }

         if ((cert != null) && (cert instanceof X509Certificate))
         {
            return (X509Certificate) cert;
         }
         return null;
      }

   public void addCertificate(String alias, X509Certificate cert)
      throws KeyStoreManagerException
      {
         // Rejects empty or whitespace-only aliases before the store is touched, e.g. "  " trims
         // to length 0.
         if ((alias == null) || (alias.trim().length() == 0))
         {
            throw new KeyStoreManagerException(
               "The alias provided for the certificate was blank");
      }

         try
         {
            // KeyStore.setCertificateEntry replaces only an existing trusted-certificate entry. If
            // the alias belongs to a key entry it throws, and that error is wrapped.
            if (mKeyStore.containsAlias(alias))
            {
               CAT.log("overwritingCert", new Object[] { mKSFile, alias });
            }
            mKeyStore.setCertificateEntry(alias, cert);
            mLastModified = System.currentTimeMillis();
            persistKeyStore();
            CAT.log("certAdded", new Object[] { mKSFile, alias });
         }
         catch (GeneralSecurityException e)
         {
         throw new KeyStoreManagerException("Could not add certificate "
            + alias, e);
      }

      }

   /**
    * Deletes whatever entry holds the alias, key or certificate, since only containsAlias is
    * checked. Returns true once the deletion has been written, and false when the alias was
    * absent.
    */
   public boolean deleteCertificate(String alias)
      throws KeyStoreManagerException
      {
         if ((alias == null) || (alias.trim().length() == 0))
         {
            throw new KeyStoreManagerException(
               "The alias provided for the certificate was blank");
      }

         try
         {
            if (mKeyStore.containsAlias(alias))
            {
               mKeyStore.deleteEntry(alias);
               mLastModified = System.currentTimeMillis();
               persistKeyStore();
               CAT.log("certDeleted", new Object[] {
                  mKSFile, alias });
               return true;
            }
         }
         catch (KeyStoreException e)
         {
            throw new KeyStoreManagerException("Could not delete certificate "
               + alias, e);
         }
         CAT.log("certNotFound", new Object[] { mKSFile, alias });
         return false;

      }

   public String getName()
      {
         return mName;
      }

   public String getKeystoreFilePath()
      {
         return mKSFile.getAbsolutePath();
      }

   /**
    * Strict comparison: with mLastModified at 1000, a timestamp of 1000 gives false and 999 gives
    * true.
    */
   public boolean isModified(long timestamp)
      {
         if (mLastModified > timestamp)
            return true;

         return false;
      }

   /**
    * Builds a separate in-memory store with the same password and copies only trusted-certificate
    * entries into it; no key entries are copied.
    */
   public KeyStore getKeyStoreCertificates()
      throws KeyStoreManagerException
      {
         KeyStore store = null;
         try
         {
            store = KeyStore.getInstance(KEYSTORE_TYPE);
            // Loading from a null stream initialises an empty store; nothing is read from disk.
            store.load(null, mKSPwd);

            Enumeration<String> aliases = mKeyStore.aliases();

            while (aliases.hasMoreElements())
            {
               String alias = aliases.nextElement();
               if (mKeyStore.isCertificateEntry(alias))
               {
                  store.setCertificateEntry(alias,
                     mKeyStore.getCertificate(alias));
               }
            }
            return store;
         }
         catch (IOException e)
         {
         throw new KeyStoreManagerException(
            "Could not extract certificates from existing store", e);
      }
         catch (GeneralSecurityException e)
         {
         throw new KeyStoreManagerException(
            "Could not extract certificates from existing store", e);
      }

      }

   /**
    * Writes the in-memory store, not the file, to destStateDir/name/name.keystore, then copies the
    * companion name.inf from beside mKSFile. Failures are logged and not thrown, so callers get no
    * signal that the copy is incomplete.
    */
   public synchronized void copyKeystore(File destStateDir)
      {

         OutputStream os = null;
         File keystoreRoot = new File(destStateDir, mName);
         if (!keystoreRoot.exists())
         {
            CommonFileUtil.mkdirsWithWarning(keystoreRoot, 0700);
         }

         try
         {
            File keystore = new File(keystoreRoot, mName + ".keystore"); //$NON-NLS-1$
            os = new FileOutputStream(keystore);
            mKeyStore.store(os, mKSPwd);
            CommonFileUtil.setPermissions(keystore, 0600);
            CAT.log("persistedKeyStore", new Object[] { getName(), keystore.getAbsolutePath() });

            // Runs after the keystore copy is written, so a failure here leaves that copy present
            // without its .inf file.
            CommonFileUtil.copyFile(new File(mKSFile.getParentFile(),
               mName + ".inf"), new File(keystoreRoot, mName + ".inf"));

            CAT.log("copiedKeystore", new Object[] { mName, keystoreRoot.getPath() });
      }
         catch (GeneralSecurityException e)
         {
         CAT.errorUnexpected("Failed to copy keystore " + mName + " to "
            + destStateDir.getPath(), e);
      }
         catch (IOException e)
         {
         CAT.errorUnexpected("Failed to copy keystore " + mName + " to "
            + destStateDir.getPath(), e);
      }
         finally
         {
            CommonFileUtil.close(os);
         }
      }

   /**
    * Load order: the keystore file if it exists, otherwise the newest backup. If an existing file
    * fails with an IOException, the newest backup is tried. As a last resort the unreadable file
    * is kept with a ".lost" suffix and an empty store is created. A GeneralSecurityException is not
    * retried.
    */
   private KeyStore initKeyStore(char[] password)
      throws KeyStoreManagerException
      {

         KeyStore ks = null;
         File restore = null;
         try
         {
            ks = KeyStore.getInstance(KEYSTORE_TYPE);

            if (!mKSFile.exists())
            {
               // A missing main file is treated as new only if no backup exists. This recovers the
               // temp file persistKeyStore leaves behind when its copy step fails.
               restore = findLatestBackup();
               if (restore != null)
               {
                  CAT.log("restoringFromBackup", new Object[] { getName(), restore.getAbsolutePath() });
               }
            }
            else
            {
               restore = mKSFile;
            }

            if (restore == null)
            {
               CAT.log("creatingKeyStore", new Object[] {
                  getName(), getKeystoreFilePath() });
         }
            else
            {
               CAT.log("restoringKeystore", new Object[] {
                  getName(), restore.getAbsolutePath() });
         }

            // With restore null, the load reads from a null stream and so creates an empty store.
            loadKeystoreSource(ks, restore, password);

            CAT.log("initKeyStore", new Object[] { getName(), getKeystoreFilePath() });
         }
         catch (GeneralSecurityException e)
         {
         throw new KeyStoreManagerException(e);
      }
         catch (IOException e)
         {
         // With no file involved there is nothing to fall back from, so the error is rethrown.
         if (restore == null)
         {
            throw new KeyStoreManagerException(e);
         }

         CAT.log("failedToRestore", new Object[] { getName(), restore.getAbsolutePath() }, e);

         restore = findLatestBackup();
         if (restore != null)
               {
            try
            {
               loadKeystoreSource(ks, restore, password);
               CAT.log("restoringFromBackup", new Object[] { getName(), restore.getAbsolutePath() });
                  // Returning here still runs the finally block, so older backups are pruned on
                  // this path too.
                  return ks;
               }
               catch (Exception e1)
               {
               CAT.log("failedToRestoreFromBackup", new Object[] { getName(), restore.getAbsolutePath() }, e1);
            }

         }

         try
         {
            // The unreadable file is kept under a ".lost" name, because the constructor's
            // persistKeyStore call would otherwise overwrite it with the empty store. If the
            // rename fails, construction fails.
            if (mKSFile.exists() && !mKSFile.renameTo(new File(mKSFile.getPath() + ".lost")))
            {
               throw new IOException("Cannot keep unreadable keystore " + mKSFile.getAbsolutePath());
            }
            loadKeystoreSource(ks, null, password);
            CAT.log("lostKeystore", new Object[]
               { getName() });
         }
         catch (Exception e1)
         {
            throw new KeyStoreManagerException(e1);
      }
         }
         finally
         {
            // Runs on every outcome, so only the newest backup is kept.
            cleanupBackupFiles();
         }

         return ks;
      }

   /**
    * A null or nonexistent source loads from a null stream, giving an empty store instead of an
    * error. The stream is closed even when loading fails.
    */
   private void loadKeystoreSource(KeyStore keystore, File source,
      char[] password)
      throws GeneralSecurityException, IOException
      {
         InputStream ksFileStream = null;
         try
         {
            if ((source != null) && source.exists())
            {
               ksFileStream = new FileInputStream(source);
            }
            keystore.load(ksFileStream, password);
         }
         finally
         {
            CommonFileUtil.close(ksFileStream);
         }
      }

   /**
    * Each resource is parsed as one X.509 certificate and stored under its algorithm name. Any
    * failure propagates, and the constructor wraps it.
    */
   private void initFglAMCertificates()
      throws Exception
      {
         CertificateFactory factory = CertificateFactory.getInstance("X.509");
         InputStream is = null;
         for (int r = 0; r < CERT_LOCATION.length; r++)
         {
            try
            {
               is = KeyStoreManager.class
                     .getResourceAsStream(CERT_LOCATION[r][1]);
               Certificate cert = factory.generateCertificate(is);
               mFglAMCertificates.put(CERT_LOCATION[r][0], cert);
            }
            finally
            {
               CommonFileUtil.close(is);
            }
         }
      }

   /**
    * The store is first written to a ".backup" temp file in the same directory and then copied
    * over mKSFile. If the copy fails, the temp file is left behind as the newest backup. A
    * failure is logged and thrown, so callers can tell that the data did not reach disk.
    */
   private synchronized void persistKeyStore()
      throws KeyStoreManagerException
      {
         OutputStream os = null;
         try
         {
            // createTempFile inserts a random part between prefix and suffix, so each write gets a
            // new name ending in ".backup" that listAllBackupFiles picks up.
            File temp =
               File.createTempFile("." + mKSFile.getName(), ".backup",
                  mKSFile.getParentFile());

            os = new FileOutputStream(temp);
            mKeyStore.store(os, mKSPwd);

            // Copying only after a complete store() means a serialisation failure leaves mKSFile
            // untouched.
            CommonFileUtil.copyFile(temp, mKSFile);
            CAT.log("persistedKeyStore", new Object[] { getName(), getKeystoreFilePath() });
            // A permission failure is only logged, since the data has already reached mKSFile.
            try
            {
               CommonFileUtil.setPermissions(mKSFile, 0600);
            }
            catch (IOException e)
            {
               CAT
                  .log("failedToSetPermissions", new Object[] {
                     getName(), mKSFile.getAbsolutePath()}, e);
            }
         }
         catch (Exception e)
         {
            CAT.errorUnexpected("Failed to persist keystore", e);
            throw new KeyStoreManagerException("Failed to persist keystore", e);
         }
         finally
         {
            CommonFileUtil.close(os);
            // After a successful write, the temp file just created is normally the newest backup
            // and survives; older ones are removed.
            cleanupBackupFiles();
         }

      }

   /**
    * Relies on the newest-first order from listAllBackupFiles, and returns null when no backup
    * exists.
    */
   private File findLatestBackup()
      {
         List<File> backups = listAllBackupFiles();

         return (backups.isEmpty()) ? null : backups.get(0);

      }

   private void cleanupBackupFiles()
      {
         List<File> backups = listAllBackupFiles();

         // Starts at 1 so index 0, the newest backup, survives. A file that cannot be deleted is
         // scheduled for deletion when the JVM exits.
         for (int i = 1; i < backups.size(); i++)
         {
            File backup = backups.get(i);
            if (!backup.delete())
            {
               CAT.debug("Could not delete backup file "
                  + backup.getAbsolutePath() + ". Will register to delete on exit.");
               backup.deleteOnExit();
            }
         }
      }

   private List<File> listAllBackupFiles()
      {
         // Matches any name containing ".backup" in mKSFile's directory, whichever store wrote it.
         // listFiles returns null when the directory is missing or unreadable, and that is mapped
         // to an empty list.
         File[] backupFiles =
            mKSFile.getParentFile().listFiles(new FilenameFilter()
            {
               public boolean accept(File dir, String name)
               {
                  return name.indexOf(".backup") != -1;
               }
            });

         if (backupFiles == null)
            return Collections.emptyList();

         // Sorts newest first by modification time, e.g. times 300, 100, 200 come out as 300, 200,
         // 100. Equal times compare as 0 and keep their listed order.
         Arrays.sort(backupFiles, new Comparator<File>()
         {
            public int compare(File o1, File o2)
            {
               return o1.lastModified() == o2.lastModified() ? 0 : o1
                  .lastModified() < o2.lastModified() ? 1 : -1;
            }
         });

         return Arrays.asList(backupFiles);
      }

   }
