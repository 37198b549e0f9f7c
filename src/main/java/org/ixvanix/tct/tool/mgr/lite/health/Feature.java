package org.ixvanix.tct.tool.mgr.lite.health;

/**
 * @ingroup CLI_gctcap
 * @class Feature
 * @brief Information classes related to the device
 */
class Feature {

    /**
     * @brief Feature type
     */
    String feature_type;

    /**
     * @brief Feature value
     */
    String feature_val;

    /**
     * @fn Feature(String, String)
     * @brief Set the feature type and value
     * @param type feature type
     * @param value feature value
     */
    public Feature(String type, String value) {
        // Type must be "int", "string" or "bool" for makeCapabilities to write the entry. Any
        // other type is logged and dropped.
        this.feature_type = type;
        this.feature_val = value;
    }
}
