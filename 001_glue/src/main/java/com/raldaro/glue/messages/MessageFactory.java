/*
 * Converts envelopes to XML and back through a JAXB factory bound to the latest schema, with older
 * schema bindings kept so older envelopes can still be read. Each conversion wraps the stream in a
 * byte counter, times the call with System.nanoTime, folds the time into a running average and
 * passes bytes and nanoseconds to each registered listener. Listeners are notified from a snapshot
 * of a lock-guarded list. The averages and a debug flag are exposed through the MBean interface.
 */
package com.raldaro.glue.messages;

import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.CountingOutputStream;
import com.raldaro.common.util.SystemProperties;
import com.raldaro.glue.common.util.AbstractJaxbFactory;
import com.raldaro.glue.common.util.SchemaBinding;
import com.raldaro.glue.messages.schema.v10_1.Envelope_v10_1;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

/**
 * Marshalls / unmarshalls Messages.
 *
 */
public class MessageFactory extends AbstractJaxbFactory<Envelope_v10_1> implements MessageFactoryMBean {
    /**
     * Shared instance; components that are handed no factory of their own use this one.
     */
    public static final MessageFactory INSTANCE = new MessageFactory();

    /**
     * Set true at construction only when the quest.debug.envelopes property lookup returns
     * non-null; the MBean setter can change it later.
     */
    private boolean mMessageDebug;
    /**
     * Running averages in nanoseconds where each new time counts for one half; see toXML for a
     * worked example.
     */
    private double mFromXmlNanosPerMessage = 0;
    private double mToXmlNanosPerMessage = 0;
    private final ArrayList<MessageFactoryListener> mListeners = new ArrayList<>();

    public MessageFactory() {
        // The latest schema binding comes first and older ones follow, so older envelopes can
        // still be read. Both come from the schema factory's table of versions.
        super(10, 30000, latestBinding(), olderBindings());

        // Any non-null result turns debug on; the property's text is not examined.
        if (SystemProperties.get("quest.debug.envelopes") != null) {
            mMessageDebug = true;
        }
    }

    /**
     * Converts the schema factory's table of versions into the bindings this factory takes.
     */
    @SuppressWarnings("unchecked")
    private static SchemaBinding<Envelope_v10_1> latestBinding() {
        final com.raldaro.glue.common.util.SchemaBinding<?> latest = AbstractSchemaFactory.LATEST_SCHEMA;
        // The unchecked cast relies on the latest schema's root type matching this class's type
        // parameter, Envelope_v10_1.
        return (SchemaBinding<Envelope_v10_1>) binding(latest.getRootType(), latest.getSchemaPath());
    }

    private static SchemaBinding<?>[] olderBindings() {
        final com.raldaro.glue.common.util.SchemaBinding<?>[] mappings = AbstractSchemaFactory.SCHEMA_MAPPINGS;
        // Keeps the order of SCHEMA_MAPPINGS, converting each entry one for one.
        final SchemaBinding<?>[] result = new SchemaBinding<?>[mappings.length];
        for (int i = 0; i < mappings.length; i++) {
            result[i] = binding(mappings[i].getRootType(), mappings[i].getSchemaPath());
        }
        return result;
    }

    public boolean isMessageDebugEnabled() {
        return mMessageDebug;
    }

    public void setMessageDebugEnabled(final boolean enabled) {
        mMessageDebug = enabled;
    }

    public double getFromXmlMsPerMessage() {
        // Divides by 1E06 to turn nanoseconds into milliseconds; an average of 2,500,000 ns reads
        // as 2.5 ms.
        return mFromXmlNanosPerMessage / 1E06;
    }

    public double getToXmlMsPerMessage() {
        return mToXmlNanosPerMessage / 1E06;
    }

