package com.raldaro.glue.messages.schema.v10_1;

import com.raldaro.glue.messages.IPlaceHolder10_1U2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A placeholder for the second upstream extensible schema
 * 
 * <p>Java class for PlaceHolder10_1-U2 complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PlaceHolder10_1-U2", namespace = "urn:X-quest.com:glue/messages/10.1")
public class PlaceHolder10_1U2_v10_1 extends UpstreamContentBlock_v10_1 implements Serializable, IPlaceHolder10_1U2 {

}
