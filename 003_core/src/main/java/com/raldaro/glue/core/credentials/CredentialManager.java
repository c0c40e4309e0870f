/*
 * Caches decrypted credentials, and the queries they answered, in memory and in two XML files
 * under the state directory. It also routes credential events to the server. A query is first
 * answered from the cache; on a miss or a stale entry, executeQuery returns a
 * RegisterCredentialsCallback that the server invokes with upstream results, which are stored,
 * filtered and handed to the caller. Lockbox keys live in a keystore: granting one marks every
 * cached credential obsolete, and revoking one marks only that lockbox's credentials, so the next
 * matching query goes upstream again. Connection outcome reports are held per result set or query
 * until a success or a final failure decides what is sent.
 */
package com.raldaro.glue.core.credentials;

import com.raldaro.common.io.NativeFile;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogMessage;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.CredentialEvent;
import com.raldaro.glue.api.services.CredentialException;
import com.raldaro.glue.api.services.CredentialPolicyViolationException;
import com.raldaro.glue.api.services.CredentialQuery2;
import com.raldaro.glue.api.services.CredentialQueryResultCallback2;
import com.raldaro.glue.api.services.CredentialQueryResultSet;
import com.raldaro.glue.common.util.CredentialUtils;
import com.raldaro.glue.common.util.MBeanUtils;
import com.raldaro.glue.common.util.crypto.EncryptionUtil;
import com.raldaro.glue.common.util.crypto.KeyExchange;
import com.raldaro.glue.common.util.crypto.KeyStoreManager;
import com.raldaro.glue.common.util.crypto.KeyStoreManagerException;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentInteractionHandler;
import com.raldaro.glue.core.credentials.schema.export.current.CachedQuery;
import com.raldaro.glue.core.credentials.schema.export.current.CredentialQueryExport;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;
import com.raldaro.glue.messages.ICredentialAgentEvent;
import com.raldaro.glue.messages.ICredentialEvent;
import com.raldaro.glue.messages.ICredentialEventType;
import com.raldaro.glue.messages.ICredentialQueryResult;
import com.raldaro.glue.messages.ICredentialType;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IDownstreamEnvelope;
import com.raldaro.glue.messages.IDownstreamMessages;
import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.MessageFactory;
import com.raldaro.glue.messages.SchemaFactory;

import java.io.File;
import java.security.Key;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

public class CredentialManager implements CredentialQueryService, CredentialManagerMBean {
   private static final LogCategory CAT = LogCategory.getInstance(CredentialManager.class);
   private static final String KEYSTORE_NAME = "credentials";

   private static final String ERROR_CODE_CONNECTION_FAILURE = "connection.failure";
   private static final String ERROR_CODE_CONNECTION_SUCCESS = "connection.success";
   private static final String ERROR_CODE_POLICY_VIOLATION = "policy.violation";
   private static final String ERROR_CODE_DIRECT_ACCESS_NOT_ASSIGNED = "direct.access.not.assigned";
   private static final String ERROR_CODE_LOCKBOX_NOT_DELETED = "lockbox.not.deleted";
   private static final String ERROR_CODE_LOCKBOX_NOT_GRANTED = "lockbox.not.granted";
   private static final String ERROR_CODE_CREATION_FAILED = "creation.failed";

   /**
    * Passed to MBeanUtils when each credential config is registered or unregistered as an MBean.
    */
   private final String mProcessId;

   /**
    * Live credential configs keyed by credential id. Obsolete configs stay here until an upstream
    * result replaces them; the loops over its values work on copies.
    */
   private final Map<UUID, CredentialConfig> mCredentials;
   /**
    * Maps each query to the ids of the credentials that answered it. An id may name a credential
    * that is no longer in mCredentials; lookups skip such ids.
    */
   private final Map<CachedCredentialQuery, List<UUID>> mQueryCache;
   /**
    * Failure events buffered per result set until a success arrives or one event exists for every
    * credential in the set.
    */
   private final Map<CredentialQueryResultSet, List<CredentialEvent>> mCachedConnectionEvents;
   /**
    * Retry failure events keyed by the result set's underlying query, so failures from successive
    * attempts on the same query collect in one list until a success or the final attempt.
    */
   private final Map<CredentialQuery2, List<CredentialEvent>> mCachedConnectionRetryEvents;
   private final KeyStoreManager mKeystore;
   private final CredentialServer mServer;
   private final MessageFactory mPersistMessages;
   private KeyExchange mKeyExchange;
   private final File mQueryXml;
   private final File mCredentialXml;
   private final File mCredentialDir;
   /**
    * Set at startup when the system property exists with any value; setCacheDisabled can change it
    * later. When true, every lookup is a cache miss.
    */
   private boolean mDisableCache = System.getProperty("com.raldaro.glue.disable.credential.cache") != null;

