package com.raldaro.glue.messages.schema.v7;

import com.raldaro.glue.messages.IPackageLogOverride;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PackageLogOverride", namespace = "urn:X-quest.com:glue/messages/7")
public class PackageLogOverride_v7
    implements Serializable, IPackageLogOverride
{

    /**
     * All three attributes are required; nothing here checks action or package for null.
     */
    @XmlAttribute(name = "action", required = true)
    protected String action;
    /**
     * Leading underscore because "package" is a Java keyword.
     */
    @XmlAttribute(name = "package", required = true)
    protected String _package;
    /**
     * Primitive int, so an unset level reads as 0.
     */
    @XmlAttribute(name = "level", required = true)
    protected int level;

    /**
     * Gets the value of the action property.
     * 
     */
    @Override
    public String getAction() {
        return action;
    }

    /**
     * Sets the value of the action property.
     * 
     */
    @Override
    public void setAction(String value) {
        this.action = value;
    }

    /**
     * Gets the value of the package property.
     * 
     */
    @Override
    public String getPackage() {
        return _package;
    }

    /**
     * Sets the value of the package property.
     * 
     */
    @Override
    public void setPackage(String value) {
        this._package = value;
    }

    /**
     * Gets the value of the level property.
     * 
     */
    @Override
    public int getLevel() {
        return level;
    }

    /**
     * Sets the value of the level property.
     * 
     */
    @Override
    public void setLevel(int value) {
        this.level = value;
    }

}
