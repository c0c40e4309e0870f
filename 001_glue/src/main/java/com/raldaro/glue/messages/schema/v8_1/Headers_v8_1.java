/*
 * Rebinds the Headers_v6 fields under the 8.1 type name without adding any, so 8.1 envelopes reuse
 * the version 6 header layout.
 */
package com.raldaro.glue.messages.schema.v8_1;

import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.schema.v6.Headers_v6;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Headers", namespace = "urn:X-quest.com:glue/messages/8.1")
public class Headers_v8_1
    extends Headers_v6
    implements Serializable, IHeaders
{


}
