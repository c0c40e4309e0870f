/*
 * Adds no members of its own. It reuses the inherited header handling, declares IHeaders, and with
 * XmlAccessType.NONE binds only explicitly annotated members.
 */
package com.raldaro.glue.messages.schema.adapters.v9;

import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.schema.adapters.v6.HeadersAdapter_v6;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class HeadersAdapter_v9 extends HeadersAdapter_v6 implements IHeaders {

  private static final long serialVersionUID = 1L;

}
