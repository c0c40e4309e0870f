package com.raldaro.glue.messages.schema.v10_1;

import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.schema.v10.Headers_v10;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Headers complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Headers", namespace = "urn:X-quest.com:glue/messages/10.1")
public class Headers_v10_1 extends Headers_v10 implements Serializable, IHeaders {

}
