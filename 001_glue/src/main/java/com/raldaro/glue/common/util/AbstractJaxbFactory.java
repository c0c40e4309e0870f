package com.raldaro.glue.common.util;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.SystemProperties;
import com.raldaro.glue.common.util.pool.Pool;
import com.raldaro.glue.common.util.pool.TimeExpiredObjectPool;
import com.sun.xml.bind.marshaller.NamespacePrefixMapper;
import com.sun.xml.bind.v2.runtime.MarshallerImpl;
import com.sun.xml.bind.v2.runtime.output.XmlOutput;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Base class for factories that cache a JAXBContext and pools of
 * Marshallers and Unmarshallers. This class provides a number of convenience
 * methods for marshalling and unmarshalling objects, and for upgrading
 * objects of older schema versions to the current schema.
 */
public abstract class AbstractJaxbFactory<CurrentRootType> {
    private static final LogCategory CAT = LogCategory.getInstance(AbstractJaxbFactory.class);

    private static final String XMLNS_DEFAULT = "xmlns";
    private static final String XMLNS_PREFIX = "xmlns:";

    /* Matches a Java class and splits it into 5 parts

       1. xmlgen.util.content
       2. current | v0_14 | v1_15
       3. .OptionsType
       4. _V0_14 | _V1_15
       5. any inner classes

       Then only #2 and #4 will be modified by the regular expression substitution.
    */
    private static final Pattern CLASS_NAME_MAPPING_PATTERN
        = Pattern.compile("^(.+\\.)(current|v[0-9]+_[0-9]+)(\\.[^.$]+?)(_[vV][0-9]+_[0-9]+)?((?:\\$[^.$]+)*)$");

    public static class SchemaBinding<RootType> {
        private final Class<RootType> mRootType;
        private final String mSchemaPath;

        SchemaBinding(Class<RootType> rootType, String schemaPath) {
            mRootType = rootType;
            mSchemaPath = schemaPath;
        }

        public String getSchemaPath() {
            return mSchemaPath;
        }

        StreamSource getSchemaSource() throws IOException, URISyntaxException {
            URL url = mRootType.getResource(mSchemaPath);
            if (url == null) {
                throw new IllegalStateException("Schema resource not found: " + mSchemaPath);
            }

            String systemId;
            try {
                systemId = url.toURI().toString();
            } catch (URISyntaxException ex) {
                /* Some containers hand out file URLs with unencoded spaces,
                   which are not valid URIs, so the spaces are encoded by hand. */
                CAT.ignoreException("Working around JBoss file-to-url bug", ex);
                systemId = url.toString().replaceAll(" ", "%20");
            }

            InputStream is = url.openStream();
            return new StreamSource(is, systemId);
        }
    }

    private static final HashMap<Class<? extends AbstractJaxbFactory>, JAXBContext> sContextMap
        = CollectionUtils.newHashMap();

    private final SchemaBinding<CurrentRootType> mCurrentBinding;
    private final List<SchemaBinding<?>> mOtherBindings;
    private final JAXBContext mContext;
    private final Schema mSchema;
    private final Map<String, String> mNsPrefixMap;
    private final Set<Class<?>> mOtherRoots;
    private final HashMap<String, TypeConverter> mTypeConverterMap;

    private final Pool<Marshaller> mMarshalPool;
    private final Pool<Unmarshaller> mUnmarshalPool;

    // Default pool size (one for unmarshalling, one for marshalling)
    private static final int DEFAULT_MIN_POOL_SIZE = 1;
    // Default idle kill time (30 seconds)
    private static final long DEFAULT_MAX_POOL_OBJECT_AGE = 30 * 1000L;

    private static final boolean CHECK_ILLEGAL_CHARS
        = Boolean.valueOf(SystemProperties.get("quest.debug.xml.chars", "false"));

    private static final XMLOutputFactory XML_OUTPUT_FACTORY = XMLOutputFactory.newInstance();

    /**
     * Creates a factory using the default pool settings.
     * @param currentBinding the JAXB Context to use.
     * @param otherBindings any upgradeable XSD JAXB contexts
     */
    public AbstractJaxbFactory(SchemaBinding<CurrentRootType> currentBinding, SchemaBinding<?> ... otherBindings) {
        this(DEFAULT_MIN_POOL_SIZE, DEFAULT_MAX_POOL_OBJECT_AGE, currentBinding, otherBindings);
    }

