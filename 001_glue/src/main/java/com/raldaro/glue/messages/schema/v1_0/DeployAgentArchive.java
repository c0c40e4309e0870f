package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IDeployAgentArchive;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * File transfer message that carries an agent archive.
 * 
 * <p>Java class for DeployAgentArchive complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DeployAgentArchive">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}FileTransfer">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeployAgentArchive", namespace = "urn:X-quest.com:glue/messages/1.0")
public class DeployAgentArchive
    extends FileTransfer
    implements Serializable, IDeployAgentArchive
{

}
