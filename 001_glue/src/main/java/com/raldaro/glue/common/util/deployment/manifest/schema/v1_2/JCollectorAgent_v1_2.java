/*
 * Binds a collector-agent entry. It adds no fields, so only the inherited name attribute is bound,
 * and the element name alone tells it apart from the other agent kinds.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JCollectorAgent", namespace = "urn:X-quest.com:glue/agent/manifest/1.2")
public class JCollectorAgent_v1_2
    extends Agent_v1_2
    implements Serializable
{


}