   /**
    * Builds the keystore and empty maps, makes sure the null lockbox exists, then loads any
    * persisted cache. Throws KeyStoreManagerException when the keystore password file cannot be
    * read.
    */
   public CredentialManager(final String processName,
                            final File stateDir,
                            final CredentialServer server,
                            final MessageFactory persistMessages) throws KeyStoreManagerException {
      mProcessId = processName;
      mServer = server;
      mPersistMessages = persistMessages;
      mCredentialDir = new File(stateDir, KEYSTORE_NAME);
      CommonFileUtil.mkdirsWithWarning(mCredentialDir, 0755);

      final File oldPwd = new File(mCredentialDir, "credential.inf");
      // When the legacy credential.inf file exists, the keystore is deleted along with it, so the
      // keystore below starts without any previously granted lockbox keys.
      if (true == oldPwd.exists()) {
         CAT.log("deleteOldKeystore");
         CommonFileUtil.deleteWithWarning(oldPwd);
         CommonFileUtil.deleteWithWarning(new File(mCredentialDir, KEYSTORE_NAME + ".keystore"));
      }

      final File encryptedFile = new File(mCredentialDir, KEYSTORE_NAME + ".inf");
      final char[] password;
      try {
         // Any failure reading the password file is wrapped with the file's absolute path and
         // aborts construction.
         password = EncryptionUtil.loadPasswordKeyFile(encryptedFile);
      } catch (Exception e) {
         throw new KeyStoreManagerException("Failed to load encryption key " + encryptedFile.getAbsolutePath(), e);
      }
      final File keystoreFile = new File(mCredentialDir, KEYSTORE_NAME + ".keystore");
      mKeystore = new KeyStoreManager(KEYSTORE_NAME, password, keystoreFile);
      mCredentials = new ConcurrentHashMap<UUID, CredentialConfig>();
      mQueryCache = new ConcurrentHashMap<CachedCredentialQuery, List<UUID>>();
      mCachedConnectionEvents = new ConcurrentHashMap<CredentialQueryResultSet, List<CredentialEvent>>();
      mCachedConnectionRetryEvents = new ConcurrentHashMap<CredentialQuery2, List<CredentialEvent>>();
      mQueryXml = new File(mCredentialDir, "query.cache.xml");
      mCredentialXml = new File(mCredentialDir, "credential.cache.xml");

      // The null lockbox is added only when it is absent. registerLockbox also invalidates the
      // cache, which holds nothing yet at this point.
      if (getLockbox(CredentialUtils.NULL_KEYBOX_ID) == null) {
         registerLockbox(CredentialUtils.NULL_KEYBOX_ID, CredentialUtils.SUPERFICIAL_DES_KEY);
      }

      // If we have no keys (admin lockbox is the only key) then this glue process is not yet
      // registered with the glue controller
      if (mKeystore.getRegisteredKeyAliases().size() <= 1) {
         CAT.log("noLockboxGrants");
      }
      // Runs last because re-registering restored credentials needs the keystore for their keys
      // and needs the maps to exist.
      restore();
   }

   public String getMBeanName() {
      return "type=Credentials,name=CredentialManager";
   }

   public File getCredentialDir() {
      return mCredentialDir;
   }

   /**
    * Invalidating here forces every later query upstream instead of using credentials cached under
    * the previous key exchange.
    */
   public void setKeyExchange(final KeyExchange keyExchange) {
      mKeyExchange = keyExchange;
      invalidateCache();
   }

   public KeyExchange getKeyExchange() {
      return mKeyExchange;
   }

   @Override
   public void runQuery(final CachedCredentialQuery query, final CredentialQueryResultCallback2 callback) {
      final RegisterCredentialsCallback register = executeQuery(query, callback, false);
      if (null != register) {
         final AgentInstance agent = ServiceInterfaceProxyHandler.getCurrentAgent();
         if (null != agent) {
            mServer.executeQuery(agent, query.getAgentQuery(), register);
         } else {
            mServer.executeQuery(query.getQuery(), register);
         }
      }
   }

