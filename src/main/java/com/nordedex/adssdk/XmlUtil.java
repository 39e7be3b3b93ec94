/*
 * Parses byte buffers into DOM documents and walks them with a simple slash-separated path rather
 * than real XPath. Each segment is matched case-insensitively against child node names, level by
 * level, starting from the given node. selectNodes does the walk and selectSingleNode keeps its
 * first match; getNodeText, isExist and getAttributes build on these. getSoapBodyNode chains
 * parsing and selection to reach the Envelope/Body element of a SOAP response and turns any
 * failure into one generic exception.
 */
package com.nordedex.adssdk;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtil 
{
	public static final String TEXT_NODE_NAME = "#text";
		
	/**
	 * Any failure, including a path with no match, is rethrown as an exception that names the
	 * path, and the original cause is dropped.
	 */
	public static String getNodeText(Node node, String node_XPath) throws Exception
	{
		try{
			Node teg = selectSingleNode(node, node_XPath);
			return getNodeText(teg);
		}
		catch(Exception ex)
		{
			throw new Exception("Error while parsing server responce. Node \"" + node_XPath + "\" not found");
		}
	}
	
	/**
	 * True when at least one node matches; an exception during the walk gives false instead of
	 * propagating.
	 */
	public static boolean isExist(Node node, String node_XPath)
	{
		boolean result = false;
		
		Node teg = null;
		try
		{
			teg = selectSingleNode(node, node_XPath);
			if (teg != null)
				result = true;
		}
		catch(Exception ex)
		{
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Joins only direct text children, so text inside nested elements and CDATA sections (named
	 * "#cdata-section") is left out; for <a>x<b>y</b>z</a> the result is "xz".
	 */
	public static String getNodeText(Node node)
	{
		NodeList nodesList = node.getChildNodes();
		
		int length = nodesList.getLength();
		
		StringBuffer nodeTextBuffer = new StringBuffer();
		for(int i = 0; i < length; i++)
		{
			Node childNode = nodesList.item(i);
			if (childNode.getNodeName().equals(TEXT_NODE_NAME))
				nodeTextBuffer.append(childNode.getNodeValue());
		}
		
		return nodeTextBuffer.toString();
	}
	
	public static Node selectSingleNode(Node node, String node_XPath)
	{
		Node resultNode = null;
		
		Node[] nodes = selectNodes(node, node_XPath);
		if (nodes == null || nodes.length <= 0)
			return null;
		
		resultNode = nodes[0];
		
		return resultNode;
	}
	
	/**
	 * Reads attributes from the first matching node only.
	 */
	public static ArrayList<Attribute> getAttributes(Node node, String node_XPath)
	{
		Node teg = selectSingleNode(node, node_XPath);
		return getAttributes(teg);
	}
		
	public static ArrayList<Attribute> getAttributes(Node node)
	{
		ArrayList<Attribute> attributes = new ArrayList<Attribute>();
		
		NamedNodeMap attributeNodeMap = node.getAttributes();
		int length = attributeNodeMap.getLength();
		
		for(int i = 0; i < length; i++)
		{
			Node attributeNode = attributeNodeMap.item(i);
			
			String name = attributeNode.getNodeName();
			String value = attributeNode.getNodeValue();
			
			Attribute attribute = new Attribute(name, value);
			attributes.add(attribute);
		}
		
		return attributes;
	}
	
	/**
	 * Trims one leading and one trailing slash before splitting, so "/a/b/" becomes the segments
	 * ["a","b"].
	 */
	public static Node[] selectNodes(Node rootNode, String node_XPath)
	{
		ArrayList<Node> resultNodes = null;
				
		if(node_XPath.startsWith("/"))
			node_XPath = node_XPath.substring(1);
		
		if(node_XPath.endsWith("/"))
			node_XPath = node_XPath.substring(0, node_XPath.length() - 1);
		
		// An empty path yields one empty segment, which no node name matches, so the result is an
		// empty array rather than the start node.
		String[] path = node_XPath.split("/");
		
		resultNodes = new ArrayList<Node>();
		resultNodes.add(rootNode);
		
		ArrayList<Node> nextNodes = new ArrayList<Node>();
		// Breadth-first walk: for each segment, the children of every current node that carry that
		// name form the next level. All siblings with the same name are kept, so "a/b" returns
		// every b under every a, in document order.
		for(int i = 0; i<path.length; i++) 
		{			
			for(Node node : resultNodes)
			{
				NodeList nodeList = node.getChildNodes();
				int l = nodeList.getLength();
				
				for (int j = 0; j < l; j++)
				{
					Node childNode = nodeList.item(j);
					String nodeName = childNode.getNodeName();
					if(childNode.getNodeName().equalsIgnoreCase(path[i])) 
					{
						nextNodes.add(childNode);
					}
				}
			}
			// Replaces the current level with the matches and empties the scratch list for the
			// next segment; once a level has no matches, every later level stays empty.
			resultNodes.removeAll(resultNodes);
			resultNodes.addAll(nextNodes);
			nextNodes.removeAll(nextNodes);
		}
		
		// Copies the matches to an array that is empty, not null, when nothing matches.
		Node[] selectedNodes = new Node[resultNodes.size()];
		for (int i = 0; i < selectedNodes.length; i++)
			selectedNodes[i] = resultNodes.get(i);
		
		return selectedNodes;
	}
	
	public static Document getXmlDocument(byte[] buffer) throws Exception
	{
		DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
		// Refuse DOCTYPE declarations where the parser supports it (blocks external entities)
		try
		{
			// A parser without this feature throws here; the exception is swallowed and the
			// builder is created without the setting.
			documentFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		}
		catch(ParserConfigurationException ex)
		{
		}
		DocumentBuilder documentBuilder = documentFactory.newDocumentBuilder();
				
		ByteArrayInputStream byteStream = new ByteArrayInputStream(buffer);
		
		// Malformed input makes parse throw, and the exception reaches the caller.
		Document document = documentBuilder.parse(byteStream); 
		
		return document;
	}
	
	public static Node getSoapBodyNode(byte[] buffer) throws Exception
	{				
		Node node = null;
		
		try
		{
			Document document = getXmlDocument(buffer);
				
			// The factory is not namespace-aware by default, so this matches the literal "soap:"
			// prefix; a document that binds the same namespace to another prefix returns null
			// here.
			node = selectSingleNode(document, "soap:Envelope/soap:Body");
		}
		catch(Exception ex)
		{
			throw new Exception("Invalid responce from server.");
		}
				
		return node;
	}
}
