/*
 * Maps a result_summary XML document onto Java objects through JAXB, with one nested static class
 * per child element: Environment, Summary, Capabilities holding a list of Capability, and repeated
 * Suite entries. Every class binds its fields directly, so the annotations on the fields, not the
 * getters and setters, decide the XML names and whether a value is an attribute or an element.
 * List-valued properties have no setter; their getters create the list on first call and hand back
 * the live list, which callers fill in place before marshalling. The classes only store values and
 * hold no other logic.
 */
package org.ixvanix.tct.tool.mgr.jaxb.summary;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes these fields even where no setter exists, which is how
 * the suite list gets filled during unmarshalling. The propOrder list fixes the order of child
 * elements on output (environment, summary, capabilities, then each suite), and every entry must
 * name an existing field, so renaming a field without updating this list stops the JAXB context
 * from being built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "environment",
    "summary",
    "capabilities",
    "suite"
})
@XmlRootElement(name = "result_summary")
public class ResultSummary {

    // required = true shapes the schema that JAXB would generate for this element; nothing in this
    // class checks that the field is actually set.
    @XmlElement(required = true)
    protected ResultSummary.Environment environment;
    @XmlElement(required = true)
    protected ResultSummary.Summary summary;
    @XmlElement(required = true)
    protected ResultSummary.Capabilities capabilities;
    // Each Suite is written as its own suite element directly under the root, with no wrapper
    // element, one per list entry in list order.
    @XmlElement(required = true)
    protected List<ResultSummary.Suite> suite;
    // Attribute on the root element; it stays null if absent from the input and is then left off
    // the output.
    @XmlAttribute(name = "plan_name")
    protected String planName;

    public ResultSummary.Environment getEnvironment() {
        return environment;
    }

    public void setEnvironment(ResultSummary.Environment value) {
        this.environment = value;
    }

    public ResultSummary.Summary getSummary() {
        return summary;
    }

    public void setSummary(ResultSummary.Summary value) {
        this.summary = value;
    }

    public ResultSummary.Capabilities getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(ResultSummary.Capabilities value) {
        this.capabilities = value;
    }

    // Creates the list on the first call and returns that same instance every time after, so
    // adding to the returned list is the only way to add suites; an empty list marshals no suite
    // elements at all.
    public List<ResultSummary.Suite> getSuite() {
        if (suite == null) {
            suite = new ArrayList<ResultSummary.Suite>();
        }
        return this.suite;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String value) {
        this.planName = value;
    }

