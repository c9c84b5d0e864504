/*
 * Generates a WSDL document for a SOAP service from the type and operation mappings held in a
 * Configuration, writing XML through a SchemaXmlWriter bound to the constructor's output stream.
 * Subclasses supply the configuration, target namespace, endpoint URL, names and header comment
 * text. generate sets the HTTP headers, then generateWsdlBody calls init and writes the types
 * schema, messages, portType, binding and service in that order. Type schemas are written
 * depth-first: writtenTypes records every class already handled, and a stack of lists gathers the
 * classes that schema serializers report through addDependency, which are written after the type
 * that named them. Operations are collected once and sorted by method name, and every section that
 * lists operations reads that same cached list.
 */
package shared.xml.soap.wsdl;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;
import javax.xml.namespace.QName;

import shared.xml.Namespace;
import shared.xml.soap.Configuration;
import shared.xml.soap.DeserializationMapping;
import shared.xml.soap.Deserializer;
import shared.xml.soap.DeserializerFactory;
import shared.xml.soap.DeserializerFactoryImpl;
import shared.xml.soap.EngineException;
import shared.xml.soap.SoapPropertyDescriptor;
import shared.xml.soap.serialization.JavaTypeInfo;

/**
 * Helper class to generate a WSDL from just using the
 * information inside the server base/all backends.
 *
 */
public abstract class AutoWsdlGeneratorBase implements SchemaSerializerContext
{
	/**
	 * Declared once in the constructor; the WSDL namespace is declared with an empty prefix.
	 */
	protected final Namespace nsSchema;
	protected final Namespace nsWsdl;
	protected final Namespace nsSoap;
	protected final SchemaXmlWriter xw;
	/**
	 * Null until init runs; getOperations, getXmlType and every type-writing method dereference
	 * it.
	 */
	protected Configuration config;
	protected Namespace wsdlTargetNamespace;
	/**
	 * A class is added before its schema is written, so a type that reports itself, directly or
	 * through a cycle, as a dependency is not queued again.
	 */
	protected final HashSet<Class<?>> writtenTypes;
	/**
	 * Stack with one list per type currently being written; addDependency appends to the top list,
	 * which is popped once that type's schema is finished.
	 */
	protected final ArrayList<List<Class<?>>> dependencies;

	/**
	 * Only the fixed namespaces are set up here; the target namespace and configuration come from
	 * subclass methods and stay null until init.
	 */
	public AutoWsdlGeneratorBase(OutputStream os) throws IOException, IntrospectionException
	{
		this.xw = new SchemaXmlWriter(os);
		nsSchema = xw.declareNamespace("http://www.w3.org/2001/XMLSchema", "xsd");
		nsWsdl = xw.declareNamespace("http://schemas.xmlsoap.org/wsdl/", "");
		nsSoap = xw.declareNamespace("http://schemas.xmlsoap.org/wsdl/soap/", "soap");
		writtenTypes = new HashSet<>();
		dependencies = new ArrayList<>();
	}

	/**
	 * Must run before anything that reads config or wsdlTargetNamespace; generateWsdlBody calls it
	 * first.
	 */
	protected void init() throws IOException, IntrospectionException
	{
		wsdlTargetNamespace = xw.declareNamespace(getTargetNamespace(), "tns");
		config = constructConfiguration();
	}

	protected abstract Configuration constructConfiguration() throws IntrospectionException;

	protected abstract String getTargetNamespace();

	protected abstract String getServiceEndpointUrl();

	protected abstract String getWsdlFileName();

	protected abstract String getServiceName();

	protected abstract void writeHeaderCommentText() throws IOException;

	protected String getServiceDocumentationString()
	{
		return "";
	}

	/**
	 * Called by writePrimarySchema after the serializer and deserializer types and before the
	 * operation elements, so anything written here lands inside the same schema element.
	 */
	protected void writeAdditionalTypes() throws IOException, IntrospectionException
	{
	}

