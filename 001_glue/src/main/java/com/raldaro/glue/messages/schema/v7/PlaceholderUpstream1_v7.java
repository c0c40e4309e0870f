/*
 * Concrete upstream content block with no fields beyond the inherited message id, response-to and
 * sequence attributes. UpstreamMessages_v7 binds it to the placeholder-1 element.
 */
package com.raldaro.glue.messages.schema.v7;

import com.raldaro.glue.messages.IPlaceholderUpstream1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Placeholder-Upstream-1", namespace = "urn:X-quest.com:glue/messages/7")
public class PlaceholderUpstream1_v7
    extends UpstreamContentBlock_v7
    implements Serializable, IPlaceholderUpstream1
{

}
