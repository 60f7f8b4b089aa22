/*
 * Loads, creates, queries and writes DOM documents. The one-argument loadDocument uses Xerces
 * directly and prefers a classpath resource over a file path. newDocument and the schema-aware
 * loadDocument share criarDocumentBuilder, which turns validation on only when an error handler is
 * supplied. getDocumentNode and getNodeValue read from loaded documents, and saveDocument writes
 * one back to a file, with each parse, configuration or I/O failure surfacing as
 * XMLReaderException or XMLSaveException.
 */
package br.gov.sc.tce.esfinge.common.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Classe que facilita a leitura e gravação de arquivos XML
 * 
 * 
 */
public class XMLUtil {

	/**
	 * Used only by criarDocumentBuilder; the Xerces path in the one-argument loadDocument does not
	 * set namespace awareness.
	 */
	private final static boolean NAMESPACE_AWARE = true;

	/**
	 * Carrega documento XML através do DOMParser do Xerces
	 *      
	 * @param nomeArquivo Nome do arquivo XML.
	 * @return Org.w3c.dom.Document
	 * @throws XMLReaderException
	 */
	public static Document loadDocument(String nomeArquivo) throws XMLReaderException {

		Document doc = null;

		try {

			DOMParser parser = new DOMParser();
			// Validation and external DTD loading are off, so a DOCTYPE reference does not trigger
			// a separate fetch.
			parser.setFeature("http://xml.org/sax/features/validation", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// Entidades externas nao sao resolvidas
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			// Testes de Execução JavaWebStart 
			InputStream is = XMLUtil.class.getResourceAsStream(nomeArquivo);
			// Class.getResourceAsStream resolves a name without a leading / relative to this
			// class's package; only when nothing is found there is the name parsed as a file path
			// or URI.
			if (is == null) {
				// Testes de Execução Local Aplication
				File f = new File(nomeArquivo);
				parser.parse(nomeArquivo);
			} else {
				try {
					parser.parse(new InputSource(is));
				} finally {
					is.close();
				}
			}

			doc = parser.getDocument();
			
			// A parse that yields no document is reported like any other load failure.
			if (doc == null) {
				throw new XMLReaderException(nomeArquivo);
			}

		} catch (SAXException e) {
			throw new XMLReaderException(nomeArquivo, e);
		} catch (IOException e) {
			throw new XMLReaderException(nomeArquivo, e);
		}

		return doc;

	}

	public static Node getDocumentNode(String nodeName, String atributeName, String atributeValue, Document doc) throws XMLNodeRequestNotFound {
		
		Node nodeRequest = null;
		
		// Searches all descendants of the root element in document order and returns the first
		// whose attribute matches ignoring case; every element with that tag must carry
		// atributeName, since its value is read directly.
		NodeList actionList = doc.getDocumentElement().getElementsByTagName(nodeName);
		for (int i = 0; i < actionList.getLength(); i++) {
			String nValue = actionList.item(i).getAttributes().getNamedItem(atributeName).getNodeValue();
			if (nValue.equalsIgnoreCase(atributeValue)) {
				nodeRequest = actionList.item(i);
				break;
			}
		}
		
		if (nodeRequest == null) {
			throw new XMLNodeRequestNotFound( nodeName + " : " + atributeName + " : " + atributeValue);
		}
		
		return nodeRequest;
	}
	
	/**
	 * Metodo que lê o valor do nó
	 * de acordo com o nome (tagname) do noh.
	 * 
	 * @param node Noh para recuperar o valor
	 * @param nodeRequired Nome do No.
	 * 
	 * @return Valor do No
	 */

	public static String getNodeValue(Node node, String nodeRequired) {

		// When node itself has the requested name its own node value is returned; for an Element,
		// DOM defines that value as null.
		if (node.getNodeName().equals(nodeRequired)) {
			return node.getNodeValue();
		}

		NodeList nList = node.getChildNodes();
		// Only direct children are checked, and for a match the value of its first child is
		// returned, so <nome>abc</nome> gives "abc"; with no match the result is null.
		for (int i = 0; i < nList.getLength(); i++) {
			Node n = nList.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
				if (n.getNodeName().equals(nodeRequired)) {
					return n.getFirstChild() == null ? null : n.getFirstChild().getNodeValue();
				}
			}
		}

		return null;
	}