	/**
	 * Called right after the schema start tag, so imports come before every type definition, as
	 * XML Schema requires.
	 */
	protected void writePrimarySchemaImports() throws IOException
	{
	}

	/**
	 * Shared by the portType name and the binding's type reference, which must match; for service
	 * name Foo both give FooPortType.
	 */
	protected String getPortTypePostfix()
	{
		return "PortType";
	}

	/**
	 * Generate the HTTP headers for the given servlet context
	 * @param context servlet context
	 * @param filename Suggested filename for the page, in case that
	 * the page is saved, for instance in the "save page" dialog of a browser.
	 */
	public static void generateHeaders(PageContext context, String filename)
	{
		// The JSP context returns a plain ServletResponse, so the cast assumes the page is served
		// over HTTP.
		HttpServletResponse response = (HttpServletResponse) context.getResponse();
		generateHeaders(response, filename);
	}

	public static void generateHeaders(HttpServletResponse response, String filename)
	{
		response.setContentType("text/xml; charset=UTF-8");
		// "inline" lets a browser show the XML, while the filename is offered if the page is
		// saved.
		response.setHeader("Content-Disposition", "inline; filename=\"" + filename + "\"");
	}

	/**
	 * Only the headers go to the response; the body is written to the OutputStream passed to the
	 * constructor.
	 */
	public void generate(HttpServletResponse response)
		throws IOException, IntrospectionException
	{
		generateHeaders(response, getWsdlFileName());
		generateWsdlBody();
	}

	protected void generateWsdlBody()
		throws IOException, IntrospectionException
	{
		// The configuration is built here, so every step below can read config and the tns
		// namespace.
		init();

		xw.writeStartDocument(true);
		// The comment is written after the XML declaration and before the root definitions
		// element.
		writeHeaderComment();

		xw.writeStartElement(nsWsdl, "definitions");
		xw.writeAttribute(nsWsdl, "targetNamespace", getTargetNamespace());

		// types
		xw.writeStartElement(nsWsdl, "types");
		writePrimarySchema();
		xw.writeEndElement();

		String serviceName = getServiceName();

		// Sections follow the WSDL reference chain: messages point at schema elements, the
		// portType at messages, the binding at the portType, and the service at the binding.
		writeMessages();
		writePortType(serviceName);
		writeBinding(serviceName);
		writeService(serviceName);

		xw.writeEndElement();
		xw.writeEndDocument();
	}

	private void writeHeaderComment()
		throws IOException
	{
		// Wraps the subclass text in an XML comment, so that text must not contain a double
		// hyphen, which XML forbids inside comments.
		xw.writeEscapedText("\n<!--\n");
		writeHeaderCommentText();
		xw.writeEscapedText("\n-->");
	}

	protected void writeSchemaElement(String targetNamespace)
		throws IOException
	{
		xw.writeStartElement(nsSchema, "schema");
		// With "qualified", the parameter elements declared below must appear namespace-qualified
		// in SOAP messages.
		xw.writeAttribute(null, "elementFormDefault", "qualified");
		xw.writeAttribute(null, "targetNamespace", targetNamespace);
	}

	protected void writeXsdImport(String namespaceToImport)
		throws IOException
	{
		xw.writeStartElement(nsSchema, "import");
		xw.writeAttribute(null, "namespace", namespaceToImport);
		xw.writeEndElement();
	}

	protected void writePrimarySchema()
		throws IOException, IntrospectionException
	{
		// The schema element stays open while all of the following content is written and is
		// closed at the end of this method.
		writeSchemaElement(getTargetNamespace());
		// Subclasses may import further schemas here
		writePrimarySchemaImports();
		// Serializer types are written first; because writtenTypes is shared, a class already
		// written here is skipped by the deserializer pass.
		writeSerializerTypes();
		writeDeserializerTypes();
		writeAdditionalTypes();
		writeMessageTypes();
		xw.writeEndElement();
	}

