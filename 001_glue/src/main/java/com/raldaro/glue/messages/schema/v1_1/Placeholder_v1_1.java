/*
 * Binds the placeholder element of 1.1 upstream messages as a content block that declares no
 * fields of its own.
 */
package com.raldaro.glue.messages.schema.v1_1;

import com.raldaro.glue.messages.IPlaceholder;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Placeholder", namespace = "urn:X-quest.com:glue/messages/1.1")
public class Placeholder_v1_1 extends UpstreamContentBlock_v1_1 implements Serializable, IPlaceholder {
}
