package com.raldaro.glue.messages.schema.adapters;

import java.io.Serializable;
import java.util.AbstractList;

/**
 * A list that is always empty, for fields an older schema version does not carry. Adding to it is
 * allowed but the element is dropped, the same way the adapters' setters drop their value.
 */
public class EmptyList<E> extends AbstractList<E> implements Serializable
{
    private static final long serialVersionUID = 1;

    @Override
    public E get( int index )
    {
        // Every index is out of range because the size is always 0.
        throw new IndexOutOfBoundsException( "Index: " + index + ", Size: 0" );
    }

    @Override
    public int size()
    {
        // AbstractList.add(E) calls add(size(), e), so a plain add also drops the element while
        // still returning true.
        return 0;
    }

    /**
     * Drops the element; the list stays empty.
     */
    @Override
    public void add( int index, E element )
    {
    }
}