	private void pushDependencies()
	{
		dependencies.add(new ArrayList<>());
	}

	private List<Class<?>> popDependencies()
	{
		return dependencies.remove(dependencies.size() - 1);
	}

	protected void writeDeserializerTypes()
		throws IOException, IntrospectionException
	{
		Set<Class<?>> clzs = config.getDeserializers().getTypes();
		DeserializerFactory df = new DeserializerFactoryImpl(
			config.getDeserializers(),
			null);
		TreeMap<String, Class<?>> named = new TreeMap<>();

		for (Class<?> c : clzs)
		{
			DeserializationMapping.DeserInfo di = config.getDeserializers().infoForJavaType(c);
			// A type with no XML type name gets no schema definition.
			if (di.xmlType == null)
			{
				continue;
			}
			String nsURI = di.xmlType.getNamespaceURI();
			// Only types with no namespace or the target namespace are written; for example,
			// {urn:other}Foo is skipped while {tns}Foo is written.
			if (nsURI.length() != 0
				&& !nsURI.equals(wsdlTargetNamespace.namespaceURI))
			{
				continue;
			}
			// Find the name under which it should be sorted
			WsdlName wn = c.getAnnotation(WsdlName.class);
			String name;
			if (wn == null)
			{
				name = c.getSimpleName();
			}
			else
			{
				name = wn.value();
			}
			// TreeMap keys give alphabetical order; if two classes share a name, the later put
			// replaces the earlier, which is then not written in this pass.
			named.put(name, c);
		}
		// write them out sorted by name
		for (Class<?> c : named.values())
		{
			// Dependencies of each type are written right after it, so the overall output is
			// sorted only at the top level.
			writeDeserializerType(c, df);
		}

		// header element definitions
		for (QName elem : config.getDeserializers().getElementNames())
		{
			writeElementDefinition(
				elem,
				config.getDeserializers().forHeader(elem),
				df);
		}
	}

	protected void writeDeserializerType(Class<?> clz, DeserializerFactory df)
		throws IOException, IntrospectionException
	{
		writeDeserializerType(clz, df, null);
	}

	/** A header element's type takes the deserializer for that element; other types their own. */
	private void writeDeserializerType(Class<?> clz, DeserializerFactory df, QName header)
		throws IOException, IntrospectionException
	{
		// add returns false for a class already handled, which ends the recursion for repeated and
		// cyclic types.
		if (writtenTypes.add(clz))
		{
			// A fresh list catches addDependency calls made while this type's schema is written.
			pushDependencies();
			// Without a header, the deserializer is looked up by Java type; with one, the
			// header-specific deserializer is used.
			Deserializer d = header == null ? df.forJavaType(clz, null) : df.forHeader(header);
			writeDeserializerType(clz, d);
			// Handle dependencies as depth-first catch-up
			for (Class<?> dc : popDependencies())
			{
				writeDeserializerType(dc, df);
			}
		}
	}

	private void writeDeserializerType(Class<?> clz, Deserializer d)
		throws IntrospectionException, IOException
	{
		SchemaSerializer ss = d.getSchemaSerializer(clz);
		// With no schema serializer nothing is written, but the class stays in writtenTypes.
		if (ss != null)
		{
			ss.writeSchema(xw, wsdlTargetNamespace, this);
		}
	}

	protected void writeElementDefinition(
		QName name,
		DeserializationMapping.DeserInfo deserInfo,
		DeserializerFactory df)
			throws IOException, IntrospectionException
	{
		// If valueType was already written by the type pass, writtenTypes makes this a no-op, so
		// the header's deserializer is not used for it.
		writeDeserializerType(deserInfo.valueType, df, name);
	}

	protected void writeSerializerTypes()
		throws IOException, IntrospectionException
	{
		// Only custom serializer types are visited; other classes reach writeSerializerType as
		// reported dependencies.
		for (Class<?> c : config.getSerializers().getCustomTypes())
		{
			writeSerializerType(c);
		}
	}