	/**
	 * 
	 * Grava o xml em um arquivo.
	 * 
	 * 
	 * @param doc Documento XML
	 * @param nomeArquivo nome do arquivo que irá salvar o xml.
	 * @throws XMLSaveException 
	 */
	public static void saveDocument(Document doc, String nomeArquivo) throws XMLSaveException {

		Source source = new DOMSource(doc);

		File file = new File(nomeArquivo);
		Result result = new StreamResult(file);

		// Write the DOM document to the file
		try {
			// A transformer with no stylesheet copies the DOM unchanged to the file using default
			// output settings; all three failure types become XMLSaveException.
			Transformer xformer = TransformerFactory.newInstance().newTransformer();
			xformer.transform(source, result);
		} catch (TransformerConfigurationException ex) {
			throw new XMLSaveException(nomeArquivo, ex);
		} catch (TransformerFactoryConfigurationError ex) {
			throw new XMLSaveException(nomeArquivo, ex);
		} catch (TransformerException ex) {
			throw new XMLSaveException(nomeArquivo, ex);
		}

	}

	/**
	 * 
	 * Cria um novo documento xml.
	 * 
	 * 
	 * @return novo documento vazio
	 * @throws XMLReaderException 
	 */
	public static Document newDocument() throws XMLReaderException {

		try {
			DocumentBuilder db = criarDocumentBuilder();
			return db.newDocument();
		} catch (ParserConfigurationException e) {
			// No file is involved here, so the exception text ends with "null".
			throw new XMLReaderException(null, e);
		}

	}

	/**
	 * 
	 * Abre o documento XML desejado.
	 * 
	 * @param arquivoXml caminho para arquivo xml
	 * @param arquivoSchema arquivo schema que será usado na validacao.
	 * @param errorHandler error handler para configurar os erros de validacao schema.
	 * @return documento lido
	 * @throws XMLReaderException 
	 */
	public static Document loadDocument(String arquivoXml, String arquivoSchema, ErrorHandler errorHandler) throws XMLReaderException {

		try {
			DocumentBuilder db = criarDocumentBuilder(arquivoSchema, errorHandler);
			return db.parse(arquivoXml);
		} catch (ParserConfigurationException e) {
			throw new XMLReaderException(arquivoXml, e);
		} catch (SAXException e) {
			throw new XMLReaderException(arquivoXml, e);
		} catch (IOException e) {
			throw new XMLReaderException(arquivoXml, e);
		}
	}

	private static DocumentBuilder criarDocumentBuilder(String arquivoSchema, ErrorHandler errorHandler) throws ParserConfigurationException {

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(NAMESPACE_AWARE);
		// A null handler gives a non-validating builder, which is what newDocument always gets.
		dbf.setValidating(errorHandler == null ? false : true);
		// Entidades externas nao sao resolvidas
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		setAtributoSchema(dbf, arquivoSchema);

		DocumentBuilder db = dbf.newDocumentBuilder();
		db.setErrorHandler(errorHandler);
		return db;
	}

	private static DocumentBuilder criarDocumentBuilder() throws ParserConfigurationException {
		return criarDocumentBuilder(null, null);
	}

	private static void setAtributoSchema(DocumentBuilderFactory dbf, String arquivoSchema) {
		if (arquivoSchema != null) {
			// schemaLanguage is set before schemaSource, as JAXP requires for the source to be
			// accepted; both are skipped when no schema is given.
			dbf.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaLanguage", "http://www.w3.org/2001/XMLSchema");
			dbf.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaSource", arquivoSchema);
		}
	}
}
