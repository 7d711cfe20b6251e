package gridcontainer;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.oasis.wsrf.properties.GetMultipleResourcePropertiesResponse;
import org.oasis.wsrf.properties.GetMultipleResourceProperties_Element;
import org.oasis.wsrf.properties.GetResourcePropertyResponse;
import org.oasis.wsrf.properties.InvalidQueryExpressionFaultType;
import org.oasis.wsrf.properties.InvalidResourcePropertyQNameFaultType;
import org.oasis.wsrf.properties.QueryExpressionType;
import org.oasis.wsrf.properties.QueryResourcePropertiesResponse;
import org.oasis.wsrf.properties.QueryResourceProperties_Element;
import org.oasis.wsrf.properties.UnknownQueryExpressionDialectFaultType;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The WS-ResourceProperties operations of a stand-in grid service, answered from a resource
 * property document: a resource beside this class, whose root's child elements are the properties.
 */
public class ResourcePropertyService {

    private final Document document;

    protected ResourcePropertyService(String resource) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            document = factory.newDocumentBuilder().parse(getClass().getResourceAsStream(resource));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the resource properties " + resource, e);
        }
    }

    /**
     * The document that a call is answered from.
     */
    protected Document document() throws RemoteException {
        return document;
    }

    public GetResourcePropertyResponse getResourceProperty(QName name) throws RemoteException {
        return new GetResourcePropertyResponse(properties(name).toArray(new Element[0]));
    }

    public GetMultipleResourcePropertiesResponse getMultipleResourceProperties(GetMultipleResourceProperties_Element request)
            throws RemoteException {
        List<Element> properties = new ArrayList<Element>();
        for (QName name : request.getResourceProperty())
            properties.addAll(properties(name));
        return new GetMultipleResourcePropertiesResponse(properties.toArray(new Element[0]));
    }

    /**
     * The elements that an XPath query selects; the query's prefixes are those of the document.
     */
    public QueryResourcePropertiesResponse queryResourceProperties(QueryResourceProperties_Element request)
            throws RemoteException {
        QueryExpressionType query = request.getQueryExpression();
        if (!QueryExpressionType.XPATH_DIALECT.equals(String.valueOf(query.getDialect())))
            throw new UnknownQueryExpressionDialectFaultType("Unknown query dialect " + query.getDialect());
        Element root = document().getDocumentElement();
        XPath xpath = XPathFactory.newInstance().newXPath();
        xpath.setNamespaceContext(new NamespaceContext() {
            public String getNamespaceURI(String prefix) {
                String uri = root.lookupNamespaceURI(prefix);
                return uri == null ? XMLConstants.NULL_NS_URI : uri;
            }

            public String getPrefix(String uri) {
                return root.lookupPrefix(uri);
            }

            public Iterator<String> getPrefixes(String uri) {
                return List.of(root.lookupPrefix(uri)).iterator();
            }
        });
        try {
            // Only node-set results work: an expression giving a number, string or boolean fails
            // to convert and comes back as an invalid query fault. Of the selected nodes only
            // elements are returned, so a query that selects attributes or text gets an empty
            // answer.
            NodeList nodes = (NodeList) xpath.evaluate(query.getValue(), document(), XPathConstants.NODESET);
            List<Element> elements = new ArrayList<Element>();
            for (int i = 0; i < nodes.getLength(); i++)
                if (nodes.item(i) instanceof Element)
                    elements.add((Element) nodes.item(i));
            return new QueryResourcePropertiesResponse(elements.toArray(new Element[0]));
        } catch (XPathExpressionException e) {
            throw new InvalidQueryExpressionFaultType("Invalid XPath query " + query.getValue() + ": " + e.getMessage());
        }
    }

    private List<Element> properties(QName name) throws RemoteException {
        List<Element> properties = new ArrayList<Element>();
        NodeList children = document().getDocumentElement().getChildNodes();
        for (int i = 0; i < children.getLength(); i++)
            if (children.item(i) instanceof Element && name.getNamespaceURI().equals(children.item(i).getNamespaceURI())
                    && name.getLocalPart().equals(children.item(i).getLocalName()))
                properties.add((Element) children.item(i));
        if (properties.isEmpty())
            throw new InvalidResourcePropertyQNameFaultType("No resource property " + name);
        return properties;
    }
}
