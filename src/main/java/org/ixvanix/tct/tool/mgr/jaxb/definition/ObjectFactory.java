package org.ixvanix.tct.tool.mgr.jaxb.definition;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the org.ixvanix.tct.tool.mgr.jaxb.definition package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The empty namespace URI makes these elements unqualified. Each QName is shared by every
     * element created with that name.
     */
    private final static QName _Notes_QNAME = new QName("", "notes");
    private final static QName _Purpose_QNAME = new QName("", "purpose");
    private final static QName _PreCondition_QNAME = new QName("",
            "pre_condition");
    private final static QName _PostCondition_QNAME = new QName("",
            "post_condition");

    /**
     * Registry used by JAXB to create instances; it holds no state.
     */
    public ObjectFactory() {
    }

    /**
     * Create a new Categories object.
     * 
     */
    public Categories createCategories() {
        // Each create method returns a new, empty instance. Lists inside are created on first
        // access.
        return new Categories();
    }

    /**
     * Create a new SeriesType object.
     * 
     */
    public SeriesType createSeriesType() {
        return new SeriesType();
    }

    /**
     * Create a new Steps object.
     * 
     */
    public Steps createSteps() {
        return new Steps();
    }

    /**
     * Create a new Testcase object.
     * 
     */
    public Testcase createTestcase() {
        return new Testcase();
    }

    /**
     * Create a new Set object.
     * 
     */
    public Set createSet() {
        return new Set();
    }

    /**
     * Create a new BuildInfoType object.
     * 
     */
    public BuildInfoType createBuildInfoType() {
        return new BuildInfoType();
    }

    /**
     * Create a new MeasurementType object.
     * 
     */
    public MeasurementType createMeasurementType() {
        return new MeasurementType();
    }

    /**
     * Create a new Suite object.
     * 
     */
    public Suite createSuite() {
        return new Suite();
    }

    /**
     * Create a new Step object.
     * 
     */
    public Step createStep() {
        return new Step();
    }

    /**
     * Create a new CapabilityType object.
     * 
     */
    public CapabilityType createCapabilityType() {
        return new CapabilityType();
    }

    /**
     * Create a new Description object.
     * 
     */
    public Description createDescription() {
        return new Description();
    }

    /**
     * Create a new TestScriptEntry object.
     * 
     */
    public TestScriptEntry createTestScriptEntry() {
        return new TestScriptEntry();
    }

    /**
     * Create a new SpecsType object.
     * 
     */
    public SpecsType createSpecsType() {
        return new SpecsType();
    }

    /**
     * Create a new TestDefinition object.
     * 
     */
    public TestDefinition createTestDefinition() {
        return new TestDefinition();
    }

    /**
     * Create a new SpecAssertionType object.
     * 
     */
    public SpecAssertionType createSpecAssertionType() {
        return new SpecAssertionType();
    }

    /**
     * Create a new ResultInfoType object.
     * 
     */
    public ResultInfoType createResultInfoType() {
        return new ResultInfoType();
    }

    /**
     * Create a new SummaryType object.
     * 
     */
    public SummaryType createSummaryType() {
        return new SummaryType();
    }

    /**
     * Create a new SimpleMeasurementType object.
     * 
     */
    public SimpleMeasurementType createSimpleMeasurementType() {
        return new SimpleMeasurementType();
    }

    /**
     * Create a new CapabilitiesType object.
     * 
     */
    public CapabilitiesType createCapabilitiesType() {
        return new CapabilitiesType();
    }

    /**
     * Create a new SpecType object.
     * 
     */
    public SpecType createSpecType() {
        return new SpecType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "notes")
    public JAXBElement<String> createNotes(String value) {
        // A null scope makes the element global, so the same wrapper fits wherever the name
        // appears, such as the Description list.
        return new JAXBElement<String>(_Notes_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Object }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "purpose")
    public JAXBElement<Object> createPurpose(Object value) {
        // purpose may hold any Object; the other wrapped elements hold only String.
        return new JAXBElement<Object>(_Purpose_QNAME, Object.class, null,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "pre_condition")
    public JAXBElement<String> createPreCondition(String value) {
        return new JAXBElement<String>(_PreCondition_QNAME, String.class, null,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "post_condition")
    public JAXBElement<String> createPostCondition(String value) {
        return new JAXBElement<String>(_PostCondition_QNAME, String.class, null,
                value);
    }

}
