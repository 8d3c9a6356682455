package bralanix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xml.sax.Attributes;

/**
 * XML element representation for parsed xml elements.
 */

public class XmlElement {

	/**
	 * The name of the element.
	 */
	private String name;
	
	/**
	 * The attributes
	 */
	private Map attributes = new HashMap();
	
	/**
	 * The children
	 */
	private List children = new ArrayList();

	/**
	 * Ctor
	 */
	private XmlElement() {
	}
	
	/**
	 * Ctor
	 * @param name the tag name
	 */
	public XmlElement(String name) {
		this();
		this.name = name;
	}


	/**
	 * Returns the attribute names.
	 */
	public Set attributeNames() {
		// This is the live key set of the map, so removing a name from it also removes that
		// attribute.
		return attributes.keySet();
	}

	/**
	 * Returns the value of the specified attribute.
	 * 
	 * @param name the name
	 * @return the attribute value
	 */
	public String getAttribute(String name) {
		return (String)attributes.get(name);
	}

	/**
	 * Checks if a flag is enabled.
	 */
	public boolean isFlagEnabled(String flag) {
		boolean b = false;
		
		// Child tags are matched by their "k" attribute and the first match wins. A missing flag
		// gives false.
		Iterator iter = getChildren().iterator();

		while(iter.hasNext()) {
			XmlElement element = (XmlElement)iter.next();

			String key = (String)element.attributes.get("k");

			if ((key != null) && flag.equals(key)) {
				// Only "YES" or "Y", in any case, count as enabled. The matching child is expected
				// to carry a "v" attribute.
				b = (element.getValue().equalsIgnoreCase("YES") || element.getValue().equalsIgnoreCase("Y"));
				break;				
			}
		}		
		
		return b;		
	}
	
	/**
	 * Returns the children.
	 * 
	 * @return the children (List of XmlElement objects)
	 */
	public List getChildren() {
		return children;		
	}
	
	/**
	 * Returns the value of the child tag with the specified key as a float. Returns 0.0 on failure.
	 * 
	 * @param name
	 * @return the child tag value
	 */
	public float getFloatAttribute(String name) {
		float f = 0;
		
		try {
			// A missing key gives null, which parseFloat rejects, so absent and malformed values
			// both yield 0.0.
			f = Float.parseFloat(getChildValue(name));
		} catch (Exception ex) {
		}		
		
		return f;		
	}

	/**
	 * Returns the value of the child tag with the specified key as an int. Returns 0 on failure.
	 * 
	 * @param name
	 * @return the child tag value
	 */
	public int getIntAttribute(String name) {
		int i = 0;
		
		try {
			// Missing keys and values such as "12.5" or "" all yield 0.
			i = Integer.parseInt(getChildValue(name));
		} catch (Exception ex) {
		}		
		
		return i;		
	}

	/**
	 * Returns the value of the child tag with the specified key.
	 * 
	 * @param name
	 * @return the child tag value
	 */
	public String getChildValue(String name) {
		String childValue = null;
		
		Iterator iter = getChildren().iterator();

		while(iter.hasNext()) {
			XmlElement element = (XmlElement)iter.next();

			String key = (String)element.attributes.get("k");
			
			// The first child whose "k" equals the name wins. The result is null when none
			// matches.
			if ((key != null) && name.equals(key)) {
				childValue = element.getValue();
				break;				
			}
		}
		
		return childValue;		
	}
	
	/**
	 * Returns the value of a tag.
	 * 
	 * @return the value
	 */
	public String getValue() {
		return getAttribute("v");		
	}
	
	/**
	 * Reads the attributes from the specified attributes.
	 * 
	 * @param attributes the attributes
	 */
	public void readAttributes(Attributes attributes) {
		for (int i=0; i < attributes.getLength(); i++) {
			// Keys are qualified names, so prefixed attributes keep their prefix.
			this.attributes.put(attributes.getQName(i), attributes.getValue(i));
		}
	}

	/**
	 * Updates the attribute with a new value.
	 * 
	 * @param name
	 * @param value
	 */
	public void updateAttribute(String name, String value) {
		// Only names already present are replaced. An unknown name is ignored, so no attribute is
		// ever added.
		if (attributes.containsKey(name)) {
			attributes.put(name, value);
		}
	}
}
