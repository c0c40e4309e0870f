/*
 * Agent subclass that adds no fields of its own, so a collector-agent element carries only the
 * inherited name attribute.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_6;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="JCollectorAgent", namespace="urn:X-quest.com:glue/agent/manifest/1.6")
public class JCollectorAgent_v1_6
  extends Agent_v1_6
  implements Serializable
{}