	protected void writeSerializerType(Class<?> clz)
		throws IOException, IntrospectionException
	{
		// Returns before the class is marked, so a class with no serializer XML type can still be
		// written later by the deserializer pass.
		if (config.getSerializers().getXmlType(clz) == null)
		{
			return;
		}
		if (writtenTypes.add(clz))
		{
			pushDependencies();
			SchemaSerializer ss =
				config.getSerializers().forJavaType(clz).getSchemaSerializer(clz);
			if (ss != null)
			{
				ss.writeSchema(xw, wsdlTargetNamespace, this);
			}
			// Handle dependencies as depth-first catch-up
			for (Class<?> dc : popDependencies())
			{
				// Dependencies go back through the serializer path, so one with no serializer XML
				// type stops at the check above.
				writeSerializerType(dc);
			}
		}
	}

	protected Annotation getFakeWsdlNameResult()
	{
		// Creates a WsdlName at runtime so the return value can be named "result" by the same
		// annotation scan used for parameters; only annotationType and value are called on it.
		return new WsdlName()
		{
			public Class<? extends Annotation> annotationType() {return WsdlName.class;}
			public String value() { return "result"; }
		};
	}

	protected void writeMessageTypes()
		throws IOException
	{
		// One annotation row for the single return-value entry; when the types array is empty, the
		// row is never indexed.
		Annotation[][] returnAnn = { { getFakeWsdlNameResult() } };

		for (WsdlOperationInfo wo : this.getOperations())
		{
			// Only operations backed by a reflected method get element
			// definitions written here.
			if (!(wo instanceof OperationInfo))
			{
				continue;
			}
			OperationInfo o = (OperationInfo)wo;
			// The request element has the operation's own name and one child per method parameter,
			// each taking its annotations from the same position.
			writeOperationElement(
				wo.getName(),
				o.operationMethod.getGenericParameterTypes(),
				o.operationMethod.getParameterAnnotations());
			// The response element is named "operationNameResponse" and holds
			// a single "result" element of the return type, or nothing for void.
			Type returnType = o.operationMethod.getGenericReturnType();
			JavaTypeInfo javaType = new JavaTypeInfo(returnType);
			Type[] types;
			if (javaType.getPrimaryType() == void.class)
			{
				// An empty types array yields an empty sequence; for example, void ping() gives a
				// pingResponse element with no children.
				types = new Type[0];
			}
			else
			{
				types = new Type[] {returnType};
			}
			writeOperationElement(
				wo.getName() + "Response",
				types,
				returnAnn);
		}
	}

	/**
	 * Checks the serializer mapping first, then the deserializer mapping; if neither has a type,
	 * it throws IllegalArgumentException, and an EngineException is rethrown unchecked.
	 */
	public QName getXmlType(Class<?> type)
	{
		try
		{
			QName t = config.getSerializers().getXmlType(type);
			if (t != null)
			{
				return t;
			}
			QName xmlType = config.getDeserializers().infoForJavaType(type).xmlType;
			if (xmlType == null)
			{
				throw new IllegalArgumentException("Unable to find serializer/deserializer for type "
					+ type.getName());
			}
			return xmlType;
		}
		catch (EngineException e)
		{
			throw new RuntimeException("Unable to find type mapping for class "
				+ type.toString(), e);
		}
	}

	/**
	 * Valid only while a type is being written, when the dependency stack is non-empty; duplicates
	 * may be queued, and writtenTypes filters them when written.
	 */
	public void addDependency(Class<?> clz)
	{
		if (!writtenTypes.contains(clz))
		{
			dependencies.get(dependencies.size()-1).add(clz);
		}
	}