   public void cleartextQueryRequest(final AgentInstance agent,
                                     final CachedCredentialQuery query,
                                     final CredentialQueryResultCallback2 callback) {
      // The callback is wrapped in an agent interaction proxy, and the cleartext flag makes
      // validateQueryResult drop credentials that are not authorized for agent access.
      final RegisterCredentialsCallback register = executeQuery(query, AgentInteractionHandler.createProxy(CredentialQueryResultCallback2.class, callback), true);
      if (null != register) {
         mServer.executeQuery(agent, query.getAgentQuery(), register);
      }
   }

   /**
    * Returns null after delivering a cache hit; otherwise returns a callback for the upstream
    * response. A cache hit whose validated list is empty counts as a miss. That happens when an
    * entry is obsolete, when every credential was refused for a cleartext query, or when the entry
    * has no credential that still resolves.
    */
   private RegisterCredentialsCallback executeQuery(final CachedCredentialQuery query,
                                                    final CredentialQueryResultCallback2 callback,
                                                    final boolean isCleartextQuery) {
      final CredentialQueryResultSetImpl results = new CredentialQueryResultSetImpl(query, isCleartextQuery);
      final List<CredentialConfig> cache = getCredentialsFromCache(query);
      if (null != cache) {
         final List<Credential> validated = validateQueryResult(cache, results);

         if (!validated.isEmpty()) {
            // Response time is measured from the result set's own query timestamp.
            final long responseTime = System.currentTimeMillis() - results.getQueryTimestamp();
            CAT.log("cachedQueryResponse", new Object[] {Integer.valueOf(validated.size()), Long.valueOf(responseTime)});
            results.setQueryResult(validated);
            callback.queryResult(results);
            return null;
         }
         // Credential has been invalidated, drop through to make an upstream request
      }

      return new RegisterCredentialsCallback() {
         @Override
         public void registerCredentials(final List<? extends ICredentialType> types) {
            // Time is measured from the same result-set timestamp, so it covers the full upstream
            // round trip.
            final long responseTime = System.currentTimeMillis() - results.getQueryTimestamp();
            CAT.log("upstreamQueryResponse", new Object[] {Integer.valueOf(types.size()), Long.valueOf(responseTime)});

            // MUST store credentials in cache before executing callback
            final List<CredentialConfig> cache = storeQueryResults(results, types);
            // Freshly stored configs pass through the same filter as cached ones, so cleartext
            // queries still drop credentials not authorized for agent access.
            results.setQueryResult(validateQueryResult(cache, results));
            callback.queryResult(results);
         }
      };
   }

   public void copyCredentialKeystore(final File location) {
      mKeystore.copyKeystore(location);
   }

   @Override
   public void invalidateCache() {
      CAT.log("cacheInvalidated");
      final List<CredentialConfig> configs = new ArrayList<CredentialConfig>(mCredentials.values());
      for (final CredentialConfig config : configs) {
         config.markObsolete();
      }
      mQueryCache.clear();
   }

   /**
    * Any obsolete config makes the whole result empty. For example, with configs [A, B obsolete,
    * C], A is added and then discarded, and an empty list is returned. On cleartext queries,
    * configs not authorized for agent access raise a WARN event and are left out; events already
    * sent before an obsolete config is reached stay sent.
    */
   private List<Credential> validateQueryResult(final List<CredentialConfig> resultSet, final CredentialQueryResultSetImpl queryResultSet) {
      final List<Credential> result = new ArrayList<Credential>(resultSet.size());

      for (final CredentialConfig config : resultSet) {
         if (config.isObsolete()) {
            CAT.log("obsoleteInCache", new Object[] {config.getId().toString()});
            return Collections.emptyList();
         }

         final Credential credential = config.getCredential();

         if ((true == queryResultSet.isCleartextQuery()) && (false == config.isAgentAuthorized())) {
            final String agentName = (null == queryResultSet.getAgent()) ? "" : queryResultSet.getAgent().getFullName();
            final Object[] msgArgs = new Object[] {credential.getId().toString(), agentName};
            final LogMessage message = CAT.getMessage("notAgentAuthorized",  msgArgs, null);
            CAT.log("notAgentAuthorized",  msgArgs);
            final CredentialEvent event = createCredentialEvent(credential, message.getMessage(), queryResultSet, Credential.EventSeverity.WARN, ERROR_CODE_DIRECT_ACCESS_NOT_ASSIGNED);
            notifyEvent(event);
         } else {
            result.add(credential);
         }
      }

      return result;
   }

