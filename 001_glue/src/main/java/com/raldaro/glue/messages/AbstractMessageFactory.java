package com.raldaro.glue.messages;

import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.CountingOutputStream;
import com.raldaro.glue.common.comms.MeteredDataSample;
import com.raldaro.glue.common.comms.MeteredInputStream;
import com.raldaro.glue.common.util.AbstractJaxbFactory;
import com.raldaro.glue.common.util.CountingWriter;
import com.raldaro.glue.common.util.SchemaBinding;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

class AbstractMessageFactory<CurrentRootType> extends AbstractJaxbFactory<CurrentRootType>
{

  // running average of the conversion times per message
  private double mFromXmlNanosPerMessage = 0;
  private double mToXmlNanosPerMessage = 0;
  
  private final ArrayList<MessageFactoryListener> mListeners = new ArrayList<MessageFactoryListener>();
  
  private boolean mMessageDebug;
  
  /**
   * Debug mode is on when quest.debug.envelopes is set to any value, including "false".
   * setMessageDebugEnabled can change it afterwards.
   */
  AbstractMessageFactory()
  {
    // create and use our default pool settings. 
    super(10, 30000L, AbstractMessageFactory.<CurrentRootType>latestBinding(), olderBindings());
    if (System.getProperty("quest.debug.envelopes")!=null)
      mMessageDebug = true;
  }
  
  // The schema factory's table is converted into the bindings this factory type takes.
  @SuppressWarnings("unchecked")
  private static <T> SchemaBinding<T> latestBinding()
  {
    com.raldaro.glue.common.util.SchemaBinding<?> latest = AbstractSchemaFactory.LATEST_SCHEMA;
    // Unchecked cast that assumes CurrentRootType is the latest schema's root type. A mismatch
    // shows up as a ClassCastException where a result is used, not here.
    return (SchemaBinding<T>) binding(latest.getRootType(), latest.getSchemaPath());
  }

  private static SchemaBinding<?>[] olderBindings()
  {
    com.raldaro.glue.common.util.SchemaBinding<?>[] mappings = AbstractSchemaFactory.SCHEMA_MAPPINGS;
    SchemaBinding<?>[] result = new SchemaBinding<?>[mappings.length];
    // The result keeps the order and length of SCHEMA_MAPPINGS.
    for (int i = 0; i < mappings.length; i++)
      result[i] = binding(mappings[i].getRootType(), mappings[i].getSchemaPath());
    return result;
  }

  /**
   * @return boolean - true if message debugging is enabled, false otherwise
   */
  public boolean isMessageDebugEnabled()
  {
    return mMessageDebug;
  }
  
  /**
   * @param enabled boolean - true to enable message debugging, false otherwise
   */
  public void setMessageDebugEnabled(boolean enabled)
  {
    mMessageDebug = enabled;
  }
  
  /**
   * @return double - ms per message for fromXML operation
   */
  public double getFromXmlMsPerMessage()
  {
    return (mFromXmlNanosPerMessage / 1000000.0 );
  }

  /**
   * @return double ms per message for toXML operation
   */
  public double getToXmlMsPerMessage()
  {
    return (mToXmlNanosPerMessage / 1000000.0);
  }
  
  /** Marshals the provided envelope to XML and writes it to the file specified.
   * 
   * @param envelope IEnvelope - envelope to marshal to XML and write to a file.
   * @param dest File - Destination file to write to.
   * @throws JAXBException
   */
  public void toXML(IEnvelope envelope, File dest) throws JAXBException {
    FileOutputStream fos = null;
    try{
      fos = new FileOutputStream(dest);
      toXML(envelope, fos);
    } catch (FileNotFoundException fnfe) {
      // FileNotFoundException can only come from opening the file, and JAXB errors pass through
      // unchanged. The stream is closed on every path.
      throw new JAXBException("Could not write to " + dest.getAbsolutePath(), fnfe);
    } finally {
      CommonFileUtil.close(fos);
    }
  }