    // Build, tool and device details of the run: every descriptive value is an attribute of the
    // environment element, and its one child element is other.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "other"
    })
    public static class Environment {

        // Typed as Object, so the binding fixes no Java type for the content of the other element,
        // and code reading it has to check the runtime type before casting.
        @XmlElement(required = true)
        protected Object other;
        // Every attribute in this class is a plain String, so no value such as a version,
        // resolution or screen size is parsed or checked here.
        @XmlAttribute(name = "build_id")
        protected String buildId;
        @XmlAttribute(name = "tct_version")
        protected String tctVersion;
        @XmlAttribute(name = "tct_profile")
        protected String tctProfile;
        @XmlAttribute(name = "device_id")
        protected String deviceId;
        @XmlAttribute(name = "device_model")
        protected String deviceModel;
        @XmlAttribute(name = "device_name")
        protected String deviceName;
        @XmlAttribute(name = "host")
        protected String host;
        @XmlAttribute(name = "os_version")
        protected String osVersion;
        @XmlAttribute(name = "resolution")
        protected String resolution;
        @XmlAttribute(name = "screen_size")
        protected String screenSize;
        @XmlAttribute(name = "manufacturer")
        protected String manufacturer;

        public Object getOther() {
            return other;
        }

        public void setOther(Object value) {
            this.other = value;
        }

        public String getBuildId() {
            return buildId;
        }

        public void setBuildId(String value) {
            this.buildId = value;
        }

        public String getTctVersion() {
            return tctVersion;
        }

        public void setTctVersion(String value) {
            this.tctVersion = value;
        }

        public String getTctProfile() {
            return tctProfile;
        }

        public void setTctProfile(String value) {
            this.tctProfile = value;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String value) {
            this.deviceId = value;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public void setDeviceModel(String value) {
            this.deviceModel = value;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String value) {
            this.deviceName = value;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String value) {
            this.host = value;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public void setOsVersion(String value) {
            this.osVersion = value;
        }

        public String getResolution() {
            return resolution;
        }

        public void setResolution(String value) {
            this.resolution = value;
        }

        public String getScreenSize() {
            return screenSize;
        }

        public void setScreenSize(String value) {
            this.screenSize = value;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(String value) {
            this.manufacturer = value;
        }

    }

    // Records the run's time span as start_at and end_at child elements and a plan name as an
    // attribute; the times are kept as text exactly as read, with no date parsing.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "startAt",
        "endAt"
    })
    public static class Summary {

        @XmlElement(name = "start_at", required = true)
        protected String startAt;
        @XmlElement(name = "end_at", required = true)
        protected String endAt;
        // Kept separate from the root's plan_name attribute; nothing in this code keeps the two in
        // step.
        @XmlAttribute(name = "test_plan_name")
        protected String testPlanName;

        public String getStartAt() {
            return startAt;
        }

        public void setStartAt(String value) {
            this.startAt = value;
        }

        public String getEndAt() {
            return endAt;
        }

        public void setEndAt(String value) {
            this.endAt = value;
        }

        public String getTestPlanName() {
            return testPlanName;
        }

        public void setTestPlanName(String value) {
            this.testPlanName = value;
        }

    }

    // Wrapper element whose only content is a sequence of capability elements, one per list entry.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "capability"
    })
    public static class Capabilities {

        @XmlElement(required = true)
        protected List<ResultSummary.Capabilities.Capability> capability;

        // Uses the same lazy creation as getSuite: the first call installs an empty list, and
        // later calls return that list for in-place edits.
        public List<ResultSummary.Capabilities.Capability> getCapability() {
            if (capability == null) {
                capability = new ArrayList<ResultSummary.Capabilities.Capability>();
            }
            return this.capability;
        }

        // One capability: its name, support and type are attributes, and its text sits in a value
        // child element rather than as the element's own text.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "value"
        })
        public static class Capability {

            @XmlElement(required = true)
            protected String value;
            @XmlAttribute(name = "name")
            protected String name;
            @XmlAttribute(name = "support")
            protected String support;
            @XmlAttribute(name = "type")
            protected String type;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getName() {
                return name;
            }

            public void setName(String value) {
                this.name = value;
            }

            public String getSupport() {
                return support;
            }

            public void setSupport(String value) {
                this.support = value;
            }

            public String getType() {
                return type;
            }

            public void setType(String value) {
                this.type = value;
            }

        }

    }

    // Per-suite tallies: each outcome has an int count and a String rate, written alternately in
    // the order total, pass, fail, block, then na, as propOrder sets.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "totalCase",
        "passCase",
        "passRate",
        "failCase",
        "failRate",
        "blockCase",
        "blockRate",
        "naCase",
        "naRate"
    })
    public static class Suite {

        // The counts are primitive ints, so a missing element leaves them at 0 after
        // unmarshalling, and they are always written on output, even when 0.
        @XmlElement(name = "total_case")
        protected int totalCase;
        @XmlElement(name = "pass_case")
        protected int passCase;
        // Rates are stored as text and are never derived from the counts here; whoever fills a
        // Suite must keep, for example, pass_rate consistent with pass_case and total_case.
        @XmlElement(name = "pass_rate", required = true)
        protected String passRate;
        @XmlElement(name = "fail_case")
        protected int failCase;
        @XmlElement(name = "fail_rate", required = true)
        protected String failRate;
        @XmlElement(name = "block_case")
        protected int blockCase;
        @XmlElement(name = "block_rate", required = true)
        protected String blockRate;
        @XmlElement(name = "na_case")
        protected int naCase;
        @XmlElement(name = "na_rate", required = true)
        protected String naRate;
        // The suite name is an attribute of the suite element, while the counts and rates are its
        // child elements.
        @XmlAttribute(name = "name")
        protected String name;

        public int getTotalCase() {
            return totalCase;
        }

        public void setTotalCase(int value) {
            this.totalCase = value;
        }

        public int getPassCase() {
            return passCase;
        }

        public void setPassCase(int value) {
            this.passCase = value;
        }

        public String getPassRate() {
            return passRate;
        }

        public void setPassRate(String value) {
            this.passRate = value;
        }

        public int getFailCase() {
            return failCase;
        }

        public void setFailCase(int value) {
            this.failCase = value;
        }

        public String getFailRate() {
            return failRate;
        }

        public void setFailRate(String value) {
            this.failRate = value;
        }

        public int getBlockCase() {
            return blockCase;
        }

        public void setBlockCase(int value) {
            this.blockCase = value;
        }

        public String getBlockRate() {
            return blockRate;
        }

        public void setBlockRate(String value) {
            this.blockRate = value;
        }

        public int getNaCase() {
            return naCase;
        }

        public void setNaCase(int value) {
            this.naCase = value;
        }

        public String getNaRate() {
            return naRate;
        }

        public void setNaRate(String value) {
            this.naRate = value;
        }

        // Unlike the counts, the name is a reference type, so it is left off the suite element
        // when null.
        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

    }

}