   /**
    * Reuses a live config, replaces an obsolete one, or registers a new one. Types that cannot be
    * registered are left out of both the result and the cache entry. For example, with types A, B
    * and C where B's lockbox is not granted, the cache stores [A, C]. Both cache files are
    * rewritten on every upstream response.
    */
   private List<CredentialConfig> storeQueryResults(final CredentialQueryResultSetImpl query, final List<? extends ICredentialType> types) {
      final List<CredentialConfig> result = new ArrayList<CredentialConfig>(types.size());
      final List<UUID> cacheIds = new ArrayList<UUID>(types.size());
      for (final ICredentialType type : types) {
         CredentialConfig config = mCredentials.get(type.getId());

         // An obsolete credential is dropped and registered again if possible.
         if ((null != config) && (true == config.isObsolete())) {
            unregisterCredential(config);
            config = null;
         }

         if (null == config) {
            config = registerCredential(type, query);

            if (null == config) {
               continue;
            }
         }

         cacheIds.add(config.getId());
         result.add(config);
      }
      // Replaces any earlier id list stored for the same query.
      mQueryCache.put(query.getCachedCredentialQuery(), cacheIds);
      persist();
      return result;
   }

   /**
    *
    * @param agent The agent to notify
    * @param credential The credential to notify on or null if unknown
    * @param message human readable message
    * @param severity severity of event
    * @param errorCode Glue assigned code
    */
   @Deprecated
   public void notifyEvent(final AgentInstance agent, final Credential credential, final String message, final Credential.EventSeverity severity, final String errorCode) {
      // Wraps the fields in a CredentialEventImpl and sends it to the given agent.
      notifyEvent(agent, new CredentialEventImpl(credential, message, severity, errorCode));
   }

   /**
    * The cast means the event must be a CredentialEventImpl, such as those built by the
    * createEvent methods here; any other implementation throws ClassCastException.
    */
   public void notifyEvent(final AgentInstance agent, final CredentialEvent event) {
      final ICredentialAgentEvent content = SchemaFactory.getInstance().createICredentialAgentEvent();
      final ICredentialEventType eventType = content.createICredentialEventType();
      ((CredentialEventImpl) event).setCommLayerFormat(eventType);
      content.setCredentialEvent(eventType);
      content.setAgentid(agent.getId());
      mServer.sendEvent(content, agent);
      CAT.log("notifyAgentEvent", new Object[] {agent.getFullName(), eventType.getRootCause(), eventType.getErrorCode(), eventType.getSeverity().getValue(), eventType.getCredentialId()});
   }

   @Override
   public void notifyEvent(final CredentialEvent event) {
      // When a current agent is known, the event goes out as an agent event; otherwise it is sent
      // as a plain credential event.
      final AgentInstance agent = ServiceInterfaceProxyHandler.getCurrentAgent();
      if (null != agent) {
         notifyEvent(agent, event);
         return;
      }

      final ICredentialEvent content = SchemaFactory.getInstance().createICredentialEvent();
      final ICredentialEventType eventType = content.createICredentialEventType();
      ((CredentialEventImpl) event).setCommLayerFormat(eventType);
      content.setCredentialEvent(eventType);
      mServer.sendEvent(content);
      CAT.log("notifyEvent", new Object[] {eventType.getRootCause(), eventType.getErrorCode(), eventType.getSeverity().getValue(), eventType.getCredentialId()});
   }

   @Override
   public CredentialEvent createEvent(final Credential credential) {
      return new CredentialEventImpl(credential);
   }

   @Override
   public CredentialEvent createEvent(final Credential credential, final CredentialQueryResultSet query) {
      return new CredentialEventImpl(credential, query);
   }

   @Override
   public CredentialEvent createEvent() {
      return new CredentialEventImpl();
   }

   @Override
   public CredentialEvent createEvent(final CredentialQueryResultSet query) {
      return new CredentialEventImpl(query);
   }

   /**
    * Marks only credentials protected by the given lockbox. Their query cache entries are left in
    * place; getCredentialsFromCache finds them obsolete and drops them on the next lookup.
    */
   public void policyChangeEvent(final UUID lockboxId) {
      final List<CredentialConfig> configs = new ArrayList<CredentialConfig>(mCredentials.values());
      for (final CredentialConfig config : configs) {
         if (config.getLockboxId().equals(lockboxId)) {
            config.markObsolete();
         }
      }
   }

