/*
 * Binds a collector-agent element in the agents list; it adds no fields, so only the inherited
 * required name attribute is read or written.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_7;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JCollectorAgent", namespace = "urn:X-quest.com:glue/agent/manifest/1.7")
public class JCollectorAgent_v1_7
    extends Agent_v1_7
    implements Serializable
{


}