    /**
     * Creates a factory with explicit pool settings.
     * @param poolSize
     * @param maxObjectAge
     * @param currentBinding
     * @param otherBindings
     */
    public AbstractJaxbFactory(int poolSize, long maxObjectAge, 
            SchemaBinding<CurrentRootType> currentBinding, SchemaBinding<?> ... otherBindings) {
        mCurrentBinding = currentBinding;
        // The bindings are copied into an unmodifiable list, so later changes to the caller's
        // array do not reach the factory.
        mOtherBindings = Collections.unmodifiableList(new ArrayList<SchemaBinding<?>>(Arrays.asList(otherBindings)));
        // Order matters: the context, schema and prefix map all read mCurrentBinding and
        // mOtherBindings, which must already be set. Each of these init steps logs and yields null
        // on failure instead of throwing.
        mContext = initContext();
        mSchema = initSchema();
        mNsPrefixMap = initNsPrefixMap();
        mOtherRoots = initOtherRoots();
        mTypeConverterMap = CollectionUtils.newHashMap();

        // Pool objects are created lazily through create(); a JAXBException there is logged and
        // null is returned, so acquire() may hand out null if the context could not be built.
        mMarshalPool = new TimeExpiredObjectPool<Marshaller>(poolSize, maxObjectAge) {
            @Override
            public Marshaller create() {
                try {
                    final Marshaller m = mContext.createMarshaller();
                    m.setSchema(mSchema);
                    m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
                    // This property name is specific to the JAXB reference implementation; it maps
                    // namespace URIs to the prefixes declared in the current schema.
                    m.setProperty("com.sun.xml.bind.namespacePrefixMapper", new PrefixMapper());
                    m.setEventHandler(new MessageValidationHandler());
                    return m;
                } catch (JAXBException e) {
                    CAT.errorUnexpected("Failed to create Marshaller", e);
                    return null;
                }
            }
        };
        
        mUnmarshalPool = new TimeExpiredObjectPool<Unmarshaller>(poolSize, maxObjectAge) {
            @Override
            public Unmarshaller create() {
                try {
                    final Unmarshaller unm = mContext.createUnmarshaller();
                    unm.setSchema(mSchema);
                    unm.setEventHandler(new MessageValidationHandler());
                    return unm;
                } catch (JAXBException e) {
                    CAT.errorUnexpected("Failed to create Unmarshaller", e);
                    return null;
                } 
            }
        };       
    }

    private JAXBContext initContext() {
        // Contexts are shared per subclass through a static map, so that only
        // one context is created for each factory class.
        synchronized (sContextMap) {
            // The cache key is the concrete subclass, so two instances of the same subclass with
            // different bindings still share the first context built.
            JAXBContext result = sContextMap.get(getClass());
            if (result == null) {
                StringBuilder pkgList = new StringBuilder();
                pkgList.append(mCurrentBinding.mRootType.getPackage().getName());
                for (SchemaBinding<?> binding : mOtherBindings) {
                    pkgList.append(':').append(binding.mRootType.getPackage().getName());
                }
                
                try {
                    // The package list is colon separated, current package first, e.g.
                    // "a.current:a.v0_14".
                    result = JAXBContext.newInstance(pkgList.toString(), getClass().getClassLoader());
                    sContextMap.put(getClass(), result);
                } catch (JAXBException e) {
                    // On failure nothing is cached and null is returned, so the next factory of
                    // this class tries again.
                    CAT.log("cantCreateContext", e);
                }
            }
            return result;
        }
    }

    private Schema initSchema() {
        ArrayList<StreamSource> sources = CollectionUtils.newArrayList();

        try {
            sources.add(mCurrentBinding.getSchemaSource());
            for (SchemaBinding<?> binding : mOtherBindings) {
                sources.add(binding.getSchemaSource());
            }

            SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
            // All schema versions are compiled into one Schema, so documents of any registered
            // version validate.
            Schema schema = factory.newSchema(sources.toArray(new Source[sources.size()]));
            return schema;
        }
        catch (Exception e) {
            CAT.log("cantLoadSchema", e);
        } finally {
            // Streams are closed only after newSchema has read them; closing earlier would leave
            // the factory nothing to parse.
            for (StreamSource source : sources) {
                closeSource(source);
            }
        }
        return null;
    }