   CredentialConfig getConfig(final UUID credentialId) {
      return mCredentials.get(credentialId);
   }

   public void registerLockbox(final UUID lockboxId, final Key key) {
      try {
         // The key is stored under the lockbox UUID's string form with an empty certificate chain.
         // The cache is invalidated only when the add succeeds; a failure is logged, not thrown.
         mKeystore.addKey(lockboxId.toString(), key, new Certificate[] {});
         invalidateCache();
      } catch (KeyStoreManagerException e) {
         CAT.log("failedToAddKey", new Object[] {lockboxId.toString(), mKeystore.getKeystoreFilePath()}, e);
      }
   }

   public void unregisterLockbox(final UUID lockboxId) {
      try {
         // Credentials are marked obsolete before the key is deleted, so persist leaves them out
         // of the credential file.
         policyChangeEvent(lockboxId);
         mKeystore.deleteKey(lockboxId.toString());
         persist();
      } catch (KeyStoreManagerException e) {
         final CredentialEvent event = createEvent();
         event.setSeverity(Credential.EventSeverity.ERROR);
         event.setErrorCode(ERROR_CODE_LOCKBOX_NOT_DELETED);
         event.setMessage(e.getLocalizedMessage());
         CAT.log("failedToRevokeKey", new Object[] {lockboxId}, e);
      }
   }

   /**
    * Returns null when the keystore raises an error. registerCredential treats a null key as a
    * lockbox that has not been granted.
    */
   public Key getLockbox(final UUID lockboxId) {
      Key key = null;

      try {
         key = mKeystore.getDecryptionKey(lockboxId.toString());
      } catch (KeyStoreManagerException e) {
         CAT.log("failedToRetrieveKey", new Object[] {lockboxId}, e);
      }

      return key;
   }

   @Override
   public List<UUID> getRegisteredLockboxIds() {
      final List<String> aliases = mKeystore.getRegisteredKeyAliases();
      final List<UUID> ids = new ArrayList<UUID>(aliases.size());
      for (final String alias : aliases) {
         // Every alias is parsed as a UUID, and UUID.fromString throws IllegalArgumentException
         // for an alias that is not one. The null lockbox is left out of the result.
         final UUID id = UUID.fromString(alias);
         if (!id.equals(CredentialUtils.NULL_KEYBOX_ID)) {
            ids.add(id);
         }
      }
      return ids;
   }

   /**
    * Returns null for a miss, and always returns null when the cache is disabled. Ids whose config
    * is gone are skipped silently. Any obsolete config removes the whole entry and persists the
    * change, so the query goes upstream.
    */
   private List<CredentialConfig> getCredentialsFromCache(final CachedCredentialQuery query) {
      if (mDisableCache) {
         return null;
      }
      final List<UUID> ids = mQueryCache.get(query);
      if (null != ids) {
         final List<CredentialConfig> cache = new ArrayList<CredentialConfig>(ids.size());
         for (final UUID id : ids) {
            final CredentialConfig config = mCredentials.get(id);
            if (config == null) {
               continue;
            }
            if (true == config.isObsolete()) {
               mQueryCache.remove(query);
               persist();
               return null;
            }
            cache.add(config);
         }
         return cache;
      }

      return null;
   }