	protected void writeMessages()
		throws IOException
	{
		writeHeadersMessage();
		xw.writeComment("Operation Messages");
		for (WsdlOperationInfo o : getOperations())
		{
			// The request message points at the element named after the operation, and the
			// response message at the element of the same name; for getUser, getUserRequest maps
			// to getUser and getUserResponse to getUserResponse. writeMessageTypes writes these
			// elements only for OperationInfo operations.
			writeMessage(o.getName() + "Request", o.getName());
			String response = o.getName() + "Response";
			writeMessage(response, response);
		}
	}

	protected void writeHeadersMessage()
		throws IOException
	{
		// The TreeSet merges duplicate header names across operations and sorts them, so the
		// single Header message has one part per distinct name.
		TreeSet<String> headers = new TreeSet<>();

		// First, generate all headers into a list of names, that allows
		// a consistent output at the top.
		for (WsdlOperationInfo o : getOperations())
		{
			for (WsdlOperationHeader h : o.getHeaders())
			{
				headers.add(h.getName());
			}
		}

		if (headers.size() > 0)
		{
			// Adds an "s" only when there is more than one header part.
			xw.writeComment("Message for the header part" + (headers.size() > 1? "s" : ""));
			xw.writeStartElement(nsWsdl, "message");
			xw.writeAttribute(nsWsdl, "name", "Header");
			for (String h : headers)
			{
				xw.writeStartElement(nsWsdl, "part");
				xw.writeAttribute(nsWsdl, "name", h);
				xw.writeAttributeQName(nsWsdl, "element", wsdlTargetNamespace, h);
				xw.writeEndElement();
			}
			xw.writeEndElement();
		}
	}
	
	protected void writeMessage(String msgName, String elemName)
		throws IOException
	{
		xw.writeStartElement(nsWsdl, "message");
		xw.writeAttribute(nsWsdl, "name", msgName);

		// WS-I recommends one-part messages with element attribute on the part
		xw.writeStartElement(nsWsdl, "part");
		xw.writeAttributeQName(nsWsdl, "element", wsdlTargetNamespace, elemName);
		xw.writeAttribute(nsWsdl, "name", "parameters");
		xw.writeEndElement();
		xw.writeEndElement();
	}


	protected void writePortType(String name)
		throws IOException
	{
		xw.writeStartElement(nsWsdl, "portType");
		// Must equal the name that writeBinding references in its type attribute.
		xw.writeAttribute(nsWsdl, "name", name + getPortTypePostfix());

		for (WsdlOperationInfo o : getOperations())
		{
			xw.writeStartElement(nsWsdl, "operation");
			xw.writeAttribute(nsWsdl, "name", o.getName());
			String doc = o.getDocumentation();
			// OperationInfo returns an empty string when the annotation is missing, so no
			// documentation element is written.
			if (doc != null && doc.length() > 0)
			{
				xw.writeElementString(nsWsdl, "documentation", doc);
			}
			// These message names must match the ones produced by writeMessages.
			writePortTypeMessage("input", o.getName() + "Request", null);
			writePortTypeMessage("output", o.getName() + "Response", null);
			xw.writeEndElement();
		}
		xw.writeEndElement();
	}

	/**
	 * When name is null no name attribute is written; every caller in this class passes null.
	 */
	protected void writePortTypeMessage(String elemName, String messageLocalName, String name)
		throws IOException
	{
		xw.writeStartElement(nsWsdl, elemName);
		xw.writeAttributeQName(nsWsdl, "message", wsdlTargetNamespace, messageLocalName);
		if (name != null)
		{
			xw.writeAttribute(nsWsdl, "name", name);
		}
		xw.writeEndElement();
	}

	/**
	 * Helper class to abstract each operation object
	 */
	protected static class OperationInfo implements Comparable<OperationInfo>, WsdlOperationInfo
	{
		final Class<?> operationClass;
		final Method operationMethod;

		OperationInfo(Class<?> oper, Method m)
		{
			this.operationClass = oper;
			this.operationMethod = m;
		}