    private Map<String, String> initNsPrefixMap() {
        HashMap<String, String> result = CollectionUtils.newHashMap();
        
        StreamSource source = null;
        try {
            source = mCurrentBinding.getSchemaSource();
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document parsed = builder.parse(source.getInputStream(), source.getSystemId());
            Element rootElement = parsed.getDocumentElement();
            NamedNodeMap attribs = rootElement.getAttributes();
            
            String defaultNs = null;
            for (int i = 0; i < attribs.getLength(); i++) {
                Node attrib = attribs.item(i);
                String nodeName = attrib.getNodeName();
                if (nodeName.equals(XMLNS_DEFAULT)) {
                    defaultNs = attrib.getNodeValue();
                } else if (nodeName.startsWith(XMLNS_PREFIX)) {
                    result.put(attrib.getNodeValue(), nodeName.substring(XMLNS_PREFIX.length()));
                }
            }
            
            // The default namespace maps to the empty prefix; if the schema declares none, the
            // null key gets the empty prefix.
            result.put(defaultNs, XMLConstants.DEFAULT_NS_PREFIX);
            
            // A prefix declared for the schema instance namespace in the schema is kept; otherwise
            // "xsi" is used.
            if (!result.containsKey(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI)) {
                result.put(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "xsi");
            }
        }
        catch (Exception e) {
            CAT.log("cantParseSchemaNamespaces", e);
        } finally {
            closeSource(source);
        }
        
        return Collections.unmodifiableMap(result);
    }

    public List<SchemaBinding<?>> listBindings() {
        // The current binding is always last in the returned list.
        List<SchemaBinding<?>> result = new ArrayList<SchemaBinding<?>>(mOtherBindings);
        result.add(mCurrentBinding);
        return Collections.unmodifiableList(result);
    }

    public Map<String, String> getNsPrefixMap() {
        return mNsPrefixMap;
    }

    private Set<Class<?>> initOtherRoots() {
        HashSet<Class<?>> result = CollectionUtils.newHashSet();
        for (SchemaBinding<?> binding : mOtherBindings) {
            // Root types are matched by exact class in internalUnmarshal, so subclasses of these
            // roots are not recognized.
            result.add(binding.mRootType);
        }

        return Collections.unmodifiableSet(result);
    }

    /**
     * Write a JAXB element to an OutputStream.
     * @param rootElement the JAXB element that you want to marshal.
     * @param os the OutputStream to write to.
     * @throws JAXBException
     */
    public void marshal(CurrentRootType rootElement, OutputStream os)
            throws JAXBException, XMLStreamException {
        marshalFromObject(rootElement, os);
    }

    /**
     * Convenience method for marshalling an object to a file.
     * 
     * @param rootElement
     * @param file
     * @throws JAXBException
     * @throws FileNotFoundException
     * @throws XMLStreamException
     */
    public void marshal(CurrentRootType rootElement, File file)
            throws JAXBException, FileNotFoundException, XMLStreamException {
        FileOutputStream fos = new FileOutputStream(file);
        try {
            marshal(rootElement, fos);
        } finally {
            CommonFileUtil.close(fos);
        }
    }

    public void marshalFromObject(Object obj, OutputStream os)
            throws JAXBException, XMLStreamException {
        final Marshaller m = mMarshalPool.acquire();
        XMLStreamWriter writer = null;
        try {
            // With the debug property set, output passes through a filter that drops characters
            // not allowed in XML.
            if (CHECK_ILLEGAL_CHARS) {
                // Use the reference implementation's XmlOutput when available,
                // otherwise wrap a StAX writer.
                if (m instanceof MarshallerImpl) {
                    MarshallerImpl marshaller = (MarshallerImpl) m;
                    // createWriter is specific to the reference implementation's MarshallerImpl
                    // and lets the filter wrap its own output.
                    XmlOutput output = marshaller.createWriter(os);
                    output = new BadCharacterRemovingXMLOutput(output);
                    marshaller.marshal(obj, output);
                } else {
                    writer = XML_OUTPUT_FACTORY.createXMLStreamWriter(os);
                    writer = new BadCharacterRemovingXMLWriter(writer);
                    m.marshal(obj, writer);
                }
            } else {
                m.marshal(obj, os);
            }
        }
        finally {
            // The marshaller goes back to the pool before the writer is closed, and is released
            // even when marshal throws.
            mMarshalPool.release(m);
            if (writer != null) {
                writer.close();
            }
        }
    }
    