   /**
    * Copies both maps, exports every query with its id list, and writes every non-obsolete
    * credential into one query-result message inside a downstream envelope. Both files are then
    * written. Failures are only logged, so the files on disk may lag behind memory.
    */
   private void persist() {
      final CredentialQueryExport export = new CredentialQueryExport();
      final Set<Map.Entry<CachedCredentialQuery, List<UUID>>> entries = new HashSet<Map.Entry<CachedCredentialQuery, List<UUID>>>(mQueryCache.entrySet());
      for (final Map.Entry<CachedCredentialQuery, List<UUID>> cached : entries) {
         final CachedCredentialQuery ccq = cached.getKey();
         final CachedQuery query = ccq.exportQuery();
         query.getCredentialId().addAll(cached.getValue());
         export.getCachedQueries().add(query);
      }

      final SchemaFactory factory = SchemaFactory.getInstance();
      final IDownstreamEnvelope downstream = factory.createIDownstreamEnvelope();
      final IHeaders header = downstream.createIHeaders();
      downstream.setHeaders(header);
      final IDownstreamMessages messages = downstream.createMessages();
      final ICredentialQueryResult message = factory.createICredentialQueryResult();
      // Each write gets a new random message id.
      message.setMsgid(UUID.randomUUID());
      final Collection<CredentialConfig> credentials = new ArrayList<CredentialConfig>(mCredentials.values());
      for (final CredentialConfig config : credentials) {
         if (config.isObsolete() == false) {
            config.persistCredential(message);
         }
      }
      messages.addMessage(message);
      downstream.addMessages(messages);
      // Only the file writes are synchronized, so concurrent persist calls cannot interleave
      // writes to the two files; building the snapshot happens outside the lock.
      synchronized (this) {
         try {
            mPersistMessages.toXML(downstream, mCredentialXml);
            CredentialQueryExportFactory queries = CredentialQueryExportFactory.INSTANCE;
            queries.marshal(export, mQueryXml);
            // When native file support is available, both files are restricted to owner read and
            // write.
            if (NativeFile.isEnabled()) {
               if (mCredentialXml.exists()) {
                  final NativeFile n = new NativeFile(mCredentialXml);
                  n.setPermissions(0600);
               }
               if (mQueryXml.exists()) {
                  final NativeFile n = new NativeFile(mQueryXml);
                  n.setPermissions(0600);
               }
            }
         } catch (Exception e) {
            CAT.log("failedToPersistCache", new Object[] {mQueryXml.getAbsolutePath()}, e);
         }
      }
   }

   /**
    * Restores only when both files exist. Credentials are re-registered first, with no query, so
    * failure events take the path without an agent. Query id lists are then restored as stored and
    * may name credentials that failed to register; lookups skip those ids.
    */
   private void restore() {
      if ((!mQueryXml.exists()) || (!mCredentialXml.exists())) {
         CAT.debug("There are no existing credential cache files to restore.");
      } else {
         try {
            IDownstreamEnvelope downstream = mPersistMessages.fromXML(mCredentialXml, IDownstreamEnvelope.class);
            for (final IDownstreamMessages messages : downstream.getMessages()) {
               for (final IDownstreamContentBlock content : messages.getMessages()) {
                  if (content instanceof ICredentialQueryResult) {
                     final ICredentialQueryResult result = (ICredentialQueryResult) content;
                     for (final ICredentialType credential : result.getCredential()) {
                        registerCredential(credential, null);
                     }
                  }
               }
            }
            final CredentialQueryExportFactory export = CredentialQueryExportFactory.INSTANCE;
            final CredentialQueryExport results = export.unmarshal(mQueryXml, true);
            for (final CachedQuery query : results.getCachedQueries()) {
               mQueryCache.put(new CachedCredentialQuery(query), query.getCredentialId());
            }
         } catch (Exception e) {
            // On any error both files are deleted, but whatever was already loaded into the maps
            // stays in memory.
            CAT.log("failedToRestoreCache", new Object[] {mQueryXml.getAbsolutePath()}, e);
            CommonFileUtil.deleteWithWarning(mCredentialXml);
            CommonFileUtil.deleteWithWarning(mQueryXml);
         }
      }
   }

   /**
    * Looks up the key by the type's keychain id. Returns null when that lockbox is not granted or
    * the config cannot be created, sending a WARN or ERROR event in those cases. The event goes to
    * the query's agent when one is known.
    */
   private CredentialConfig registerCredential(final ICredentialType type, @Nullable final CredentialQueryResultSetImpl query) {
      final Key key = getLockbox(type.getKeychainId());
      if (key == null) {
         CAT.log("noKeyForCredential", new Object[] {type.getKeychainId(), type.getType(), type.getPurpose(), type.getId()});
         final CredentialEvent event = new CredentialEventImpl(type.getId(), type.getKeychainId(), query); 
         event.setErrorCode(ERROR_CODE_LOCKBOX_NOT_GRANTED);
         event.setMessage("A Credential with purpose " + type.getPurpose()
               + " has been encrypted with a lockbox that has not been granted to this Agent Manager.");
         event.setSeverity(Credential.EventSeverity.WARN);

         if ((null != query) && (null != query.getAgent())) {
            notifyEvent(query.getAgent(), event);
         } else {
            notifyEvent(event);
         }

         return null;
      }
      CredentialConfig config = null;
      try {
         config = new CredentialConfigImpl(type, key);
         // Replaces any existing config with the same id before it is exposed as an MBean.
         mCredentials.put(type.getId(), config);
         MBeanUtils.registerMBean(mProcessId, config);
      } catch (final CredentialException e) {
         CAT.log("failedToCreateCredential", new Object[] {type.getType(), type.getPurpose(), type.getId()}, e);
         final CredentialEvent event = new CredentialEventImpl(type.getId(), type.getKeychainId(), query); 
         event.setErrorCode(ERROR_CODE_CREATION_FAILED);
         event.setMessage(e.getLocalizedMessage());
         event.setSeverity(Credential.EventSeverity.ERROR);

         if ((null != query) && (null != query.getAgent())) {
            notifyEvent(query.getAgent(), event);
         } else {
            notifyEvent(event);
         }
      }

      return config;
   }

