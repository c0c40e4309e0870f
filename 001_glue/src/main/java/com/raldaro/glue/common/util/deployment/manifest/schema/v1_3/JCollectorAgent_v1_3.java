/*
 * Binds the collector-agent entries of an Agents_v1_3 list to an agent subclass that adds nothing
 * beyond the inherited name attribute.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * With no fields declared here, the element holds only the required name attribute mapped in
 * Agent_v1_3.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JCollectorAgent", namespace = "urn:X-quest.com:glue/agent/manifest/1.3")
public class JCollectorAgent_v1_3 extends Agent_v1_3 implements Serializable
{

}
