/*
 * Reads a config XML stream into a name-to-value map. For every config element in the document it
 * takes the name attribute and stores the text of each value child under that name. Parsing or I/O
 * failures are printed, and whatever was collected so far is returned; a non-null stream is closed
 * in every case.
 */
package cn.com.xy.duoqu.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ParseConfigXml {
	public static HashMap<String, String> parseConfigMap(Context context,InputStream inStream){
		HashMap<String, String> map = new HashMap<String, String>();
		
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        
        try
        {
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document dom = builder.parse(inStream);
            Element root = dom.getDocumentElement();
            
           NodeList items = root.getElementsByTagName("config");
           // Declared outside the loop, so a config element without a name attribute reuses the
           // previous element's name, or the empty string for the first element.
           String name="";
           for (int i = 0; i < items.getLength(); i++)
           {
               Element skinNode = (Element) items.item(i);
               NamedNodeMap map2 = skinNode.getAttributes();
               if(map2!=null){
            	   Node nd = map2.getNamedItem("name");
            	   if(nd!=null){
            		   name=nd.getNodeValue();
            	   }
               }
               NodeList childsNodes = skinNode.getChildNodes();
              
               // Only element children named value, in any letter case, count; several value
               // children or repeated names overwrite the map entry, so the last one wins.
               for(int j=0;j<childsNodes.getLength();j++){
            	   Node node = childsNodes.item(j);
            	   if (node.getNodeType() == Node.ELEMENT_NODE)
                   {                        
                       Element childNode = (Element) node;
                       
                       if("value".equalsIgnoreCase(childNode.getNodeName())){
                           if(childNode.getFirstChild() != null)
                           {
                               // Only the first child node's value is taken, so text split across
                               // several nodes keeps just its first piece.
                               String value = childNode.getFirstChild().getNodeValue();
                               if(value != null){
                              	 map.put(name, value);
                               }
                           }
                       }
                   }
               }
            }           
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        } finally {
        	if (inStream != null){
              	  try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
                }
		}
		return map;
	}
	
}