   /**
    * Removes the config from the map and its MBean; the query cache is left unchanged.
    */
   private void unregisterCredential(final CredentialConfig credential) {
      mCredentials.remove(credential.getId());
      MBeanUtils.unregisterMBean(mProcessId, credential);
   }

   public interface RegisterCredentialsCallback {
      public void registerCredentials(final List<? extends ICredentialType> types);
   }

   /**
    * Create a query for the given host and purpose.
    * 
    * @return returns a query instance, Guaranteed to not be null.
    */
   @Override
   public CachedCredentialQuery queryBuilder(final String targetHost, final String purpose) {
      return new CachedCredentialQuery(targetHost, purpose);
   }

   @Override
   public void reportConnectionFailure(final String host, final Credential credential, final CredentialQueryResultSet query, final String[] tags, final Throwable e) {
      // Failure events are buffered with any others for the same result set.
      final CredentialEvent event = createConnectionFailureCredentialEvent(host, credential, query, tags, e);
      queueCredentialConnectionEvents(query, event, false);
   }

   @Override
   public void reportConnectionSuccess(final String host, final Credential credential, final CredentialQueryResultSet query, final String[] tags) {
      final CredentialEvent event = createConnectionSuccessfulCredentialEvent(host, credential, query, tags);
      queueCredentialConnectionEvents(query, event, true);
   }

   @Override
   public void reportConnectionRetryFailure(final String host, final Credential credential, final CredentialQueryResultSet query, final String[] tags, final Throwable e,
         final boolean finalConnectionAttempt) {
      final CredentialEvent event = createConnectionFailureCredentialEvent(host, credential, query, tags, e);
      // Retry failures are buffered until the final attempt or a success on the same query.
      queueCredentialConnectionRetryEvents(query, event, false, finalConnectionAttempt);
   }

   @Override
   public void reportConnectionRetrySuccess(final String host, final Credential credential, final CredentialQueryResultSet query, final String[] tags) {
      final CredentialEvent event = createConnectionSuccessfulCredentialEvent(host, credential, query, tags);
      // A success is treated as the final attempt, so buffered retry failures are flushed at once.
      queueCredentialConnectionRetryEvents(query, event, true, true);
   }

   @Override
   public boolean validateCredentialPolicies(final Credential credential, final CredentialQueryResultSet queryResultSet) {
      boolean valid = true;
      try {
         credential.checkPolicies();
      } catch (CredentialPolicyViolationException e) {
         valid = false;
         CAT.ignoreException("Policy Violation. Sending Credential Event to Server", e);
         final CredentialEvent event = createCredentialEvent(credential, queryResultSet, e.getLocalizedMessage(), Credential.EventSeverity.ERROR, ERROR_CODE_POLICY_VIOLATION, null, e.getPolicyId());
         queueCredentialConnectionEvents(queryResultSet, event, false);
      }
      return valid;
   }

   private CredentialEvent createConnectionFailureCredentialEvent(final String host, final Credential credential, final CredentialQueryResultSet query, final String[] tags, final Throwable e) {
      // Only the direct cause is appended. For example, a timeout caused by a refused socket gives
      // "Cannot establish connection to h: timeout  [Caused by: refused]".
      String message = "Cannot establish connection to " + host + ": " + e.getLocalizedMessage();
      Throwable cause = e.getCause();
      if (cause != null) {
         message += "  [Caused by: " + cause.getLocalizedMessage() + "]";
      }
      return createCredentialEvent(credential, message, query, Credential.EventSeverity.ERROR, ERROR_CODE_CONNECTION_FAILURE, tags);
   }

   private CredentialEvent createConnectionSuccessfulCredentialEvent(final String host, final Credential credential, final CredentialQueryResultSet query, final String[] tags) {
      final String message = "Established connection to " + host + " with credential " + credential.getId();
      return createCredentialEvent(credential, message, query, Credential.EventSeverity.INFO, ERROR_CODE_CONNECTION_SUCCESS, tags);
   }

