package com.raldaro.glue.core.agent.simulator.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MetricObservation complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MetricObservation">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/simulator/1.2}Observation">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MetricObservation", namespace = "urn:X-quest.com:glue/simulator/1.2")
public class MetricObservation
    extends Observation
    implements Serializable
{


}
