package com.raldaro.glue.core.comms.transport.http;

import java.util.Iterator;

/**
 * An {@link Iterator} that allows callers to notify the source of the connections when a connection to the element returned by {@link #next()} was successful.
 * 
 */
public interface ConnectionIterator<E> extends Iterator<E>
{

   /**
    * Used by callers to notify that a successful connection was made using the last element returned by {@link #next()}.
    */
   public void connectionSucceeded();
}