    /**
     * Write an object to a Writer; the same as {@link #marshalFromObject(Object, OutputStream)}
     * for character output.
     */
    public void marshalFromObject(Object obj, Writer w)
            throws JAXBException, XMLStreamException {
        final Marshaller m = mMarshalPool.acquire();
        XMLStreamWriter writer = null;
        try {
            if (CHECK_ILLEGAL_CHARS) {
                writer = XML_OUTPUT_FACTORY.createXMLStreamWriter(w);
                writer = new BadCharacterRemovingXMLWriter(writer);
                m.marshal(obj, writer);
            } else {
                m.marshal(obj, w);
            }
        }
        finally {
            mMarshalPool.release(m);
            if (writer != null) {
                writer.close();
            }
        }
    }

    /**
     * Deserializes a file from disk and if the file needed to be upgraded
     * optionally resaves the file in it's new form.
     * @param file
     * @param save
     * @return
     * @throws JAXBException on any error
     */
    public CurrentRootType unmarshal(File file, boolean save) throws JAXBException {
        // The file stream is closed before any resave, since the resave reopens the same file for
        // writing.
        BufferedInputStream bis;
        try {
            bis = new BufferedInputStream(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            throw new JAXBException("File not found: " + file.getAbsolutePath(), e);
        }
        UnmarshalledHolder<CurrentRootType> h;
        try {
            h = internalUnmarshal(bis);
        }
        finally {
            CommonFileUtil.close(bis);
        }
        // Only an upgraded document is written back; I/O failures during resave are logged and the
        // upgraded object is still returned.
        if (save && h.isUpgraded()) {
            CAT.log("savingUpgradedFile", new Object[] { file });
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                marshal(h.getObject(), bos);
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(bos.toByteArray());
                } finally {
                    CommonFileUtil.close(fos);
                }
            }
            catch (IOException e) {
                CAT.log("cannotResave", new Object[] { file }, e);
            }
            catch (XMLStreamException e) {
                CAT.errorUnexpected("Upgraded XML documents should be valid XML documents", e);
            }
        }
        return h.getObject();
    }

    public CurrentRootType unmarshal(String string) throws JAXBException {
        // getBytes() uses the platform default charset, so non-ASCII text decodes correctly only
        // if it matches the XML's declared encoding.
        return unmarshal(new ByteArrayInputStream(string.getBytes()));
    }

    public CurrentRootType unmarshal(InputStream is) throws JAXBException {
        return internalUnmarshal(is).getObject();
    }

    private UnmarshalledHolder<CurrentRootType> internalUnmarshal(InputStream is) throws JAXBException {
        Object obj = unmarshalToObject(is);

        // If we've already got the correct type, we're done.
        if (mCurrentBinding.mRootType.isInstance(obj)) {
            return new UnmarshalledHolder<CurrentRootType>(mCurrentBinding.mRootType.cast(obj), false);
        }
        // Otherwise, we may need to upgrade the file to our new schema.
        if (mOtherRoots.contains(obj.getClass())) {
            return new UnmarshalledHolder<CurrentRootType>(convertToCurrent(obj), true);
        }

        CAT.errorUnexpected("Unregistered root type unmarshalled: " + obj.getClass());
        throw new JAXBException("Unregistered root type unmarshalled: " + obj.getClass());
    }
    
    public Object unmarshalToObject(InputStream is) throws JAXBException {
        Object obj;
        // The unmarshaller is returned to the pool even if parsing or validation fails.
        final Unmarshaller unm = mUnmarshalPool.acquire();
        try {
            obj = unm.unmarshal(is);
        }
        finally {
            mUnmarshalPool.release(unm);
        }
        return obj;
    }

    private void closeSource(StreamSource source) {
        if (source != null) {
            CommonFileUtil.close(source.getInputStream());
        }
    }

    /*
     * Helper method for generating a SchemaBinding.
     */
    protected static <RootType> SchemaBinding<RootType> binding(Class<RootType> rootType, String schemaPath) {
        return new SchemaBinding<RootType>(rootType, schemaPath);
    }

    private class PrefixMapper extends NamespacePrefixMapper {
        @Override
        public String getPreferredPrefix(String nsUri, String suggestion, boolean requirePrefix) {
            // Unknown namespaces fall back to the prefix that JAXB suggests.
            String prefix = mNsPrefixMap.get(nsUri);
            if (prefix == null) {
                CAT.debug("No known prefix for " + nsUri + ", using the suggested prefix of " + suggestion);
                prefix = suggestion;
            }
            return prefix;
        }
    }

    ///////////////////////////////////////////////////////////////////////////

    /**
     * Converts the input into the current schema's root type.
     *
     * @param source
     * @return
     * @throws JAXBException
     */
    protected CurrentRootType convertToCurrent(Object source) throws JAXBException {
        try {
            return convertObject(source, mCurrentBinding.mRootType);
        }
        catch (Exception e) {
            String msg = "Failed to convert type " + source.getClass() + " to type " + mCurrentBinding.mRootType;
            CAT.errorUnexpected(msg, e);
            throw new JAXBException(msg, e);
        }
    }

    /*
     * Given a Jaxb Object of one version and a destination class (from a
     * different Schema version) build a new instance of the new object and
     * initialize it with the content of the source Object.
     */
    private <DestType> DestType convertObject(Object source, Class<DestType> destType)
            throws IllegalAccessException, InvocationTargetException, InstantiationException,
                NoSuchMethodException, ClassNotFoundException {
        // Null properties stay null in the converted object.
        if (source == null) {
            return null;
        }

        // If the object is already of the destination class, then return it directly
        if (destType.isInstance(source)) {
            return destType.cast(source);
        }

        // First we look to see if anyone has registered a converter for the 2 types.
        TypeConverter converter = getRegisteredTypeConverter(source.getClass(), destType);
        if (converter != null) {
            CAT.debug("Using registered converter: " + source.getClass() + " -> " + destType);
            return (DestType)converter.convert(source);
        }

        // If it isn't registered, then we attempt the default memberwise conversion.
        // First we verify that the conversion of ClassNames should produce the same
        // result, and then attempt to convert each property of the object to it's
        // matching property in the destination object.

        // It is possible that this default behavior won't work.  In these cases, the
        // subclass should use registerTypeConverter to register a TypeConverter
        // that describes how to convert between the 2 types.
        CAT.debug("Using default conversion: " + source.getClass() + " -> " + destType);
        // Both names are normalized to the "current" package; e.g. "x.v0_14.OptionsType_V0_14" and
        // "x.current.OptionsType" both become "x.current.OptionsType", so they may be converted
        // memberwise.
        if (!getCurrentSchemaClassName(source.getClass()).equals(getCurrentSchemaClassName(destType))) {
            throw new UnsupportedOperationException("Cannot automatically convert "
                    + source.getClass() + " to " + destType + ", and no TypeConverter is registered.");
        }

        if (destType.isEnum()) {
            // Enums are converted through their value() and fromValue() methods.
            Method getValueFromSource = source.getClass().getMethod("value");
            String sourceValue = (String)getValueFromSource.invoke(source);
            Method setDest = destType.getMethod("fromValue", new Class[] { String.class });
            return (DestType)setDest.invoke(destType, sourceValue);
        }
        else {
            // The destination type needs a public no-argument constructor.
            DestType dest = destType.newInstance();
            convertPropertyMembers(source, null, dest, null);
            return dest;
        }
    }

    /**
     * This allowss subclasses to override the behavior of auto-conversions
     * when the property names differ slightly.  The source and dest
     * classes must have the same set of properties or an exception will
     * be thrown.
     * @param source the source object.
     * @param ignoreSourceProps an array of properties to ignore when scanning
     * the source object.
     * @param dest the dest object.
     * @param ignoreDestProps an array of properties to ignore when scanning
     * the dest object.
     */
    protected void convertPropertyMembers(Object source, String[] ignoreSourceProps, Object dest, String[] ignoreDestProps) 
                    throws IllegalAccessException, InvocationTargetException,
                           InstantiationException, NoSuchMethodException, ClassNotFoundException {
        HashMap<String,Property> srcProps = getProperties(source, ignoreSourceProps);
        HashMap<String,Property> destProps = getProperties(dest, ignoreDestProps);

        // Every non-ignored property must exist on both sides; a field added or removed between
        // versions needs ignore lists or a TypeConverter.
        if (!srcProps.keySet().equals(destProps.keySet())) {
            throw new UnsupportedOperationException(
                "The property sets of the source and destination objects are not the same: "
                + source.getClass() + srcProps.keySet() + ", "
                + dest.getClass() + destProps.keySet() + ". Register a TypeConverter and set "
                + "ignoreSourceProps or ignoreDestProps to account for the change.");
        }

        for (Property srcProp : srcProps.values()) {
            Property destProp = destProps.get(srcProp.mName);
            // Lists have no setter, so members are added to the destination's live list returned
            // by its getter.
            if (srcProp.mType == List.class || destProp.mType == List.class) {
                if (srcProp.mType != destProp.mType) {
                    throw new UnsupportedOperationException("List type mismatch, register a TypeConverter: "
                                                            + srcProp.mGetter + ", " + destProp.mGetter);
                }
                List srcList = (List)srcProp.mGetter.invoke(source);
                List destList = (List)destProp.mGetter.invoke(dest);
                convertListMembers(srcList, destList);
            } else {
                // The following code is where we assume that the source and dest types
                // are of the same "type", differing only by the schema that they were
                // generated.
                Object srcValue = srcProp.mGetter.invoke(source);
                Object destValue;
                destValue = convertObject(srcValue, destProp.mType);
                destProp.mSetter.invoke(dest, destValue);
            }
        }
    }

    /**
     * Automatically convert a list to a list of the current type.  Since the
     * source and dest objects can be of different types after a schema upgrade,
     * this method also converts each member recursively, preserving the order
     * of the source list.
     * @param srcList
     * @param destList
     */
    protected void convertListMembers(List srcList, List destList) 
                    throws IllegalAccessException, InvocationTargetException,
                           InstantiationException, NoSuchMethodException, ClassNotFoundException {
        // Each member is converted to its matching class in the current schema.
        for (Object srcMember : srcList) {
            // The element type of each member is derived from its own class name, so a list may
            // hold mixed types; a registered converter still applies per member.
            if (srcMember == null || !CLASS_NAME_MAPPING_PATTERN.matcher(srcMember.getClass().getName()).matches()) {
                destList.add(srcMember);
                continue;
            }
            String destTypeName = getCurrentSchemaClassName(srcMember.getClass());
            Class destType = Class.forName(destTypeName);
            Object destMember = convertObject(srcMember, destType);
            destList.add(destMember);
        }
    }

    /* Return a hashmap containing all of the properties of a given object.
       The returned map allows lookup by name in order to locate the setters.
     */
    private HashMap<String, Property> getProperties(Object obj, String[] filter) throws NoSuchMethodException {
        HashSet<String> filterSet = CollectionUtils.newHashSet();
        if (filter != null) {
            filterSet.addAll(Arrays.asList(filter));
        }
        HashMap<String, Property> result = CollectionUtils.newHashMap();
        Class<?> clazz = obj.getClass();
        getPropertiesImpl(clazz, filterSet, result);
        return result;
    }

    private void getPropertiesImpl(Class<?> clazz, HashSet<String> filterSet, HashMap<String, Property> result) throws NoSuchMethodException {
        if (clazz == Object.class) {
            return;
        }

        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            // Private fields are not treated as properties.
            if (Modifier.isPrivate(field.getModifiers())) {
                continue;
            }

            String name = field.getName();
            // In some cases the property might be named "_prop" and "setProp".

            if (name.startsWith("_")) {
                // A leading underscore is dropped, so field "_class" yields property "class" with
                // getClass/setClass.
                name = name.substring(1);
            }

            if (filterSet.contains(name)) {
                continue;
            }

            Class<?> propType = field.getType();

            Class<?> mappedPropType = mapPrimitiveType(propType);

            String capitalized = name.substring(0, 1).toUpperCase(Locale.US) + name.substring(1);
            String getterName;
            // Only boolean or Boolean fields use an "is" getter; every other type needs a "get"
            // getter.
            if (mappedPropType == Boolean.class) {
                getterName = "is" + capitalized;
            } else {
                getterName = "get" + capitalized;
            }
            Method getter = clazz.getMethod(getterName);
            Class<?> returnType = mapPrimitiveType(getter.getReturnType());

            if (returnType != mappedPropType) {
                throw new IllegalStateException("Getter has invalid type: " + getter + " expected " + propType);
            }

            Method setter = null;
            // List fields get no setter, and mSetter stays null for them.
            if (propType != List.class) {
                String setterName = "set" + capitalized;
                setter = clazz.getMethod(setterName, new Class[] { propType });
                if (setter.getReturnType() != void.class) {
                    throw new IllegalStateException("Setter has invalid type: " + getter);
                }
            }

            // A field of the same name in a superclass is recursed into later and overwrites the
            // subclass entry.
            result.put(name, new Property(name, mappedPropType, getter, setter));
        }

        // Recursion stops at Object; interfaces are not reached because only declared fields of
        // the class chain are scanned.
        getPropertiesImpl(clazz.getSuperclass(), filterSet, result);
    }

    private Class<?> mapPrimitiveType(Class<?> clazz) {
        if (!clazz.isPrimitive()) {
            return clazz;
        }

        // Otherwise we need to convert primitive types to their wrapper types
        if (clazz.equals(boolean.class)) {
            return Boolean.class;
        } else if (clazz.equals(byte.class)) {
            return Byte.class;
        } else if (clazz.equals(short.class)) {
            return Short.class;
        } else if (clazz.equals(int.class)) {
            return Integer.class;
        } else if (clazz.equals(long.class)) {
            return Long.class;
        } else if (clazz.equals(float.class)) {
            return Float.class;
        } else if (clazz.equals(double.class)) {
            return Double.class;
        } else if (clazz.equals(char.class)) {
            return Character.class;
        }
        
        // Reached only for void, the one primitive not listed above.
        throw new IllegalStateException("Unknown primitive type: " + clazz);
    }

    private static class Property {
        private final String mName;
        private final Class<?> mType;
        private final Method mGetter;
        private final Method mSetter;

        public Property(String name, Class<?> type, Method getter, Method setter) {
            mName = name;
            mType = type;
            mGetter = getter;
            mSetter = setter;
        }
    }

    /**
     * Given a class representing "any version" in our XSD, it will return
     * the class name for that object in the "current" schema.
     *
     * @param clazz
     * @return
     */
    private String getCurrentSchemaClassName(Class<?> clazz) {
        String className = clazz.getName();
        Matcher matcher = CLASS_NAME_MAPPING_PATTERN.matcher(className);
        if (matcher.matches()) {
            // Groups 2 and 4 are dropped: the version package becomes "current" and any "_V1_15"
            // suffix is removed, while inner-class parts after "$" are kept.
            return matcher.replaceAll("$1current$3$5");
        }

        throw new IllegalStateException("Could not map class name: " + className);
    }

    ///////////////////////////////////////////////////////////////////////////

    /**
     * Allows a subclass to register a TypeConverter to perform an auto-conversion
     * from sourceType to destType.  Note that the registered converter will also
     * be used for auto-converting list members, so that the list is in the same
     * order.
     * @param sourceType
     * @param destType
     * @param converter
     */
    protected <SourceType, DestType> void registerTypeConverter(Class<SourceType> sourceType, Class<DestType> destType, 
                                                                TypeConverter<SourceType, DestType> converter) {
        String key = getTypeConverterKey(sourceType, destType);
        // Duplicate registration is checked only when assertions are enabled; otherwise the later
        // converter replaces the earlier one.
        assert !mTypeConverterMap.containsKey(key) : "Type already registered";
        mTypeConverterMap.put(key, converter);
    }

    private TypeConverter getRegisteredTypeConverter(Class<?> sourceType, Class<?> destType) {
        String key = getTypeConverterKey(sourceType, destType);
        return mTypeConverterMap.get(key);
    }

    private String getTypeConverterKey(Class<?> sourceType, Class<?> destType) {
        // Keys use full class names, so converters are found only for the exact runtime class, not
        // its subclasses.
        return sourceType.getName() + "->" + destType.getName();
    }

    private static final class UnmarshalledHolder<T> {
        private final T mObject;
        private final boolean mIsUpgraded;
        
        public UnmarshalledHolder(T object, boolean isUpgraded) {
            mObject = object;
            mIsUpgraded = isUpgraded;
        }
        
        public T getObject() {
            return mObject;
        }
        
        public boolean isUpgraded() {
            return mIsUpgraded;
        }
    }

    protected interface TypeConverter<SourceType, DestType> {
        public DestType convert(SourceType source) 
                throws IllegalAccessException, InvocationTargetException,
                       InstantiationException, NoSuchMethodException, ClassNotFoundException;
    }
}