    public void toXML(IEnvelope envelope, File dest) throws JAXBException {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(dest);
            toXML(envelope, fos);
        } catch (FileNotFoundException fnfe) {
            // Opening failure is rethrown as JAXBException, so callers deal with a single
            // exception type; an existing file at dest is truncated, not appended to.
            throw new JAXBException("Could not write to " + dest.getAbsolutePath(), fnfe);
        } finally {
            CommonFileUtil.close(fos);
        }
    }

    /**
     * Convert the envelope created by the agent to an XML stream, then put the envelope into the
     * passed in OutputStream.
     *
     * @param envelope , required
     * @param out , required
     */
    public void toXML(IEnvelope envelope, OutputStream out) throws JAXBException {
        // @PERF_DEBUG
        final CountingOutputStream cos = new CountingOutputStream(out);
        final long start = System.nanoTime();
        try {
            super.marshalFromObject(envelope, cos);
        } catch (XMLStreamException e) {
            // Wrapped so toXML throws only JAXBException; on any failure the average and listeners
            // are skipped.
            throw new JAXBException("Could not create XML writer for provided output stream.", e);
        }
        final long bytes = cos.getBytesWritten();
        final long time = System.nanoTime() - start;
        // Halves the sum each time, so recent calls weigh most: starting at 0, calls of 4 ms and
        // then 6 ms leave 2 ms and then 4 ms, so the first call counts only half.
        mToXmlNanosPerMessage = (mToXmlNanosPerMessage + time) / 2;

        // Listeners run on the caller's thread; an exception from one stops the rest and reaches
        // the caller.
        for (final MessageFactoryListener l : getActiveListeners()) {
            l.toXML(bytes, time);
        }
    }

    /**
     * Read an envelope from the XML in the given file.
     *
     * @param file , required
     * @return envelope , required
     */
    public <T extends IEnvelope> T fromXML(File file, Class<T> clazz) throws JAXBException {
        InputStream is = null;
        try {
            is = new BufferedInputStream(new FileInputStream(file));
            return fromXML(is, clazz);
        } catch (FileNotFoundException e) {
            // A missing or unreadable file becomes a JAXBException naming its absolute path.
            throw new JAXBException("Could not read XML from file " + file.getAbsolutePath(), e);
        } finally {
            CommonFileUtil.close(is);
        }
    }

    /**
     * Read an envelope from the XML in the given InputStream.
     *
     * @param in - required
     * @return envelope - required
     */
    public <T extends IEnvelope> T fromXML(final InputStream in, Class<T> clazz) throws JAXBException {
        // @PERF_DEBUG
        final CountingInputStream cis = new CountingInputStream(in);
        final long start = System.nanoTime();
        // The counter sees each byte the unmarshaller pulls, so bytes is what was consumed, not
        // the stream's total length.
        final Object result = super.unmarshalToObject(cis);
        final long time = System.nanoTime() - start;

        final long bytes = cis.getBytesRead();

        // Unlike toXML, listeners are told before the average is updated, so a listener exception
        // here leaves the average unchanged.
        for (final MessageFactoryListener l : getActiveListeners()) {
            l.fromXML(bytes, time);
        }

        mFromXmlNanosPerMessage = (mFromXmlNanosPerMessage + time) / 2;
        // Throws ClassCastException if the parsed root is not of the requested type; listeners
        // have already been told by then.
        return clazz.cast(result);
    }

    public void addListener(MessageFactoryListener l) {
        synchronized (mListeners) {
            mListeners.add(l);
        }
    }

    public void removeListener(MessageFactoryListener l) {
        synchronized (mListeners) {
            mListeners.remove(l);
        }
    }

    /**
     * Copies under the lock so notification iterates without holding it; a listener added during a
     * conversion is first told on the next one.
     */
    private MessageFactoryListener[] getActiveListeners() {
        final MessageFactoryListener[] listeners;
        synchronized (mListeners) {
            listeners = new MessageFactoryListener[mListeners.size()];
            mListeners.toArray(listeners);
        }
        return listeners;
    }

    @Override
    public String getMBeanName() {
        return "name=MessageFactory";
    }

    /**
     * A special intput stream extension that counts bytes.
     *
     */
    private static final class CountingInputStream extends FilterInputStream {
        /**
         * Counts only bytes actually returned by the wrapped stream; end-of-stream results add
         * nothing.
         */
        private long mBytesRead = 0;

        public CountingInputStream(InputStream in) {
            super(in);
        }

        public long getBytesRead() {
            return mBytesRead;
        }

        /*
         * (non-Javadoc)
         * @see java.io.FilterInputStream#read()
         */
        public int read() throws IOException {
            final int out = super.read();
            if (out >= 0) {
                mBytesRead++;
            }
            return out;
        }

        /*
         * (non-Javadoc)
         * @see java.io.InputStream#read(byte[])
         */
        public int read(byte[] b) throws IOException {
            final int out = super.read(b);
            if (out > 0) {
                mBytesRead += out;
            }
            return out;
        }

        /*
         * (non-Javadoc)
         * @see java.io.InputStream#read(byte[], int, int)
         */
        public int read(byte[] b, int off, int len) throws IOException {
            final int out = super.read(b, off, len);
            if (out > 0) {
                mBytesRead += out;
            }
            return out;
        }
    }
}
