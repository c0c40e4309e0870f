/*
 * Concrete agent type for the collector-agent element; it adds nothing to the inherited name, so
 * its entries differ from others only by element name and class.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JCollectorAgent", namespace = "urn:X-quest.com:glue/agent/manifest/1.1")
public class JCollectorAgent_v1_1
        extends Agent_v1_1
        implements Serializable {


}
