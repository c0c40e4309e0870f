/*
 * Marks collector-agent entries in Agents_v1_5; it adds no fields, so it carries only the
 * inherited name attribute.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access makes JAXB bind the inherited name field directly, without going through the getter
 * or setter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JCollectorAgent", namespace = "urn:X-quest.com:glue/agent/manifest/1.5")
public class JCollectorAgent_v1_5
    extends Agent_v1_5
    implements Serializable
{

}
