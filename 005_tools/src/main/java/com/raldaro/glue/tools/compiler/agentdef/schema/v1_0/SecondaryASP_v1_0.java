package com.raldaro.glue.tools.compiler.agentdef.schema.v1_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Secondary property: a required cols header, any number of lists of rows, and an optional
 * default. propOrder makes cols marshal before the lists.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecondaryASP", namespace = "urn:X-quest.com:glue/agent/config/1.0.0", propOrder = { "cols", "lists" })
public class SecondaryASP_v1_0 extends CharacterPropertyType_v1_0 implements Serializable
{
    // Required only in schema terms; getCols returns null if the element was absent.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/config/1.0.0", required = true)
    protected Cols                        cols;
    @XmlElement(name = "list", namespace = "urn:X-quest.com:glue/agent/config/1.0.0")
    protected List<SecondaryASPLists_v1_0> lists;
    // A missing default stays null; no fallback is applied, unlike Sample_v1_0.getExtends.
    @XmlAttribute(name = "default")
    protected String                      _default;

    /**
     * Gets the value of the cols property.
     *
     * @return possible object is {@link Cols }
     *
     */
    public Cols getCols()
    {
        return cols;
    }

    /**
     * Sets the value of the cols property.
     *
     * @param value allowed object is {@link Cols }
     *
     */
    public void setCols(Cols value)
    {
        this.cols = value;
    }

    /**
     * Gets the value of the lists property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the lists property.
     *
     *
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLists().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SecondaryASPLists_v1_0 }
     *
     *
     */
    public List<SecondaryASPLists_v1_0> getLists()
    {
        // Lazily created, so a secondary property with no list elements gives an empty list.
        if ( lists == null )
        {
            lists = new ArrayList<>();
        }
        return lists;
    }

    /**
     * Gets the value of the default property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDefault()
    {
        return _default;
    }

    /**
     * Sets the value of the default property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDefault(String value)
    {
        this._default = value;
    }

}
