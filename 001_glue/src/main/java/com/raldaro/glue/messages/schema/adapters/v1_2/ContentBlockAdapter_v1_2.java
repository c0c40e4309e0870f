/*
 * Gives v1_2 content blocks a sequence key that always reads 0 and drops any value it is given.
 */
package com.raldaro.glue.messages.schema.adapters.v1_2;

import com.raldaro.glue.messages.schema.v1_2.ContentBlock_v1_2;

public abstract class ContentBlockAdapter_v1_2
    extends ContentBlock_v1_2
{
    private static final long serialVersionUID = 1L;

    public long getSequenceKey()
    {
        return 0;
    }

    public void setSequenceKey(long value)
    {
    }

}