   /**
    * Tags and policy id are optional and are set only when they are not null.
    */
   private CredentialEvent createCredentialEvent(final Credential credential, final CredentialQueryResultSet query, final String message, final Credential.EventSeverity severity,
         final String errorCode, final String[] tags, final UUID policyId) {
      final CredentialEvent event = createEvent(credential, query);
      event.setMessage(message);
      event.setSeverity(severity);
      event.setErrorCode(errorCode);
      if (tags != null) {
         CredentialsUtil.addTags(event, tags);
      }
      if (policyId != null) {
         event.setPolicyId(policyId);
      }
      return event;
   }

   private CredentialEvent createCredentialEvent(final Credential credential, final String message, final CredentialQueryResultSet query, final Credential.EventSeverity severity,
         final String errorCode) {
      return createCredentialEvent(credential, query, message, severity, errorCode, null, null);
   }

   private CredentialEvent createCredentialEvent(final Credential credential, final String message, final CredentialQueryResultSet query, final Credential.EventSeverity severity,
         final String errorCode, final String[] tags) {
      return createCredentialEvent(credential, query, message, severity, errorCode, tags, null);
   }

   /**
    * The buffer is removed first, so it is cleared whenever it is flushed. For example, with a
    * result set of three credentials, failures f1 and f2 are held. A following success sends f1
    * and f2 as WARN, then the INFO success. A third failure instead sends all three at their
    * original severity.
    */
   private void queueCredentialConnectionEvents(final CredentialQueryResultSet query, final CredentialEvent event, final boolean isConnected) {
      List<CredentialEvent> events = mCachedConnectionEvents.remove(query);
      if (isConnected) {
         if (events != null) {
            for (final CredentialEvent cachedEvent : events) {
               cachedEvent.setSeverity(Credential.EventSeverity.WARN);
               notifyEvent(cachedEvent);
            }
         }
         notifyEvent(event);
      } else {
         if (events == null) {
            events = new ArrayList<CredentialEvent>(query.getCredentials().size());
         }
         events.add(event);

         if (events.size() == query.getCredentials().size()) {
            for (final CredentialEvent cachedEvent : events) {
               notifyEvent(cachedEvent);
            }
         } else {
            mCachedConnectionEvents.put(query, events);
         }
      }
   }

   /**
    * For example, attempt one fails and its event is held; attempt two fails as the final attempt,
    * and both events are sent as ERROR. If attempt two succeeds instead, the first failure is sent
    * as WARN before the success.
    */
   private void queueCredentialConnectionRetryEvents(final CredentialQueryResultSet query, final CredentialEvent event, final boolean isConnected,
         final boolean finalConnectionAttempt) {
      List<CredentialEvent> events = mCachedConnectionRetryEvents.remove(query.getQuery());
      if (isConnected) {
         if (events != null) {
            for (final CredentialEvent cachedEvent : events) {
               cachedEvent.setSeverity(Credential.EventSeverity.WARN);
               notifyEvent(cachedEvent);
            }
         }
         notifyEvent(event);
      } else {
         if (events == null) {
            events = new ArrayList<CredentialEvent>(query.getCredentials().size());
         }
         events.add(event);

         if (!finalConnectionAttempt) {
            mCachedConnectionRetryEvents.put(query.getQuery(), events);
         } else {
            for (final CredentialEvent cachedEvent : events) {
               notifyEvent(cachedEvent);
            }
         }
      }
   }

   /**
    * With the cache disabled, existing cache files are only scheduled for deletion at JVM exit;
    * otherwise the cache is written to disk one last time.
    */
   public void shutdown() {
      if (isCacheDisabled()) {
         if (mCredentialXml.exists()) {
            mCredentialXml.deleteOnExit();
         }
         if (mQueryXml.exists()) {
            mQueryXml.deleteOnExit();
         }
      } else {
         persist();
      }
   }

   @Override
   public boolean isCacheDisabled() {
      return mDisableCache;
   }

   @Override
   public void setCacheDisabled(final boolean disable) {
      // Takes effect on the next lookup. Entries already in the maps are kept and are still
      // persisted.
      mDisableCache = disable;
   }

   @Override
   public boolean isKeyExchangeSet() {
      return mKeyExchange != null;
   }

   @Override
   public int getCachedQueryCount() {
      return mQueryCache.size();
   }

   @Override
   public int getCachedCredentialCount() {
      return mCredentials.size();
   }
}
