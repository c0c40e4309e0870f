package com.raldaro.glue.messages.schema.v9;

import com.raldaro.glue.messages.IPlaceHolder3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 *Placeholder upstream content block.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PlaceHolder3", namespace = "urn:X-quest.com:glue/messages/9")
public class PlaceHolder3_v9
        extends UpstreamContentBlock_v9
        implements Serializable, IPlaceHolder3
{

}
