/*
 * Reads credential repository XML into the current CredentialRepositoryXml model, accepting files
 * written against four older schemas as well as the current one. The constructor binds the current
 * and older schemas, then registers one converter for each older credential type and
 * resource-mapping type. While an older file is read, each credential converter copies its fields
 * with purpose named on the source side and records that purpose under every resource alias the
 * credential names, in mPurposeAliasMap. When the base read returns, unmarshal turns each alias's
 * recorded purposes into regex patterns on the matching resource mapping. The required order is:
 * clear the map, parse and convert, then attach the purposes.
 */
package com.raldaro.glue.tools.agentharness.credentials;

import com.raldaro.glue.common.util.AbstractJaxbFactory;
import com.raldaro.glue.common.util.SchemaBinding;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.CredentialRepositoryXml;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.DSACredentialType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.GenericCredentialType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.HostKeyCredentialType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.LocalUserCredentialType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.LoginCredentialType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.LoginPasswordCredentialType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.Purposes;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.RSACredentialType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.RegExType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.ResourceMappingType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.ScriptedLoginCredentialType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.WindowsCredentialType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0.AbstractCredentialHarnessType_v1_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0.Alias_v1_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0.CredentialRepositoryXml_V1_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0.DSACredentialType_v1_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0.GenericCredentialType_v1_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0.HostKeyCredentialType_v1_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0.LoginCredentialType_v1_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0.LoginPasswordCredentialType_v1_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0.RSACredentialType_v1_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0.ResourceMappingType_v1_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0.WindowsCredentialType_v1_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0.AbstractCredentialHarnessType_v2_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0.Alias_v2_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0.CredentialRepositoryXml_V2_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0.DSACredentialType_v2_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0.GenericCredentialType_v2_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0.HostKeyCredentialType_v2_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0.LoginCredentialType_v2_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0.LoginPasswordCredentialType_v2_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0.RSACredentialType_v2_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0.ResourceMappingType_v2_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0.ScriptedLoginCredentialType_v2_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0.WindowsCredentialType_v2_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0.AbstractCredentialHarnessType_v3_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0.Alias_v3_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0.CredentialRepositoryXml_V3_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0.DSACredentialType_v3_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0.GenericCredentialType_v3_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0.HostKeyCredentialType_v3_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0.LocalUserCredentialType_v3_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0.LoginCredentialType_v3_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0.LoginPasswordCredentialType_v3_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0.RSACredentialType_v3_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0.ResourceMappingType_v3_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0.ScriptedLoginCredentialType_v3_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0.WindowsCredentialType_v3_0;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.v4_0.CredentialRepositoryXml_V4_0;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBException;

/**
 * Singleton JAXB factory for the credential repository; it adds purpose handling on top of the
 * base class's schema and converter machinery.
 */
