package com.raldaro.glue.common.util.deployment.manifest.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for JCollectorAgent complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="JCollectorAgent">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/manifest/1.4}Agent">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JCollectorAgent", namespace = "urn:X-quest.com:glue/agent/manifest/1.4")
public class JCollectorAgent_v1_4 extends Agent_v1_4 implements Serializable
{

}