		/**
		 * Orders by method name only, while equals also compares the class, so two operations with
		 * the same method name compare as 0 without being equal. Collections.sort is stable, so
		 * they keep their set iteration order.
		 */
		public int compareTo(OperationInfo o)
		{
			return this.operationMethod.getName().compareTo(o.operationMethod.getName());
		}

		public boolean equals(Object o)
		{
			if (o == null || !(o instanceof OperationInfo))
			{
				return false;
			}
			OperationInfo oi = (OperationInfo)o;
			return this.operationClass.equals(oi.operationClass) &&
				this.operationMethod.equals(oi.operationMethod);
		}

		public int hashCode()
		{
			// XOR of the same two fields that equals compares, which keeps hashCode consistent
			// with equals.
			return this.operationClass.hashCode() ^ this.operationMethod.hashCode();
		}

		/**
		 * Returns the name. (Method name)
		 * @see shared.xml.soap.wsdl.WsdlOperationInfo#getName()
		 */
		public String getName() { return operationMethod.getName(); }
		public String getDocumentation()
		{
			WsdlDocumentation wd = operationMethod.getAnnotation(WsdlDocumentation.class);
			return wd == null? "" : wd.value();
		}

		public List<WsdlOperationHeader> getHeaders()
		{
			// A WsdlHeaders container takes priority; if it is present, a single WsdlHeader on the
			// same method is ignored.
			WsdlHeaders whs = operationMethod.getAnnotation(WsdlHeaders.class);
			if (whs != null)
			{
				ArrayList<WsdlOperationHeader> res = new ArrayList<>();
				for (WsdlHeader wh : whs.value())
				{
					res.add(new WsdlOperationHeaderForAnnotation(wh));
				}
				return res;
			}
			WsdlHeader wh = operationMethod.getAnnotation(WsdlHeader.class);
			// Both branches return immutable lists, so callers must not add to the result.
			return wh != null? Collections.<WsdlOperationHeader>singletonList(new WsdlOperationHeaderForAnnotation(wh)) : Collections.<WsdlOperationHeader>emptyList();
		}
	}

	private static class WsdlOperationHeaderForAnnotation implements WsdlOperationHeader
	{
		private final WsdlHeader wsdlHeader;
		
		protected WsdlOperationHeaderForAnnotation(WsdlHeader wh)
		{
			wsdlHeader = wh;
		}

		public String getName()
		{
			return wsdlHeader.name();
		}

		public HeaderDirection getDirection()
		{
			return wsdlHeader.direction();
		}
	}

	/**
	 * Determines if the given operation method should be included in the WSDL generation
	 * @param clz The class from where the method was gotten.
	 * @param soapMethod The method to determine
	 * @return false if it should be omitted, true by default.
	 */
	protected boolean shouldIncludeOperationMethod(Class<?> clz, Method soapMethod)
	{
		return true;
	}

	/**
	 * Built on the first call, after config exists, and never reset; every later section reuses
	 * this same order.
	 */
	private List<WsdlOperationInfo> operations;
	protected List<WsdlOperationInfo> getOperations()
	{
		if (operations == null)
		{
			// Each operation class has exactly one operation method, found through the
			// deserializer mapping.
			Set<Class<?>> ocs = config.getDeserializers().getOperationClasses();
			List<OperationInfo> ops = new ArrayList<>(ocs.size());
			for (Class<?> oc : ocs)
			{
				Method m = config.getDeserializers().getOperationMethod(oc);
				if (shouldIncludeOperationMethod(oc, m))
				{
					ops.add(new OperationInfo(oc, m));
				}
			}

			// Sorting uses OperationInfo.compareTo; the copy is needed because a List of
			// OperationInfo is not assignable to a List of WsdlOperationInfo.
			Collections.sort(ops);
			operations = new ArrayList<>(ops.size());
			operations.addAll(ops);
		}
		return operations;
	}

