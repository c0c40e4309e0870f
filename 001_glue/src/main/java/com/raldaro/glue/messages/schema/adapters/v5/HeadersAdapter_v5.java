/*
 * Inherits all header handling from HeadersAdapter_v1_3, adding only its own serialVersionUID;
 * XmlAccessType.NONE keeps JAXB from binding any field or property here that is not annotated.
 */
package com.raldaro.glue.messages.schema.adapters.v5;

import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.schema.adapters.v1_3.HeadersAdapter_v1_3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Provides specialization for the JAXB-generated class Headers.
 */
@XmlAccessorType(XmlAccessType.NONE)
public abstract class HeadersAdapter_v5 extends HeadersAdapter_v1_3 implements IHeaders {
	
	private static final long serialVersionUID = 1L; 
}
