package com.raldaro.glue.messages.schema.v8;

import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.schema.v6.Headers_v6;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Generated POJO class for the Headers-8 type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Headers", namespace = "urn:X-quest.com:glue/messages/8")

public class Headers_v8 extends Headers_v6 implements Serializable, IHeaders {

}