	protected void writeOperationElement(
		String name,
		Type[] paramTypes,
		Annotation[][] paramAnnotations)
			throws IOException
	{
		// Parallel arrays indexed by parameter position and handed to the array-based overload.
		String[] paramNames = new String[paramTypes.length];
		boolean[] isArray = new boolean[paramTypes.length];
		// Never set in this method, so every parameter element is written as not nillable.
		boolean[] isNillable = new boolean[paramTypes.length];
		QName[] xmlTypes = new QName[paramTypes.length];

		for (int idx = 0; idx < paramTypes.length; idx++)
		{
			Type t = paramTypes[idx];
			JavaTypeInfo j = new JavaTypeInfo(t);
			// Check all annotations and retrieve the items
			String paramName = null;
			QName xmlType = null;
			// paramAnnotations must have a row for every index of paramTypes.
			for (Annotation a : paramAnnotations[idx])
			{
				if (a.annotationType() == WsdlName.class)
				{
					paramName = ((WsdlName)a).value();
					continue;
				}
				if (a.annotationType() == WsdlType.class)
				{
					// A WsdlType annotation overrides the looked-up type and is resolved against
					// the target namespace.
					xmlType = SoapPropertyDescriptor.resolveWsdlType((WsdlType)a, wsdlTargetNamespace.namespaceURI);
				}
			}
			if (xmlType == null)
			{
				// The XML type comes from getContainedType, while the repeat flag comes separately
				// from isArray.
				xmlType = getXmlType(j.getContainedType());
			}
			if (paramName == null)
			{
				// Without WsdlName, two parameters with the same primary type get the same element
				// name.
				paramName = j.getPrimaryType().getSimpleName();
			}

			isArray[idx] = j.isArray();
			paramNames[idx] = paramName;
			xmlTypes[idx] = xmlType;
		}
		writeOperationElement(
			name,
			paramNames,
			xmlTypes,
			isArray,
			isNillable);
	}
	protected void writeOperationElement(
		String name,
		String paramName,
		QName xmlType,
		boolean isArray,
		boolean isNillable)
			throws IOException
	{
		// Wraps one parameter in length-1 arrays for the array-based overload.
		writeOperationElement(
			name,
			new String[] { paramName },
			new QName[] { xmlType },
			new boolean[] { isArray },
			new boolean[] { isNillable });
	}

	/**
	 * Write an operation. It assumes that xmlTypes and paramNames have at least
	 * as many elements as the isArray array. (findbugs reports possible null
	 * dereferences because the paramNames array might be null, which is
	 * suppressed here.)
	 * It also assumes a "sequence", so attributes are not supported.
	 * @param name
	 * @param paramNames
	 * @param xmlTypes
	 * @param isArray
	 * @param isNillable
	 * @throws IOException
	 */
	@edu.umd.cs.findbugs.annotations.SuppressWarnings({
		"NP_NULL_ON_SOME_PATH",
		"NP_LOAD_OF_KNOWN_NULL_VALUE"
	})
	protected void writeOperationElement(
		String name,
		String[] paramNames,
		QName[] xmlTypes,
		boolean[] isArray,
		boolean[] isNillable)
			throws IOException
	{
		// Checked only when assertions are enabled; the loop also indexes isNillable up to
		// paramNames.length, but the assert does not check its length.
		assert paramNames == null && xmlTypes == null && isArray == null && isArray == null ||
			paramNames.length == isArray.length &&
			isArray.length == xmlTypes.length &&
			isArray.length == xmlTypes.length;
 
		xw.writeStartElement(nsSchema, "element");
		xw.writeAttribute(nsWsdl, "name", name);
		xw.writeStartElement(nsSchema, "complexType");
		xw.writeStartElement(nsSchema, "sequence");

		// With null arrays the element gets an empty sequence.
		if (paramNames != null)
		{
			for (int i = 0; i < paramNames.length; i++)
			{
				// Each parameter becomes one sequence child in the target namespace.
				xw.writeSequenceElement(
					paramNames[i],
					wsdlTargetNamespace.namespaceURI,
					xmlTypes[i],
					isArray[i],
					false,
					isNillable[i]);
			}
		}

		// Closes the sequence, complexType and element, in that order.
		xw.writeEndElement();
		xw.writeEndElement();
		xw.writeEndElement();
	}

