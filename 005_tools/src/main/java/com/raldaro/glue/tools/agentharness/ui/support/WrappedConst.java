package com.raldaro.glue.tools.agentharness.ui.support;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.Const;

/**
 * Wrapper for the schema {@link Const} object.  This wrapper exposes
 * an easy to use toString for displaying the Const in a select dialog or list.
 * @see Const
 */
public class WrappedConst
{
    /**
     * Held by reference, not copied; changes to the Const show through this wrapper.
     */
    private Const c;                      // The const object to wrap.

    /**
     * Create a new WrappedConst from the specified Const.
     * @param c The Const to wrap.
     */
    public WrappedConst( final Const c )
    {
        this.c = c;
    }

    /**
     * Get the wrapped const object.
     * @return The wrapped const.
     */
    public Const getConst()
    {
        return c;
    }

    /**
     * Returns the label of the const, or its identifier if the label is empty.
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        // List and dialog components display this text. A null or empty label falls back to the
        // id, which may itself be null.
        return (c.getLabel() == null || c.getLabel().length() == 0 ? c.getId() : c.getLabel());
    }

    /**
     * Returns the identifier for this const.
     * @return The identifier for this const.
     */
    public String getId()
    {
        return c.getId();
    }

    /**
     * Returns the label for this const.
     * @return The label for this const.
     */
    public String getLabel()
    {
        return c.getLabel();
    }
}
