package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.api.services.ConnectionBrokenException;
import com.raldaro.glue.api.services.WindowsInfoObject;
import com.raldaro.glue.core.remoteconnection.mof.AbstractParserContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeoutException;

/**
 * WMI result set implementation. An instance of this class creates WMI objects 
 * that are added to an internal stack. The results are retrieved in order with next().
 * Instances of this class are not thread-safe.
 *
 */
public abstract class WMIResultSetImpl extends AbstractParserContext implements AbstractWindowsInfoResultSetImpl {
  /**
   * The remote host.
   */
  private final String mHost; 
  /**
   * The data stack.
   */
  private final Stack<Object> mDataStack;
  
  /** current result row 
   *  starts at -1 before next() method is invoked first time
   *  and starts indexing from 0 
   *  */
  private transient int mCurrentRow = -1; 
  
  /**
   * Creates a new parser context.
   */
  public WMIResultSetImpl(final String host) {
    mDataStack = new Stack<Object>();
    mHost = host;
  }
  
  protected void clear() {
    mDataStack.clear();
    mCurrentRow = -1;
  }
  
  /**
   * {@inheritDoc}
   */
  public void pushValueName(final String name) {
    // The stack holds instance, then name, then value, in that order, for popNameValue to consume.
    mDataStack.push(name);
  }

  /**
   * {@inheritDoc}
   */
  public void pushConstant(final String data) {
    String value = data;
    // Quoted constants lose their first and last character; unquoted ones are kept as they are.
    if (value.startsWith("\"")) {
      // Remove quotes
      value = value.substring(1,value.length()-1);
    }
    mDataStack.push(value);
  }
  
  /**
   * {@inheritDoc}
   */
  public void popNameValue() {
    // Pops value then name and leaves the owning instance on the stack, so its next property can
    // follow.
    final Object value = mDataStack.pop();
    final Object name = mDataStack.pop();
    final Object instance = mDataStack.peek();
    
    assert instance instanceof WMIObjectImpl;
    assert name instanceof String;
    
    ((WMIObjectImpl) instance).internalPut((String) name, value);
  }
  
  /**
   * {@inheritDoc}
   */
  public void pushArray() {
    mDataStack.push(new ArrayList<Object>());
  }
  
  /**
   * {@inheritDoc}
   */
  public void popArrayElement() {
    // The array stays on the stack so more elements can be added to it.
    final Object value = mDataStack.pop();
    final Object array = mDataStack.peek();
    
    assert array instanceof List;
    
    ((List<Object>) array).add(value);
  }
  
  /* (non-Javadoc)
   * @see com.raldaro.glue.core.remoteconnection.AbstractWindowsInfoResultSetImpl#next(long)
   */
  public WindowsInfoObject next(final long timeout) 
    throws ConnectionBrokenException, TimeoutException, InterruptedException {
    // When every loaded object has been returned, the stack is cleared and refilled; rows are
    // indexes into the stack, not pops.
    if ( mCurrentRow == (mDataStack.size()-1) ) {
      // load new set only when it is asked and old set is consumed
      clear();
      loadMore();
    }
    
    mCurrentRow++;
    if ( mCurrentRow < mDataStack.size() ) {
      final Object o = mDataStack.get(mCurrentRow);
      
      assert o instanceof WMIObjectImpl : 
        "only WMI java objects should remain on the data stack";
      
      return (WMIObjectImpl) o;
    }
    // Returns null once loadMore added nothing new.
    return null;
  }
  
  /**
   * Loads more data
   */
  protected abstract void loadMore();
  
  /**
   * {@inheritDoc}
   */
  public void pushInstance(final String className) {
    final WMIObjectImpl objectImpl = createInstance(className);
    mDataStack.push(objectImpl);
  }
  
  /**
   * Creates a WMI instance based on the specified class name. 
   * 
   * @param className The intance's class name.
   */
  protected abstract WMIObjectImpl createInstance(final String className);
  
  /* (non-Javadoc)
   * @see com.raldaro.glue.core.remoteconnection.AbstractWindowsInfoResultSetImpl#close()
   */
  public void close() {
    // Closes only objects still on the stack; objects dropped by clear are not closed here.
    for (final Object o : mDataStack) {
      if (o instanceof WMIObjectImpl) {
        ((WMIObjectImpl) o).close();
      }
    }
  }
  
  public String getHost() {
    return mHost;
  }
}