  public void toXML(IEnvelope envelope, OutputStream out) throws JAXBException
  {
    CountingOutputStream cos = new CountingOutputStream(out);
    
    long start = System.nanoTime();
    try {
      super.marshalFromObject(envelope, cos);
    } catch (XMLStreamException e) {
      // Stream errors are rethrown as JAXBException, so callers handle a single exception type.
      throw new JAXBException("Could not create XML writer for provided output stream.", e);
    }
    long bytes = cos.getBytesWritten();
    long time = System.nanoTime() - start;
    // Each new sample carries half the weight, so this is a decaying mean rather than an overall
    // average. Starting from 0, a 4,000,000 ns marshal gives 2,000,000 ns, reported as 2.0 ms. A
    // failed marshal throws before this and records nothing.
    mToXmlNanosPerMessage = (mToXmlNanosPerMessage + time) / 2;
    for (MessageFactoryListener l:getActiveListeners())
      l.toXML(bytes, time);
  }
  
  public void toXML(IEnvelope envelope, PrintWriter out) throws JAXBException
  {
    CountingWriter cos = new CountingWriter(out);
    
    long start = System.nanoTime();
    try {
      super.marshalFromObject(envelope, cos);
    } catch (XMLStreamException e) {
      throw new JAXBException("Could not create XML writer for provided output stream.", e);
    }
    long bytes = cos.getBytesWritten();
    long time = System.nanoTime() - start;
    mToXmlNanosPerMessage = (mToXmlNanosPerMessage + time) / 2;
    for (MessageFactoryListener l:getActiveListeners()){
      l.toXML(bytes, time);
    }
  }
  
  public <T extends IEnvelope> T fromXML(File file, Class<T> clazz) throws JAXBException{
    InputStream is = null;
    try{
      is = new BufferedInputStream(new FileInputStream(file));
      return fromXML(is, clazz);
    }catch(FileNotFoundException e){
      // Only opening the file raises FileNotFoundException, and the message names the path. The
      // buffered stream is closed on every path.
      throw new JAXBException("Could not read XML from file " + file.getAbsolutePath(), e);
    } finally {
      CommonFileUtil.close(is);
    }
  }

  @SuppressWarnings("unchecked")
  public <T extends IEnvelope> T fromXML(InputStream in, Class<T> clazz) throws JAXBException
  {
    MeteredInputStream mis = new MeteredInputStream(in);
    
    Object result = unmarshalToObject(mis);
    
    MeteredDataSample sample = mis.getDataSample();
    // the sample keeps milliseconds; listeners and the average take nanoseconds
    long nanos = sample.getTimespan() * 1000000L;
    for (MessageFactoryListener l:getActiveListeners())
      l.fromXML(sample.getCount(), nanos);
    // A 3 ms sample adds 3,000,000 ns, so starting from 0 the average becomes 1,500,000 ns. A
    // failed unmarshal throws earlier and records nothing.
    mFromXmlNanosPerMessage = (mFromXmlNanosPerMessage + nanos) /2;
    // Class.cast throws ClassCastException when the document's root is not the requested type. The
    // listeners and the average have already been updated by then.
    return clazz.cast(result);
  }
  
  public void addListener(MessageFactoryListener l)
  {
    // Duplicates are kept, so a listener added twice is notified twice. remove takes out only one
    // occurrence.
    synchronized (mListeners)
    {
      mListeners.add(l);
    }
  }
  
  public void removeListener(MessageFactoryListener l)
  {
    synchronized (mListeners)
    {
      mListeners.remove(l);
    }
  }

  // snapshot of the listeners so they can be notified outside the lock
  private MessageFactoryListener[] getActiveListeners()
  {
    // Copying under the lock lets listeners be added or removed during notification. Such changes
    // apply from the next message.
    MessageFactoryListener[] listeners = null;
    
    synchronized (mListeners)
    {
      listeners = new MessageFactoryListener[mListeners.size()];
      mListeners.toArray(listeners);
    }
    
    return listeners;
  }
  
  /**
   * Every instance reports the same name.
   */
  public String getMBeanName(){return "name=MessageFactory";}

}
