/*
 * Abstract JAXB base for 1.1 upstream content blocks. It declares nothing itself but gives
 * Placeholder_v1_1 and UpstreamAgentBlock_v1_1 one shared type, which UpstreamMessages_v1_1 uses
 * for its 1.1 element list.
 */
package com.raldaro.glue.messages.schema.v1_1;

import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.schema.adapters.v1_1.ContentBlockAdapter_v1_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamContentBlock", namespace = "urn:X-quest.com:glue/messages/1.1")
@XmlSeeAlso({
        // Listing the subclasses lets a JAXB context built from this type bind them as well.
        com.raldaro.glue.messages.schema.v1_1.Placeholder_v1_1.class,
        com.raldaro.glue.messages.schema.v1_1.UpstreamAgentBlock_v1_1.class
})
public abstract class UpstreamContentBlock_v1_1 extends ContentBlockAdapter_v1_1 implements Serializable, IUpstreamContentBlock {

}
