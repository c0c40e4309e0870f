/*
 * Version 7 headers type with no fields of its own. It inherits everything from Headers_v6 and
 * only binds the type name to the version 7 namespace.
 */
package com.raldaro.glue.messages.schema.v7;

import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.schema.v6.Headers_v6;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Headers", namespace = "urn:X-quest.com:glue/messages/7")
public class Headers_v7 
	extends Headers_v6
    implements Serializable, IHeaders
{

}