	protected void writeBinding(String name)
		throws IOException
	{
		xw.writeStartElement(nsWsdl, "binding");
		xw.writeAttribute(nsWsdl, "name", name + "Binding");
		xw.writeAttributeQName(nsWsdl, "type", wsdlTargetNamespace, name + getPortTypePostfix());

		xw.writeStartElement(nsSoap, "binding");
		// Every operation in this binding uses document style over SOAP HTTP transport.
		xw.writeAttribute(nsWsdl, "style", "document");
		xw.writeAttribute(nsWsdl, "transport", "http://schemas.xmlsoap.org/soap/http");
		xw.writeEndElement();
		for (WsdlOperationInfo o : getOperations())
		{
			writeBindingOperation(o);
		}
		xw.writeEndElement();
	}

	protected void writeBindingOperation(WsdlOperationInfo o)
		throws IOException
	{
		// Read once and filtered by direction, so one header can appear under input, output, or
		// both.
		List<WsdlOperationHeader> headers = o.getHeaders();
		xw.writeStartElement(nsWsdl, "operation");
		xw.writeAttribute(nsWsdl, "name", o.getName());

		xw.writeStartElement(nsSoap, "operation");
		xw.writeAttribute(nsWsdl, "soapAction", "");
		xw.writeEndElement();

		xw.writeStartElement(nsWsdl, "input");
		for (WsdlOperationHeader wh : headers)
		{
			if (wh.getDirection().isIn())
			{
				writeBindingHeader(wh);
			}
		}
		xw.writeStartElement(nsSoap, "body");
		xw.writeAttribute(nsWsdl, "use", "literal");
		// "parameters" is the single part name given by writeMessage; the output body leaves out
		// parts.
		xw.writeAttribute(nsWsdl, "parts", "parameters");
		xw.writeEndElement();
		xw.writeEndElement();

		xw.writeStartElement(nsWsdl, "output");
		for (WsdlOperationHeader wh : headers)
		{
			if (wh.getDirection().isOut())
			{
				writeBindingHeader(wh);
			}
		}
		xw.writeStartElement(nsSoap, "body");
		xw.writeAttribute(nsWsdl, "use", "literal");
		xw.writeEndElement();
		xw.writeEndElement();

		xw.writeEndElement();
	}

	protected void writeBindingHeader(WsdlOperationHeader wh)
		throws IOException
	{
		xw.writeStartElement(nsSoap, "header");
		xw.writeAttribute(nsWsdl, "use", "literal");
		xw.writeAttribute(nsWsdl, "part", wh.getName());
		// Points at the shared Header message from writeHeadersMessage, using the header name as
		// the part.
		xw.writeAttributeQName(nsWsdl, "message", wsdlTargetNamespace, "Header");
		xw.writeEndElement();
	}

	protected void writeService(String name)
		throws IOException
	{
		xw.writeStartElement(nsWsdl, "service");
		xw.writeAttribute(nsWsdl, "name", name + "Service");

		// Always written; by default its content is empty.
		xw.writeElementString(nsWsdl, "documentation", getServiceDocumentationString());

		xw.writeStartElement(nsWsdl, "port");
		// Must match the binding name written by writeBinding.
		xw.writeAttributeQName(nsWsdl, "binding", wsdlTargetNamespace, name + "Binding");
		xw.writeAttribute(nsWsdl, "name", name);

		xw.writeStartElement(nsSoap, "address");
		xw.writeAttribute(nsWsdl, "location", getServiceEndpointUrl());
		xw.writeEndElement();

		xw.writeEndElement();
		xw.writeEndElement();
	}

}