public class CredentialRepositoryXmlFactory
		extends AbstractJaxbFactory<CredentialRepositoryXml> {

	/**
	 * The constructor is private, so this is the only instance, and every caller shares its
	 * mPurposeAliasMap.
	 */
	public static final CredentialRepositoryXmlFactory
			INSTANCE = new CredentialRepositoryXmlFactory();

	/**
	 * Maps a resource alias name to the set of purpose strings from credentials that reference it;
	 * written only by storeCredentialPurposeConfig and read by unmarshal, and empty after each
	 * clear.
	 */
	private final Map<String, Set<String>> mPurposeAliasMap
			= new HashMap<>();

	private CredentialRepositoryXmlFactory() {
		// The first binding is the current model with schema 5; the array lists the older models
		// from 4.0 down to 1.0.
		super(
				binding(CredentialRepositoryXml.class, "/xml/schema/credential.repository.5.xsd"),
				new SchemaBinding[] {
						binding(CredentialRepositoryXml_V4_0.class, "/xml/schema/credential.repository.4.xsd"),
						binding(CredentialRepositoryXml_V3_0.class, "/xml/schema/credential.repository.3.xsd"),
						binding(CredentialRepositoryXml_V2_0.class, "/xml/schema/credential.repository.2.xsd"),
						binding(CredentialRepositoryXml_V1_0.class, "/xml/schema/credential.repository.1.xsd") });

		// 1.0
		registerTypeConverter(
				HostKeyCredentialType_v1_0.class,
				HostKeyCredentialType.class,
				new HostKey10Converter());

		// Each 1.0 registration pairs an old credential class with its current class and a
		// converter instance; the converters are inner classes, so they can reach mPurposeAliasMap
		// through this factory.
		registerTypeConverter(
				GenericCredentialType_v1_0.class,
				GenericCredentialType.class,
				new Generic10Converter());

		registerTypeConverter(
				LoginCredentialType_v1_0.class,
				LoginCredentialType.class,
				new Login10Converter());

		registerTypeConverter(
				DSACredentialType_v1_0.class,
				DSACredentialType.class,
				new DSA10Converter());

		registerTypeConverter(
				RSACredentialType_v1_0.class,
				RSACredentialType.class,
				new RSA10Converter());

		registerTypeConverter(
				LoginPasswordCredentialType_v1_0.class,
				LoginPasswordCredentialType.class,
				new LoginPassword10Converter());

		registerTypeConverter(
				WindowsCredentialType_v1_0.class,
				WindowsCredentialType.class,
				new Windows10Converter());

		// The resource-mapping converter names "purposes" on the destination side and records
		// nothing; unmarshal fills purposes in afterward from what the credential converters
		// stored.
		registerTypeConverter(
				ResourceMappingType_v1_0.class,
				ResourceMappingType.class,
				new ResourceMappingType10Converter());

		// 2.0
		registerTypeConverter(
				HostKeyCredentialType_v2_0.class,
				HostKeyCredentialType.class,
				new HostKey20Converter());

		// The 2.0 registrations repeat the 1.0 set but call findResourceAlias20Converter, because
		// v2.0 aliases and base types are separate classes.
		registerTypeConverter(
				GenericCredentialType_v2_0.class,
				GenericCredentialType.class,
				new Generic20Converter());

		registerTypeConverter(
				LoginCredentialType_v2_0.class,
				LoginCredentialType.class,
				new Login20Converter());

		registerTypeConverter(
				DSACredentialType_v2_0.class,
				DSACredentialType.class,
				new DSA20Converter());

		registerTypeConverter(
				RSACredentialType_v2_0.class,
				RSACredentialType.class,
				new RSA20Converter());

		registerTypeConverter(
				LoginPasswordCredentialType_v2_0.class,
				LoginPasswordCredentialType.class,
				new LoginPassword20Converter());

		registerTypeConverter(
				WindowsCredentialType_v2_0.class,
				WindowsCredentialType.class,
				new Windows20Converter());

		// Scripted-login credentials have converters registered for 2.0 and 3.0 only; no 1.0 type
		// is registered for them.
		registerTypeConverter(
				ScriptedLoginCredentialType_v2_0.class,
				ScriptedLoginCredentialType.class,
				new ScriptedLogin20Converter());

		// Like the 1.0 mapping converter, this names "purposes" on the destination side and
		// records no aliases.
		registerTypeConverter(
				ResourceMappingType_v2_0.class,
				ResourceMappingType.class,
				new ResourceMappingType20Converter());

		// 3.0
		registerTypeConverter(
				HostKeyCredentialType_v3_0.class,
				HostKeyCredentialType.class,
				new HostKey30Converter());

		// The 3.0 set adds LocalUser; its credential converters record aliases through
		// findResourceAlias30Converter.
		registerTypeConverter(
				GenericCredentialType_v3_0.class,
				GenericCredentialType.class,
				new Generic30Converter());

		registerTypeConverter(
				LoginCredentialType_v3_0.class,
				LoginCredentialType.class,
				new Login30Converter());

		registerTypeConverter(
				DSACredentialType_v3_0.class,
				DSACredentialType.class,
				new DSA30Converter());

		registerTypeConverter(
				RSACredentialType_v3_0.class,
				RSACredentialType.class,
				new RSA30Converter());

		registerTypeConverter(
				LoginPasswordCredentialType_v3_0.class,
				LoginPasswordCredentialType.class,
				new LoginPassword30Converter());

		registerTypeConverter(
				WindowsCredentialType_v3_0.class,
				WindowsCredentialType.class,
				new Windows30Converter());

		registerTypeConverter(
				ScriptedLoginCredentialType_v3_0.class,
				ScriptedLoginCredentialType.class,
				new ScriptedLogin30Converter());

		// LocalUser is registered only for 3.0 in this constructor.
		registerTypeConverter(
				LocalUserCredentialType_v3_0.class,
				LocalUserCredentialType.class,
				new LocalUser30Converter());

		// This 3.0 resource mapping is the last registration; the constructor registers no
		// converter for any 4.0 type.
		registerTypeConverter(
				ResourceMappingType_v3_0.class,
				ResourceMappingType.class,
				new ResourceMappingType30Converter());
	}

	/**
	 * Reads the file through the base class, then moves the purposes collected during conversion
	 * onto the resource mappings whose alias matches.
	 */
	@Override
	public CredentialRepositoryXml unmarshal(
			final File inputFile,
			final boolean save
	) throws JAXBException {
		// Clearing first keeps purposes from an earlier file out of this one's result, since the
		// singleton keeps the map between calls.
		mPurposeAliasMap.clear();

		// The map is written only by the converters registered above, so it holds entries only if
		// some ran during this call; a file read with the current schema leaves it empty and the
		// loop below changes nothing.
		final CredentialRepositoryXml xml =
				super.unmarshal(inputFile, save);

		// Every resource mapping is checked against the map by alias name.
		for (final ResourceMappingType res :
				xml.getResourceMappings().getResourceMap()) {
			// A mapping whose alias has no recorded purposes keeps what it already holds; an alias
			// recorded by a credential but matched by no mapping is silently dropped.
			final Set<String> purposes = mPurposeAliasMap.get(res.getAlias());
			if (purposes != null) {
				// A fresh Purposes object is built and then set, so any purposes the mapping
				// already had are replaced rather than merged.
				final Purposes p = new Purposes();
				// Iteration follows HashSet order, not file order; for example, credentials with
				// purposes "ssh.*", "db" and another "ssh.*" on alias hostA give two RegExType
				// entries in no fixed order.
				for (final String purpose : purposes) {
					final RegExType regExType = new RegExType();
					// Each stored string is compiled as a regular expression; an invalid pattern
					// makes Pattern.compile throw PatternSyntaxException, and a null stored
					// purpose makes it throw NullPointerException, ending the unmarshal call.
					regExType.setPattern(Pattern.compile(purpose));
					p.getPurpose().add(regExType);
				}

				// Only reached when the alias had at least one recorded purpose, so the set holds
				// one or more patterns.
				res.setPurposes(p);
			}
		}

		// The returned model is the one the base class produced, altered in place by the loop
		// above.
		return xml;
	}

	/**
	 * Adds one purpose to the set for one alias, creating the set the first time that alias is
	 * seen.
	 */
	private void storeCredentialPurposeConfig(
			final String resourceAlias,
			final String purpose) {
		// A missing entry and a new alias are the same case here, since the map never holds a null
		// value.
		Set<String> purposes = mPurposeAliasMap.get(resourceAlias);
		if (purposes == null) {
			// The set starts small because most aliases are expected to get one purpose; it still
			// grows as needed.
			purposes = new HashSet<>(1);
			mPurposeAliasMap.put(resourceAlias, purposes);
		}

		// A HashSet drops duplicates, so two credentials with the same purpose on the same alias
		// yield one entry; distinct purposes accumulate.
		purposes.add(purpose);
	}

	/**
	 * Records the credential's purpose against each resource alias it
	 * references, so it can be moved onto the resource mappings later.
	 */
	private void findResourceAlias10Converter(
			final AbstractCredentialHarnessType_v1_0 source
	) {
		// A credential with no alias list records nothing, so its purpose reaches no resource
		// mapping in the result.
		if (source.getResourceAliases() != null) {
			// Each alias named by the credential receives the credential's single purpose value.
			for (final Alias_v1_0 alias : source.getResourceAliases().getResourceAlias()) {
				// The same purpose is stored under every referenced alias; for aliases hostA and
				// hostB with purpose "ssh", both sets gain "ssh".
				storeCredentialPurposeConfig(alias.getName(), source.getPurpose());
			}
		}
	}

	/**
	 * Same logic as the 1.0 variant, for v2.0 types, which share no base class with the other
	 * versions.
	 */
	private void findResourceAlias20Converter(
			final AbstractCredentialHarnessType_v2_0 source
	) {
		// No alias list means no purpose is recorded for this credential.
		if (source.getResourceAliases() != null) {
			for (final Alias_v2_0 alias : source.getResourceAliases().getResourceAlias()) {
				// Stores this credential's purpose under each v2.0 alias name.
				storeCredentialPurposeConfig(alias.getName(), source.getPurpose());
			}
		}
	}

	/**
	 * Same logic again, for v3.0 credential and alias types.
	 */
	private void findResourceAlias30Converter(
			final AbstractCredentialHarnessType_v3_0 source
	) {
		// Skips recording when the v3.0 credential names no aliases.
		if (source.getResourceAliases() != null) {
			for (final Alias_v3_0 alias : source.getResourceAliases().getResourceAlias()) {
				// Stores this credential's purpose under each v3.0 alias name.
				storeCredentialPurposeConfig(alias.getName(), source.getPurpose());
			}
		}
	}

	/**
	 * Converts a 1.0 host-key credential and records its purpose for later attachment to resource
	 * mappings.
	 */
	private class HostKey10Converter
			implements TypeConverter<HostKeyCredentialType_v1_0, HostKeyCredentialType> {

		/**
		 * Declares the checked reflection exceptions and catches none, so any failure while
		 * copying propagates out of convert.
		 */
		@Override
		public HostKeyCredentialType convert(
				final HostKeyCredentialType_v1_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			// A new current-model object is created per call; the source object is only read.
			final HostKeyCredentialType dest = new HostKeyCredentialType();
			// "purpose" is named on the source side and null passed for the destination list; the
			// purpose value instead reaches the result through the alias map and unmarshal.
			convertPropertyMembers(
					source,
					new String[]{ "purpose" },
					dest,
					null);

			// Runs after the copy, so if copying throws, this credential's purpose is never
			// recorded.
			findResourceAlias10Converter(source);

			return dest;
		}
	}

	/**
	 * Converts a 1.0 generic credential in the same copy-then-record pattern as the host-key
	 * converter.
	 */
	private class Generic10Converter
			implements TypeConverter<GenericCredentialType_v1_0, GenericCredentialType> {

		@Override
		public GenericCredentialType convert(
				final GenericCredentialType_v1_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			final GenericCredentialType dest = new GenericCredentialType();
			// Same name lists as every other credential converter: "purpose" on the source side,
			// nothing on the destination side.
			convertPropertyMembers(
					source,
					new String[]{ "purpose" },
					dest,
					null);

			// Records the purpose against each alias this generic credential lists.
			findResourceAlias10Converter(source);

			return dest;
		}
	}

	/**
	 * Converts a 1.0 login credential; purposes go to the alias map, not onto the credential.
	 */
	private class Login10Converter
			implements TypeConverter<LoginCredentialType_v1_0, LoginCredentialType> {

		@Override
		public LoginCredentialType convert(
				final LoginCredentialType_v1_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			final LoginCredentialType dest = new LoginCredentialType();
			convertPropertyMembers(
					source,
					new String[]{ "purpose" },
					dest,
					null);

			// Aliases and purpose are read from the source, which is untouched by the copy.
			findResourceAlias10Converter(source);

			return dest;
		}
	}

	/**
	 * Converts a 1.0 DSA credential using the shared copy-then-record steps.
	 */
	private class DSA10Converter
			implements TypeConverter<DSACredentialType_v1_0, DSACredentialType> {

		@Override
		public DSACredentialType convert(
				final DSACredentialType_v1_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			final DSACredentialType dest = new DSACredentialType();
			convertPropertyMembers(
					source,
					new String[]{ "purpose" },
					dest,
					null);

			// Records the DSA credential's purpose per referenced alias.
			findResourceAlias10Converter(source);

			return dest;
		}
	}

	/**
	 * Converts a 1.0 RSA credential using the shared copy-then-record steps.
	 */
	private class RSA10Converter
			implements TypeConverter<RSACredentialType_v1_0, RSACredentialType> {

		@Override
		public RSACredentialType convert(
				final RSACredentialType_v1_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			final RSACredentialType dest = new RSACredentialType();
			convertPropertyMembers(
					source,
					new String[]{ "purpose" },
					dest,
					null);

			// Records the RSA credential's purpose per referenced alias.
			findResourceAlias10Converter(source);

			return dest;
		}
	}

	/**
	 * Converts a 1.0 login-password credential using the shared copy-then-record steps.
	 */
	private class LoginPassword10Converter
			implements TypeConverter<LoginPasswordCredentialType_v1_0, LoginPasswordCredentialType> {

		@Override
		public LoginPasswordCredentialType convert(
				final LoginPasswordCredentialType_v1_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			final LoginPasswordCredentialType dest = new LoginPasswordCredentialType();
			convertPropertyMembers(
					source,
					new String[] { "purpose" },
					dest,
					null);

			// Records the login-password credential's purpose per referenced alias.
			findResourceAlias10Converter(source);

			return dest;
		}
	}

	/**
	 * Converts a 1.0 Windows credential using the shared copy-then-record steps.
	 */
	private class Windows10Converter
			implements TypeConverter<WindowsCredentialType_v1_0, WindowsCredentialType> {

		@Override
		public WindowsCredentialType convert(
				final WindowsCredentialType_v1_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			final WindowsCredentialType dest = new WindowsCredentialType();
			convertPropertyMembers(
					source,
					new String[] { "purpose" },
					dest,
					null);

			// Records the Windows credential's purpose per referenced alias.
			findResourceAlias10Converter(source);

			return dest;
		}
	}

	/**
	 * Converts a 1.0 resource mapping without touching the alias map.
	 */
	private class ResourceMappingType10Converter
			implements TypeConverter<ResourceMappingType_v1_0, ResourceMappingType> {

		@Override
		public ResourceMappingType convert(
				final ResourceMappingType_v1_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			final ResourceMappingType dest = new ResourceMappingType();
			// Here the source list is null and "purposes" is on the destination side, the reverse
			// of the credential converters.
			convertPropertyMembers(
					source,
					null,
					dest,
					new String[] { "purposes" });
			// The mapping is returned with its purposes left for unmarshal to set.
			return dest;
		}
	}

	/**
	 * Converts a 2.0 host-key credential; only the alias helper differs from the 1.0 version.
	 */
	private class HostKey20Converter
			implements TypeConverter<HostKeyCredentialType_v2_0, HostKeyCredentialType> {

		@Override
		public HostKeyCredentialType convert(
				final HostKeyCredentialType_v2_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			final HostKeyCredentialType dest = new HostKeyCredentialType();
			convertPropertyMembers(
					source,
					new String[]{ "purpose" },
					dest,
					null);

			// Uses the v2.0 helper because the source extends AbstractCredentialHarnessType_v2_0.
			findResourceAlias20Converter(source);

			return dest;
		}
	}

	/**
	 * Converts a 2.0 generic credential with the 2.0 alias helper.
	 */
	private class Generic20Converter
			implements TypeConverter<GenericCredentialType_v2_0, GenericCredentialType> {

		@Override
		public GenericCredentialType convert(
				final GenericCredentialType_v2_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			final GenericCredentialType dest = new GenericCredentialType();
			convertPropertyMembers(
					source,
					new String[]{ "purpose" },
					dest,
					null);

			// Records the purpose under each v2.0 alias.
			findResourceAlias20Converter(source);

			return dest;
		}
	}

	/**
	 * Converts a 2.0 login credential with the 2.0 alias helper.
	 */
	private class Login20Converter
			implements TypeConverter<LoginCredentialType_v2_0, LoginCredentialType> {

		@Override
		public LoginCredentialType convert(
				final LoginCredentialType_v2_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			final LoginCredentialType dest = new LoginCredentialType();
			convertPropertyMembers(
					source,
					new String[]{ "purpose" },
					dest,
					null);

			// Records the purpose under each v2.0 alias.
			findResourceAlias20Converter(source);

			return dest;
		}
	}

	/**
	 * Converts a 2.0 DSA credential with the 2.0 alias helper.
	 */
	private class DSA20Converter
			implements TypeConverter<DSACredentialType_v2_0, DSACredentialType> {

		@Override
		public DSACredentialType convert(
				final DSACredentialType_v2_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			final DSACredentialType dest = new DSACredentialType();
			convertPropertyMembers(
					source,
					new String[]{ "purpose" },
					dest,
					null);

			// Records the purpose under each v2.0 alias.
			findResourceAlias20Converter(source);

			return dest;
		}
	}

	/**
	 * Converts a 2.0 RSA credential with the 2.0 alias helper.
	 */
	private class RSA20Converter
			implements TypeConverter<RSACredentialType_v2_0, RSACredentialType> {

		@Override
		public RSACredentialType convert(
				final RSACredentialType_v2_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			final RSACredentialType dest = new RSACredentialType();
			convertPropertyMembers(
					source,
					new String[]{ "purpose" },
					dest,
					null);

			// Records the purpose under each v2.0 alias.
			findResourceAlias20Converter(source);

			return dest;
		}
	}

	/**
	 * Converts a 2.0 login-password credential with the 2.0 alias helper.
	 */
	private class LoginPassword20Converter
			implements TypeConverter<LoginPasswordCredentialType_v2_0, LoginPasswordCredentialType> {

		@Override
		public LoginPasswordCredentialType convert(
				final LoginPasswordCredentialType_v2_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			final LoginPasswordCredentialType dest = new LoginPasswordCredentialType();
			convertPropertyMembers(
					source,
					new String[] { "purpose" },
					dest,
					null);

			// Records the purpose under each v2.0 alias.
			findResourceAlias20Converter(source);

			return dest;
		}
	}

	/**
	 * Converts a 2.0 Windows credential with the 2.0 alias helper.
	 */
	private class Windows20Converter
			implements TypeConverter<WindowsCredentialType_v2_0, WindowsCredentialType> {

		@Override
		public WindowsCredentialType convert(
				final WindowsCredentialType_v2_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			final WindowsCredentialType dest = new WindowsCredentialType();
			convertPropertyMembers(
					source,
					new String[] { "purpose" },
					dest,
					null);

			// Records the purpose under each v2.0 alias.
			findResourceAlias20Converter(source);

			return dest;
		}
	}

	/**
	 * Converts a 2.0 scripted-login credential, the earliest scripted-login type registered here.
	 */
	private class ScriptedLogin20Converter
			implements TypeConverter<ScriptedLoginCredentialType_v2_0, ScriptedLoginCredentialType> {

		@Override
		public ScriptedLoginCredentialType convert(
				final ScriptedLoginCredentialType_v2_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			final ScriptedLoginCredentialType dest = new ScriptedLoginCredentialType();
			convertPropertyMembers(
					source,
					new String[] { "purpose" },
					dest,
					null);

			// Records the purpose under each v2.0 alias.
			findResourceAlias20Converter(source);

			return dest;
		}
	}

	/**
	 * Converts a 2.0 resource mapping; like the 1.0 one, it records no aliases.
	 */
	private class ResourceMappingType20Converter
			implements TypeConverter<ResourceMappingType_v2_0, ResourceMappingType> {

		@Override
		public ResourceMappingType convert(
				final ResourceMappingType_v2_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			final ResourceMappingType dest = new ResourceMappingType();
			// "purposes" is named on the destination side; unmarshal sets it afterward when the
			// alias has recorded purposes.
			convertPropertyMembers(
					source,
					null,
					dest,
					new String[] { "purposes" });

			return dest;
		}
	}

	/**
	 * Converts a 3.0 host-key credential with the 3.0 alias helper.
	 */
	private class HostKey30Converter
			implements TypeConverter<HostKeyCredentialType_v3_0, HostKeyCredentialType> {

		@Override
		public HostKeyCredentialType convert(
				final HostKeyCredentialType_v3_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			final HostKeyCredentialType dest = new HostKeyCredentialType();
			convertPropertyMembers(
					source,
					new String[]{ "purpose" },
					dest,
					null);

			// Records the purpose under each v3.0 alias.
			findResourceAlias30Converter(source);

			return dest;
		}
	}

	/**
	 * Converts a 3.0 generic credential with the 3.0 alias helper.
	 */
	private class Generic30Converter
			implements TypeConverter<GenericCredentialType_v3_0, GenericCredentialType> {

		@Override
		public GenericCredentialType convert(
				final GenericCredentialType_v3_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			final GenericCredentialType dest = new GenericCredentialType();
			convertPropertyMembers(
					source,
					new String[]{ "purpose" },
					dest,
					null);

			// Records the purpose under each v3.0 alias.
			findResourceAlias30Converter(source);

			return dest;
		}
	}

	/**
	 * Converts a 3.0 login credential with the 3.0 alias helper.
	 */
	private class Login30Converter
			implements TypeConverter<LoginCredentialType_v3_0, LoginCredentialType> {

		@Override
		public LoginCredentialType convert(
				final LoginCredentialType_v3_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			final LoginCredentialType dest = new LoginCredentialType();
			convertPropertyMembers(
					source,
					new String[]{ "purpose" },
					dest,
					null);

			// Records the purpose under each v3.0 alias.
			findResourceAlias30Converter(source);

			return dest;
		}
	}

	/**
	 * Converts a 3.0 DSA credential with the 3.0 alias helper.
	 */
	private class DSA30Converter
			implements TypeConverter<DSACredentialType_v3_0, DSACredentialType> {

		@Override
		public DSACredentialType convert(
				final DSACredentialType_v3_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			final DSACredentialType dest = new DSACredentialType();
			convertPropertyMembers(
					source,
					new String[]{ "purpose" },
					dest,
					null);

			// Records the purpose under each v3.0 alias.
			findResourceAlias30Converter(source);

			return dest;
		}
	}

	/**
	 * Converts a 3.0 RSA credential with the 3.0 alias helper.
	 */
	private class RSA30Converter
			implements TypeConverter<RSACredentialType_v3_0, RSACredentialType> {

		@Override
		public RSACredentialType convert(
				final RSACredentialType_v3_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			final RSACredentialType dest = new RSACredentialType();
			convertPropertyMembers(
					source,
					new String[]{ "purpose" },
					dest,
					null);

			// Records the purpose under each v3.0 alias.
			findResourceAlias30Converter(source);

			return dest;
		}
	}

	/**
	 * Converts a 3.0 login-password credential with the 3.0 alias helper.
	 */
	private class LoginPassword30Converter
			implements TypeConverter<LoginPasswordCredentialType_v3_0, LoginPasswordCredentialType> {

		@Override
		public LoginPasswordCredentialType convert(
				final LoginPasswordCredentialType_v3_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			final LoginPasswordCredentialType dest = new LoginPasswordCredentialType();
			convertPropertyMembers(
					source,
					new String[] { "purpose" },
					dest,
					null);

			// Records the purpose under each v3.0 alias.
			findResourceAlias30Converter(source);

			return dest;
		}
	}

	/**
	 * Converts a 3.0 Windows credential with the 3.0 alias helper.
	 */
	private class Windows30Converter
			implements TypeConverter<WindowsCredentialType_v3_0, WindowsCredentialType> {

		@Override
		public WindowsCredentialType convert(
				final WindowsCredentialType_v3_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			final WindowsCredentialType dest = new WindowsCredentialType();
			convertPropertyMembers(
					source,
					new String[] { "purpose" },
					dest,
					null);

			// Records the purpose under each v3.0 alias.
			findResourceAlias30Converter(source);

			return dest;
		}
	}

	/**
	 * Converts a 3.0 scripted-login credential with the 3.0 alias helper.
	 */
	private class ScriptedLogin30Converter
			implements TypeConverter<ScriptedLoginCredentialType_v3_0, ScriptedLoginCredentialType> {

		@Override
		public ScriptedLoginCredentialType convert(
				final ScriptedLoginCredentialType_v3_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			final ScriptedLoginCredentialType dest = new ScriptedLoginCredentialType();
			convertPropertyMembers(
					source,
					new String[] { "purpose" },
					dest,
					null);

			// Records the purpose under each v3.0 alias.
			findResourceAlias30Converter(source);

			return dest;
		}
	}

	/**
	 * Converts a 3.0 local-user credential, the only local-user converter registered here.
	 */
	private class LocalUser30Converter
			implements TypeConverter<LocalUserCredentialType_v3_0, LocalUserCredentialType> {

		@Override
		public LocalUserCredentialType convert(
				final LocalUserCredentialType_v3_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			final LocalUserCredentialType dest = new LocalUserCredentialType();
			convertPropertyMembers(
					source,
					new String[] { "purpose" },
					dest,
					null);

			// Records the local-user credential's purpose under each v3.0 alias.
			findResourceAlias30Converter(source);

			return dest;
		}
	}

	/**
	 * Converts a 3.0 resource mapping, recording no aliases; purposes are filled in by unmarshal.
	 */
	private class ResourceMappingType30Converter
			implements TypeConverter<ResourceMappingType_v3_0, ResourceMappingType> {

		@Override
		public ResourceMappingType convert(
				final ResourceMappingType_v3_0 source
		) throws
				IllegalAccessException,
				InvocationTargetException,
				InstantiationException,
				NoSuchMethodException,
				ClassNotFoundException {
			final ResourceMappingType dest = new ResourceMappingType();
			// Same name lists as the 1.0 and 2.0 mapping converters: no source names, "purposes"
			// on the destination side.
			convertPropertyMembers(
					source,
					null,
					dest,
					new String[] { "purposes" });

			// Returned without purposes; unmarshal replaces them only for aliases that credentials
			// referenced.
			return dest;
		}
	}
}
